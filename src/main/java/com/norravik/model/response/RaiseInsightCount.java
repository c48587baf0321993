/*
 * Holds a status and a payload of no fixed type, read from "responseObject".
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RaiseInsightCount implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Declared as Object, so a JSON number such as 3 arrives as the Double 3.0; cast it to Number
     * and call intValue to get an int.
     */
    @SerializedName("responseObject")
    @Expose
    private Object responseObject;

    public String getStatus() {
        return status;
    }

    public Object getResponseObject() {
        return responseObject;
    }
}
