/*
 * Holds user id, OTP, mobile number and PAN as strings for Gson to write as JSON. There are only
 * setters; any field left unset stays null and is left out of Gson's default output.
 */
package com.norravik.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Authorize implements Serializable {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("otp")
    @Expose
    private String otp;
    @SerializedName("mobileNo")
    @Expose
    private String mobileNo;
    @SerializedName("panNo")
    @Expose
    private String panNo;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setPanNo(String panNo) {
        this.panNo = panNo;
    }
}
