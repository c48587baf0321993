/*
 * Carries one loan record as a Gson-mapped bean of 16 fields, each bound to its JSON key by
 * @SerializedName. Every field is a String except interestRate, which is a Double. An instance can
 * be built empty and filled by setters, or built in one call through the 16-argument constructor,
 * whose parameter order differs from the field declaration order. Values are stored without
 * parsing or checking.
 */
package com.norravik.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Does not implement Serializable, so only the JSON mapping, not Java serialization, applies to
 * instances of this class.
 */
public class LiabilityRequest {


    @Expose
    @SerializedName("partyId")
    String partyId;
    @Expose
    @SerializedName("contactId")
    String contactId;
    @Expose
    @SerializedName("loantypeId")
    String loantypeId;
    @Expose
    @SerializedName("loanAmount")
    String loanAmount;
    @Expose
    @SerializedName("loanHolderId")
    String loanHolderId;
    @Expose
    @SerializedName("startDate")
    String startDate;
    @Expose
    @SerializedName("endDate")
    String endDate;
    @Expose
    @SerializedName("description")
    String description;
    @Expose
    @SerializedName("userId")
    String userId;



    /**
     * Leaves every field null, interestRate included. Gson uses a no-argument constructor like
     * this one when it creates an instance from JSON, and callers can use it to set only the
     * fields they need.
     */
    public LiabilityRequest() {

    }

    /**
     * These accessors read osLoanAmount and loanIssuerName, which are declared further down. Java
     * allows this because the position of a field inside a class does not affect access to it.
     */
    public String getOsLoanAmount() {
        return osLoanAmount;
    }

    public void setOsLoanAmount(String osLoanAmount) {
        this.osLoanAmount = osLoanAmount;
    }

    public String getLoanIssuerName() {
        return loanIssuerName;
    }

    public void setLoanIssuerName(String loanIssuerName) {
        this.loanIssuerName = loanIssuerName;
    }

    /**
     * liabilityId comes first here but is declared near the end, and loanAcnumber, eMI,
     * interestRate and frequency follow userId. Swapping two String arguments compiles without
     * error, so a misordered call stores values under the wrong keys. interestRate is boxed, so
     * null is accepted; Gson then omits the key or writes null, depending on whether it serializes
     * nulls.
     */
    public LiabilityRequest(String liabilityId, String partyId, String contactId, String loantypeId, String loanAmount, String loanHolderId, String startDate, String endDate, String description, String userId, String loanAcnumber, String eMI, Double interestRate, String frequency, String osLoanAmount, String loanIssuerName) {
        this.partyId = partyId;
        this.contactId = contactId;
        this.loantypeId = loantypeId;
        this.loanAmount = loanAmount;
        this.loanHolderId = loanHolderId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.description = description;
        this.userId = userId;
        this.loanAcnumber = loanAcnumber;
        this.eMI = eMI;
        this.interestRate = interestRate;
        this.frequency = frequency;
        this.liabilityId = liabilityId;
        this.osLoanAmount = osLoanAmount;
        this.loanIssuerName = loanIssuerName;
    }

    @Expose
    @SerializedName("loanAcnumber")
    String loanAcnumber;
    @Expose
    @SerializedName("eMI")
    String eMI;
    /**
     * interestRate is the only numeric field, so Gson writes it as a JSON number, for example 8.5
     * rather than "8.5".
     */
    @Expose
    @SerializedName("interestRate")
    Double interestRate;
    @Expose
    @SerializedName("frequency")
    String frequency;
    /**
     * liabilityId has no getter or setter. Outside this package it is set only through the
     * 16-argument constructor or by Gson.
     */
    @Expose
    @SerializedName("liabilityId")
    String liabilityId;

    @Expose
    @SerializedName("osLoanAmount")
    String osLoanAmount;

    @Expose
    @SerializedName("loanIssuerName")
    String loanIssuerName;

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

    public String getLoantypeId() {
        return loantypeId;
    }

    public void setLoantypeId(String loantypeId) {
        this.loantypeId = loantypeId;
    }

    public String getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(String loanAmount) {
        this.loanAmount = loanAmount;
    }

    public String getLoanHolderId() {
        return loanHolderId;
    }

    public void setLoanHolderId(String loanHolderId) {
        this.loanHolderId = loanHolderId;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLoanAcnumber() {
        return loanAcnumber;
    }

    public void setLoanAcnumber(String loanAcnumber) {
        this.loanAcnumber = loanAcnumber;
    }

    /**
     * The accessor pair keeps the field's lowercase first letter (geteMI/seteMI). The JSON key
     * stays "eMI" because it comes from the annotation.
     */
    public String geteMI() {
        return eMI;
    }

    public void seteMI(String eMI) {
        this.eMI = eMI;
    }

    public Double getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(Double interestRate) {
        this.interestRate = interestRate;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }
}
