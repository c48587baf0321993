/*
 * Holds a contact's date of birth, three address lines, email, anniversary date and marital
 * status, all strings that Gson writes under their annotated keys. Each of these has a getter and
 * a setter, so values can be read back after being set. contactId has only a setter, so it can be
 * written but not read back from this class.
 */
package com.norravik.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateProfile implements Serializable {

    @SerializedName("contactId")
    @Expose
    private String contactId;
    /**
     * Dates are plain strings, so their format is whatever the caller supplies; nothing here
     * parses or checks them.
     */
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("address1")
    @Expose
    private String address1;
    @SerializedName("address2")
    @Expose
    private String address2;
    @SerializedName("address3")
    @Expose
    private String address3;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("anniversaryDate")
    @Expose
    private String anniversaryDate;
    @SerializedName("maritalStatus")
    @Expose
    private String maritalStatus;

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAnniversaryDate() {
        return anniversaryDate;
    }

    public void setAnniversaryDate(String anniversaryDate) {
        this.anniversaryDate = anniversaryDate;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }
}
