/*
 * Parsed two-level list: each bank name carries a list of its mandates, and each mandate has a
 * number, an Integer id, a code, a type and a status. UmrnNo is a sibling nested class, not one
 * nested inside ResponseListObject.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UmrnBankListResponse implements Serializable {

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

        @SerializedName("bankName")
        @Expose
        private String bankName;
        /**
         * The same JSON key "umrnNo" means a list at this level and a String inside UmrnNo. Gson
         * picks the type from each field's declaration.
         */
        @SerializedName("umrnNo")
        @Expose
        private List<UmrnNo> umrnNo;

        public String getBankName() {
            return bankName;
        }

        public List<UmrnNo> getUmrnNo() {
            return umrnNo;
        }
    }

    public static class UmrnNo implements Serializable {

        /**
         * Here the key holds one mandate's number as a String.
         */
        @SerializedName("umrnNo")
        @Expose
        private String umrnNo;
        /**
         * Boxed Integer, so it is null when absent. UmrnDetailsForSpinner keeps these ids as
         * Strings, so copying them there needs a conversion.
         */
        @SerializedName("bsePartyAchMandateId")
        @Expose
        private Integer bsePartyAchMandateId;
        @SerializedName("mandateCode")
        @Expose
        private String mandateCode;
        @SerializedName("mandateType")
        @Expose
        private String mandateType;
        @SerializedName("mandateStatus")
        @Expose
        private String mandateStatus;

        public String getUmrnNo() {
            return umrnNo;
        }

        public Integer getBsePartyAchMandateId() {
            return bsePartyAchMandateId;
        }

        public String getMandateCode() {
            return mandateCode;
        }

        public String getMandateType() {
            return mandateType;
        }

        public String getMandateStatus() {
            return mandateStatus;
        }
    }
}
