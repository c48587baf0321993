/*
 * Holds the decoded form of an insurance list reply: a status string, two loosely typed fields and
 * a list of per-policy records held in the inner ResponseListObject class. Gson fills the fields
 * by reflection through the @SerializedName keys, and the getters and setters pass values straight
 * through with no checks or conversion. Dates, amounts and identifiers keep whatever type each
 * field declares, and nothing here parses the date strings. Both types implement Serializable, so
 * a decoded reply can be passed on through Java serialization.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InsuranceListResponse implements Serializable {

    /**
     * Kept as raw text; this class checks no value, so comparing it against any success marker
     * happens outside this class.
     */
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON token: a string stays a
     * String, a number becomes a Double (101 reads back as 101.0), an object becomes a Map and an
     * array becomes a List; null or a missing key leaves it null.
     */
    @SerializedName("reasonCode")
    @Expose
    private Object reasonCode;
    /**
     * Decoded the same way as reasonCode, so a nested JSON object lands here as a Map of keys to
     * values rather than as a typed bean, and reading it needs a cast.
     */
    @SerializedName("responseObject")
    @Expose
    private Object responseObject;
    /**
     * Stays null when the key is absent or the JSON value is null, and becomes an empty list for
     * []; the explicit null matches the default for reference fields, so callers must null-check
     * before iterating.
     */
    @SerializedName("responseListObject")
    @Expose
    private List<ResponseListObject> responseListObject = null;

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
     * Returns the stored list itself rather than a copy, so changes the caller makes to it are
     * seen through this object.
     */
    public List<ResponseListObject> getResponseListObject() {
        return responseListObject;
    }

    public void setResponseListObject(List<ResponseListObject> responseListObject) {
        this.responseListObject = responseListObject;
    }

    /**
     * Non-static inner class: each instance holds a hidden reference to an enclosing
     * InsuranceListResponse, so outside code must create one as outer.new ResponseListObject(),
     * and Java serialization of an element also writes that enclosing response.
     */
    public class ResponseListObject implements Serializable{

        /**
         * The date-like fields here, endDate among them, are plain strings copied as received; no
         * format is enforced, so comparing or sorting them as dates needs an explicit parse first.
         */
        @SerializedName("endDate")
        @Expose
        private String endDate;
        /**
         * Boxed Integer: a missing key leaves null rather than 0, and a JSON number with a
         * fraction such as 1250.5 makes Gson fail the whole parse, while 1250 or the quoted text
         * 1250 reads fine.
         */
        @SerializedName("surrenderValue")
        @Expose
        private Integer surrenderValue;
        /**
         * Double, unlike the Integer amounts beside it, so fractional values such as 1250.5 are
         * kept as they arrive.
         */
        @SerializedName("maturityValue")
        @Expose
        private Double maturityValue;
        @SerializedName("partyId")
        @Expose
        private Integer partyId;
        @SerializedName("insuranceTypeId")
        @Expose
        private Integer insuranceTypeId;
        @SerializedName("productId")
        @Expose
        private Integer productId;
        @SerializedName("productName")
        @Expose
        private String productName;
        @SerializedName("nextPremiumDueDate")
        @Expose
        private String nextPremiumDueDate;
        @SerializedName("totalPremiumPaid")
        @Expose
        private Integer totalPremiumPaid;
        @SerializedName("insuranceStatus")
        @Expose
        private Integer insuranceStatus;
        @SerializedName("nomineeName")
        @Expose
        private Integer nomineeName;
        @SerializedName("relationshipWithNominee")
        @Expose
        private Integer relationshipWithNominee;
        @SerializedName("policyTypeId")
        @Expose
        private Integer policyTypeId;
        @SerializedName("renewalDate")
        @Expose
        private String renewalDate;
        /**
         * Boxed like partyId and productId, so comparing two ids with == compares Integer objects
         * and holds only inside the small cached range of Integer; equals compares the values.
         */
        @SerializedName("insuranceId")
        @Expose
        private Integer insuranceId;
        @SerializedName("currentValue")
        @Expose
        private Integer currentValue;
        @SerializedName("lastModifiedBy")
        @Expose
        private Integer lastModifiedBy;
        @SerializedName("amcId")
        @Expose
        private Integer amcId;
        @SerializedName("lastModifiedDate")
        @Expose
        private String lastModifiedDate;
        /**
         * Text, not Boolean: Gson's String adapter also accepts JSON booleans and numbers, so true
         * arrives as the string true and must be compared as text.
         */
        @SerializedName("isActive")
        @Expose
        private String isActive;
        @SerializedName("createdBy")
        @Expose
        private String createdBy;
        @SerializedName("insuranceName")
        @Expose
        private String insuranceName;
        @SerializedName("associatedFamilyPartyId")
        @Expose
        private String associatedFamilyPartyId;
        /**
         * A numeric JSON value is stored as its text, so 500000 becomes the string 500000; any
         * arithmetic needs an explicit parse.
         */
        @SerializedName("individualSumAssured")
        @Expose
        private String individualSumAssured;
        @SerializedName("insurancePolicyNumber")
        @Expose
        private String insurancePolicyNumber;
        @SerializedName("assetName")
        @Expose
        private String assetName;
        @SerializedName("familyName")
        @Expose
        private String familyName;
        @SerializedName("insuranceCompanyname")
        @Expose
        private String insuranceCompanyname;
        @SerializedName("createdDate")
        @Expose
        private String createdDate;
        @SerializedName("insurancePremiumPeriodTypeID")
        @Expose
        private String insurancePremiumPeriodTypeID;
        @SerializedName("insurancePremiumPeriodValue")
        @Expose
        private String insurancePremiumPeriodValue;
        @SerializedName("linkedPartyAssetID")
        @Expose
        private String linkedPartyAssetID;
        @SerializedName("startDate")
        @Expose
        private String startDate;
        @SerializedName("term")
        @Expose
        private Integer term;

        /**
         * term is a whole-number Integer while ppt is a Double, so a ppt of 7.5 survives but the
         * same value under term would fail the parse.
         */
        @SerializedName("ppt")
        @Expose
        private Double ppt;

        /**
         * An absent premium reads back as null, so unboxing it into an int throws
         * NullPointerException.
         */
        @SerializedName("premium")
        @Expose
        private Integer premium;

        /**
         * Accessors only copy references in and out; none validates, defaults or converts, so a
         * null from the JSON reaches the caller unchanged.
         */
        public Integer getPremium() {
            return premium;
        }

        public void setPremium(Integer premium) {
            this.premium = premium;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public Integer getTerm() {
            return term;
        }

        public void setTerm(Integer term) {
            this.term = term;
        }

        public Double getPpt() {
            return ppt;
        }

        public void setPpt(Double ppt) {
            this.ppt = ppt;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public Integer getSurrenderValue() {
            return surrenderValue;
        }

        public void setSurrenderValue(Integer surrenderValue) {
            this.surrenderValue = surrenderValue;
        }

        public Double getMaturityValue() {
            return maturityValue;
        }

        public void setMaturityValue(Double maturityValue) {
            this.maturityValue = maturityValue;
        }

        public Integer getPartyId() {
            return partyId;
        }

        public void setPartyId(Integer partyId) {
            this.partyId = partyId;
        }

        public Integer getInsuranceTypeId() {
            return insuranceTypeId;
        }

        public void setInsuranceTypeId(Integer insuranceTypeId) {
            this.insuranceTypeId = insuranceTypeId;
        }

        public Integer getProductId() {
            return productId;
        }

        public void setProductId(Integer productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getNextPremiumDueDate() {
            return nextPremiumDueDate;
        }

        public void setNextPremiumDueDate(String nextPremiumDueDate) {
            this.nextPremiumDueDate = nextPremiumDueDate;
        }

        public Integer getTotalPremiumPaid() {
            return totalPremiumPaid;
        }

        public void setTotalPremiumPaid(Integer totalPremiumPaid) {
            this.totalPremiumPaid = totalPremiumPaid;
        }

        public Integer getInsuranceStatus() {
            return insuranceStatus;
        }

        public void setInsuranceStatus(Integer insuranceStatus) {
            this.insuranceStatus = insuranceStatus;
        }

        public Integer getNomineeName() {
            return nomineeName;
        }

        public void setNomineeName(Integer nomineeName) {
            this.nomineeName = nomineeName;
        }

        public Integer getRelationshipWithNominee() {
            return relationshipWithNominee;
        }

        public void setRelationshipWithNominee(Integer relationshipWithNominee) {
            this.relationshipWithNominee = relationshipWithNominee;
        }

        public Integer getPolicyTypeId() {
            return policyTypeId;
        }

        public void setPolicyTypeId(Integer policyTypeId) {
            this.policyTypeId = policyTypeId;
        }

        public String getRenewalDate() {
            return renewalDate;
        }

        public void setRenewalDate(String renewalDate) {
            this.renewalDate = renewalDate;
        }

        public Integer getInsuranceId() {
            return insuranceId;
        }

        public void setInsuranceId(Integer insuranceId) {
            this.insuranceId = insuranceId;
        }

        public Integer getCurrentValue() {
            return currentValue;
        }

        public void setCurrentValue(Integer currentValue) {
            this.currentValue = currentValue;
        }

        public Integer getLastModifiedBy() {
            return lastModifiedBy;
        }

        public void setLastModifiedBy(Integer lastModifiedBy) {
            this.lastModifiedBy = lastModifiedBy;
        }

        public Integer getAmcId() {
            return amcId;
        }

        public void setAmcId(Integer amcId) {
            this.amcId = amcId;
        }

        public String getLastModifiedDate() {
            return lastModifiedDate;
        }

        public void setLastModifiedDate(String lastModifiedDate) {
            this.lastModifiedDate = lastModifiedDate;
        }

        public String getIsActive() {
            return isActive;
        }

        public void setIsActive(String isActive) {
            this.isActive = isActive;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }

        public String getInsuranceName() {
            return insuranceName;
        }

        public void setInsuranceName(String insuranceName) {
            this.insuranceName = insuranceName;
        }

        public String getAssociatedFamilyPartyId() {
            return associatedFamilyPartyId;
        }

        public void setAssociatedFamilyPartyId(String associatedFamilyPartyId) {
            this.associatedFamilyPartyId = associatedFamilyPartyId;
        }

        public String getIndividualSumAssured() {
            return individualSumAssured;
        }

        public void setIndividualSumAssured(String individualSumAssured) {
            this.individualSumAssured = individualSumAssured;
        }

        public String getInsurancePolicyNumber() {
            return insurancePolicyNumber;
        }

        public void setInsurancePolicyNumber(String insurancePolicyNumber) {
            this.insurancePolicyNumber = insurancePolicyNumber;
        }

        public String getAssetName() {
            return assetName;
        }

        public void setAssetName(String assetName) {
            this.assetName = assetName;
        }

        public String getFamilyName() {
            return familyName;
        }

        public void setFamilyName(String familyName) {
            this.familyName = familyName;
        }

        public String getInsuranceCompanyname() {
            return insuranceCompanyname;
        }

        public void setInsuranceCompanyname(String insuranceCompanyname) {
            this.insuranceCompanyname = insuranceCompanyname;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public String getInsurancePremiumPeriodTypeID() {
            return insurancePremiumPeriodTypeID;
        }

        public void setInsurancePremiumPeriodTypeID(String insurancePremiumPeriodTypeID) {
            this.insurancePremiumPeriodTypeID = insurancePremiumPeriodTypeID;
        }

        public String getInsurancePremiumPeriodValue() {
            return insurancePremiumPeriodValue;
        }

        public void setInsurancePremiumPeriodValue(String insurancePremiumPeriodValue) {
            this.insurancePremiumPeriodValue = insurancePremiumPeriodValue;
        }

        public String getLinkedPartyAssetID() {
            return linkedPartyAssetID;
        }

        public void setLinkedPartyAssetID(String linkedPartyAssetID) {
            this.linkedPartyAssetID = linkedPartyAssetID;
        }
    }
}
