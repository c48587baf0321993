/*
 * Holds a Gson-mapped reply with a list of entries. Each ResponseListObject ties an amcId and
 * amcName to a product, a folio, a purchase window and cut-off time, lump-sum purchase limits and
 * audit fields. Gson fills fields from the JSON keys in @SerializedName. Every item field is a
 * String holding the raw text received, so amounts, dates and times must be parsed by the caller.
 * The class only carries data between the JSON reply and its readers.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NfoAmcListResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Explicitly null at start, so if the key is missing the getter returns null rather than an
     * empty list. Callers must null-check before looping.
     */
    @SerializedName("responseListObject")
    @Expose
    private List<ResponseListObject> responseListObject = null;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the held list itself, so a caller that changes it changes this reply.
     */
    public List<ResponseListObject> getResponseListObject() {
        return responseListObject;
    }

    public void setResponseListObject(List<ResponseListObject> responseListObject) {
        this.responseListObject = responseListObject;
    }


    /**
     * Inner, not static, so code outside this class that builds one needs an enclosing reply, as
     * in reply.new ResponseListObject().
     */
    public class ResponseListObject implements Serializable {

        @SerializedName("buId")
        @Expose
        private String buId;
        @SerializedName("amcName")
        @Expose
        private String amcName;
        @SerializedName("partyId")
        @Expose
        private String partyId;
        @SerializedName("amcId")
        @Expose
        private String amcId;
        @SerializedName("partyIINId")
        @Expose
        private String partyIINId;
        @SerializedName("folioNo")
        @Expose
        private String folioNo;
        @SerializedName("nfoProductId")
        @Expose
        private String nfoProductId;
        @SerializedName("nfoPlatformId")
        @Expose
        private String nfoPlatformId;
        @SerializedName("manufacturerId")
        @Expose
        private String manufacturerId;
        @SerializedName("manufacturerCode")
        @Expose
        private String manufacturerCode;
        @SerializedName("schemeOption")
        @Expose
        private String schemeOption;
        @SerializedName("productName")
        @Expose
        private String productName;
        @SerializedName("productCode")
        @Expose
        private String productCode;
        /**
         * Stored as the raw string from the JSON; nothing here turns it into a boolean, so callers
         * compare the text themselves.
         */
        @SerializedName("purchaseAllowed")
        @Expose
        private String purchaseAllowed;
        /**
         * The start date, end date and cut-off time are three separate raw strings. Any check that
         * a moment falls inside the window must parse them outside this class.
         */
        @SerializedName("startDate")
        @Expose
        private String startDate;
        @SerializedName("endDate")
        @Expose
        private String endDate;
        @SerializedName("purchaseCutOffTime")
        @Expose
        private String purchaseCutOffTime;
        @SerializedName("reinvest")
        @Expose
        private String reinvest;
        /**
         * JSON keys with underscores, such as minAmt_FreshPur_Lump, map to camel-case Java names
         * here. Only the annotation string has to match the reply, so the Java name can change
         * freely.
         */
        @SerializedName("minAmt_FreshPur_Lump")
        @Expose
        private String minAmtFreshPurLump;
        @SerializedName("maxAmt_FreshPur_Lump")
        @Expose
        private String maxAmtFreshPurLump;
        /**
         * Kept as text like the minimum and maximum; no check here ties the three limits to one
         * another or to any amount.
         */
        @SerializedName("multiple_FreshPur_Lump")
        @Expose
        private String multipleFreshPurLump;
        /**
         * Read as a String like the other identifiers, so a numeric value in the JSON keeps its
         * exact digits and leading zeros are not lost.
         */
        @SerializedName("uniqueNo")
        @Expose
        private String uniqueNo;
        /**
         * The creation and modification stamps arrive as strings in whatever format the reply
         * uses; nothing here parses or orders them.
         */
        @SerializedName("createdDate")
        @Expose
        private String createdDate;
        @SerializedName("createdBy")
        @Expose
        private String createdBy;
        @SerializedName("lastModifiedDate")
        @Expose
        private String lastModifiedDate;
        @SerializedName("lastModifiedBy")
        @Expose
        private String lastModifiedBy;

        public String getNfoProductId() {
            return nfoProductId;
        }

        public void setNfoProductId(String nfoProductId) {
            this.nfoProductId = nfoProductId;
        }

        public String getNfoPlatformId() {
            return nfoPlatformId;
        }

        public void setNfoPlatformId(String nfoPlatformId) {
            this.nfoPlatformId = nfoPlatformId;
        }

        public String getManufacturerId() {
            return manufacturerId;
        }

        public void setManufacturerId(String manufacturerId) {
            this.manufacturerId = manufacturerId;
        }

        public String getManufacturerCode() {
            return manufacturerCode;
        }

        public void setManufacturerCode(String manufacturerCode) {
            this.manufacturerCode = manufacturerCode;
        }

        public String getSchemeOption() {
            return schemeOption;
        }

        public void setSchemeOption(String schemeOption) {
            this.schemeOption = schemeOption;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        /**
         * Returns the String field under an Object type, so callers need a cast or toString to use
         * it as text.
         */
        public Object getPurchaseAllowed() {
            return purchaseAllowed;
        }

        public void setPurchaseAllowed(String purchaseAllowed) {
            this.purchaseAllowed = purchaseAllowed;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getPurchaseCutOffTime() {
            return purchaseCutOffTime;
        }

        public void setPurchaseCutOffTime(String purchaseCutOffTime) {
            this.purchaseCutOffTime = purchaseCutOffTime;
        }

        public String getReinvest() {
            return reinvest;
        }

        public void setReinvest(String reinvest) {
            this.reinvest = reinvest;
        }

        public String getMinAmtFreshPurLump() {
            return minAmtFreshPurLump;
        }

        public void setMinAmtFreshPurLump(String minAmtFreshPurLump) {
            this.minAmtFreshPurLump = minAmtFreshPurLump;
        }

        public String getMaxAmtFreshPurLump() {
            return maxAmtFreshPurLump;
        }

        public void setMaxAmtFreshPurLump(String maxAmtFreshPurLump) {
            this.maxAmtFreshPurLump = maxAmtFreshPurLump;
        }

        public String getMultipleFreshPurLump() {
            return multipleFreshPurLump;
        }

        public void setMultipleFreshPurLump(String multipleFreshPurLump) {
            this.multipleFreshPurLump = multipleFreshPurLump;
        }

        public String getUniqueNo() {
            return uniqueNo;
        }

        public void setUniqueNo(String uniqueNo) {
            this.uniqueNo = uniqueNo;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }

        public String getLastModifiedDate() {
            return lastModifiedDate;
        }

        public void setLastModifiedDate(String lastModifiedDate) {
            this.lastModifiedDate = lastModifiedDate;
        }

        public String getLastModifiedBy() {
            return lastModifiedBy;
        }

        public void setLastModifiedBy(String lastModifiedBy) {
            this.lastModifiedBy = lastModifiedBy;
        }

        public String getBuId() {
            return buId;
        }

        public void setBuId(String buId) {
            this.buId = buId;
        }

        public String getAmcName() {
            return amcName;
        }

        public void setAmcName(String amcName) {
            this.amcName = amcName;
        }

        public String getPartyId() {
            return partyId;
        }

        public void setPartyId(String partyId) {
            this.partyId = partyId;
        }

        public String getAmcId() {
            return amcId;
        }

        public void setAmcId(String amcId) {
            this.amcId = amcId;
        }

        public String getPartyIINId() {
            return partyIINId;
        }

        public void setPartyIINId(String partyIINId) {
            this.partyIINId = partyIINId;
        }

        public String getFolioNo() {
            return folioNo;
        }

        public void setFolioNo(String folioNo) {
            this.folioNo = folioNo;
        }

    }
}
