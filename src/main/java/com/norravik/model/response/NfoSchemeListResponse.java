/*
 * Holds the decoded body of a scheme list reply: a status string and a list of scheme records,
 * each filled field by field by Gson from the JSON keys named in @SerializedName. The outer object
 * has no logic of its own. Callers read getStatus and then walk getResponseListObject. From each
 * record they take the few typed values (product id, option, name, code and lump-sum limits) and
 * inspect or cast the many Object-typed ones. Records use a non-static inner class, so every
 * record keeps a hidden link to the enclosing response object.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NfoSchemeListResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Starts as null and stays null when the key is absent or null, so callers must check it
     * before looping. An empty JSON array gives an empty list instead.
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

    public List<ResponseListObject> getResponseListObject() {
        return responseListObject;
    }

    public void setResponseListObject(List<ResponseListObject> responseListObject) {
        this.responseListObject = responseListObject;
    }

    /**
     * Non-static inner class, so each instance carries an implicit reference to a
     * NfoSchemeListResponse. Java serialization of a record also writes that enclosing response,
     * and succeeds only while the outer class stays Serializable.
     */
    public class ResponseListObject implements Serializable {

        @SerializedName("nfoProductId")
        @Expose
        private String nfoProductId;
        /**
         * Fields typed Object receive whatever Gson's generic adapter builds from the JSON value:
         * a String for text, a Double for any number, a Boolean, a Map for an object, a List for
         * an array, or null. A value sent as 7 therefore comes back as Double 7.0, whose toString
         * gives "7.0", not "7".
         */
        @SerializedName("nfoPlatformId")
        @Expose
        private Object nfoPlatformId;
        @SerializedName("manufacturerId")
        @Expose
        private Object manufacturerId;
        @SerializedName("manufacturerCode")
        @Expose
        private Object manufacturerCode;
        /**
         * Typed String, so the option text is kept exactly as sent, with no check against any set
         * of allowed options.
         */
        @SerializedName("schemeOption")
        @Expose
        private String schemeOption;
        @SerializedName("productName")
        @Expose
        private String productName;
        @SerializedName("productCode")
        @Expose
        private String productCode;
        @SerializedName("purchaseAllowed")
        @Expose
        private Object purchaseAllowed;
        /**
         * The dates and cut-off time arrive untyped. Text from the server comes back as a String
         * and a number comes back as a Double, so any parsing must test the runtime type first.
         */
        @SerializedName("startDate")
        @Expose
        private Object startDate;
        @SerializedName("endDate")
        @Expose
        private Object endDate;
        @SerializedName("purchaseCutOffTime")
        @Expose
        private Object purchaseCutOffTime;
        @SerializedName("reinvest")
        @Expose
        private Object reinvest;
        /**
         * The three lump-sum amount fields keep the text as sent, and only the annotation string
         * links each underscored JSON key to its Java name. Parse before comparing: as strings
         * "1000" sorts before "500", so a text comparison would rank the limits wrongly.
         */
        @SerializedName("minAmt_FreshPur_Lump")
        @Expose
        private String minAmtFreshPurLump;
        @SerializedName("maxAmt_FreshPur_Lump")
        @Expose
        private String maxAmtFreshPurLump;
        @SerializedName("multiple_FreshPur_Lump")
        @Expose
        private String multipleFreshPurLump;
        @SerializedName("uniqueNo")
        @Expose
        private Object uniqueNo;
        /**
         * Audit fields are carried as raw Object values with no conversion.
         */
        @SerializedName("createdDate")
        @Expose
        private Object createdDate;
        @SerializedName("createdBy")
        @Expose
        private Object createdBy;
        @SerializedName("lastModifiedDate")
        @Expose
        private Object lastModifiedDate;
        @SerializedName("lastModifiedBy")
        @Expose
        private Object lastModifiedBy;
        @SerializedName("buId")
        @Expose
        private Object buId;
        @SerializedName("amcName")
        @Expose
        private Object amcName;
        @SerializedName("partyId")
        @Expose
        private Object partyId;
        @SerializedName("amcId")
        @Expose
        private Object amcId;
        @SerializedName("partyIINId")
        @Expose
        private Object partyIINId;
        @SerializedName("folioNo")
        @Expose
        private Object folioNo;

        /**
         * Accessors neither copy nor validate: each getter returns the stored reference and each
         * setter replaces it, null included. Gson fills fields directly by reflection, so setters
         * are not called while decoding.
         */
        public String getNfoProductId() {
            return nfoProductId;
        }

        public void setNfoProductId(String nfoProductId) {
            this.nfoProductId = nfoProductId;
        }

        /**
         * Returns the instance Gson built, so test its type (for example instanceof Double) before
         * casting, or a ClassCastException follows.
         */
        public Object getNfoPlatformId() {
            return nfoPlatformId;
        }

        public void setNfoPlatformId(Object nfoPlatformId) {
            this.nfoPlatformId = nfoPlatformId;
        }

        public Object getManufacturerId() {
            return manufacturerId;
        }

        public void setManufacturerId(Object manufacturerId) {
            this.manufacturerId = manufacturerId;
        }

        public Object getManufacturerCode() {
            return manufacturerCode;
        }

        public void setManufacturerCode(Object manufacturerCode) {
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

        public Object getPurchaseAllowed() {
            return purchaseAllowed;
        }

        public void setPurchaseAllowed(Object purchaseAllowed) {
            this.purchaseAllowed = purchaseAllowed;
        }

        public Object getStartDate() {
            return startDate;
        }

        public void setStartDate(Object startDate) {
            this.startDate = startDate;
        }

        public Object getEndDate() {
            return endDate;
        }

        public void setEndDate(Object endDate) {
            this.endDate = endDate;
        }

        public Object getPurchaseCutOffTime() {
            return purchaseCutOffTime;
        }

        public void setPurchaseCutOffTime(Object purchaseCutOffTime) {
            this.purchaseCutOffTime = purchaseCutOffTime;
        }

        public Object getReinvest() {
            return reinvest;
        }

        public void setReinvest(Object reinvest) {
            this.reinvest = reinvest;
        }

        /**
         * Returns the raw text, or null when the key was missing. Parse it with a numeric type
         * such as BigDecimal before any arithmetic.
         */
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

        public Object getUniqueNo() {
            return uniqueNo;
        }

        public void setUniqueNo(Object uniqueNo) {
            this.uniqueNo = uniqueNo;
        }

        public Object getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(Object createdDate) {
            this.createdDate = createdDate;
        }

        public Object getCreatedBy() {
            return createdBy;
        }

        public void setCreatedBy(Object createdBy) {
            this.createdBy = createdBy;
        }

        public Object getLastModifiedDate() {
            return lastModifiedDate;
        }

        public void setLastModifiedDate(Object lastModifiedDate) {
            this.lastModifiedDate = lastModifiedDate;
        }

        public Object getLastModifiedBy() {
            return lastModifiedBy;
        }

        public void setLastModifiedBy(Object lastModifiedBy) {
            this.lastModifiedBy = lastModifiedBy;
        }

        public Object getBuId() {
            return buId;
        }

        public void setBuId(Object buId) {
            this.buId = buId;
        }

        public Object getAmcName() {
            return amcName;
        }

        public void setAmcName(Object amcName) {
            this.amcName = amcName;
        }

        public Object getPartyId() {
            return partyId;
        }

        public void setPartyId(Object partyId) {
            this.partyId = partyId;
        }

        public Object getAmcId() {
            return amcId;
        }

        public void setAmcId(Object amcId) {
            this.amcId = amcId;
        }

        public Object getPartyIINId() {
            return partyIINId;
        }

        public void setPartyIINId(Object partyIINId) {
            this.partyIINId = partyIINId;
        }

        public Object getFolioNo() {
            return folioNo;
        }

        public void setFolioNo(Object folioNo) {
            this.folioNo = folioNo;
        }

    }


}
