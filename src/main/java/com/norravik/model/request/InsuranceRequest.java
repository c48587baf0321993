/*
 * Holds one insurance record as a Gson-mapped bean with 24 String fields, each bound to a JSON key
 * of the same spelling through @SerializedName. Callers fill it through setters and hand it to
 * Gson, or Gson fills it from JSON. No method reads one field from another, so the fields share no
 * rule and need no order of setting. Every value, amounts and dates included, is a plain String:
 * the class neither parses nor checks formats, and a setter keeps exactly what it receives, null
 * included.
 */
package com.norravik.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable with only String fields, so default Java serialization covers every
 * field. It declares no constructor, so the implicit no-argument one leaves every field null until
 * set.
 */
public class InsuranceRequest implements Serializable {

    @Expose
    @SerializedName("partyId")
    String partyId;

    /**
     * Fields have default access, so other classes in com.norravik.model.request can read and
     * write them directly without going through the setters.
     */
    @Expose
    @SerializedName("contactId")
    String contactId;

    @Expose
    @SerializedName("insuranceTypeId")
    String insuranceTypeId;

    /**
     * insuranceId, insuranceTypeId and policyTypeId are separate keys with no link between them
     * here, so any one may be null while the others are set.
     */
    @Expose
    @SerializedName("insuranceId")
    String insuranceId;

    /**
     * sumAssured and surrenderValue are amounts held as text. Any arithmetic needs parsing by the
     * reader, and a value such as "1,00,000" or "" is kept exactly as given.
     */
    @Expose
    @SerializedName("sumAssured")
    String sumAssured;

    @Expose
    @SerializedName("surrenderValue")
    String surrenderValue;

    public String getSurrenderValue() {
        return surrenderValue;
    }

    public void setSurrenderValue(String surrenderValue) {
        this.surrenderValue = surrenderValue;
    }

    @Expose
    @SerializedName("productId")
    String productId;

    @Expose
    @SerializedName("userId")
    String userId;


    @Expose
    @SerializedName("insuranceHolderId")
    String insuranceHolderId;

    /**
     * startDate, endDate and renewalDate are untyped strings. No date format and no ordering
     * between start and end is enforced here; any such rule lives outside this class.
     */
    @Expose
    @SerializedName("startDate")
    String startDate;

    @Expose
    @SerializedName("endDate")
    String endDate;

    @Expose
    @SerializedName("companyName")
    String companyName;

    @Expose
    @SerializedName("policyName")
    String policyName;

    @Expose
    @SerializedName("policyNumber")
    String policyNumber;

    @Expose
    @SerializedName("frequency")
    String frequency;

    @Expose
    @SerializedName("premium")
    String premium;

    @Expose
    @SerializedName("term")
    String term;

    @Expose
    @SerializedName("ppt")
    String ppt;

    @Expose
    @SerializedName("fundValue")
    String fundValue;

    @Expose
    @SerializedName("maturityValue")
    String maturityValue;

    @Expose
    @SerializedName("units")
    String units;

    @Expose
    @SerializedName("nav")
    String nav;

    @Expose
    @SerializedName("renewalDate")
    String renewalDate;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPolicyTypeId() {
        return policyTypeId;
    }

    public void setPolicyTypeId(String policyTypeId) {
        this.policyTypeId = policyTypeId;
    }

    /**
     * policyTypeId is declared after its accessors, which Java allows. Gson picks it up like the
     * other fields, under the key policyTypeId.
     */
    @Expose
    @SerializedName("policyTypeId")
    String policyTypeId;


    public String getInsuranceId() {
        return insuranceId;
    }

    public void setInsuranceId(String insuranceId) {
        this.insuranceId = insuranceId;
    }

    public String getRenewalDate() {
        return renewalDate;
    }

    public void setRenewalDate(String renewalDate) {
        this.renewalDate = renewalDate;
    }

    public String getPartyId() {
        return partyId;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getInsuranceTypeId() {
        return insuranceTypeId;
    }

    public void setInsuranceTypeId(String insuranceTypeId) {
        this.insuranceTypeId = insuranceTypeId;
    }

    public String getSumAssured() {
        return sumAssured;
    }

    public void setSumAssured(String sumAssured) {
        this.sumAssured = sumAssured;
    }

    public String getInsuranceHolderId() {
        return insuranceHolderId;
    }

    public void setInsuranceHolderId(String insuranceHolderId) {
        this.insuranceHolderId = insuranceHolderId;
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

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public String getPolicyNumber() {
        return policyNumber;
    }

    public void setPolicyNumber(String policyNumber) {
        this.policyNumber = policyNumber;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getPremium() {
        return premium;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getPpt() {
        return ppt;
    }

    public void setPpt(String ppt) {
        this.ppt = ppt;
    }

    public String getFundValue() {
        return fundValue;
    }

    public void setFundValue(String fundValue) {
        this.fundValue = fundValue;
    }

    public String getMaturityValue() {
        return maturityValue;
    }

    public void setMaturityValue(String maturityValue) {
        this.maturityValue = maturityValue;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public String getNav() {
        return nav;
    }

    public void setNav(String nav) {
        this.nav = nav;
    }
}
