/*
 * Holds a new purchase body with the same keys as FreshPurchase plus flag. Here the party,
 * contact, last-modified, nominee, transaction type and account ids are strings instead of
 * numbers. The constructor sets every field. The product-line list is the only field that can be
 * replaced later, so a caller can build the header first and attach or swap the lines before Gson
 * writes the body.
 */
package com.norravik.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NewPurchaseRequest implements Serializable {

    @SerializedName("partyId")
    @Expose
    private String partyId;
    @SerializedName("contactId")
    @Expose
    private String contactId;
    @SerializedName("iin")
    @Expose
    private String iin;
    @SerializedName("lastModifiedBy")
    @Expose
    private String lastModifiedBy;
    @SerializedName("nominee1Id")
    @Expose
    private String nominee1Id;
    @SerializedName("nominee1Percentage")
    @Expose
    private String nominee1Percentage;
    @SerializedName("arn")
    @Expose
    private String arn;
    @SerializedName("euin")
    @Expose
    private String euin;
    /**
     * executionOnly is the only primitive field, so Gson always writes it. String fields left null
     * are omitted unless nulls are serialized.
     */
    @SerializedName("executionOnly")
    @Expose
    private int executionOnly;
    @SerializedName("trxnTypeId")
    @Expose
    private String trxnTypeId;
    @SerializedName("paymentModeId")
    @Expose
    private String paymentModeId;
    @SerializedName("partyFinancialAccountId")
    @Expose
    private String partyFinancialAccountId;
    @SerializedName("createdBy")
    @Expose
    private String createdBy;
    @SerializedName("umrn")
    @Expose
    private String umrn;
    @SerializedName("purchaseType")
    @Expose
    private String purchaseType;
    @SerializedName("flag")
    @Expose
    private String flag;
    @SerializedName("iINProductDataList")
    @Expose
    private List<IINProductDataList> iINProductDataList;

    public NewPurchaseRequest(String partyId, String contactId, String iin, String lastModifiedBy, String nominee1Id, String nominee1Percentage, String arn, String euin, int executionOnly, String trxnTypeId, String paymentModeId, String partyFinancialAccountId, String createdBy, String umrn, String purchaseType, String flag, List<IINProductDataList> iINProductDataList) {
        this.partyId = partyId;
        this.contactId = contactId;
        this.iin = iin;
        this.lastModifiedBy = lastModifiedBy;
        this.nominee1Id = nominee1Id;
        this.nominee1Percentage = nominee1Percentage;
        this.arn = arn;
        this.euin = euin;
        this.executionOnly = executionOnly;
        this.trxnTypeId = trxnTypeId;
        this.paymentModeId = paymentModeId;
        this.partyFinancialAccountId = partyFinancialAccountId;
        this.createdBy = createdBy;
        this.umrn = umrn;
        this.purchaseType = purchaseType;
        this.flag = flag;
        this.iINProductDataList = iINProductDataList;
    }

    /**
     * Replaces the list reference outright without copying. Passing null drops the product lines
     * from the body under Gson's default null handling.
     */
    public void setIINProductDataList(List<IINProductDataList> iINProductDataList) {
        this.iINProductDataList = iINProductDataList;
    }
}
