/*
 * Parsed reply that pairs a source product code with a target product code inside one nested
 * object.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SwitchProductCodeResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("reasonCode")
    @Expose
    private String reasonCode;
    /**
     * Null if the reply lacks "responseObject", so both codes are reachable only after a null
     * check.
     */
    @SerializedName("responseObject")
    @Expose
    private ResponseObjectBean responseObject;

    public String getStatus() {
        return status;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public ResponseObjectBean getResponseObject() {
        return responseObject;
    }

    public static class ResponseObjectBean implements Serializable {

        @SerializedName("productCode")
        @Expose
        private String productCode;
        /**
         * Only filled from the "targetProductCode" key. Nothing here checks that it differs from
         * productCode.
         */
        @SerializedName("targetProductCode")
        @Expose
        private String targetProductCode;

        public String getProductCode() {
            return productCode;
        }

        public String getTargetProductCode() {
            return targetProductCode;
        }
    }
}
