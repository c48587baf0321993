/*
 * Holds a source product and dividend option, a target product and dividend option, an amount and
 * an all-units flag for a switch request body. All six are strings set by setters and written by
 * Gson. Nothing here checks that source and target differ or that the amount is numeric.
 */
package com.norravik.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SwitchProductCodeRequest implements Serializable {

    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("dividendOption")
    @Expose
    private String dividendOption;
    /**
     * isAllUnits is a string here, unlike the Integer in SwitchToSchemeRequest, so the caller
     * supplies its text form.
     */
    @SerializedName("isAllUnits")
    @Expose
    private String isAllUnits;
    @SerializedName("productId")
    @Expose
    private String productId;
    @SerializedName("targetDividendOption")
    @Expose
    private String targetDividendOption;
    @SerializedName("targetProductId")
    @Expose
    private String targetProductId;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDividendOption(String dividendOption) {
        this.dividendOption = dividendOption;
    }

    public void setIsAllUnits(String isAllUnits) {
        this.isAllUnits = isAllUnits;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setTargetDividendOption(String targetDividendOption) {
        this.targetDividendOption = targetDividendOption;
    }

    public void setTargetProductId(String targetProductId) {
        this.targetProductId = targetProductId;
    }
}
