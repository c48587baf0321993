/*
 * Reads a purchase reply whose "responseObject" holds one inserted record id.
 * PartnerRedeemResponse extends this class without changes, so it parses the same shape.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewPurchaseResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("reasonCode")
    @Expose
    private String reasonCode;
    @SerializedName("responseObject")
    @Expose
    private ResponseObject responseObject;

    public String getStatus() {
        return status;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    /**
     * Null when the reply has no "responseObject", so check for null before calling
     * getInsertedRecordId.
     */
    public ResponseObject getResponseObject() {
        return responseObject;
    }

    public static class ResponseObject implements Serializable {

        /**
         * Defaults to 0 when the key is absent.
         */
        @SerializedName("insertedRecordId")
        @Expose
        private int insertedRecordId;

        public int getInsertedRecordId() {
            return insertedRecordId;
        }
    }
}
