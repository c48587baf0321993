/*
 * One scheme row of a listing, parsed by Gson. It holds three ids, the name and category, the NAV
 * with its date, a three-year return, SIP dates and frequency, and purchase and SIP permissions.
 * There are only getters. The mix of primitive and boxed fields decides what an absent key reads
 * as.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SchemeResponseListObject implements Serializable {

    @SerializedName("buId")
    @Expose
    private Integer buId;
    @SerializedName("amcId")
    @Expose
    private Integer amcId;
    @SerializedName("productId")
    @Expose
    private Integer productId;
    @SerializedName("schemeName")
    @Expose
    private String schemeName;
    @SerializedName("category")
    @Expose
    private String category;
    /**
     * Primitive double, so an absent or null "nav" reads as 0.0 and can't be told apart from a
     * real zero.
     */
    @SerializedName("nav")
    @Expose
    private double nav;
    @SerializedName("navDate")
    @Expose
    private String navDate;
    /**
     * Also primitive, so a missing three-year return reads as 0.0.
     */
    @SerializedName("threeYearsReturns")
    @Expose
    private double threeYearsReturns;
    /**
     * A single String, and any splitting into separate dates is left to the caller.
     */
    @SerializedName("sipDates")
    @Expose
    private String sipDates;
    @SerializedName("sipFrequency")
    @Expose
    private String sipFrequency;
    /**
     * Boxed, unlike sipAllowed. An absent key gives null here, and unboxing it into a double
     * throws NullPointerException.
     */
    @SerializedName("purchaseAllowed")
    @Expose
    private Double purchaseAllowed;
    /**
     * Primitive int, so an absent "sipAllowed" reads as 0.
     */
    @SerializedName("sipAllowed")
    @Expose
    private int sipAllowed;

    public Integer getBuId() {
        return buId;
    }

    public Integer getAmcId() {
        return amcId;
    }

    public Integer getProductId() {
        return productId;
    }

    public String getSchemeName() {
        return schemeName;
    }

    public String getCategory() {
        return category;
    }

    public double getNav() {
        return nav;
    }

    public String getNavDate() {
        return navDate;
    }

    public double getThreeYearsReturns() {
        return threeYearsReturns;
    }

    public String getSipDates() {
        return sipDates;
    }

    public String getSipFrequency() {
        return sipFrequency;
    }

    public Double getPurchaseAllowed() {
        return purchaseAllowed;
    }

    public int getSipAllowed() {
        return sipAllowed;
    }
}
