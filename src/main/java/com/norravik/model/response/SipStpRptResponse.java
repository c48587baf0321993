/*
 * Parsed report rows, each with a sync timestamp, a debit date and an amount. The list sits under
 * "responseListObject" next to a status String.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SipStpRptResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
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

        /**
         * Boxed Long, so it is null when the key is absent. Nothing here fixes its unit or time
         * zone.
         */
        @SerializedName("lastSyncDateTime")
        @Expose
        private Long lastSyncDateTime;
        /**
         * The date and amount stay Strings, in whatever format the server sends.
         */
        @SerializedName("debitDate")
        @Expose
        private String debitDate;
        @SerializedName("amount")
        @Expose
        private String amount;

        public Long getLastSyncDateTime() {
            return lastSyncDateTime;
        }

        public String getDebitDate() {
            return debitDate;
        }

        public String getAmount() {
            return amount;
        }
    }
}
