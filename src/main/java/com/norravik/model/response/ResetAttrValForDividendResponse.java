/*
 * Parses scheme limits: minimum amounts for additional SIP, fresh lump-sum and fresh SIP
 * purchases, the minimum redemption, and the SIP date and frequency values. All six are strings
 * inside the nested ResponseObject, so callers must convert the amounts before comparing them.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResetAttrValForDividendResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the reply lacks the key, so check for null before reading any limit.
     */
    @SerializedName("responseObject")
    @Expose
    private ResponseObject responseObject;

    public String getStatus() {
        return status;
    }

    public ResponseObject getResponseObject() {
        return responseObject;
    }

    public static class ResponseObject implements Serializable {

        /**
         * The amounts are text: Gson stores a JSON 500 as "500", and comparing strings misorders
         * values because "1000" sorts before "500". Parse them first, for example with new
         * BigDecimal.
         */
        @SerializedName("minAmt_AddPur_SIP")
        @Expose
        private String minAmt_AddPur_SIP;
        @SerializedName("minAmt_FreshPur_Lump")
        @Expose
        private String minAmt_FreshPur_Lump;
        @SerializedName("minAmt_FreshPur_SIP")
        @Expose
        private String minAmt_FreshPur_SIP;
        @SerializedName("minAmt_Redeem")
        @Expose
        private String minAmt_Redeem;
        /**
         * Both are kept as sent; no list of dates or frequencies is parsed here.
         */
        @SerializedName("sipDate")
        @Expose
        private String sipDate;
        @SerializedName("sipFreq")
        @Expose
        private String sipFreq;

        public String getMinAmt_AddPur_SIP() {
            return minAmt_AddPur_SIP;
        }

        public String getMinAmt_FreshPur_Lump() {
            return minAmt_FreshPur_Lump;
        }

        public String getMinAmt_FreshPur_SIP() {
            return minAmt_FreshPur_SIP;
        }

        public String getMinAmt_Redeem() {
            return minAmt_Redeem;
        }

        public String getSipDate() {
            return sipDate;
        }

        public String getSipFreq() {
            return sipFreq;
        }
    }
}
