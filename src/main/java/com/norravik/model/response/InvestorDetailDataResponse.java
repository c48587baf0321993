/*
 * Holds the decoded form of an investor detail reply: a status string, two untyped fields and one
 * typed ResponseObjectBean with holder names, PAN fields, tax status, holding mode, nominees and
 * bank details. Gson maps each JSON key named in @SerializedName onto the matching field, and the
 * accessors copy values in and out without checks. Every bean field is a String, so all values,
 * numeric ones included, are kept as the text they arrived as.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InvestorDetailDataResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("reasonCode")
    @Expose
    private Object reasonCode;
    /**
     * Typed as ResponseObjectBean, so a JSON object here is mapped key by key; any other JSON
     * value, such as an array, fails the whole parse, and a missing key leaves null, which must be
     * checked before calling its getters.
     */
    @SerializedName("responseObject")
    @Expose
    private ResponseObjectBean responseObject;
    /**
     * Declared as Object, so whatever arrives keeps Gson's generic form: a List for an array, a
     * Map for an object and a Double for a number.
     */
    @SerializedName("responseListObject")
    @Expose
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
     * Static nested class, so it can be built without an enclosing response as new
     * InvestorDetailDataResponse.ResponseObjectBean(). The three holder slots and three nominee
     * slots are fixed fields rather than lists, so with fewer holders the later slots stay null
     * when their keys are absent.
     */
    public static class ResponseObjectBean implements Serializable {

        @SerializedName("secondHolderPanNo")
        @Expose
        private String secondHolderPanNo;
        @SerializedName("thirdHolderPanNo")
        @Expose
        private String thirdHolderPanNo;
        @SerializedName("firstHolderName")
        @Expose
        private String firstHolderName;
        @SerializedName("secondHolderName")
        @Expose
        private String secondHolderName;
        @SerializedName("firstHolderPanNo")
        @Expose
        private String firstHolderPanNo;
        @SerializedName("firstHolderTaxStatus")
        @Expose
        private String firstHolderTaxStatus;
        @SerializedName("bankName")
        @Expose
        private String bankName;
        @SerializedName("thirdHolderName")
        @Expose
        private String thirdHolderName;
        @SerializedName("modeOfHolding")
        @Expose
        private String modeOfHolding;
        /**
         * As a String it keeps leading zeros from quoted JSON text, and a JSON number here is
         * stored as its text, so 12345 becomes the string 12345.
         */
        @SerializedName("accountNo")
        @Expose
        private String accountNo;

        @SerializedName("firstNominee")
        @Expose
        private String firstNominee;

        @SerializedName("secondNominee")
        @Expose
        private String secondNominee;

        @SerializedName("thirdNominee")
        @Expose
        private String thirdNominee;

        /**
         * Gson matches fields by key name only, so the order of the field declarations above has
         * no effect on decoding.
         */
        public String getFirstHolderName() {
            return firstHolderName;
        }

        public void setFirstHolderName(String firstHolderName) {
            this.firstHolderName = firstHolderName;
        }

        public String getFirstHolderPanNo() {
            return firstHolderPanNo;
        }

        public void setFirstHolderPanNo(String firstHolderPanNo) {
            this.firstHolderPanNo = firstHolderPanNo;
        }

        public String getSecondHolderName() {
            return secondHolderName;
        }

        public void setSecondHolderName(String secondHolderName) {
            this.secondHolderName = secondHolderName;
        }

        public String getSecondHolderPanNo() {
            return secondHolderPanNo;
        }

        public void setSecondHolderPanNo(String secondHolderPanNo) {
            this.secondHolderPanNo = secondHolderPanNo;
        }

        public String getThirdHolderName() {
            return thirdHolderName;
        }

        public void setThirdHolderName(String thirdHolderName) {
            this.thirdHolderName = thirdHolderName;
        }

        public String getThirdHolderPanNo() {
            return thirdHolderPanNo;
        }

        public void setThirdHolderPanNo(String thirdHolderPanNo) {
            this.thirdHolderPanNo = thirdHolderPanNo;
        }

        public String getFirstHolderTaxStatus() {
            return firstHolderTaxStatus;
        }

        public void setFirstHolderTaxStatus(String firstHolderTaxStatus) {
            this.firstHolderTaxStatus = firstHolderTaxStatus;
        }

        public String getModeOfHolding() {
            return modeOfHolding;
        }

        public void setModeOfHolding(String modeOfHolding) {
            this.modeOfHolding = modeOfHolding;
        }

        public String getFirstNominee() {
            return firstNominee;
        }

        public void setFirstNominee(String firstNominee) {
            this.firstNominee = firstNominee;
        }

        public String getSecondNominee() {
            return secondNominee;
        }

        public void setSecondNominee(String secondNominee) {
            this.secondNominee = secondNominee;
        }

        public String getThirdNominee() {
            return thirdNominee;
        }

        public void setThirdNominee(String thirdNominee) {
            this.thirdNominee = thirdNominee;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        /**
         * Returns the stored text as is; nothing here trims or reformats it.
         */
        public String getAccountNo() {
            return accountNo;
        }

        public void setAccountNo(String accountNo) {
            this.accountNo = accountNo;
        }
    }
}
