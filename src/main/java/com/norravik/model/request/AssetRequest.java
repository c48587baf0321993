/*
 * Holds the fields of an asset save request for Gson to write as JSON under the keys in the
 * annotations. Every constructor except the no-argument one first fills the five owner fields
 * through owner(), then only the fields of its own asset form; the rest stay null. The forms take
 * their arguments in different orders (investmentAmount comes before assetOwnerId in some and
 * after it in others), so match each argument to the constructor's parameter list. Public setters
 * exist only for the first ten fields; the others can be set only through a constructor.
 */
package com.norravik.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of saveAsset. One constructor per asset form; the keys follow the asset list reply
 * (AssetsRes) where both name the same value.
 */
public class AssetRequest implements Serializable {

    /**
     * Set only by the fixed-income and savings constructors or by setPartyAssetId; in every other
     * form it stays null.
     */
    @SerializedName("partyAssetId")
    @Expose
    private String partyAssetId;
    @SerializedName("partyId")
    @Expose
    private String partyId;
    @SerializedName("contactId")
    @Expose
    private String contactId;
    @SerializedName("assetTypeId")
    @Expose
    private String assetTypeId;
    @SerializedName("assetOwnerId")
    @Expose
    private String assetOwnerId;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("investmentAmount")
    @Expose
    private String investmentAmount;
    @SerializedName("investmentDate")
    @Expose
    private String investmentDate;
    @SerializedName("currentValue")
    @Expose
    private String currentValue;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * The key string is what goes out on the wire; renaming the Java field leaves the JSON
     * unchanged, but changing this string changes the key the server receives.
     */
    @SerializedName("perfomanceCAGR")
    @Expose
    private String perfomanceCAGR;
    @SerializedName("propertyTypeId")
    @Expose
    private String propertyTypeId;
    @SerializedName("tenure")
    @Expose
    private String tenure;
    @SerializedName("interestRate")
    @Expose
    private String interestRate;
    @SerializedName("maturityValue")
    @Expose
    private String maturityValue;
    /**
     * Sent under exactly this key spelling, as with every SerializedName here.
     */
    @SerializedName("fdRecieptNumber")
    @Expose
    private String fdRecieptNumber;
    @SerializedName("issuerName")
    @Expose
    private String issuerName;
    @SerializedName("maturityDate")
    @Expose
    private String maturityDate;
    @SerializedName("payoutOption")
    @Expose
    private String payoutOption;
    /**
     * Reached only through the 17-argument fixed-income constructor.
     */
    @SerializedName("interestPayoutFrequencyId")
    @Expose
    private String interestPayoutFrequencyId;
    /**
     * Set only by the 16-argument fixed-income constructor; the 17-argument one passes null here.
     */
    @SerializedName("regularInvestment")
    @Expose
    private String regularInvestment;
    @SerializedName("transactionType")
    @Expose
    private String transactionType;
    @SerializedName("exchange")
    @Expose
    private String exchange;
    @SerializedName("totalUnitsQty")
    @Expose
    private String totalUnitsQty;
    @SerializedName("productCode")
    @Expose
    private String productCode;
    @SerializedName("pricePerShare")
    @Expose
    private String pricePerShare;
    @SerializedName("currentMarketPrice")
    @Expose
    private String currentMarketPrice;
    @SerializedName("nav")
    @Expose
    private String nav;
    @SerializedName("schemeId")
    @Expose
    private String schemeId;
    @SerializedName("folioNo")
    @Expose
    private String folioNo;
    @SerializedName("accountNumber")
    @Expose
    private String accountNumber;
    @SerializedName("annualContribution")
    @Expose
    private String annualContribution;
    @SerializedName("rateOfCoupon")
    @Expose
    private String rateOfCoupon;

    /**
     * Leaves every field null so the request can be filled through the setters; Gson also uses a
     * no-argument constructor when it builds an instance from JSON.
     */
    public AssetRequest() {
    }

    /**
     * Sets the five fields common to every form; each public constructor reaches it either
     * directly or, for the payout form, through the constructor it delegates to.
     */
    private void owner(String partyId, String contactId, String assetTypeId, String assetOwnerId, String userId) {
        this.partyId = partyId;
        this.contactId = contactId;
        this.assetTypeId = assetTypeId;
        this.assetOwnerId = assetOwnerId;
        this.userId = userId;
    }

    /** Property. */
    public AssetRequest(String partyId, String contactId, String assetTypeId, String investmentAmount, String assetOwnerId, String investmentDate, String currentValue, String userId, String description, String perfomanceCAGR, String propertyTypeId) {
        owner(partyId, contactId, assetTypeId, assetOwnerId, userId);
        this.investmentAmount = investmentAmount;
        this.investmentDate = investmentDate;
        this.currentValue = currentValue;
        this.description = description;
        this.perfomanceCAGR = perfomanceCAGR;
        this.propertyTypeId = propertyTypeId;
    }

    /** Fixed income and bonds with a payout option and an interest frequency. */
    public AssetRequest(String partyAssetId, String partyId, String contactId, String assetTypeId, String assetOwnerId, String investmentAmount, String investmentDate, String tenure, String interestRate, String maturityValue, String fdRecieptNumber, String issuerName, String maturityDate, String payoutOption, String interestPayoutFrequencyId, String currentValue, String userId) {
        // Delegates with null in the regularInvestment slot, so this form never sends a monthly
        // amount, then adds the payout fields the 16-argument form lacks.
        this(partyAssetId, partyId, contactId, assetTypeId, assetOwnerId, investmentAmount, investmentDate, tenure, interestRate, maturityValue, fdRecieptNumber, issuerName, maturityDate, null, currentValue, userId);
        this.payoutOption = payoutOption;
        this.interestPayoutFrequencyId = interestPayoutFrequencyId;
    }

