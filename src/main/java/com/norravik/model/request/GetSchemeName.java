/*
 * Holds the filters for a scheme lookup: AMC id, amount, dividend option, folio type, investment
 * type, product, purchase type, SIP frequency and start and end dates. Each value is a string
 * filled by its setter and written by Gson under its annotated key. Fields that are never set stay
 * null, and Gson omits them unless it is set to serialize nulls. Only the dividend option has a
 * getter, so it is the one value code can read back from a built request.
 */
package com.norravik.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetSchemeName implements Serializable {

    @SerializedName("amcId")
    @Expose
    private String amcId;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("dividendOption")
    @Expose
    private String dividendOption;
    @SerializedName("folioType")
    @Expose
    private String folioType;
    @SerializedName("investmentType")
    @Expose
    private String investmentType;
    @SerializedName("productId")
    @Expose
    private String productId;
    @SerializedName("purchaseType")
    @Expose
    private String purchaseType;
    /**
     * The SIP frequency goes out both as an id and as text, set separately, and the class does not
     * keep the two in agreement.
     */
    @SerializedName("sipFrequencyId")
    @Expose
    private String sipFrequencyId;
    @SerializedName("sipFrequencyText")
    @Expose
    private String sipFrequencyText;
    @SerializedName("startDate")
    @Expose
    private String startDate;
    @SerializedName("endDate")
    @Expose
    private String endDate;

    public void setAmcId(String amcId) {
        this.amcId = amcId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDividendOption() {
        return dividendOption;
    }

    public void setDividendOption(String dividendOption) {
        this.dividendOption = dividendOption;
    }

    public void setFolioType(String folioType) {
        this.folioType = folioType;
    }

    public void setInvestmentType(String investmentType) {
        this.investmentType = investmentType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPurchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
    }

    public void setSipFrequencyId(String sipFrequencyId) {
        this.sipFrequencyId = sipFrequencyId;
    }

    public void setSipFrequencyText(String sipFrequencyText) {
        this.sipFrequencyText = sipFrequencyText;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
