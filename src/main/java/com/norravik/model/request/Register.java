/*
 * Holds a mobile number and a panNo string for a register body, each set by its setter and written
 * by Gson under its annotated key.
 */
package com.norravik.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Register implements Serializable {

    @SerializedName("mobileNo")
    @Expose
    private String mobileNo;
    @SerializedName("panNo")
    @Expose
    private String panNo;

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setPanNo(String panNo) {
        this.panNo = panNo;
    }
}
