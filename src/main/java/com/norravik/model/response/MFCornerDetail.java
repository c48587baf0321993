/*
 * Holds a Gson-mapped reply describing one fund scheme. The envelope has a status, an untyped
 * reason code and an untyped list slot, plus one ResponseObject with the scheme's descriptive
 * text, NAV, holding values and 1, 3 and 5 year returns for the scheme and its benchmark. Gson
 * fills fields from the JSON keys in @SerializedName. Most values stay as the raw strings
 * received, so callers parse any number or date they need; nothing here computes or checks them.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MFCornerDetail implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Untyped: Gson gives a String, a Double (a JSON 5 becomes 5.0), a map or null, depending on
     * what the reply holds.
     */
    @SerializedName("reasonCode")
    @Expose
    private Object reasonCode;
    /**
     * Typed to the inner class, so Gson builds a ResponseObject from a JSON object here. A missing
     * key or null leaves it null, so readers must check it before reaching any scheme field.
     */
    @SerializedName("responseObject")
    @Expose
    private ResponseObject responseObject;
    /**
     * Left untyped; a JSON array here arrives as a list of Gson maps, not as typed objects.
     */
    @SerializedName("responseListObject")
    @Expose
    private Object responseListObject;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(Object reasonCode) {
        this.reasonCode = reasonCode;
    }

    public ResponseObject getResponseObject() {
        return responseObject;
    }

    public void setResponseObject(ResponseObject responseObject) {
        this.responseObject = responseObject;
    }

    public Object getResponseListObject() {
        return responseListObject;
    }

    public void setResponseListObject(Object responseListObject) {
        this.responseListObject = responseListObject;
    }


    /**
     * Inner, not static, so code outside this class that builds one needs an enclosing reply, as
     * in detail.new ResponseObject().
     */
    public class ResponseObject implements Serializable{

        @SerializedName("productName")
        @Expose
        private String productName;
        @SerializedName("schemeCode")
        @Expose
        private String schemeCode;
        @SerializedName("fundManager")
        @Expose
        private String fundManager;
        @SerializedName("plan")
        @Expose
        private String plan;
        @SerializedName("schemeOption")
        @Expose
        private String schemeOption;
        @SerializedName("risk")
        @Expose
        private String risk;
        /**
         * Kept as text, so a value such as "12.3456" must be parsed before any arithmetic. Its
         * date is a separate string in navAsOnDate.
         */
        @SerializedName("nav")
        @Expose
        private String nav;
        @SerializedName("navAsOnDate")
        @Expose
        private String navAsOnDate;
        /**
         * The only numeric field in the scheme block. As a boxed Double it is null when the key is
         * missing, and a JSON value that is not a number makes Gson throw while parsing the reply.
         */
        @SerializedName("fundSize")
        @Expose
        private Double fundSize;
        /**
         * The current value, invested value, gain or loss and its percentage are all stored
         * independently as strings. Nothing here derives one from the others, so they are only as
         * consistent as the reply that supplied them.
         */
        @SerializedName("currentValue")
        @Expose
        private String currentValue;
        @SerializedName("investValue")
        @Expose
        private String investValue;
        @SerializedName("gainLoss")
        @Expose
        private String gainLoss;
        @SerializedName("gainLossPercentage")
        @Expose
        private String gainLossPercentage;
        @SerializedName("unit")
        @Expose
        private String unit;
        @SerializedName("exitLoad")
        @Expose
        private String exitLoad;
        @SerializedName("investmentStrategy")
        @Expose
        private String investmentStrategy;
        /**
         * The six return figures pair scheme and benchmark by period (1, 3 and 5 years). Each is
         * kept as the text received.
         */
        @SerializedName("scheme1yrReturn")
        @Expose
        private String scheme1yrReturn;
        @SerializedName("scheme3yrReturn")
        @Expose
        private String scheme3yrReturn;
        @SerializedName("scheme5yrReturn")
        @Expose
        private String scheme5yrReturn;
        @SerializedName("benchMark1yrReturn")
        @Expose
        private String benchMark1yrReturn;
        @SerializedName("benchMark3yrReturn")
        @Expose
        private String benchMark3yrReturn;
        @SerializedName("benchMark5yrReturn")
        @Expose
        private String benchMark5yrReturn;
        @SerializedName("ofaRationale")
        @Expose
        private String ofaRationale;

        private String asOnDate;
        private String benchMarkName;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getSchemeCode() {
            return schemeCode;
        }

        public void setSchemeCode(String schemeCode) {
            this.schemeCode = schemeCode;
        }

        public String getFundManager() {
            return fundManager;
        }

        public void setFundManager(String fundManager) {
            this.fundManager = fundManager;
        }

        public String getPlan() {
            return plan;
        }

        public void setPlan(String plan) {
            this.plan = plan;
        }

        public String getSchemeOption() {
            return schemeOption;
        }

        public void setSchemeOption(String schemeOption) {
            this.schemeOption = schemeOption;
        }

        public String getRisk() {
            return risk;
        }

        public void setRisk(String risk) {
            this.risk = risk;
        }

        public String getNav() {
            return nav;
        }

        public void setNav(String nav) {
            this.nav = nav;
        }

        public String getNavAsOnDate() {
            return navAsOnDate;
        }

        public void setNavAsOnDate(String navAsOnDate) {
            this.navAsOnDate = navAsOnDate;
        }

        public Double getFundSize() {
            return fundSize;
        }

        public void setFundSize(Double fundSize) {
            this.fundSize = fundSize;
        }

        public String getCurrentValue() {
            return currentValue;
        }

        public void setCurrentValue(String currentValue) {
            this.currentValue = currentValue;
        }

        public String getInvestValue() {
            return investValue;
        }

        public void setInvestValue(String investValue) {
            this.investValue = investValue;
        }

        public String getGainLoss() {
            return gainLoss;
        }

        public void setGainLoss(String gainLoss) {
            this.gainLoss = gainLoss;
        }

        public String getGainLossPercentage() {
            return gainLossPercentage;
        }

        public void setGainLossPercentage(String gainLossPercentage) {
            this.gainLossPercentage = gainLossPercentage;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getExitLoad() {
            return exitLoad;
        }

        public void setExitLoad(String exitLoad) {
            this.exitLoad = exitLoad;
        }

        public String getInvestmentStrategy() {
            return investmentStrategy;
        }

        public void setInvestmentStrategy(String investmentStrategy) {
            this.investmentStrategy = investmentStrategy;
        }

        public String getScheme1yrReturn() {
            return scheme1yrReturn;
        }

        public void setScheme1yrReturn(String scheme1yrReturn) {
            this.scheme1yrReturn = scheme1yrReturn;
        }

        public String getScheme3yrReturn() {
            return scheme3yrReturn;
        }

        public void setScheme3yrReturn(String scheme3yrReturn) {
            this.scheme3yrReturn = scheme3yrReturn;
        }

        public String getScheme5yrReturn() {
            return scheme5yrReturn;
        }

        public void setScheme5yrReturn(String scheme5yrReturn) {
            this.scheme5yrReturn = scheme5yrReturn;
        }

        public String getBenchMark1yrReturn() {
            return benchMark1yrReturn;
        }

        public void setBenchMark1yrReturn(String benchMark1yrReturn) {
            this.benchMark1yrReturn = benchMark1yrReturn;
        }

        public String getBenchMark3yrReturn() {
            return benchMark3yrReturn;
        }

        public void setBenchMark3yrReturn(String benchMark3yrReturn) {
            this.benchMark3yrReturn = benchMark3yrReturn;
        }

        public String getBenchMark5yrReturn() {
            return benchMark5yrReturn;
        }

        public void setBenchMark5yrReturn(String benchMark5yrReturn) {
            this.benchMark5yrReturn = benchMark5yrReturn;
        }

        public String getOfaRationale() {
            return ofaRationale;
        }

        public void setOfaRationale(String ofaRationale) {
            this.ofaRationale = ofaRationale;
        }

        public String getAsOnDate() {
            return asOnDate;
        }

        public void setAsOnDate(String asOnDate) {
            this.asOnDate = asOnDate;
        }

        public String getBenchMarkName() {
            return benchMarkName;
        }

        public void setBenchMarkName(String benchMarkName) {
            this.benchMarkName = benchMarkName;
        }
    }
}
