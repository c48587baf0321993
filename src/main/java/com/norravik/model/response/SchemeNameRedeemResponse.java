/*
 * Carries one redemption line: product, amount or units, an all-units flag, dividend option and
 * folio type. The caller fills it through setters. Only folioType can be read back, so the other
 * values leave this object only through serialization under their @SerializedName keys.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SchemeNameRedeemResponse implements Serializable {

    @SerializedName("productId")
    @Expose
    private String productId;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("units")
    @Expose
    private Double units;
    @SerializedName("isAllUnits")
    @Expose
    private String isAllUnits;
    @SerializedName("dividendOption")
    @Expose
    private String dividendOption;
    @SerializedName("folioType")
    @Expose
    private String folioType;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setUnits(Double units) {
        this.units = units;
    }

    public void setIsAllUnits(String isAllUnits) {
        this.isAllUnits = isAllUnits;
    }

    public void setDividendOption(String dividendOption) {
        this.dividendOption = dividendOption;
    }

    public String getFolioType() {
        return folioType;
    }

    public void setFolioType(String folioType) {
        this.folioType = folioType;
    }
}
