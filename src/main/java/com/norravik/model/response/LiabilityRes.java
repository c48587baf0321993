/*
 * Holds a Gson-mapped reply that carries a list of loan or liability records. The outer envelope
 * has a status string, an untyped reason code, an untyped response object and a list of
 * ResponseListObject items, one per record. Gson fills each field from the JSON key named in its
 * @SerializedName, so those strings decide what is read, not the Java field names. Values are
 * stored exactly as received; nothing here parses, checks or computes them.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiabilityRes implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Typed as Object, so Gson picks the runtime type from the JSON: a string gives a String, a
     * number gives a Double (5 becomes 5.0), an object gives a map, and a missing key or null
     * leaves null. Callers must check the type before casting.
     */
    @SerializedName("reasonCode")
    @Expose
    private Object reasonCode;
    /**
     * Also untyped, so a JSON object body arrives as a Gson map rather than a typed class, and
     * readers must go through its keys.
     */
    @SerializedName("responseObject")
    @Expose
    private Object responseObject;
    /**
     * Starts as an empty ArrayList, so when the key is missing from the JSON the getter returns an
     * empty list instead of null. A setter call or an explicit JSON null can still replace it with
     * null.
     */
    @SerializedName("responseListObject")
    @Expose
    private List<ResponseListObject> responseListObject = new ArrayList<ResponseListObject>();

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

    public Object getResponseObject() {
        return responseObject;
    }

    public void setResponseObject(Object responseObject) {
        this.responseObject = responseObject;
    }

    /**
     * Returns the live list held by this object, so a caller that adds or removes items changes
     * this reply.
     */
    public List<ResponseListObject> getResponseListObject() {
        return responseListObject;
    }

    public void setResponseListObject(List<ResponseListObject> responseListObject) {
        this.responseListObject = responseListObject;
    }


    /**
     * Inner, not static: code outside this class that builds an item needs an enclosing reply, as
     * in reply.new ResponseListObject(). Amounts, rates and dates are kept as the raw strings from
     * the JSON, so any arithmetic or date comparison must parse them first.
     */
    public class ResponseListObject implements Serializable {

        @SerializedName("liabilityId")
        @Expose
        private String liabilityId;
        @SerializedName("buId")
        @Expose
        private String buId;
        @SerializedName("partyId")
        @Expose
        private String partyId;
        @SerializedName("ownerPartyId")
        @Expose
        private String ownerPartyId;
        @SerializedName("contactId")
        @Expose
        private String contactId;
        @SerializedName("userId")
        @Expose
        private String userId;
        @SerializedName("loantypeId")
        @Expose
        private String loantypeId;
        @SerializedName("loantype")
        @Expose
        private String loantype;
        /**
         * The JSON key loanName lands in this field. Renaming the Java field is harmless, but
         * changing the annotation string stops the value from being read.
         */
        @SerializedName("loanName")
        @Expose
        private String description;
        /**
         * Both the full amount and the outstanding amount are plain text. Neither is derived from
         * the other here, so a caller comparing them must parse both.
         */
        @SerializedName("loanAmount")
        @Expose
        private String loanAmount;
        @SerializedName("osLoanAmount")
        @Expose
        private String osLoanAmount;
        @SerializedName("interestRate")
        @Expose
        private String interestRate;
        /**
         * Read from the JSON key accountNumber, not from a key matching the field name.
         */
        @SerializedName("accountNumber")
        @Expose
        private String loanAcnumber;
        @SerializedName("startDate")
        @Expose
        private String startDate;
        @SerializedName("endDate")
        @Expose
        private String endDate;
        /**
         * Boxed Integer, so a missing key leaves null and callers must check before unboxing. A
         * JSON value with a fractional part, such as 1200.5, cannot be read into it, and Gson then
         * throws while parsing the whole reply.
         */
        @SerializedName("eMI")
        @Expose
        private Integer eMI;
        /**
         * Read from the JSON key frequencyName. It sits beside the numeric eMIFrequencyId, and the
         * two are stored independently as received.
         */
        @SerializedName("frequencyName")
        @Expose
        private String frequency;
        @SerializedName("eMIFrequencyId")
        @Expose
        private Integer eMIFrequencyId;
        @SerializedName("holderName")
        @Expose
        private String holderName;
        @SerializedName("loanHolderId")
        @Expose
        private String loanHolderId;
        @SerializedName("loanIssuerName")
        @Expose
        private String loanIssuerName;

        public String getLoanIssuerName() {
            return loanIssuerName;
        }

        public void setLoanIssuerName(String loanIssuerName) {
            this.loanIssuerName = loanIssuerName;
        }

        public String getOsLoanAmount() {
            return osLoanAmount;
        }

        public void setOsLoanAmount(String osLoanAmount) {
            this.osLoanAmount = osLoanAmount;
        }

        public Integer geteMIFrequencyId() {
            return eMIFrequencyId;
        }

        public void seteMIFrequencyId(Integer eMIFrequencyId) {
            this.eMIFrequencyId = eMIFrequencyId;
        }

        public String getHolderName() {
            return holderName;
        }

        public void setHolderName(String holderName) {
            this.holderName = holderName;
        }

        public String getLoanHolderId() {
            return loanHolderId;
        }

        public void setLoanHolderId(String loanHolderId) {
            this.loanHolderId = loanHolderId;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getLoanAcnumber() {
            return loanAcnumber;
        }

        public void setLoanAcnumber(String loanAcnumber) {
            this.loanAcnumber = loanAcnumber;
        }

        public Integer getEMI() {
            return eMI;
        }

        public void setEMI(Integer eMI) {
            this.eMI = eMI;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getLoanAmount() {
            return loanAmount;
        }

        public void setLoanAmount(String loanAmount) {
            this.loanAmount = loanAmount;
        }

        public String getInterestRate() {
            return interestRate;
        }

        public void setInterestRate(String interestRate) {
            this.interestRate = interestRate;
        }

        public String getBuId() {
            return buId;
        }

        public void setBuId(String buId) {
            this.buId = buId;
        }

        public String getPartyId() {
            return partyId;
        }

        public void setPartyId(String partyId) {
            this.partyId = partyId;
        }

        public String getOwnerPartyId() {
            return ownerPartyId;
        }

        public void setOwnerPartyId(String ownerPartyId) {
            this.ownerPartyId = ownerPartyId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getContactId() {
            return contactId;
        }

        public void setContactId(String contactId) {
            this.contactId = contactId;
        }

        public String getLoantype() {
            return loantype;
        }

        public void setLoantype(String loantype) {
            this.loantype = loantype;
        }

        public String getLoantypeId() {
            return loantypeId;
        }

        public void setLoantypeId(String loantypeId) {
            this.loantypeId = loantypeId;
        }

        public String getLiabilityId() {
            return liabilityId;
        }

        public void setLiabilityId(String liabilityId) {
            this.liabilityId = liabilityId;
        }

        public String getFrequency() {
            return frequency;
        }

        public void setFrequency(String frequency) {
            this.frequency = frequency;
        }


    }
}
