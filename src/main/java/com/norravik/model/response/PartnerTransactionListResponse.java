/*
 * Models a partner's transaction list reply: a status string plus one flat bean per transaction,
 * filled by Gson from the JSON keys named in @SerializedName. Each bean carries identifiers,
 * advisor codes, investor contact details, NAV and amount figures, SIP schedule values and status.
 * These are held as primitives or strings and set with no conversion or validation. The nested
 * bean is static, so it can be built and serialized without an enclosing response.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PartnerTransactionListResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the key is absent or null, so check before iterating. Gson keeps the array order
     * as sent.
     */
    @SerializedName("responseListObject")
    @Expose
    private List<ResponseListObjectBean> responseListObject;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ResponseListObjectBean> getResponseListObject() {
        return responseListObject;
    }

    public void setResponseListObject(List<ResponseListObjectBean> responseListObject) {
        this.responseListObject = responseListObject;
    }

    /**
     * Primitive fields never hold null. A missing key leaves 0, 0.0 or false, and a JSON null is
     * skipped and leaves the same default, so a 0 cannot be told apart from an absent value.
     * String fields are null when missing.
     */
    public static class ResponseListObjectBean implements Serializable {

        @SerializedName("partyId")
        @Expose
        private int partyId;
        @SerializedName("onlineTrxnRegisterId")
        @Expose
        private int onlineTrxnRegisterId;
        /**
         * transactionType and subTransactionType are free text from the server, while
         * transactionTypeId holds a numeric code. Nothing in this class keeps the text and the
         * code in step.
         */
        @SerializedName("transactionType")
        @Expose
        private String transactionType;
        @SerializedName("subTransactionType")
        @Expose
        private String subTransactionType;
        /**
         * statusId and statusText arrive as separate keys and are stored independently; the text
         * is not derived from the id.
         */
        @SerializedName("statusId")
        @Expose
        private int statusId;
        @SerializedName("statusText")
        @Expose
        private String statusText;
        /**
         * Advisor codes are plain strings passed through as sent, with no format check.
         */
        @SerializedName("arn")
        @Expose
        private String arn;
        @SerializedName("euin")
        @Expose
        private String euin;
        @SerializedName("folio")
        @Expose
        private String folio;
        @SerializedName("targetProductId")
        @Expose
        private int targetProductId;
        /**
         * NAV value is a double and NAV date is unparsed text in whatever format the server sends.
         */
        @SerializedName("navValue")
        @Expose
        private double navValue;
        @SerializedName("navDate")
        @Expose
        private String navDate;
        @SerializedName("advisoryCharge")
        @Expose
        private double advisoryCharge;
        @SerializedName("paymentModeId")
        @Expose
        private int paymentModeId;
        /**
         * Stored as float, which keeps about seven significant digits: a JSON value of 1234567.89
         * is read back as 1234567.875.
         */
        @SerializedName("noOfUnitsOrAmount")
        @Expose
        private float noOfUnitsOrAmount;
        /**
         * Held as an int rather than a boolean, so callers compare its number; a missing key reads
         * as 0.
         */
        @SerializedName("isAllUnits")
        @Expose
        private int isAllUnits;
        /**
         * The three SIP dates are raw strings. No parsing, and no ordering check between start,
         * debit and end, is done here.
         */
        @SerializedName("sipStartDate")
        @Expose
        private String sipStartDate;
        @SerializedName("sipDebitDate")
        @Expose
        private String sipDebitDate;
        @SerializedName("sipEndDate")
        @Expose
        private String sipEndDate;
        /**
         * Typed String although the other ids are ints. Gson's string reading returns a JSON
         * number as its literal text, so 3 arrives as "3".
         */
        @SerializedName("sipFrequencyId")
        @Expose
        private String sipFrequencyId;
        /**
         * SIP and mandate amounts are independent doubles; no rule here ties one to the other.
         */
        @SerializedName("sipAmount")
        @Expose
        private double sipAmount;
        @SerializedName("sipMandateAmount")
        @Expose
        private double sipMandateAmount;
        @SerializedName("trxnNo")
        @Expose
        private String trxnNo;
        /**
         * Asset class, category and type ids are int codes stored as sent; their meanings are not
         * defined in this class.
         */
        @SerializedName("assetClassId")
        @Expose
        private int assetClassId;
        @SerializedName("redemptionSwitchType")
        @Expose
        private String redemptionSwitchType;
        @SerializedName("createdDate")
        @Expose
        private String createdDate;
        /**
         * Another int flag rather than a boolean; a missing key reads as 0.
         */
        @SerializedName("executionOnly")
        @Expose
        private int executionOnly;
        @SerializedName("transactionTypeId")
        @Expose
        private int transactionTypeId;
        /**
         * Investor codes and contact details are plain strings taken as sent, with no format
         * check.
         */
        @SerializedName("iin")
        @Expose
        private String iin;
        @SerializedName("ucc")
        @Expose
        private String ucc;
        @SerializedName("productCategoryId")
        @Expose
        private int productCategoryId;
        @SerializedName("productTypeId")
        @Expose
        private int productTypeId;
        @SerializedName("lastModifiedDateTime")
        @Expose
        private String lastModifiedDateTime;
        /**
         * amount, childAmount and instrumentAmount are separate server values; none is computed
         * from the others.
         */
        @SerializedName("amount")
        @Expose
        private double amount;
        @SerializedName("childAmount")
        @Expose
        private double childAmount;
        @SerializedName("childproductType")
        @Expose
        private String childproductType;
        /**
         * Separate from targetProductId; both are stored as sent, with 0 when missing.
         */
        @SerializedName("productId")
        @Expose
        private int productId;
        @SerializedName("childProductName")
        @Expose
        private String childProductName;
        @SerializedName("iinMobileNo")
        @Expose
        private String iinMobileNo;
        @SerializedName("iinEmail")
        @Expose
        private String iinEmail;
        @SerializedName("catagoryValue")
        @Expose
        private String catagoryValue;
        @SerializedName("lastModifiedBy")
        @Expose
        private int lastModifiedBy;
        @SerializedName("onlineChildTrxnRegisterId")
        @Expose
        private int onlineChildTrxnRegisterId;
        @SerializedName("partyName")
        @Expose
        private String partyName;
        /**
         * A missing key leaves false.
         */
        @SerializedName("dataWipeout")
        @Expose
        private boolean dataWipeout;
        @SerializedName("instrumentAmount")
        @Expose
        private double instrumentAmount;

        /**
         * Accessors read or replace one field each. Apart from the int-to-double widening in
         * setAdvisoryCharge(int), no setter converts or checks its argument. Gson sets fields
         * directly by reflection, so logic added to a setter would not run during decoding.
         */
        public int getPartyId() {
            return partyId;
        }

        public void setPartyId(int partyId) {
            this.partyId = partyId;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public int getIsAllUnits() {
            return isAllUnits;
        }

        public void setIsAllUnits(int isAllUnits) {
            this.isAllUnits = isAllUnits;
        }

        /**
         * Returns the float as stored. Widening it to double keeps the rounding already applied,
         * so 1234567.89 stays 1234567.875.
         */
        public float getNoOfUnitsOrAmount() {
            return noOfUnitsOrAmount;
        }

        public void setNoOfUnitsOrAmount(float noOfUnitsOrAmount) {
            this.noOfUnitsOrAmount = noOfUnitsOrAmount;
        }

        public int getLastModifiedBy() {
            return lastModifiedBy;
        }

        public void setLastModifiedBy(int lastModifiedBy) {
            this.lastModifiedBy = lastModifiedBy;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public int getExecutionOnly() {
            return executionOnly;
        }

        public void setExecutionOnly(int executionOnly) {
            this.executionOnly = executionOnly;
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

        public int getTargetProductId() {
            return targetProductId;
        }

        public void setTargetProductId(int targetProductId) {
            this.targetProductId = targetProductId;
        }

        public int getStatusId() {
            return statusId;
        }

        public void setStatusId(int statusId) {
            this.statusId = statusId;
        }

        public String getIin() {
            return iin;
        }

        public void setIin(String iin) {
            this.iin = iin;
        }

        public String getUcc() {
            return ucc;
        }

        public void setUcc(String ucc) {
            this.ucc = ucc;
        }

        public String getStatusText() {
            return statusText;
        }

        public void setStatusText(String statusText) {
            this.statusText = statusText;
        }

        /**
         * Overload for int arguments. The value widens to double on assignment, so
         * setAdvisoryCharge(5) stores 5.0, the same result as the double overload. An int argument
         * selects this one and a double selects the other.
         */
        public void setAdvisoryCharge(int advisoryCharge) {
            this.advisoryCharge = advisoryCharge;
        }

        public int getPaymentModeId() {
            return paymentModeId;
        }

        public void setPaymentModeId(int paymentModeId) {
            this.paymentModeId = paymentModeId;
        }

        public String getSipDebitDate() {
            return sipDebitDate;
        }

        public void setSipDebitDate(String sipDebitDate) {
            this.sipDebitDate = sipDebitDate;
        }

        public String getSipStartDate() {
            return sipStartDate;
        }

        public void setSipStartDate(String sipStartDate) {
            this.sipStartDate = sipStartDate;
        }

        public String getSipEndDate() {
            return sipEndDate;
        }

        public void setSipEndDate(String sipEndDate) {
            this.sipEndDate = sipEndDate;
        }

        public int getAssetClassId() {
            return assetClassId;
        }

        public void setAssetClassId(int assetClassId) {
            this.assetClassId = assetClassId;
        }

        public int getTransactionTypeId() {
            return transactionTypeId;
        }

        public void setTransactionTypeId(int transactionTypeId) {
            this.transactionTypeId = transactionTypeId;
        }

        public int getProductCategoryId() {
            return productCategoryId;
        }

        public void setProductCategoryId(int productCategoryId) {
            this.productCategoryId = productCategoryId;
        }

        public int getProductTypeId() {
            return productTypeId;
        }

        public void setProductTypeId(int productTypeId) {
            this.productTypeId = productTypeId;
        }

        /**
         * Returns text, so compare it with equals rather than ==, and parse it where a number is
         * needed.
         */
        public String getSipFrequencyId() {
            return sipFrequencyId;
        }

        public void setSipFrequencyId(String sipFrequencyId) {
            this.sipFrequencyId = sipFrequencyId;
        }

        public String getChildProductName() {
            return childProductName;
        }

        public void setChildProductName(String childProductName) {
            this.childProductName = childProductName;
        }

        public double getSipAmount() {
            return sipAmount;
        }

        public void setSipAmount(double sipAmount) {
            this.sipAmount = sipAmount;
        }

        public double getSipMandateAmount() {
            return sipMandateAmount;
        }

        public void setSipMandateAmount(double sipMandateAmount) {
            this.sipMandateAmount = sipMandateAmount;
        }

        public double getInstrumentAmount() {
            return instrumentAmount;
        }

        public void setInstrumentAmount(double instrumentAmount) {
            this.instrumentAmount = instrumentAmount;
        }

        public double getAdvisoryCharge() {
            return advisoryCharge;
        }

        /**
         * Double overload. Both overloads write the same field, so whichever is called last wins.
         */
        public void setAdvisoryCharge(double advisoryCharge) {
            this.advisoryCharge = advisoryCharge;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public double getChildAmount() {
            return childAmount;
        }

        public void setChildAmount(double childAmount) {
            this.childAmount = childAmount;
        }

        public String getChildproductType() {
            return childproductType;
        }

        public void setChildproductType(String childproductType) {
            this.childproductType = childproductType;
        }

        public String getIinEmail() {
            return iinEmail;
        }

        public void setIinEmail(String iinEmail) {
            this.iinEmail = iinEmail;
        }

        public String getIinMobileNo() {
            return iinMobileNo;
        }

        public void setIinMobileNo(String iinMobileNo) {
            this.iinMobileNo = iinMobileNo;
        }

        public String getLastModifiedDateTime() {
            return lastModifiedDateTime;
        }

        public void setLastModifiedDateTime(String lastModifiedDateTime) {
            this.lastModifiedDateTime = lastModifiedDateTime;
        }

        public String getTrxnNo() {
            return trxnNo;
        }

        public void setTrxnNo(String trxnNo) {
            this.trxnNo = trxnNo;
        }

        public String getFolio() {
            return folio;
        }

        public void setFolio(String folio) {
            this.folio = folio;
        }

        public String getSubTransactionType() {
            return subTransactionType;
        }

        public void setSubTransactionType(String subTransactionType) {
            this.subTransactionType = subTransactionType;
        }

        public String getRedemptionSwitchType() {
            return redemptionSwitchType;
        }

        public void setRedemptionSwitchType(String redemptionSwitchType) {
            this.redemptionSwitchType = redemptionSwitchType;
        }

        public String getTransactionType() {
            return transactionType;
        }

        public void setTransactionType(String transactionType) {
            this.transactionType = transactionType;
        }

        public String getCatagoryValue() {
            return catagoryValue;
        }

        public void setCatagoryValue(String catagoryValue) {
            this.catagoryValue = catagoryValue;
        }

        public String getNavDate() {
            return navDate;
        }

        public void setNavDate(String navDate) {
            this.navDate = navDate;
        }

        /**
         * Returns the NAV as decoded, or 0.0 when the key was missing or null.
         */
        public double getNavValue() {
            return navValue;
        }

        public void setNavValue(double navValue) {
            this.navValue = navValue;
        }

        public int getOnlineTrxnRegisterId() {
            return onlineTrxnRegisterId;
        }

        public void setOnlineTrxnRegisterId(int onlineTrxnRegisterId) {
            this.onlineTrxnRegisterId = onlineTrxnRegisterId;
        }

        public int getOnlineChildTrxnRegisterId() {
            return onlineChildTrxnRegisterId;
        }

        public void setOnlineChildTrxnRegisterId(int onlineChildTrxnRegisterId) {
            this.onlineChildTrxnRegisterId = onlineChildTrxnRegisterId;
        }

        public String getPartyName() {
            return partyName;
        }

        public void setPartyName(String partyName) {
            this.partyName = partyName;
        }

        /**
         * Boolean getter named in the isX style, returning false when the key was absent.
         */
        public boolean isDataWipeout() {
            return dataWipeout;
        }

        public void setDataWipeout(boolean dataWipeout) {
            this.dataWipeout = dataWipeout;
        }
    }
}
