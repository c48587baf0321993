/*
 * Carries one asset's transactions as Gson reads them from JSON, next to the call's status and
 * reason code. Each ResponseListObject is one transaction with its date, type, amount, units and
 * NAV. The whole object graph is Serializable, so the parsed reply can be passed on in one piece.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AssetTransListRes implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("reasonCode")
    @Expose
    private String reasonCode;
    /**
     * Null when the reply has no such key, so check it before iterating.
     */
    @SerializedName("responseListObject")
    @Expose
    private List<ResponseListObject> responseListObject;

    public String getStatus() {
        return status;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public List<ResponseListObject> getResponseListObject() {
        return responseListObject;
    }

    public static class ResponseListObject implements Serializable {

        /**
         * This field and the boxed fields below are null when the key is absent. Unboxing one, as
         * in double a = getTxnAmount(), then throws NullPointerException.
         */
        @SerializedName("lastSyncDateTime_Date")
        @Expose
        private Long lastSyncDateTime_Date;
        @SerializedName("txnPriceNAV")
        @Expose
        private Double txnPriceNAV;
        @SerializedName("txnDate")
        @Expose
        private String txnDate;
        @SerializedName("txnAmount")
        @Expose
        private Double txnAmount;
        @SerializedName("txnType")
        @Expose
        private String txnType;
        @SerializedName("txnUnitsQty")
        @Expose
        private Double txnUnitsQty;

        public Long getLastSyncDateTime_Date() {
            return lastSyncDateTime_Date;
        }

        public Double getTxnPriceNAV() {
            return txnPriceNAV;
        }

        public String getTxnDate() {
            return txnDate;
        }

        public Double getTxnAmount() {
            return txnAmount;
        }

        public String getTxnType() {
            return txnType;
        }

        public Double getTxnUnitsQty() {
            return txnUnitsQty;
        }
    }
}
