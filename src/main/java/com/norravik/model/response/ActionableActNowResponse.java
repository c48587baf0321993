/*
 * Decodes a response carrying a status, a reasonCode and a list of ActionableResponseListObject
 * entries. Gson sets the fields reflectively, since there are no setters. Each getter, including
 * the list getter, returns null when its key was absent.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ActionableActNowResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("reasonCode")
    @Expose
    private String reasonCode;
    @SerializedName("responseListObject")
    @Expose
    private List<ActionableResponseListObject> responseListObject;

    public String getStatus() {
        return status;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public List<ActionableResponseListObject> getResponseListObject() {
        return responseListObject;
    }
}
