/*
 * Parses partner settings under a status string. Each row gives identifiers, a role, the default
 * transaction engine, access and platform strings, and two integer status values, all filled by
 * Gson from "responseListObject".
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PartnerInfoResponse implements Serializable {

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
         * Both euin and arn are kept as text exactly as received.
         */
        @SerializedName("euin")
        @Expose
        private String euin;
        @SerializedName("arn")
        @Expose
        private String arn;
        /**
         * A string even though it names an id: Gson's string adapter turns a JSON number 3 into
         * "3", so comparisons must use string equality.
         */
        @SerializedName("roleId")
        @Expose
        private String roleId;
        /**
         * The engine, access and platform values are free text; nothing here limits them to a
         * fixed set of values.
         */
        @SerializedName("defaultTxnEngine")
        @Expose
        private String defaultTxnEngine;
        @SerializedName("trxnAccess")
        @Expose
        private String trxnAccess;
        @SerializedName("allowedPlatform")
        @Expose
        private String allowedPlatform;
        /**
         * Primitive ints, so a missing "schemeStatus" or "investorStatus" reads as 0, the same as
         * an explicit 0.
         */
        @SerializedName("schemeStatus")
        @Expose
        private int schemeStatus;
        @SerializedName("investorStatus")
        @Expose
        private int investorStatus;

        public String getEuin() {
            return euin;
        }

        public String getArn() {
            return arn;
        }

        public String getRoleId() {
            return roleId;
        }

        public String getDefaultTxnEngine() {
            return defaultTxnEngine;
        }

        public String getTrxnAccess() {
            return trxnAccess;
        }

        public String getAllowedPlatform() {
            return allowedPlatform;
        }

        public int getSchemeStatus() {
            return schemeStatus;
        }

        public int getInvestorStatus() {
            return investorStatus;
        }
    }
}
