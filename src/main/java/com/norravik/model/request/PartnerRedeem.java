/*
 * Holds a redemption body for one folio and product of an IIN account. It carries an amount, a
 * unit count and an all-units flag, along with adviser codes, a status, account ids and a dividend
 * value. The constructor sets every field and there are no accessors, so the object is only built
 * and then serialized.
 */
package com.norravik.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PartnerRedeem implements Serializable {

    @SerializedName("iin")
    @Expose
    private String iin;
    @SerializedName("contactId")
    @Expose
    private String contactId;
    @SerializedName("partyId")
    @Expose
    private String partyId;
    @SerializedName("executionOnly")
    @Expose
    private String executionOnly;
    @SerializedName("arn")
    @Expose
    private String arn;
    @SerializedName("euin")
    @Expose
    private String euin;
    @SerializedName("folioNo")
    @Expose
    private String folioNo;
    @SerializedName("productId")
    @Expose
    private String productId;
    /**
     * amount is an Integer, so it holds whole numbers only and may be null, in which case Gson
     * drops the key by default. noOfUnits is a string, which leaves any decimal formatting to the
     * caller.
     */
    @SerializedName("amount")
    @Expose
    private Integer amount;
    @SerializedName("noOfUnits")
    @Expose
    private String noOfUnits;
    /**
     * isAllUnits and dividend are primitive ints, so they are always written, as 0 unless the
     * caller passes another value.
     */
    @SerializedName("isAllUnits")
    @Expose
    private int isAllUnits;
    @SerializedName("statusId")
    @Expose
    private String statusId;
    @SerializedName("lastModifiedBy")
    @Expose
    private String lastModifiedBy;
    @SerializedName("partyFinancialAccountId")
    @Expose
    private String partyFinancialAccountId;
    @SerializedName("dividend")
    @Expose
    private int dividend;

    public PartnerRedeem(String iin, String contactId, String partyId, String executionOnly, String arn, String euin, String folioNo, String productId, Integer amount, String noOfUnits, int isAllUnits, String statusId, String lastModifiedBy, String partyFinancialAccountId, int dividend) {
        this.iin = iin;
        this.contactId = contactId;
        this.partyId = partyId;
        this.executionOnly = executionOnly;
        this.arn = arn;
        this.euin = euin;
        this.folioNo = folioNo;
        this.productId = productId;
        this.amount = amount;
        this.noOfUnits = noOfUnits;
        this.isAllUnits = isAllUnits;
        this.statusId = statusId;
        this.lastModifiedBy = lastModifiedBy;
        this.partyFinancialAccountId = partyFinancialAccountId;
        this.dividend = dividend;
    }
}
