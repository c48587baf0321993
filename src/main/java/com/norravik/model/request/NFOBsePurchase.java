/*
 * Describes a purchase order as header fields (contact, party, ucc, uccId, user, buySell,
 * purchaseType, arn, euin) plus a list of product lines, each a UUCProductDataListBean, written
 * under the key uUCProductDataList. The outer object and each line are built through all-argument
 * constructors. Gson maps them to one JSON object whose array holds one entry per line. All values
 * are Strings, and the class copies nothing and checks nothing, so nulls and empty strings pass
 * straight through.
 */
package com.norravik.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * There is no no-argument constructor, so creating code must supply all eleven values
 * positionally. Ten of them are Strings, so a swapped pair still compiles.
 */
public class NFOBsePurchase implements Serializable {

    @Expose
    @SerializedName("contactId")
    private String contactId;
    @Expose
    @SerializedName("partyId")
    private String partyId;
    @Expose
    @SerializedName("ucc")
    private String ucc;
    @Expose
    @SerializedName("uccId")
    private String uccId;
    @Expose
    @SerializedName("lastModifiedBy")
    private String lastModifiedBy;
    @Expose
    @SerializedName("userId")
    private String userId;
    @Expose
    @SerializedName("buySell")
    private String buySell;
    @Expose
    @SerializedName("purchaseType")
    private String purchaseType;
    @Expose
    @SerializedName("arn")
    private String arn;
    @Expose
    @SerializedName("euin")
    private String euin;
    /**
     * The list reference from the constructor or setter is stored as is, so later adds or removals
     * on the caller's list show up here. A null list stays null rather than becoming an empty
     * array, and with Gson's default settings a null field is left out of the output.
     */
    @Expose
    @SerializedName("uUCProductDataList")
    private List<UUCProductDataListBean> uUCProductDataList;

    /**
     * Arguments follow the field declaration order exactly.
     */
    public NFOBsePurchase(String contactId, String partyId, String ucc, String uccId, String lastModifiedBy, String userId, String buySell, String purchaseType, String arn, String euin, List<UUCProductDataListBean> uUCProductDataList) {
        this.contactId = contactId;
        this.partyId = partyId;
        this.ucc = ucc;
        this.uccId = uccId;
        this.lastModifiedBy = lastModifiedBy;
        this.userId = userId;
        this.buySell = buySell;
        this.purchaseType = purchaseType;
        this.arn = arn;
        this.euin = euin;
        this.uUCProductDataList = uUCProductDataList;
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

    public String getLastModifiedBy() {
        return lastModifiedBy;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    /**
     * The getter and setter capitalise the leading u (getUUCProductDataList), while the field and
     * the JSON key keep it lowercase. Only the annotation decides the key.
     */
    public List<UUCProductDataListBean> getUUCProductDataList() {
        return uUCProductDataList;
    }

    public void setUUCProductDataList(List<UUCProductDataListBean> uUCProductDataList) {
        this.uUCProductDataList = uUCProductDataList;
    }

    /**
     * Represents one product line of the order. Because it is static it holds no reference to an
     * enclosing NFOBsePurchase, so lines can be built first and then collected into the list. It
     * implements Serializable like its holder.
     */
    public static class UUCProductDataListBean implements Serializable {
        @Expose
        @SerializedName("amcId")
        private String amcId;
        /**
         * sipFrequencyId and sipFrequencyText are separate keys for the id and its text. Nothing
         * here keeps them consistent, so whatever the caller passes for each is sent as is.
         */
        @Expose
        @SerializedName("sipFrequencyId")
        private String sipFrequencyId;
        /**
         * Because amount is a String, its format (decimal places, separators) is exactly what the
         * caller passed.
         */
        @Expose
        @SerializedName("amount")
        private String amount;
        @Expose
        @SerializedName("sipFrequencyText")
        private String sipFrequencyText;
        @Expose
        @SerializedName("productCode")
        private String productCode;
        @Expose
        @SerializedName("nfoProductId")
        private String nfoProductId;
        @Expose
        @SerializedName("productName")
        private String productName;
        /**
         * trxnTypeId, mainTrxnType and buySellType are set per line, so one order can mix values
         * across its products. The header-level buySell is a separate key and is not compared with
         * them.
         */
        @Expose
        @SerializedName("trxnTypeId")
        private String trxnTypeId;
        @Expose
        @SerializedName("mainTrxnType")
        private String mainTrxnType;
        @Expose
        @SerializedName("folioNo")
        private String folioNo;
        @Expose
        @SerializedName("dividend")
        private String dividend;
        @Expose
        @SerializedName("buySellType")
        private String buySellType;
        /**
         * generateFirstOrder is the only field of this class with package access instead of
         * private, so classes in com.norravik.model.request can reach it directly. It is still
         * exposed and serialized like the rest.
         */
        @Expose
        @SerializedName("generateFirstOrder")
        String generateFirstOrder;

        /**
         * Takes thirteen positional String arguments in field declaration order. Because every one
         * is a String, the compiler cannot catch two swapped values such as folioNo and dividend.
         */
        public UUCProductDataListBean(String amcId, String sipFrequencyId, String amount, String sipFrequencyText, String productCode, String nfoProductId, String productName, String trxnTypeId, String mainTrxnType, String folioNo, String dividend, String buySellType, String generateFirstOrder) {
            this.amcId = amcId;
            this.sipFrequencyId = sipFrequencyId;
            this.amount = amount;
            this.sipFrequencyText = sipFrequencyText;
            this.productCode = productCode;
            this.nfoProductId = nfoProductId;
            this.productName = productName;
            this.trxnTypeId = trxnTypeId;
            this.mainTrxnType = mainTrxnType;
            this.folioNo = folioNo;
            this.dividend = dividend;
            this.buySellType = buySellType;
            this.generateFirstOrder = generateFirstOrder;
        }

        public String getAmcId() {
            return amcId;
        }

        public void setAmcId(String amcId) {
            this.amcId = amcId;
        }

        public String getSipFrequencyId() {
            return sipFrequencyId;
        }

        public void setSipFrequencyId(String sipFrequencyId) {
            this.sipFrequencyId = sipFrequencyId;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getSipFrequencyText() {
            return sipFrequencyText;
        }

        public void setSipFrequencyText(String sipFrequencyText) {
            this.sipFrequencyText = sipFrequencyText;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public String getNfoProductId() {
            return nfoProductId;
        }

        public void setNfoProductId(String nfoProductId) {
            this.nfoProductId = nfoProductId;
        }

        /**
         * These accessors sit between nfoProductId and productName, out of field order. Their
         * placement has no effect on the JSON.
         */
        public String getGenerateFirstOrder() {
            return generateFirstOrder;
        }

        public void setGenerateFirstOrder(String generateFirstOrder) {
            this.generateFirstOrder = generateFirstOrder;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getTrxnTypeId() {
            return trxnTypeId;
        }

        public void setTrxnTypeId(String trxnTypeId) {
            this.trxnTypeId = trxnTypeId;
        }

        public String getMainTrxnType() {
            return mainTrxnType;
        }

        public void setMainTrxnType(String mainTrxnType) {
            this.mainTrxnType = mainTrxnType;
        }

        public String getFolioNo() {
            return folioNo;
        }

        public void setFolioNo(String folioNo) {
            this.folioNo = folioNo;
        }

        public String getDividend() {
            return dividend;
        }

        public void setDividend(String dividend) {
            this.dividend = dividend;
        }

        public String getBuySellType() {
            return buySellType;
        }

        public void setBuySellType(String buySellType) {
            this.buySellType = buySellType;
        }

    }
}
