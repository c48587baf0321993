/*
 * Holds a decoded IIN response made of a status string and a list of IINResponseListObject
 * entries. Gson fills both fields reflectively, since there are no setters. Either field is null
 * when its key is missing.
 */
package com.norravik.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norravik.model.response.IINResponseListObject;

import java.io.Serializable;
import java.util.List;

public class IINResponseModel implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("responseListObject")
    @Expose
    private List<IINResponseListObject> responseListObject;

    public String getStatus() {
        return status;
    }

    public List<IINResponseListObject> getResponseListObject() {
        return responseListObject;
    }
}
