/*
 * Models a reply that lists a party's assets of several kinds, with each row a ResponseListObject
 * as Gson reads it from JSON. All rows share one flat shape, so fields that suit different kinds
 * sit side by side: maturity data, certificate number, folio and NAV. A field is null when the
 * reply omits it. Apart from three ids, every value is kept as a string, including amounts, dates
 * and rates.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AssetsRes implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the key is absent; an empty JSON array gives an empty list.
     */
    @SerializedName("responseListObject")
    @Expose
    private List<ResponseListObject> responseListObject;

    public String getStatus() {
        return status;
    }

    public List<ResponseListObject> getResponseListObject() {
        return responseListObject;
    }

    /**
     * Serializable, so serializing the reply carries the rows with it.
     */
    public static class ResponseListObject implements Serializable {

        /**
         * The three ids are boxed Integers and read null when missing, so unboxing one without a
         * check throws NullPointerException.
         */
        @SerializedName("partyAssetId")
        @Expose
        private Integer partyAssetId;
        @SerializedName("partyId")
        @Expose
        private Integer partyId;
        @SerializedName("assetTypeId")
        @Expose
        private Integer assetTypeId;
        @SerializedName("assetName")
        @Expose
        private String assetName;
        @SerializedName("productName")
        @Expose
        private String productName;
        /**
         * Amounts, values and dates are strings, so callers must parse them before any arithmetic,
         * for example Double.parseDouble on investmentAmount. That call throws
         * NullPointerException on null and NumberFormatException on non-numeric text.
         */
        @SerializedName("investmentAmount")
        @Expose
        private String investmentAmount;
        @SerializedName("investmentDate")
        @Expose
        private String investmentDate;
        @SerializedName("currentValue")
        @Expose
        private String currentValue;
        @SerializedName("certificateNumber")
        @Expose
        private String certificateNumber;
        @SerializedName("maturityValue")
        @Expose
        private String maturityValue;
        @SerializedName("maturityDate")
        @Expose
        private String maturityDate;
        @SerializedName("issuerName")
        @Expose
        private String issuerName;
        @SerializedName("annualContribution")
        @Expose
        private String annualContribution;
        /**
         * The key strings fdRecieptNumber and perfomanceCAGR must match the JSON letter for
         * letter. Renaming the Java field is harmless, but changing the key string stops the value
         * from being read.
         */
        @SerializedName("fdRecieptNumber")
        @Expose
        private String fdRecieptNumber;
        @SerializedName("accountNumber")
        @Expose
        private String accountNumber;
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("tenure")
        @Expose
        private String tenure;
        /**
         * Rates are held as text, so no rounding or scaling is applied when the reply is read.
         */
        @SerializedName("interestRate")
        @Expose
        private String interestRate;
        @SerializedName("perfomanceCAGR")
        @Expose
        private String perfomanceCAGR;
        @SerializedName("totalUnitsQty")
        @Expose
        private String totalUnitsQty;
        @SerializedName("schemeId")
        @Expose
        private String schemeId;
        @SerializedName("currentMarketPrice")
        @Expose
        private String currentMarketPrice;
        @SerializedName("regularInvestment")
        @Expose
        private String regularInvestment;
        @SerializedName("payoutOption")
        @Expose
        private String payoutOption;
        /**
         * Its key names an id, yet it is held as a string, so compare it with equals rather than
         * as a number.
         */
        @SerializedName("interestPayoutFrequencyId")
        @Expose
        private String interestPayoutFrequencyId;
        /**
         * folioNo, nav, scheme and amcId match fields of the folio rows in AssetsListResponse, but
         * nav here is a string where that class uses a double.
         */
        @SerializedName("folioNo")
        @Expose
        private String folioNo;
        @SerializedName("nav")
        @Expose
        private String nav;
        @SerializedName("scheme")
        @Expose
        private String scheme;
        @SerializedName("amcId")
        @Expose
        private String amcId;

        public Integer getPartyAssetId() {
            return partyAssetId;
        }

        public Integer getPartyId() {
            return partyId;
        }

        public Integer getAssetTypeId() {
            return assetTypeId;
        }

        public String getAssetName() {
            return assetName;
        }

        public String getProductName() {
            return productName;
        }

        public String getInvestmentAmount() {
            return investmentAmount;
        }

        public String getInvestmentDate() {
            return investmentDate;
        }

        public String getCurrentValue() {
            return currentValue;
        }

        public String getCertificateNumber() {
            return certificateNumber;
        }

        public String getMaturityValue() {
            return maturityValue;
        }

        public String getMaturityDate() {
            return maturityDate;
        }

        public String getIssuerName() {
            return issuerName;
        }

        public String getAnnualContribution() {
            return annualContribution;
        }

        public String getFdRecieptNumber() {
            return fdRecieptNumber;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public String getDescription() {
            return description;
        }

        public String getTenure() {
            return tenure;
        }

        public String getInterestRate() {
            return interestRate;
        }

        public String getPerfomanceCAGR() {
            return perfomanceCAGR;
        }

        public String getTotalUnitsQty() {
            return totalUnitsQty;
        }

        public String getSchemeId() {
            return schemeId;
        }

        public String getCurrentMarketPrice() {
            return currentMarketPrice;
        }

        public String getRegularInvestment() {
            return regularInvestment;
        }

        public String getPayoutOption() {
            return payoutOption;
        }

        public String getInterestPayoutFrequencyId() {
            return interestPayoutFrequencyId;
        }

        public String getFolioNo() {
            return folioNo;
        }

        public String getNav() {
            return nav;
        }

        public String getScheme() {
            return scheme;
        }

        public String getAmcId() {
            return amcId;
        }
    }
}
