/*
 * Holds a switch body that names an IIN, a product and folio, a target product, an amount, a unit
 * count and an all-units flag. It also carries reinvest choices for source and target, along with
 * contact, party, adviser, status and account ids. The constructor sets every field and there are
 * no accessors, so the object is built once and written by Gson.
 */
package com.norravik.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SwitchToSchemeRequest implements Serializable {

    @SerializedName("iin")
    @Expose
    private String iin;
    @SerializedName("contactId")
    @Expose
    private Integer contactId;
    @SerializedName("partyId")
    @Expose
    private Integer partyId;
    @SerializedName("executionOnly")
    @Expose
    private Integer executionOnly;
    @SerializedName("arn")
    @Expose
    private String arn;
    @SerializedName("euin")
    @Expose
    private String euin;
    @SerializedName("productId")
    @Expose
    private Integer productId;
    /**
     * noOfUnits and amount are strings while the ids are Integers, so the caller formats the
     * quantities and Gson writes them as JSON strings.
     */
    @SerializedName("noOfUnits")
    @Expose
    private String noOfUnits;
    @SerializedName("folioNo")
    @Expose
    private String folioNo;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("isAllUnits")
    @Expose
    private Integer isAllUnits;
    @SerializedName("targetProductId")
    @Expose
    private Integer targetProductId;
    /**
     * sourceReinvest is a primitive int and is always written. reinvest is an Integer that may be
     * null and is then omitted under Gson's defaults, so the two reinvest keys do not behave alike
     * when left unset.
     */
    @SerializedName("sourceReinvest")
    @Expose
    private int sourceReinvest;
    @SerializedName("reinvest")
    @Expose
    private Integer reinvest;
    @SerializedName("statusId")
    @Expose
    private Integer statusId;
    @SerializedName("lastModifiedBy")
    @Expose
    private Integer lastModifiedBy;
    @SerializedName("partyFinancialAccountId")
    @Expose
    private Integer partyFinancialAccountId;

    public SwitchToSchemeRequest(String iin, Integer contactId, Integer partyId, Integer executionOnly, String arn, String euin, Integer productId, String noOfUnits, String folioNo, String amount, Integer isAllUnits, Integer targetProductId, int sourceReinvest, Integer reinvest, Integer statusId, Integer lastModifiedBy, Integer partyFinancialAccountId) {
        this.iin = iin;
        this.contactId = contactId;
        this.partyId = partyId;
        this.executionOnly = executionOnly;
        this.arn = arn;
        this.euin = euin;
        this.productId = productId;
        this.noOfUnits = noOfUnits;
        this.folioNo = folioNo;
        this.amount = amount;
        this.isAllUnits = isAllUnits;
        this.targetProductId = targetProductId;
        this.sourceReinvest = sourceReinvest;
        this.reinvest = reinvest;
        this.statusId = statusId;
        this.lastModifiedBy = lastModifiedBy;
        this.partyFinancialAccountId = partyFinancialAccountId;
    }
}
