/*
 * Describes one product line nested in FreshPurchase and NewPurchaseRequest: amount, SIP start,
 * end and debit dates, frequency, SIP amount, product, folio, dividend choice and goal links. It
 * is filled once by the constructor and has no accessors. Gson writes it as part of the enclosing
 * body.
 */
package com.norravik.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

public class IINProductDataList implements Serializable {

    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("sipStartDate")
    @Expose
    private String sipStartDate;
    @SerializedName("sipEndDate")
    @Expose
    private String sipEndDate;
    @SerializedName("sipFrequencyId")
    @Expose
    private Integer sipFrequencyId;
    /**
     * sipAmount is a BigInteger while amount is a String, so a SIP amount has no fractional part
     * and Gson writes it as a bare JSON number.
     */
    @SerializedName("sipAmount")
    @Expose
    private BigInteger sipAmount;
    @SerializedName("sipDebitDate")
    @Expose
    private String sipDebitDate;
    @SerializedName("productId")
    @Expose
    private String productId;
    @SerializedName("folioNo")
    @Expose
    private String folioNo;
    @SerializedName("dividend")
    @Expose
    private Integer dividend;
    /**
     * GoalNMFData declares no fields, so Gson writes each element of this list as an empty JSON
     * object.
     */
    @SerializedName("goalNMFData")
    @Expose
    private List<SavePurchaseRequest.GoalNMFData> goalNMFData;

    public IINProductDataList(String amount, String sipStartDate, String sipEndDate, Integer sipFrequencyId, BigInteger sipAmount, String sipDebitDate, String productId, String folioNo, Integer dividend, List<SavePurchaseRequest.GoalNMFData> goalNMFData) {
        this.amount = amount;
        this.sipStartDate = sipStartDate;
        this.sipEndDate = sipEndDate;
        this.sipFrequencyId = sipFrequencyId;
        this.sipAmount = sipAmount;
        this.sipDebitDate = sipDebitDate;
        this.productId = productId;
        this.folioNo = folioNo;
        this.dividend = dividend;
        this.goalNMFData = goalNMFData;
    }
}
