/*
 * Holds a redeem request for Gson to write as JSON. The top level carries the account and order
 * fields, and uUCProductDataList carries one product line per entry. Every value, amounts and
 * flags included, is a String, so it goes out as a JSON string (amount "1000", not 1000).
 * Top-level fields have getters and setters, but the list has only a setter; Gson reads the field
 * directly. Java serialization of the request also needs the list implementation passed in to be
 * Serializable.
 */
package com.norravik.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BSERedeemRequest implements Serializable {

    @SerializedName("ucc")
    @Expose
    private String ucc;
    @SerializedName("uccId")
    @Expose
    private String uccId;
    @SerializedName("contactId")
    @Expose
    private String contactId;
    @SerializedName("partyId")
    @Expose
    private String partyId;
    @SerializedName("lastModifiedBy")
    @Expose
    private String lastModifiedBy;
    @SerializedName("buySell")
    @Expose
    private String buySell;
    @SerializedName("purchaseType")
    @Expose
    private String purchaseType;
    @SerializedName("arn")
    @Expose
    private String arn;
    @SerializedName("euin")
    @Expose
    private String euin;
    @SerializedName("accNumber")
    @Expose
    private String accNumber;
    @SerializedName("partyFinancialAccountId")
    @Expose
    private String partyFinancialAccountId;
    /**
     * Written under this exact mixed-case key.
     */
    @SerializedName("uUCProductDataList")
    @Expose
    private List<UUCProductDataListBean> uUCProductDataList;

    public String getUcc() {
        return ucc;
    }

    public void setUcc(String ucc) {
        this.ucc = ucc;
    }

    public String getUccId() {
        return uccId;
    }

    public void setUccId(String uccId) {
        this.uccId = uccId;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getPartyId() {
        return partyId;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public String getLastModifiedBy() {
        return lastModifiedBy;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public String getBuySell() {
        return buySell;
    }

    public void setBuySell(String buySell) {
        this.buySell = buySell;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
    }

    public String getArn() {
        return arn;
    }

    public void setArn(String arn) {
        this.arn = arn;
    }

    public String getEuin() {
        return euin;
    }

    public void setEuin(String euin) {
        this.euin = euin;
    }

    public String getAccNumber() {
        return accNumber;
    }

    public void setAccNumber(String accNumber) {
        this.accNumber = accNumber;
    }

    public String getPartyFinancialAccountId() {
        return partyFinancialAccountId;
    }

    public void setPartyFinancialAccountId(String partyFinancialAccountId) {
        this.partyFinancialAccountId = partyFinancialAccountId;
    }

    /**
     * Stores the given list reference itself, so changes the caller makes to that list before the
     * request is serialized still appear in the JSON.
     */
    public void setUUCProductDataList(List<UUCProductDataListBean> uUCProductDataList) {
        this.uUCProductDataList = uUCProductDataList;
    }

    /**
     * Static, so a product line can be created and deserialized without an outer request. It also
     * implements Serializable so the enclosing request's list can be serialized with it.
     */
    public static class UUCProductDataListBean implements Serializable {

        @SerializedName("productId")
        @Expose
        private String productId;
        @SerializedName("buySellType")
        @Expose
        private String buySellType;
        @SerializedName("productCode")
        @Expose
        private String productCode;
        /**
         * A String: callers format the amount themselves, and whatever text they pass is sent
         * unchanged.
         */
        @SerializedName("amount")
        @Expose
        private String amount;
        @SerializedName("units")
        @Expose
        private String units;
        @SerializedName("folioNo")
        @Expose
        private String folioNo;
        /**
         * A String flag; the caller's exact text is sent, not a JSON boolean.
         */
        @SerializedName("isAllUnits")
        @Expose
        private String isAllUnits;
        /**
         * Both type fields are free strings; this class does not check their values.
         */
        @SerializedName("redeemType")
        @Expose
        private String redeemType;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getBuySellType() {
            return buySellType;
        }

        public void setBuySellType(String buySellType) {
            this.buySellType = buySellType;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getUnits() {
            return units;
        }

        public void setUnits(String units) {
            this.units = units;
        }

        public String getFolioNo() {
            return folioNo;
        }

        public void setFolioNo(String folioNo) {
            this.folioNo = folioNo;
        }

        public String getIsAllUnits() {
            return isAllUnits;
        }

        public void setIsAllUnits(String isAllUnits) {
            this.isAllUnits = isAllUnits;
        }

        public String getRedeemType() {
            return redeemType;
        }

        public void setRedeemType(String redeemType) {
            this.redeemType = redeemType;
        }
    }
}
