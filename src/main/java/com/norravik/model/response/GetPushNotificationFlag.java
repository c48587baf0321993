/*
 * Holds the status string and an integer flag read from "responseObject" in a push-notification
 * reply.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetPushNotificationFlag implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * A primitive int, so an absent key leaves 0, which callers cannot tell apart from a real 0.
     */
    @SerializedName("responseObject")
    @Expose
    private int responseObject;

    public String getStatus() {
        return status;
    }

    public int getResponseObject() {
        return responseObject;
    }
}
