/*
 * Parsed list of transaction-status rows. Each row holds a status text, folio, product,
 * transaction type, amounts, creation date and a payment link, all as Strings. Gson fills them
 * from the reply, and the getters only return them without parsing or formatting.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TrxnStatusResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the key is absent, so callers check it before iterating.
     */
    @SerializedName("responseListObject")
    @Expose
    private List<ResponseListObject> responseListObject;

    public String getStatus() {
        return status;
    }

    public List<ResponseListObject> getResponseListObject() {
        return responseListObject;
    }

    public static class ResponseListObject implements Serializable {

        @SerializedName("statusText")
        @Expose
        private String statusText;
        @SerializedName("folioNo")
        @Expose
        private String folioNo;
        @SerializedName("productName")
        @Expose
        private String productName;
        @SerializedName("trxnType")
        @Expose
        private String trxnType;
        /**
         * sipAmount and amount come from separate keys, and either can be null depending on what
         * the server sends for the row.
         */
        @SerializedName("sipAmount")
        @Expose
        private String sipAmount;
        @SerializedName("amount")
        @Expose
        private String amount;
        /**
         * One String that may hold units or an amount. Nothing in this class records which one it
         * is.
         */
        @SerializedName("noOfUnitsOrAmount")
        @Expose
        private String noOfUnitsOrAmount;
        /**
         * Kept as the raw text, so sorting or comparing dates means parsing it first.
         */
        @SerializedName("createdDate")
        @Expose
        private String createdDate;
        /**
         * Null when the row has no "paymentLink" key, so check it before opening the link.
         */
        @SerializedName("paymentLink")
        @Expose
        private String paymentLink;

        public String getStatusText() {
            return statusText;
        }

        public String getFolioNo() {
            return folioNo;
        }

        public String getProductName() {
            return productName;
        }

        public String getTrxnType() {
            return trxnType;
        }

        public String getSipAmount() {
            return sipAmount;
        }

        public String getAmount() {
            return amount;
        }

        public String getNoOfUnitsOrAmount() {
            return noOfUnitsOrAmount;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getPaymentLink() {
            return paymentLink;
        }
    }
}
