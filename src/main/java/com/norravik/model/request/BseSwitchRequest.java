/*
 * Holds a switch request for Gson to write as JSON, filled only through setters. Primitive int
 * fields always appear in the output and default to 0 when never set. Integer and other object
 * fields that stay null are left out of Gson's default output. For example, setting only amount
 * still sends bankId 0, buId 0 and trxnTypeId 0, but no partyId or statusId.
 */
package com.norravik.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BseSwitchRequest implements Serializable {

    /**
     * Integer, so leaving it unset omits the key rather than sending 0.
     */
    @SerializedName("executionOnly")
    @Expose
    private Integer executionOnly;
    @SerializedName("euin")
    @Expose
    private String euin;
    /**
     * Primitive int: sent as 0 when never set.
     */
    @SerializedName("sourceReinvest")
    @Expose
    private int sourceReinvest;
    @SerializedName("partyUCCId")
    @Expose
    private String partyUCCId;
    @SerializedName("ucc")
    @Expose
    private String ucc;
    @SerializedName("contactId")
    @Expose
    private String contactId;
    @SerializedName("bankId")
    @Expose
    private int bankId;
    @SerializedName("arn")
    @Expose
    private String arn;
    @SerializedName("onlineTrxnRegisterId")
    @Expose
    private int onlineTrxnRegisterId;
    @SerializedName("partyId")
    @Expose
    private Integer partyId;
    @SerializedName("buId")
    @Expose
    private int buId;
    @SerializedName("accountNo")
    @Expose
    private String accountNo;
    @SerializedName("partyFinancialAccountId")
    @Expose
    private Integer partyFinancialAccountId;
    @SerializedName("ifscCode")
    @Expose
    private String ifscCode;
    @SerializedName("productCode")
    @Expose
    private String productCode;
    @SerializedName("productId")
    @Expose
    private String productId;
    @SerializedName("folioNo")
    @Expose
    private String folioNo;
    /**
     * An int, so the amount is whole; a value such as 2500.75 has to be rounded or truncated by
     * the caller before setAmount.
     */
    @SerializedName("amount")
    @Expose
    private int amount;
    @SerializedName("targetProductCode")
    @Expose
    private String targetProductCode;
    @SerializedName("targetProductId")
    @Expose
    private String targetProductId;
    /**
     * A Double, so fractional units such as 12.345 are kept, unlike amount; null omits the key.
     */
    @SerializedName("noOfUnits")
    @Expose
    private Double noOfUnits;
    /**
     * Integer flag, omitted when null.
     */
    @SerializedName("isAllUnits")
    @Expose
    private Integer isAllUnits;
    @SerializedName("reinvest")
    @Expose
    private Integer reinvest;
    @SerializedName("lastModifiedBy")
    @Expose
    private Integer lastModifiedBy;
    @SerializedName("trxnTypeId")
    @Expose
    private int trxnTypeId;
    @SerializedName("statusId")
    @Expose
    private Integer statusId;
    @SerializedName("onlineTransactionPlatformId")
    @Expose
    private int onlineTransactionPlatformId;

    public void setExecutionOnly(Integer executionOnly) {
        this.executionOnly = executionOnly;
    }

    public void setEuin(String euin) {
        this.euin = euin;
    }

    public void setSourceReinvest(int sourceReinvest) {
        this.sourceReinvest = sourceReinvest;
    }

    public void setPartyUCCId(String partyUCCId) {
        this.partyUCCId = partyUCCId;
    }

    public void setUcc(String ucc) {
        this.ucc = ucc;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public void setArn(String arn) {
        this.arn = arn;
    }

    public void setOnlineTrxnRegisterId(int onlineTrxnRegisterId) {
        this.onlineTrxnRegisterId = onlineTrxnRegisterId;
    }

    public void setPartyId(Integer partyId) {
        this.partyId = partyId;
    }

    public void setBuId(int buId) {
        this.buId = buId;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setPartyFinancialAccountId(Integer partyFinancialAccountId) {
        this.partyFinancialAccountId = partyFinancialAccountId;
    }

    public void setIfscCode(String ifscCode) {
        this.ifscCode = ifscCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setFolioNo(String folioNo) {
        this.folioNo = folioNo;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setTargetProductCode(String targetProductCode) {
        this.targetProductCode = targetProductCode;
    }

    public void setTargetProductId(String targetProductId) {
        this.targetProductId = targetProductId;
    }

    public void setNoOfUnits(Double noOfUnits) {
        this.noOfUnits = noOfUnits;
    }

    public void setIsAllUnits(Integer isAllUnits) {
        this.isAllUnits = isAllUnits;
    }

    public void setReinvest(Integer reinvest) {
        this.reinvest = reinvest;
    }

    public void setLastModifiedBy(Integer lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public void setTrxnTypeId(int trxnTypeId) {
        this.trxnTypeId = trxnTypeId;
    }

    public void setStatusId(Integer statusId) {
        this.statusId = statusId;
    }

    public void setOnlineTransactionPlatformId(int onlineTransactionPlatformId) {
        this.onlineTransactionPlatformId = onlineTransactionPlatformId;
    }
}
