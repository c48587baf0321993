/*
 * Holds a fresh purchase body for an IIN account: party, contact, nominee, adviser codes, payment
 * mode, mandate and account ids, and a list of IINProductDataList lines. Every field is set once
 * through the constructor, and the class has no accessors. The object is built and then written by
 * Gson under the annotated keys.
 */
package com.norravik.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FreshPurchase implements Serializable {

    @SerializedName("partyId")
    @Expose
    private Integer partyId;
    @SerializedName("contactId")
    @Expose
    private Integer contactId;
    @SerializedName("iin")
    @Expose
    private String iin;
    @SerializedName("lastModifiedBy")
    @Expose
    private Integer lastModifiedBy;
    /**
     * nominee1Id, nominee1Percentage, executionOnly and trxnTypeId are primitive ints, so Gson
     * always writes them, as 0 when 0 is passed. The Integer and String fields may be null, and
     * Gson leaves null fields out unless it is set to serialize nulls.
     */
    @SerializedName("nominee1Id")
    @Expose
    private int nominee1Id;
    @SerializedName("nominee1Percentage")
    @Expose
    private int nominee1Percentage;
    @SerializedName("arn")
    @Expose
    private String arn;
    @SerializedName("euin")
    @Expose
    private String euin;
    @SerializedName("paymentModeId")
    @Expose
    private String paymentModeId;
    @SerializedName("executionOnly")
    @Expose
    private int executionOnly;
    @SerializedName("purchaseType")
    @Expose
    private String purchaseType;
    @SerializedName("umrn")
    @Expose
    private String umrn;
    @SerializedName("trxnTypeId")
    @Expose
    private int trxnTypeId;
    @SerializedName("partyFinancialAccountId")
    @Expose
    private Integer partyFinancialAccountId;
    @SerializedName("createdBy")
    @Expose
    private String createdBy;
    @SerializedName("iINProductDataList")
    @Expose
    private List<IINProductDataList> iINProductDataList;

    public FreshPurchase(Integer partyId, Integer contactId, String iin, Integer lastModifiedBy, int nominee1Id, int nominee1Percentage, String arn, String euin, String paymentModeId, int executionOnly, String purchaseType, String umrn, int trxnTypeId, Integer partyFinancialAccountId, String createdBy, List<IINProductDataList> iINProductDataList) {
        this.partyId = partyId;
        this.contactId = contactId;
        this.iin = iin;
        this.lastModifiedBy = lastModifiedBy;
        this.nominee1Id = nominee1Id;
        this.nominee1Percentage = nominee1Percentage;
        this.arn = arn;
        this.euin = euin;
        this.paymentModeId = paymentModeId;
        this.executionOnly = executionOnly;
        this.purchaseType = purchaseType;
        this.umrn = umrn;
        this.trxnTypeId = trxnTypeId;
        this.partyFinancialAccountId = partyFinancialAccountId;
        this.createdBy = createdBy;
        // The caller's list is stored as is, not copied, so changes made to it before
        // serialization appear in the written body.
        this.iINProductDataList = iINProductDataList;
    }
}
