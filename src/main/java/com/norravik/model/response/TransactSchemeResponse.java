/*
 * Parsed list of schemes a user can transact in. Each row carries identity and codes, the NAV and
 * return, SIP settings, and the purchase and redemption limits. Gson fills every private field by
 * its @SerializedName key, and the getters only return them. Most limits are Strings, so each
 * caller parses them before comparing amounts.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TransactSchemeResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("responseListObject")
    @Expose
    private List<ResponseListObjectBean> responseListObject;

    public String getStatus() {
        return status;
    }

    public List<ResponseListObjectBean> getResponseListObject() {
        return responseListObject;
    }

    public static class ResponseListObjectBean implements Serializable {

        @SerializedName("productId")
        @Expose
        private Integer productId;
        @SerializedName("schemeName")
        @Expose
        private String schemeName;
        @SerializedName("category")
        @Expose
        private String category;
        /**
         * Boxed Double, so it is null when the key is absent. Unboxing that null in arithmetic
         * throws NullPointerException.
         */
        @SerializedName("nav")
        @Expose
        private Double nav;
        @SerializedName("navDate")
        @Expose
        private String navDate;
        @SerializedName("threeYearsReturns")
        @Expose
        private Double threeYearsReturns;
        /**
         * Singular "sipDate" as one String, where SchemeResponseListObject uses "sipDates". Each
         * class fills only from its own key.
         */
        @SerializedName("sipDate")
        @Expose
        private String sipDate;
        @SerializedName("sipFrequency")
        @Expose
        private String sipFrequency;
        @SerializedName("schemeOption")
        @Expose
        private String schemeOption;
        @SerializedName("schemeCode")
        @Expose
        private String schemeCode;
        @SerializedName("productCode")
        @Expose
        private String productCode;
        /**
         * A String here, though other replies type amcId as an Integer, so comparing it with those
         * needs a conversion.
         */
        @SerializedName("amcId")
        @Expose
        private String amcId;
        /**
         * The four minimums are split by additional or fresh purchase and by SIP or lump sum. Each
         * is filled only from its own key, and an absent key leaves it null.
         */
        @SerializedName("minAmtAddPurSIP")
        @Expose
        private String minAmtAddPurSIP;
        @SerializedName("minAmtAddPurLump")
        @Expose
        private String minAmtAddPurLump;
        @SerializedName("minAmtFreshPurSIP")
        @Expose
        private String minAmtFreshPurSIP;
        @SerializedName("minAmtFreshPurLump")
        @Expose
        private String minAmtFreshPurLump;
        /**
         * A String, so a check such as "amount is a multiple of 100" has to parse it first.
         */
        @SerializedName("additionalPurchaseAmountMultiple")
        @Expose
        private String additionalPurchaseAmountMultiple;
        /**
         * minAmtRedeem/maxAmtRedeem and redemptionAmountMinimum/redemptionAmountMaximum come from
         * different keys. This class does not choose between them or make them agree.
         */
        @SerializedName("minAmtRedeem")
        @Expose
        private String minAmtRedeem;
        @SerializedName("maxAmtRedeem")
        @Expose
        private String maxAmtRedeem;
        /**
         * A String here, while SchemeResponseListObject types purchaseAllowed as a Double. Any
         * test of it must match the text the server sends.
         */
        @SerializedName("purchaseAllowed")
        @Expose
        private String purchaseAllowed;
        @SerializedName("redemptionAllowed")
        @Expose
        private String redemptionAllowed;
        @SerializedName("sipMinimumInstallmentAmount")
        @Expose
        private String sipMinimumInstallmentAmount;
        /**
         * Filled independently of minAmtFreshPurLump and sipMinimumInstallmentAmount, so the same
         * kind of limit can appear under more than one key.
         */
        @SerializedName("minimumPurchaseAmount")
        @Expose
        private String minimumPurchaseAmount;
        @SerializedName("redemptionAmountMinimum")
        @Expose
        private String redemptionAmountMinimum;
        @SerializedName("redemptionAmountMaximum")
        @Expose
        private String redemptionAmountMaximum;

        public Integer getProductId() {
            return productId;
        }

        public String getSchemeName() {
            return schemeName;
        }

        public String getCategory() {
            return category;
        }

        /**
         * Returns the boxed value as is, which may be null.
         */
        public Double getNav() {
            return nav;
        }

        public String getNavDate() {
            return navDate;
        }

        public Double getThreeYearsReturns() {
            return threeYearsReturns;
        }

        public String getSipDate() {
            return sipDate;
        }

        public String getSipFrequency() {
            return sipFrequency;
        }

        public String getSchemeOption() {
            return schemeOption;
        }

        public String getSchemeCode() {
            return schemeCode;
        }

        public String getProductCode() {
            return productCode;
        }

        public String getAmcId() {
            return amcId;
        }

        public String getMinAmtAddPurSIP() {
            return minAmtAddPurSIP;
        }

        public String getMinAmtAddPurLump() {
            return minAmtAddPurLump;
        }

        public String getMinAmtFreshPurSIP() {
            return minAmtFreshPurSIP;
        }

        public String getMinAmtFreshPurLump() {
            return minAmtFreshPurLump;
        }

        public String getAdditionalPurchaseAmountMultiple() {
            return additionalPurchaseAmountMultiple;
        }

        public String getMinAmtRedeem() {
            return minAmtRedeem;
        }

        public String getMaxAmtRedeem() {
            return maxAmtRedeem;
        }

        public String getPurchaseAllowed() {
            return purchaseAllowed;
        }

        public String getRedemptionAllowed() {
            return redemptionAllowed;
        }

        public String getSipMinimumInstallmentAmount() {
            return sipMinimumInstallmentAmount;
        }

        public String getMinimumPurchaseAmount() {
            return minimumPurchaseAmount;
        }

        public String getRedemptionAmountMinimum() {
            return redemptionAmountMinimum;
        }

        public String getRedemptionAmountMaximum() {
            return redemptionAmountMaximum;
        }
    }
}
