/*
 * Parses a profile reply into a status, a reason code and a list of profile rows. Unlike most of
 * the response classes here, it has setters: the whole list can be replaced, and a row's email,
 * date of birth, marital status, anniversary date and three address lines can be changed after
 * parsing. The setters only assign, so the object holds whatever reference or string it is given,
 * null included.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProfileResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("reasonCode")
    @Expose
    private String reasonCode;
    @SerializedName("responseListObject")
    @Expose
    private List<ResponseListObjectBean> responseListObject;

    public String getStatus() {
        return status;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public List<ResponseListObjectBean> getResponseListObject() {
        return responseListObject;
    }

    /**
     * Stores the given list reference, not a copy, so later changes to that list show through
     * getResponseListObject.
     */
    public void setResponseListObject(List<ResponseListObjectBean> responseListObject) {
        this.responseListObject = responseListObject;
    }

    /**
     * One profile record. Its ids are boxed and may be null, while its two flags are primitive and
     * read false when absent.
     */
    public static class ResponseListObjectBean implements Serializable {

        /**
         * Integer, so a missing id is null, and unboxing it into an int throws
         * NullPointerException; contactId behaves the same.
         */
        @SerializedName("partyId")
        @Expose
        private Integer partyId;
        @SerializedName("contactId")
        @Expose
        private Integer contactId;
        @SerializedName("email")
        @Expose
        private String email;
        /**
         * A primitive boolean read from "iin", so an absent key gives false; ucc behaves the same.
         */
        @SerializedName("iin")
        @Expose
        private boolean iin;
        @SerializedName("ucc")
        @Expose
        private boolean ucc;
        /**
         * The access, platform and engine values are free text, taken as sent.
         */
        @SerializedName("allowedTxnAccess")
        @Expose
        private String allowedTxnAccess;
        @SerializedName("allowedPlatform")
        @Expose
        private String allowedPlatform;
        @SerializedName("defaultTxnEngine")
        @Expose
        private String defaultTxnEngine;
        @SerializedName("salutation")
        @Expose
        private String salutation;
        @SerializedName("firstName")
        @Expose
        private String firstName;
        @SerializedName("lastName")
        @Expose
        private String lastName;
        /**
         * Kept as a string whose format is not interpreted here.
         */
        @SerializedName("clientPhoto")
        @Expose
        private String clientPhoto;
        /**
         * Text, so a leading "+" or zero is kept.
         */
        @SerializedName("mobileNo")
        @Expose
        private String mobileNo;
        /**
         * Stored as text and replaceable through setDob; no date format is checked either way.
         */
        @SerializedName("dob")
        @Expose
        private String dob;
        @SerializedName("taxStatus")
        @Expose
        private String taxStatus;
        @SerializedName("maritalStatus")
        @Expose
        private String maritalStatus;
        @SerializedName("anniversaryDate")
        @Expose
        private String anniversaryDate;
        /**
         * Has no setter, unlike the address fields, so it keeps its parsed value.
         */
        @SerializedName("panNo")
        @Expose
        private String panNo;
        /**
         * Three address lines, each with its own setter, so updating one leaves the others as
         * parsed.
         */
        @SerializedName("address1")
        @Expose
        private String address1;
        @SerializedName("address2")
        @Expose
        private String address2;
        @SerializedName("address3")
        @Expose
        private String address3;

        public Integer getPartyId() {
            return partyId;
        }

        public Integer getContactId() {
            return contactId;
        }

        public String getEmail() {
            return email;
        }

        /**
         * Replaces the parsed email with any string, null included, without a format check.
         */
        public void setEmail(String email) {
            this.email = email;
        }

        /**
         * The boolean getters use the "is" prefix; Gson reads the field itself, not this method.
         */
        public boolean isIin() {
            return iin;
        }

        public boolean isUcc() {
            return ucc;
        }

        public String getAllowedTxnAccess() {
            return allowedTxnAccess;
        }

        public String getAllowedPlatform() {
            return allowedPlatform;
        }

        public String getDefaultTxnEngine() {
            return defaultTxnEngine;
        }

        public String getSalutation() {
            return salutation;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getClientPhoto() {
            return clientPhoto;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getDob() {
            return dob;
        }

        public void setDob(String dob) {
            this.dob = dob;
        }

        public String getTaxStatus() {
            return taxStatus;
        }

        public String getMaritalStatus() {
            return maritalStatus;
        }

        public void setMaritalStatus(String maritalStatus) {
            this.maritalStatus = maritalStatus;
        }

        public String getAnniversaryDate() {
            return anniversaryDate;
        }

        /**
         * Like setDob, this accepts any string and does not check a date format.
         */
        public void setAnniversaryDate(String anniversaryDate) {
            this.anniversaryDate = anniversaryDate;
        }

        public String getPanNo() {
            return panNo;
        }

        public String getAddress1() {
            return address1;
        }

        public void setAddress1(String address1) {
            this.address1 = address1;
        }

        public String getAddress2() {
            return address2;
        }

        public void setAddress2(String address2) {
            this.address2 = address2;
        }

        public String getAddress3() {
            return address3;
        }

        public void setAddress3(String address3) {
            this.address3 = address3;
        }
    }
}
