/*
 * Describes a purchase order as header fields (contact, party, iin, payment mode, umrn,
 * onlineTrxnRegisterId, purchase type, arn, euin, trxnTypeId) plus a list of IINProductData lines
 * written under the key iINProductDataList. The whole order is built in one constructor call and
 * mapped by Gson to one JSON object, with one array element per line. Unlike NFOBsePurchase, the
 * transaction type appears once at the top level rather than on each line. Each line here carries
 * only amcId, amount, sipFrequencyId, nfoProductId, folioNo and dividend.
 */
package com.norravik.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NFONsePurchase implements Serializable {

    /**
     * The explicit "= null" matches the default value of a reference field. The constructor then
     * overwrites it with whatever the caller passes, null included.
     */
    @Expose
    @SerializedName("iINProductDataList")
    private List<IINProductData> iINProductDataList = null;
    @Expose
    @SerializedName("contactId")
    private String contactId;
    @Expose
    @SerializedName("partyId")
    private String partyId;
    @Expose
    @SerializedName("iin")
    private String iin;
    @Expose
    @SerializedName("lastModifiedBy")
    private String lastModifiedBy;
    /**
     * paymentModeId, umrn and onlineTrxnRegisterId are independent strings. The class neither
     * requires any of them nor links one to another, so the caller decides which ones are filled.
     */
    @Expose
    @SerializedName("paymentModeId")
    private String paymentModeId;
    @Expose
    @SerializedName("umrn")
    private String umrn;
    @Expose
    @SerializedName("onlineTrxnRegisterId")
    private String onlineTrxnRegisterId;
    @Expose
    @SerializedName("purchaseType")
    private String purchaseType;
    @Expose
    @SerializedName("arn")
    private String arn;
    @Expose
    @SerializedName("euin")
    private String euin;
    @Expose
    @SerializedName("trxnTypeId")
    private String trxnTypeId;

    /**
     * The list is the last argument, although its field is declared first. The eleven String
     * arguments before it follow declaration order, and swapping any two still compiles.
     */
    public NFONsePurchase(String contactId, String partyId, String iin, String lastModifiedBy, String paymentModeId, String umrn, String onlineTrxnRegisterId, String purchaseType, String arn, String euin, String trxnTypeId, List<IINProductData> iINProductDataList) {
        this.contactId = contactId;
        this.partyId = partyId;
        this.iin = iin;
        this.lastModifiedBy = lastModifiedBy;
        this.paymentModeId = paymentModeId;
        this.umrn = umrn;
        this.onlineTrxnRegisterId = onlineTrxnRegisterId;
        this.purchaseType = purchaseType;
        this.arn = arn;
        this.euin = euin;
        this.trxnTypeId = trxnTypeId;
        this.iINProductDataList = iINProductDataList;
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

    public String getIin() {
        return iin;
    }

    public void setIin(String iin) {
        this.iin = iin;
    }

    public String getLastModifiedBy() {
        return lastModifiedBy;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public String getPaymentModeId() {
        return paymentModeId;
    }

    public void setPaymentModeId(String paymentModeId) {
        this.paymentModeId = paymentModeId;
    }

    public String getUmrn() {
        return umrn;
    }

    public void setUmrn(String umrn) {
        this.umrn = umrn;
    }

    public String getOnlineTrxnRegisterId() {
        return onlineTrxnRegisterId;
    }

    public void setOnlineTrxnRegisterId(String onlineTrxnRegisterId) {
        this.onlineTrxnRegisterId = onlineTrxnRegisterId;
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

    public String getTrxnTypeId() {
        return trxnTypeId;
    }

    public void setTrxnTypeId(String trxnTypeId) {
        this.trxnTypeId = trxnTypeId;
    }

    /**
     * The accessor name keeps the lowercase i (getiINProductDataList). The JSON key comes from the
     * annotation, not from this name.
     */
    public List<IINProductData> getiINProductDataList() {
        return iINProductDataList;
    }

    public void setiINProductDataList(List<IINProductData> iINProductDataList) {
        this.iINProductDataList = iINProductDataList;
    }

    /**
     * Represents one product line. Because it is static it needs no enclosing instance, so lines
     * can be built first and collected into the list passed to the outer constructor.
     */
    public static class IINProductData {
        @Expose
        @SerializedName("amcId")
        private String amcId;
        /**
         * amount is text, so any numeric limit or format is handled outside this class. An empty
         * string and null are both stored as given: Gson writes "" as an empty JSON string and, by
         * default, omits null.
         */
        @Expose
        @SerializedName("amount")
        private String amount;
        @Expose
        @SerializedName("sipFrequencyId")
        private String sipFrequencyId;
        @Expose
        @SerializedName("nfoProductId")
        private String nfoProductId;
        @Expose
        @SerializedName("folioNo")
        private String folioNo;
        @Expose
        @SerializedName("dividend")
        private String dividend;

        /**
         * Takes six positional String arguments. Here amount comes before sipFrequencyId, while in
         * the NFOBsePurchase line sipFrequencyId comes before amount, so code that builds both
         * kinds of line has to keep that difference in mind.
         */
        public IINProductData(String amcId, String amount, String sipFrequencyId, String nfoProductId, String folioNo, String dividend) {
            this.amcId = amcId;
            this.amount = amount;
            this.sipFrequencyId = sipFrequencyId;
            this.nfoProductId = nfoProductId;
            this.folioNo = folioNo;
            this.dividend = dividend;
        }

        public String getAmcId() {
            return amcId;
        }

        public void setAmcId(String amcId) {
            this.amcId = amcId;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getSipFrequencyId() {
            return sipFrequencyId;
        }

        public void setSipFrequencyId(String sipFrequencyId) {
            this.sipFrequencyId = sipFrequencyId;
        }

        public String getNfoProductId() {
            return nfoProductId;
        }

        public void setNfoProductId(String nfoProductId) {
            this.nfoProductId = nfoProductId;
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

    }
}
