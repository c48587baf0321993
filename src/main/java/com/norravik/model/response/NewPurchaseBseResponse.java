/*
 * Holds a Gson-mapped reply to a purchase request: a status, an int responseObject and a reason
 * code kept as text.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewPurchaseBseResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * A primitive int, so a missing key leaves 0, and a result of 0 cannot be told apart from no
     * value. A JSON value that is not an integer makes Gson throw.
     */
    @SerializedName("responseObject")
    @Expose
    private int responseObject;
    @SerializedName("reasonCode")
    @Expose
    private String reasonCode;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getResponseObject() {
        return responseObject;
    }

    public void setResponseObject(int responseObject) {
        this.responseObject = responseObject;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }
}
