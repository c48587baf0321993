/*
 * Extends NFOBsePurchase with three mandate fields, and adds a nested product-line bean that
 * carries dates and a product id. The constructor hands every shared value to the parent and keeps
 * only umrn, bsePartyAchMandateId and mandateCode here. The nested bean works the same way for
 * each line.
 */
package com.norravik.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * BSE purchase body: the NFO purchase body plus the mandate of an SIP, and product lines that
 * carry dates and a product id instead of an NFO product.
 */
public class FreshBsePurchase extends NFOBsePurchase {

    @SerializedName("umrn")
    @Expose
    private String umrn;
    @SerializedName("bsePartyAchMandateId")
    @Expose
    private String bsePartyAchMandateId;
    @SerializedName("mandateCode")
    @Expose
    private String mandateCode;

    public FreshBsePurchase(String contactId, String partyId, String ucc, String uccId, String lastModifiedBy, String userId, String buySell, String purchaseType, String arn, String euin, List<UUCProductDataListBean> uUCProductDataList, String umrn, String bsePartyAchMandateId, String mandateCode) {
        // The list is copied into a new ArrayList typed with the parent's bean, because under Java
        // generics a List of this class's beans is not a List of the parent's. A null list throws
        // NullPointerException here.
        super(contactId, partyId, ucc, uccId, lastModifiedBy, userId, buySell, purchaseType, arn, euin, new ArrayList<NFOBsePurchase.UUCProductDataListBean>(uUCProductDataList));
        this.umrn = umrn;
        this.bsePartyAchMandateId = bsePartyAchMandateId;
        this.mandateCode = mandateCode;
    }

    /**
     * Reuses the parent's nested class name, so inside FreshBsePurchase, including the
     * constructor's list parameter, UUCProductDataListBean means this subclass.
     */
    public static class UUCProductDataListBean extends NFOBsePurchase.UUCProductDataListBean {
        @SerializedName("startDate")
        @Expose
        private String startDate;
        @SerializedName("endDate")
        @Expose
        private String endDate;
        @SerializedName("productId")
        @Expose
        private String productId;

        public UUCProductDataListBean(String amcId, String startDate, String endDate, String sipFrequencyId, String amount, String sipFrequencyText, String productCode, String productId, String trxnTypeId, String mainTrxnType, String folioNo, String dividend, String buySellType, String generateFirstOrder) {
            // Passes null for the two parent arguments that sit between productCode and
            // trxnTypeId, and stores startDate, endDate and productId in this subclass.
            super(amcId, sipFrequencyId, amount, sipFrequencyText, productCode, null, null, trxnTypeId, mainTrxnType, folioNo, dividend, buySellType, generateFirstOrder);
            this.startDate = startDate;
            this.endDate = endDate;
            this.productId = productId;
        }
    }
}
