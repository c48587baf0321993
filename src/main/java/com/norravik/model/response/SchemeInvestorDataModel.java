/*
 * Holds a parsed scheme-detail reply: a status and reason code next to one nested object of scheme
 * facts and investor details, all kept as Strings. The class has no setters, so Gson fills the
 * private fields by reflection from the JSON keys named in @SerializedName. Java serialization of
 * the whole tree works only because ResponseObject also implements Serializable.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SchemeInvestorDataModel implements Serializable {

    /**
     * Gson leaves this null when the reply has no "status" key.
     */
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

    public ResponseObject getResponseObject() {
        return responseObject;
    }

    /** The factsheet SchemeDetailFragment lists, member by member. */
    public static class ResponseObject implements Serializable {
        @SerializedName("schemeName")
        @Expose
        private String schemeName;
        @SerializedName("category")
        @Expose
        private String category;
        @SerializedName("fundManager")
        @Expose
        private String fundManager;
        /**
         * Fund size and the return figures are Strings, so they arrive exactly as the server
         * formats them, and any arithmetic needs parsing first.
         */
        @SerializedName("fundSize")
        @Expose
        private String fundSize;
        @SerializedName("risk")
        @Expose
        private String risk;
        @SerializedName("exitLoad")
        @Expose
        private String exitLoad;
        @SerializedName("benchMarkName")
        @Expose
        private String benchMarkName;
        @SerializedName("scheme1yrReturn")
        @Expose
        private String scheme1yrReturn;
        @SerializedName("scheme3yrReturn")
        @Expose
        private String scheme3yrReturn;
        @SerializedName("scheme5yrReturn")
        @Expose
        private String scheme5yrReturn;
        @SerializedName("investmentStrategy")
        @Expose
        private String investmentStrategy;
        @SerializedName("investorName")
        @Expose
        private String investorName;
        @SerializedName("panNo")
        @Expose
        private String panNo;
    }
}