    /** Fixed income with a monthly investment. */
    public AssetRequest(String partyAssetId, String partyId, String contactId, String assetTypeId, String assetOwnerId, String investmentAmount, String investmentDate, String tenure, String interestRate, String maturityValue, String fdRecieptNumber, String issuerName, String maturityDate, String regularInvestment, String currentValue, String userId) {
        owner(partyId, contactId, assetTypeId, assetOwnerId, userId);
        this.partyAssetId = partyAssetId;
        this.investmentAmount = investmentAmount;
        this.investmentDate = investmentDate;
        this.tenure = tenure;
        this.interestRate = interestRate;
        this.maturityValue = maturityValue;
        this.fdRecieptNumber = fdRecieptNumber;
        this.issuerName = issuerName;
        this.maturityDate = maturityDate;
        this.regularInvestment = regularInvestment;
        this.currentValue = currentValue;
    }

    /** Shares. */
    public AssetRequest(int partyId, int contactId, String assetTypeId, String assetOwnerId, String userId, String investmentAmount, String investmentDate, String transactionType, String currentValue, String exchange, String totalUnitsQty, String productCode, String pricePerShare, String currentMarketPrice, String nav) {
        // The int ids become decimal text, for example 42 becomes "42"; this form never sets
        // partyAssetId.
        owner("" + partyId, "" + contactId, assetTypeId, assetOwnerId, userId);
        this.investmentAmount = investmentAmount;
        this.investmentDate = investmentDate;
        this.transactionType = transactionType;
        this.currentValue = currentValue;
        this.exchange = exchange;
        this.totalUnitsQty = totalUnitsQty;
        this.productCode = productCode;
        this.pricePerShare = pricePerShare;
        this.currentMarketPrice = currentMarketPrice;
        this.nav = nav;
    }

    /** Mutual fund. */
    public AssetRequest(String partyId, String contactId, String assetTypeId, String investmentAmount, String assetOwnerId, String currentValue, String userId, String investmentDate, String nav, String schemeId, String folioNo, String totalUnitsQty) {
        owner(partyId, contactId, assetTypeId, assetOwnerId, userId);
        this.investmentAmount = investmentAmount;
        this.currentValue = currentValue;
        this.investmentDate = investmentDate;
        this.nav = nav;
        this.schemeId = schemeId;
        this.folioNo = folioNo;
        this.totalUnitsQty = totalUnitsQty;
    }

    /** Cash. */
    public AssetRequest(String partyId, String contactId, String assetTypeId, String investmentAmount, String assetOwnerId, String currentValue, String userId, String description) {
        owner(partyId, contactId, assetTypeId, assetOwnerId, userId);
        this.investmentAmount = investmentAmount;
        this.currentValue = currentValue;
        this.description = description;
    }

    /** Postal scheme with an annual contribution. */
    public AssetRequest(boolean postal, String partyId, String contactId, String assetTypeId, String assetOwnerId, String currentValue, String accountNumber, String userId, String issuerName, String maturityValue, String investmentDate, String annualContribution, String maturityDate, String rateOfCoupon, String tenure, String interestRate, String investmentAmount) {
        // Forwards annualContribution into the last slot of the 16-argument postal constructor,
        // then sets investmentAmount, which that constructor does not set.
        this(postal, partyId, contactId, assetTypeId, assetOwnerId, currentValue, accountNumber, userId, issuerName, maturityValue, investmentDate, maturityDate, rateOfCoupon, tenure, interestRate, annualContribution);
        this.investmentAmount = investmentAmount;
    }

    /** Postal scheme. */
    public AssetRequest(boolean postal, String partyId, String contactId, String assetTypeId, String assetOwnerId, String currentValue, String accountNumber, String userId, String issuerName, String maturityValue, String investmentDate, String maturityDate, String rateOfCoupon, String tenure, String interestRate, String annualContribution) {
        owner(partyId, contactId, assetTypeId, assetOwnerId, userId);
        this.currentValue = currentValue;
        this.accountNumber = accountNumber;
        this.issuerName = issuerName;
        this.maturityValue = maturityValue;
        this.investmentDate = investmentDate;
        this.maturityDate = maturityDate;
        this.rateOfCoupon = rateOfCoupon;
        this.tenure = tenure;
        this.interestRate = interestRate;
        this.annualContribution = annualContribution;
    }

    /** Savings account or cash at a bank. */
    public AssetRequest(String partyAssetId, String partyId, String contactId, String assetTypeId, String assetOwnerId, String issuerName, String accountNumber, String currentValue, String userId, String description) {
        owner(partyId, contactId, assetTypeId, assetOwnerId, userId);
        this.partyAssetId = partyAssetId;
        this.issuerName = issuerName;
        this.accountNumber = accountNumber;
        this.currentValue = currentValue;
        this.description = description;
    }

    /**
     * Useful after the no-argument constructor or to add an id to a request built by a form that
     * leaves it null.
     */
    public void setPartyAssetId(String partyAssetId) {
        this.partyAssetId = partyAssetId;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setAssetTypeId(String assetTypeId) {
        this.assetTypeId = assetTypeId;
    }

    public void setAssetOwnerId(String assetOwnerId) {
        this.assetOwnerId = assetOwnerId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setInvestmentAmount(String investmentAmount) {
        this.investmentAmount = investmentAmount;
    }

    public void setInvestmentDate(String investmentDate) {
        this.investmentDate = investmentDate;
    }

    public void setCurrentValue(String currentValue) {
        this.currentValue = currentValue;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
