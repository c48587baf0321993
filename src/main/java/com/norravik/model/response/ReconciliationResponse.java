/*
 * Maps a reconciliation response: a status string, an untyped reason code and list field, and a
 * typed response object. The response object carries app status codes, a reconciliation day count,
 * version strings for partner and client apps on Android and iOS, and two suspend flags. Gson
 * fills everything from the keys named in @SerializedName. All accessors are plain get and set
 * calls with no conversion or validation.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReconciliationResponse implements Serializable {

    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("reasonCode")
    private Object reasonCode;
    /**
     * Typed, unlike the other payload fields, so Gson builds a ResponseObjectBean from the JSON
     * object under this key; it stays null when the key is absent or null.
     */
    @Expose
    @SerializedName("responseObject")
    private ResponseObjectBean responseObject;
    /**
     * Untyped, so it receives a list, map, string or Double depending on what the JSON holds under
     * this key.
     */
    @Expose
    @SerializedName("responseListObject")
    private Object responseListObject;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(Object reasonCode) {
        this.reasonCode = reasonCode;
    }

    public ResponseObjectBean getResponseObject() {
        return responseObject;
    }

    public void setResponseObject(ResponseObjectBean responseObject) {
        this.responseObject = responseObject;
    }

    public Object getResponseListObject() {
        return responseListObject;
    }

    public void setResponseListObject(Object responseListObject) {
        this.responseListObject = responseListObject;
    }

    /**
     * A static nested class, so Gson can create it without an outer instance. It implements
     * Serializable so that a ReconciliationResponse with a non-null responseObject can be
     * Java-serialized.
     */
    public static class ResponseObjectBean implements Serializable {

        /**
         * Primitive int and boolean fields cannot hold null: if a key is missing or null, Gson
         * leaves the Java default of 0 or false, so a 0 here cannot be told apart from an absent
         * value.
         */
        @Expose
        @SerializedName("clientAppStatus")
        private int clientAppStatus;
        @Expose
        @SerializedName("reconDays")
        private int reconDays;
        /**
         * Version strings are kept as text; this class does no parsing or comparison of them.
         */
        @Expose
        @SerializedName("partnerAndroidVersion")
        private String partnerAndroidVersion;
        @Expose
        @SerializedName("partnerIosVersion")
        private String partnerIosVersion;
        @Expose
        @SerializedName("clientAndroidVersion")
        private String clientAndroidVersion;
        @Expose
        @SerializedName("clientIosVersion")
        private String clientIosVersion;
        @Expose
        @SerializedName("clientStatus")
        private int clientStatus;
        /**
         * A false value may also mean the key was absent, since false is the default for an unset
         * boolean.
         */
        @Expose
        @SerializedName("clientAppSuspend")
        private boolean clientAppSuspend;
        @Expose
        @SerializedName("partnerAppSuspend")
        private boolean partnerAppSuspend;

        public int getClientAppStatus() {
            return clientAppStatus;
        }

        public void setClientAppStatus(int clientAppStatus) {
            this.clientAppStatus = clientAppStatus;
        }

        public int getReconDays() {
            return reconDays;
        }

        public void setReconDays(int reconDays) {
            this.reconDays = reconDays;
        }

        public String getPartnerAndroidVersion() {
            return partnerAndroidVersion;
        }

        public void setPartnerAndroidVersion(String partnerAndroidVersion) {
            this.partnerAndroidVersion = partnerAndroidVersion;
        }

        public String getPartnerIosVersion() {
            return partnerIosVersion;
        }

        public void setPartnerIosVersion(String partnerIosVersion) {
            this.partnerIosVersion = partnerIosVersion;
        }

        public String getClientAndroidVersion() {
            return clientAndroidVersion;
        }

        public void setClientAndroidVersion(String clientAndroidVersion) {
            this.clientAndroidVersion = clientAndroidVersion;
        }

        public String getClientIosVersion() {
            return clientIosVersion;
        }

        public void setClientIosVersion(String clientIosVersion) {
            this.clientIosVersion = clientIosVersion;
        }

        public int getClientStatus() {
            return clientStatus;
        }

        public void setClientStatus(int clientStatus) {
            this.clientStatus = clientStatus;
        }

        /**
         * The "is" prefix affects only the Java accessor; Gson maps by field, so the JSON key
         * stays "clientAppSuspend".
         */
        public boolean isClientAppSuspend() {
            return clientAppSuspend;
        }

        public void setClientAppSuspend(boolean clientAppSuspend) {
            this.clientAppSuspend = clientAppSuspend;
        }

        public boolean isPartnerAppSuspend() {
            return partnerAppSuspend;
        }

        public void setPartnerAppSuspend(boolean partnerAppSuspend) {
            this.partnerAppSuspend = partnerAppSuspend;
        }
    }
}
