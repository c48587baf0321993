/*
 * Holds a status, a reason code and a list of ResponseListObject rows, each pairing a codeValue
 * with a sipDates string, as Gson reads them from JSON.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetBseSIPFrequency implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("reasonCode")
    @Expose
    private String reasonCode;
    /**
     * Null when the key is missing; an empty array gives an empty list.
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

        @SerializedName("codeValue")
        @Expose
        private String codeValue;
        /**
         * All dates for a row arrive as one string; this class does not split it.
         */
        @SerializedName("sipDates")
        @Expose
        private String sipDates;

        public String getCodeValue() {
            return codeValue;
        }

        public String getSipDates() {
            return sipDates;
        }
    }
}
