/*
 * Describes one item of an actionable list. It holds ids for the party, the IIN and the online
 * transaction registers, the transaction type, and source and target products. It also carries
 * amounts, units, SIP details, folio, action status with remarks, created and modified dates, and
 * valuation figures such as current value, returns, unit balance and NAV. Gson builds it from
 * JSON, and the all-fields constructor lets code build one directly. Nine getters are declared,
 * covering the child register id, type, product name, amounts, folio, action status, created date
 * and member name.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActionableResponseListObject implements Serializable {

    /**
     * The class has no no-argument constructor, so Gson allocates it without running any
     * constructor and sets fields directly. A key that is absent or null leaves a primitive field
     * at 0 or false. It leaves a boxed field such as partyIINId, amount, sipAmount,
     * threeYearsReturns or nav at null, so a 0 in a primitive field cannot be told apart from a
     * missing value.
     */
    @SerializedName("partyId")
    @Expose
    private int partyId;
    @SerializedName("contactId")
    @Expose
    private int contactId;
    @SerializedName("partyIINId")
    @Expose
    private Integer partyIINId;
    @SerializedName("iin")
    @Expose
    private String iin;
    @SerializedName("onlineTrxnRegisterId")
    @Expose
    private int onlineTrxnRegisterId;
    @SerializedName("onlineChildTrxnRegisterId")
    @Expose
    private int onlineChildTrxnRegisterId;
    @SerializedName("trxnAccessId")
    @Expose
    private int trxnAccessId;
    @SerializedName("trxnTypeId")
    @Expose
    private int trxnTypeId;
    @SerializedName("trxnType")
    @Expose
    private String trxnType;
    @SerializedName("productId")
    @Expose
    private int productId;
    @SerializedName("productName")
    @Expose
    private String productName;
    /**
     * amount and sipAmount are Float and may be null. Callers must check getAmount and
     * getSipAmount before unboxing or doing arithmetic, or a NullPointerException follows.
     */
    @SerializedName("amount")
    @Expose
    private Float amount;
    @SerializedName("sipAmount")
    @Expose
    private Float sipAmount;
    @SerializedName("sipFrequencyId")
    @Expose
    private int sipFrequencyId;
    /**
     * noOfUnits and unitBalance are double, so unit counts keep their fractions. The amounts are
     * Float and keep only about seven significant digits: 12345678.9 stored as a Float reads back
     * as 12345679.0.
     */
    @SerializedName("noOfUnits")
    @Expose
    private double noOfUnits;
    @SerializedName("isAllUnits")
    @Expose
    private int isAllUnits;
    @SerializedName("sipStartDate")
    @Expose
    private String sipStartDate;
    @SerializedName("folioNo")
    @Expose
    private String folioNo;
    @SerializedName("targetProductId")
    @Expose
    private int targetProductId;
    @SerializedName("targetProductName")
    @Expose
    private String targetProductName;
    @SerializedName("actionStatusId")
    @Expose
    private int actionStatusId;
    @SerializedName("actionStatus")
    @Expose
    private String actionStatus;
    @SerializedName("remarks")
    @Expose
    private String remarks;
    @SerializedName("dividend")
    @Expose
    private int dividend;
    @SerializedName("createdDate")
    @Expose
    private String createdDate;
    @SerializedName("modifiedDate")
    @Expose
    private String modifiedDate;
    /**
     * selected is read from and written to JSON like the other fields, so a flag set on an item
     * survives a round trip through Gson.
     */
    @SerializedName("selected")
    @Expose
    private boolean selected;
    @SerializedName("currentValue")
    @Expose
    private double currentValue;
    @SerializedName("threeYearsReturns")
    @Expose
    private Double threeYearsReturns;
    @SerializedName("xirrReturn")
    @Expose
    private double xirrReturn;
    @SerializedName("unitBalance")
    @Expose
    private double unitBalance;
    @SerializedName("nav")
    @Expose
    private Double nav;
    @SerializedName("navDate")
    @Expose
    private String navDate;
    @SerializedName("memberName")
    @Expose
    private String memberName;

    /**
     * Parameters follow the field order exactly. Many adjacent ones share a type, such as the int
     * ids or the Float and double amounts, so swapped arguments compile without error and must be
     * matched by position with care.
     */
    public ActionableResponseListObject(int partyId, int contactId, Integer partyIINId, String iin, int onlineTrxnRegisterId, int onlineChildTrxnRegisterId, int trxnAccessId, int trxnTypeId, String trxnType, int productId, String productName, Float amount, Float sipAmount, int sipFrequencyId, double noOfUnits, int isAllUnits, String sipStartDate, String folioNo, int targetProductId, String targetProductName, int actionStatusId, String actionStatus, String remarks, int dividend, String createdDate, String modifiedDate, boolean selected, double currentValue, Double threeYearsReturns, double xirrReturn, double unitBalance, Double nav, String navDate, String memberName) {
        this.partyId = partyId;
        this.contactId = contactId;
        this.partyIINId = partyIINId;
        this.iin = iin;
        this.onlineTrxnRegisterId = onlineTrxnRegisterId;
        this.onlineChildTrxnRegisterId = onlineChildTrxnRegisterId;
        this.trxnAccessId = trxnAccessId;
        this.trxnTypeId = trxnTypeId;
        this.trxnType = trxnType;
        this.productId = productId;
        this.productName = productName;
        this.amount = amount;
        this.sipAmount = sipAmount;
        this.sipFrequencyId = sipFrequencyId;
        this.noOfUnits = noOfUnits;
        this.isAllUnits = isAllUnits;
        this.sipStartDate = sipStartDate;
        this.folioNo = folioNo;
        this.targetProductId = targetProductId;
        this.targetProductName = targetProductName;
        this.actionStatusId = actionStatusId;
        this.actionStatus = actionStatus;
        this.remarks = remarks;
        this.dividend = dividend;
        this.createdDate = createdDate;
        this.modifiedDate = modifiedDate;
        this.selected = selected;
        this.currentValue = currentValue;
        this.threeYearsReturns = threeYearsReturns;
        this.xirrReturn = xirrReturn;
        this.unitBalance = unitBalance;
        this.nav = nav;
        this.navDate = navDate;
        this.memberName = memberName;
    }

    public int getOnlineChildTrxnRegisterId() {
        return onlineChildTrxnRegisterId;
    }

    public String getTrxnType() {
        return trxnType;
    }

    public String getProductName() {
        return productName;
    }

    public Float getAmount() {
        return amount;
    }

    public Float getSipAmount() {
        return sipAmount;
    }

    public String getFolioNo() {
        return folioNo;
    }

    public String getActionStatus() {
        return actionStatus;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getMemberName() {
        return memberName;
    }
}
