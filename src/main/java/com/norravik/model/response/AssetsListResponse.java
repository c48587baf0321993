/*
 * Models a folio list reply: a status and a list of ResponseListObjectBean rows, one per folio and
 * scheme. Each row has scheme details, valuation figures, and purchase, SIP and redemption
 * settings. Gson fills every field from the JSON key named in @SerializedName, and with no setters
 * the values change only through deserialization. Primitive and boxed fields behave differently
 * when a key is missing, which matters when reading the figures and returns.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AssetsListResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null if the reply has no responseListObject key; an empty JSON array gives an empty list
     * instead.
     */
    @SerializedName("responseListObject")
    @Expose
    private List<ResponseListObjectBean> responseListObject;

    public String getStatus() {
        return status;
    }

    public List<ResponseListObjectBean> getResponseListObject() {
        return responseListObject;
    }

    /**
     * Serializable like the outer class, because Java serialization of the reply also writes every
     * row in the list.
     */
    public static class ResponseListObjectBean implements Serializable {

        @SerializedName("folioNo")
        @Expose
        private String folioNo;
        @SerializedName("schemeName")
        @Expose
        private String schemeName;
        @SerializedName("clientName")
        @Expose
        private String clientName;
        /**
         * Boxed, so a missing productId reads as null, unlike contactId below.
         */
        @SerializedName("productId")
        @Expose
        private Integer productId;
        @SerializedName("amcCode")
        @Expose
        private String amcCode;
        @SerializedName("amcId")
        @Expose
        private String amcId;
        /**
         * The JSON key is upper case and keys are matched case-sensitively, so a reply that sent
         * amcName would leave this field null.
         */
        @SerializedName("AMCName")
        @Expose
        private String AMCName;
        /**
         * A primitive int, so an absent or null key leaves it at 0, and a missing id cannot be
         * told apart from id 0.
         */
        @SerializedName("contactId")
        @Expose
        private int contactId;
        @SerializedName("category")
        @Expose
        private String category;
        @SerializedName("schemeOption")
        @Expose
        private String schemeOption;
        @SerializedName("plan")
        @Expose
        private String plan;
        /**
         * nav, currentValue, investValue, unitBalance and gainLoss are primitive doubles that stay
         * 0.0 when absent. A zero here may therefore mean the key was missing rather than a real
         * zero.
         */
        @SerializedName("nav")
        @Expose
        private double nav;
        @SerializedName("navDate")
        @Expose
        private String navDate;
        @SerializedName("currentValue")
        @Expose
        private double currentValue;
        @SerializedName("investValue")
        @Expose
        private double investValue;
        @SerializedName("unitBalance")
        @Expose
        private double unitBalance;
        @SerializedName("gainLoss")
        @Expose
        private double gainLoss;
        /**
         * xirrReturn, absoluteReturn and threeYearsReturns are boxed Doubles and are null when the
         * reply leaves them out, so check them before unboxing or formatting.
         */
        @SerializedName("xirrReturn")
        @Expose
        private Double xirrReturn;
        @SerializedName("absoluteReturn")
        @Expose
        private Double absoluteReturn;
        /**
         * divEarned and divCost are primitive doubles again and read 0.0 when absent.
         */
        @SerializedName("divEarned")
        @Expose
        private double divEarned;
        @SerializedName("divCost")
        @Expose
        private double divCost;
        @SerializedName("threeYearsReturns")
        @Expose
        private Double threeYearsReturns;
        /**
         * SIP frequency and SIP dates each arrive as a single string; this class does not split or
         * parse them.
         */
        @SerializedName("sipFrequency")
        @Expose
        private String sipFrequency;
        @SerializedName("sipDates")
        @Expose
        private String sipDates;
        @SerializedName("purchaseAllowed")
        @Expose
        private String purchaseAllowed;
        @SerializedName("sipAllowed")
        @Expose
        private String sipAllowed;
        /**
         * The bse-prefixed fields repeat the SIP and purchase settings under their own keys, so
         * the two groups can differ within one row. bseRedemptionAllowed has no unprefixed
         * counterpart, and sipAllowed has no bse-prefixed one.
         */
        @SerializedName("bseSipFrequency")
        @Expose
        private String bseSipFrequency;
        @SerializedName("bseSipDates")
        @Expose
        private String bseSipDates;
        @SerializedName("bsePurchaseAllowed")
        @Expose
        private String bsePurchaseAllowed;
        @SerializedName("bseRedemptionAllowed")
        @Expose
        private String bseRedemptionAllowed;
        /**
         * Read as text from the lowercase key deletedflag; this class does not filter out deleted
         * rows.
         */
        @SerializedName("deletedflag")
        @Expose
        private String deletedflag;
        /**
         * A string here, while AssetsRes holds a field with the same key as an Integer.
         */
        @SerializedName("partyAssetId")
        @Expose
        private String partyAssetId;
        /**
         * Both timestamps stay as the strings sent; nothing here parses them.
         */
        @SerializedName("lastSyncDateTime")
        @Expose
        private String lastSyncDateTime;
        @SerializedName("lastRecalDateTime")
        @Expose
        private String lastRecalDateTime;

        public String getFolioNo() {
            return folioNo;
        }

        public String getSchemeName() {
            return schemeName;
        }

        public String getClientName() {
            return clientName;
        }

        public Integer getProductId() {
            return productId;
        }

        public String getAmcCode() {
            return amcCode;
        }

        public String getAmcId() {
            return amcId;
        }

        public String getAMCName() {
            return AMCName;
        }

        public int getContactId() {
            return contactId;
        }

        public String getCategory() {
            return category;
        }

        public String getSchemeOption() {
            return schemeOption;
        }

        public String getPlan() {
            return plan;
        }

        public double getNav() {
            return nav;
        }

        public String getNavDate() {
            return navDate;
        }

        public double getCurrentValue() {
            return currentValue;
        }

        public double getInvestValue() {
            return investValue;
        }

        public double getUnitBalance() {
            return unitBalance;
        }

        public double getGainLoss() {
            return gainLoss;
        }

        public Double getXirrReturn() {
            return xirrReturn;
        }

        public Double getAbsoluteReturn() {
            return absoluteReturn;
        }

        public double getDivEarned() {
            return divEarned;
        }

        public double getDivCost() {
            return divCost;
        }

        public Double getThreeYearsReturns() {
            return threeYearsReturns;
        }

        public String getSipFrequency() {
            return sipFrequency;
        }

        public String getSipDates() {
            return sipDates;
        }

        public String getPurchaseAllowed() {
            return purchaseAllowed;
        }

        public String getSipAllowed() {
            return sipAllowed;
        }

        public String getBseSipFrequency() {
            return bseSipFrequency;
        }

        public String getBseSipDates() {
            return bseSipDates;
        }

        public String getBsePurchaseAllowed() {
            return bsePurchaseAllowed;
        }

        public String getBseRedemptionAllowed() {
            return bseRedemptionAllowed;
        }

        public String getDeletedflag() {
            return deletedflag;
        }

        public String getPartyAssetId() {
            return partyAssetId;
        }

        public String getLastSyncDateTime() {
            return lastSyncDateTime;
        }

        public String getLastRecalDateTime() {
            return lastRecalDateTime;
        }
    }
}
