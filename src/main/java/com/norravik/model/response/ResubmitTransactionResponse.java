/*
 * Reads just the status and reason code from a resubmit reply; other keys are ignored.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResubmitTransactionResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the reply omits the key.
     */
    @SerializedName("reasonCode")
    @Expose
    private String reasonCode;

    public String getStatus() {
        return status;
    }

    public String getReasonCode() {
        return reasonCode;
    }
}
