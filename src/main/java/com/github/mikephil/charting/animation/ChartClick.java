package com.github.mikephil.charting.animation;

import java.io.Serializable;

/**
 * What a tap on the portfolio chart opens: whose holdings ("My": the household the dashboard sums;
 * "Family": one person of the family view), which part of them (the centre or one asset class) and
 * the figures shown for it. It travels to AssetsListActivity as the extra "Data".
 */
public class ChartClick implements Serializable {

    private String strIntent;
    private String strIntentFor;
    private Integer partId;
    private Integer contactId;
    private String contactName;
    private String strCurrentValue;
    private String strPieChartCurrentValue;
    private String strInvestedValue;
    private String strReturnsValue;
    private String strReturnsPercentageValue;
    private boolean checkLostGain;

    public String getStrIntent() {
        return strIntent;
    }

    public void setStrIntent(String strIntent) {
        this.strIntent = strIntent;
    }

    public String getStrIntentFor() {
        return strIntentFor;
    }

    public void setStrIntentFor(String strIntentFor) {
        this.strIntentFor = strIntentFor;
    }

    public Integer getPartId() {
        return partId;
    }

    public void setPartId(Integer partId) {
        this.partId = partId;
    }

    public Integer getContactId() {
        return contactId;
    }

    public void setContactId(Integer contactId) {
        this.contactId = contactId;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getStrCurrentValue() {
        return strCurrentValue;
    }

    public void setStrCurrentValue(String strCurrentValue) {
        this.strCurrentValue = strCurrentValue;
    }

    public String getStrPieChartCurrentValue() {
        return strPieChartCurrentValue;
    }

    public void setStrPieChartCurrentValue(String strPieChartCurrentValue) {
        this.strPieChartCurrentValue = strPieChartCurrentValue;
    }

    public String getStrInvestedValue() {
        return strInvestedValue;
    }

    public void setStrInvestedValue(String strInvestedValue) {
        this.strInvestedValue = strInvestedValue;
    }

    public String getStrReturnsValue() {
        return strReturnsValue;
    }

    public void setStrReturnsValue(String strReturnsValue) {
        this.strReturnsValue = strReturnsValue;
    }

    public String getStrReturnsPercentageValue() {
        return strReturnsPercentageValue;
    }

    public void setStrReturnsPercentageValue(String strReturnsPercentageValue) {
        this.strReturnsPercentageValue = strReturnsPercentageValue;
    }

    /**
     * True for a gain (or no change), false for a loss.
     */
    public boolean isCheckLostGain() {
        return checkLostGain;
    }

    public void setCheckLostGain(boolean checkLostGain) {
        this.checkLostGain = checkLostGain;
    }
}
