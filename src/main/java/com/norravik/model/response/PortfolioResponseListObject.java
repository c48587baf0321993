/*
 * Holds one portfolio record that Gson reads from and writes to JSON, each field tied to the key
 * named in its @SerializedName. The record carries identifiers and names, current and invested
 * amounts per asset class, growth rates, XIRR figures, allocation percentages and a nested list of
 * family member records. Most amounts arrive as strings. The getters for current, invested and
 * loss-gain amounts normalize on read: they remove every comma, turn null into "0", and write the
 * result back to the field. Setters store their argument unchanged, and the percentage, AUM,
 * dividend, liability and risk-profile getters return their strings exactly as stored, null
 * included.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PortfolioResponseListObject implements Serializable {
    /**
     * Pins the Java serialization stream id for this class; changing it makes instances written
     * under the old id fail to deserialize with an InvalidClassException.
     */
    static final long serialVersionUID = 207515476319111651L;

    @Expose
    @SerializedName("buId")
    private Integer buId;
    @Expose
    @SerializedName("partyId")
    private Integer partyId;
    @Expose
    @SerializedName("contactId")
    private Integer contactId;
    @Expose
    @SerializedName("firstName")
    private String firstName;
    @Expose
    @SerializedName("lastName")
    private String lastName;
    /**
     * Stored as text rather than a number, so values written with thousands separators still
     * deserialize; the getter strips the commas before returning.
     */
    @Expose
    @SerializedName("currentEquityValue")
    private String currentEquityValue;
    @Expose
    @SerializedName("currentGoldValue")
    private String currentGoldValue;
    @Expose
    @SerializedName("currentDebtValue")
    private String currentDebtValue;
    @Expose
    @SerializedName("currentCashValue")
    private String currentCashValue;
    /**
     * Held separately from the untyped lastSyncDateTime field below; the two come from different
     * JSON keys and no accessor converts between them.
     */
    @Expose
    @SerializedName("lastSyncDateTime_Date")
    private Long lastSyncDateTime_Date;
    @Expose
    @SerializedName("investEquityValue")
    private String investEquityValue;
    @Expose
    @SerializedName("investGoldValue")
    private String investGoldValue;
    @Expose
    @SerializedName("investDebtValue")
    private String investDebtValue;
    @Expose
    @SerializedName("investCashValue")
    private String investCashValue;
    /**
     * Equity, debt and gold rates are Integer while cashGrowthRate is Double, so a fractional JSON
     * value such as 7.5 is accepted only for the cash rate; for the Integer fields Gson reports a
     * syntax error.
     */
    @Expose
    @SerializedName("equityGrowthRate")
    private Integer equityGrowthRate;
    @Expose
    @SerializedName("debtGrowthRate")
    private Integer debtGrowthRate;
    @Expose
    @SerializedName("goldGrowthRate")
    private Integer goldGrowthRate;
    @Expose
    @SerializedName("cashGrowthRate")
    private Double cashGrowthRate;
    @Expose
    @SerializedName("lastModifiedBy")
    private Integer lastModifiedBy;
    /**
     * Typed as Object, so Gson fills it with whatever the JSON holds: a String for text, a Double
     * for any number, a map for an object, a list for an array; callers must check the runtime
     * type before casting.
     */
    @Expose
    @SerializedName("lastModifiedDateTime")
    private Object lastModifiedDateTime;
    @Expose
    @SerializedName("lastSyncDateTime")
    private Object lastSyncDateTime;
    @Expose
    @SerializedName("riskProfileId")
    private Integer riskProfileId;
    @Expose
    @SerializedName("currentValue")
    private String currentValue;
    @Expose
    @SerializedName("investedValue")
    private String investedValue;
    @Expose
    @SerializedName("lossGain")
    private String lossGain;
    @Expose
    @SerializedName("lossGainPercentage")
    private String lossGainPercentage;
    @Expose
    @SerializedName("equitylossGain")
    private String equitylossGain;
    @Expose
    @SerializedName("debtlossGain")
    private String debtlossGain;
    @Expose
    @SerializedName("goldlossGain")
    private String goldlossGain;
    @Expose
    @SerializedName("cashlossGain")
    private String cashlossGain;
    @Expose
    @SerializedName("currentEquityPercentage")
    private String currentEquityPercentage;
    @Expose
    @SerializedName("currentDebtPercentage")
    private String currentDebtPercentage;
    @Expose
    @SerializedName("currentGoldPercentage")
    private String currentGoldPercentage;
    @Expose
    @SerializedName("currentCashPercentage")
    private String currentCashPercentage;
    @Expose
    @SerializedName("clusterMemberName")
    private String clusterMemberName;
    @Expose
    @SerializedName("clusterMemberId")
    private Integer clusterMemberId;
    @Expose
    @SerializedName("totalAUM")
    private String totalAUM;
    /**
     * The XIRR fields start at 0.0f because Gson runs the implicit no-argument constructor, so a
     * response that omits the key yields 0 rather than null; an explicit JSON null still
     * overwrites the default with null.
     */
    @Expose
    @SerializedName("totalXIRR")
    private Float totalXIRR = 0.0f;
    @Expose
    @SerializedName("totalEquityXIRR")
    private Float totalEquityXIRR = 0.0f;
    @Expose
    @SerializedName("totalCashXIRR")
    private Float totalCashXIRR = 0.0f;
    @Expose
    @SerializedName("totalDebtXIRR")
    private Float totalDebtXIRR = 0.0f;
    @Expose
    @SerializedName("totalGoldXIRR")
    private Float totalGoldXIRR = 0.0f;
    @Expose
    @SerializedName("totalClientXIRR")
    private Float totalClientXIRR = 0.0f;
    /**
     * Starts as an empty list for the same reason, so a response without this key gives an empty
     * list instead of null.
     */
    @Expose
    @SerializedName("familyMemberPortfolioData")
    private List<FamilyMemberPortfolioDatum> familyMemberPortfolioData = new ArrayList<>();

    @Expose
    @SerializedName("liabilities")
    private String liabilities;

    @Expose
    @SerializedName("riskProfile")
    private String riskProfile;

    /**
     * The dividend figures, like liabilities, are returned as stored, so unlike the amount getters
     * they may be null or still contain commas.
     */
    @Expose
    @SerializedName("divCost")
    private String divCost;

    @Expose
    @SerializedName("divEarned")
    private String divEarned;

    public Integer getBuId() {
        return buId;
    }

    public void setBuId(Integer buId) {
        this.buId = buId;
    }

    public Integer getPartyId() {
        return partyId;
    }

    public void setPartyId(Integer partyId) {
        this.partyId = partyId;
    }

    public Integer getContactId() {
        return contactId;
    }

    public void setContactId(Integer contactId) {
        this.contactId = contactId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Strips every comma and stores the cleaned string back, so "1,23,456.50" becomes "123456.50"
     * and a later call finds nothing left to remove. A null field becomes "0" and stays "0".
     * Because replaceAll takes a regex, the comma is matched literally, since it has no special
     * meaning.
     */
    public String getCurrentEquityValue() {
        if (currentEquityValue != null) {
            currentEquityValue = currentEquityValue.replaceAll(",", "");
        } else {
            currentEquityValue = "0";
        }
        return currentEquityValue;
    }

    /**
     * Stores the string as given; commas are removed only when getCurrentEquityValue next runs.
     */
    public void setCurrentEquityValue(String currentEquityValue) {
        this.currentEquityValue = currentEquityValue;
    }

    /**
     * Same normalization for gold: "12,000" becomes "12000". An empty string is neither null nor
     * contains commas, so it comes back empty rather than "0".
     */
    public String getCurrentGoldValue() {
        if (currentGoldValue != null) {
            currentGoldValue = currentGoldValue.replaceAll(",", "");
        } else {
            currentGoldValue = "0";
        }
        return currentGoldValue;
    }

    public void setCurrentGoldValue(String currentGoldValue) {
        this.currentGoldValue = currentGoldValue;
    }

    /**
     * After this call the field is never null, because a null value is replaced by "0" in the
     * field itself, not only in the returned value.
     */
    public String getCurrentDebtValue() {
        if (currentDebtValue != null) {
            currentDebtValue = currentDebtValue.replaceAll(",", "");
        } else {
            currentDebtValue = "0";
        }
        return currentDebtValue;
    }

    public void setCurrentDebtValue(String currentDebtValue) {
        this.currentDebtValue = currentDebtValue;
    }

    /**
     * Only commas are removed, so a sign and a decimal point are kept: "-2,500.75" becomes
     * "-2500.75".
     */
    public String getCurrentCashValue() {
        if (currentCashValue != null) {
            currentCashValue = currentCashValue.replaceAll(",", "");
        } else {
            currentCashValue = "0";
        }
        return currentCashValue;
    }

    public Long getLastSyncDateTime_Date() {
        return lastSyncDateTime_Date;
    }

    public void setLastSyncDateTime_Date(Long lastSyncDateTime_Date) {
        this.lastSyncDateTime_Date = lastSyncDateTime_Date;
    }


    /**
     * Stores the raw string; getCurrentCashValue performs the comma removal and null handling on
     * read.
     */
    public void setCurrentCashValue(String currentCashValue) {
        this.currentCashValue = currentCashValue;
    }

    /**
     * Invested-side getters follow the same rule as the current-side ones: "50,000" becomes
     * "50000", null becomes "0".
     */
    public String getInvestEquityValue() {
        if (investEquityValue != null) {
            investEquityValue = investEquityValue.replaceAll(",", "");
        } else {
            investEquityValue = "0";
        }
        return investEquityValue;
    }

    public void setInvestEquityValue(String investEquityValue) {
        this.investEquityValue = investEquityValue;
    }

    /**
     * Same normalization as the other amounts; the cleaned value replaces the stored one.
     */
    public String getInvestGoldValue() {
        if (investGoldValue != null) {
            investGoldValue = investGoldValue.replaceAll(",", "");
        } else {
            investGoldValue = "0";
        }
        return investGoldValue;
    }

    public void setInvestGoldValue(String investGoldValue) {
        this.investGoldValue = investGoldValue;
    }

    /**
     * Same normalization: comma removal, or "0" for null, written back to the field.
     */
    public String getInvestDebtValue() {
        if (investDebtValue != null) {
            investDebtValue = investDebtValue.replaceAll(",", "");
        } else {
            investDebtValue = "0";
        }
        return investDebtValue;
    }

    public void setInvestDebtValue(String investDebtValue) {
        this.investDebtValue = investDebtValue;
    }

    /**
     * Same normalization as the other invested amounts.
     */
    public String getInvestCashValue() {
        if (investCashValue != null) {
            investCashValue = investCashValue.replaceAll(",", "");
        } else {
            investCashValue = "0";
        }
        return investCashValue;
    }

    public void setInvestCashValue(String investCashValue) {
        this.investCashValue = investCashValue;
    }

    public String getRiskProfile() {
        return riskProfile;
    }

    public void setRiskProfile(String riskProfile) {
        this.riskProfile = riskProfile;
    }

    public String getLiabilities() {
        return liabilities;
    }

    public void setLiabilities(String liabilities) {
        this.liabilities = liabilities;
    }

    public Integer getEquityGrowthRate() {
        return equityGrowthRate;
    }

    public void setEquityGrowthRate(Integer equityGrowthRate) {
        this.equityGrowthRate = equityGrowthRate;
    }

    public Integer getDebtGrowthRate() {
        return debtGrowthRate;
    }

    public void setDebtGrowthRate(Integer debtGrowthRate) {
        this.debtGrowthRate = debtGrowthRate;
    }

    public Integer getGoldGrowthRate() {
        return goldGrowthRate;
    }

    public void setGoldGrowthRate(Integer goldGrowthRate) {
        this.goldGrowthRate = goldGrowthRate;
    }

    public Double getCashGrowthRate() {
        return cashGrowthRate;
    }

    public void setCashGrowthRate(Double cashGrowthRate) {
        this.cashGrowthRate = cashGrowthRate;
    }

    public Integer getLastModifiedBy() {
        return lastModifiedBy;
    }

    public void setLastModifiedBy(Integer lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public Object getLastModifiedDateTime() {
        return lastModifiedDateTime;
    }

    public void setLastModifiedDateTime(Object lastModifiedDateTime) {
        this.lastModifiedDateTime = lastModifiedDateTime;
    }

    public Object getLastSyncDateTime() {
        return lastSyncDateTime;
    }

    public void setLastSyncDateTime(Object lastSyncDateTime) {
        this.lastSyncDateTime = lastSyncDateTime;
    }

    public Integer getRiskProfileId() {
        return riskProfileId;
    }

    public void setRiskProfileId(Integer riskProfileId) {
        this.riskProfileId = riskProfileId;
    }

    /**
     * Total current value, normalized like the per-asset amounts: "10,00,000" becomes "1000000".
     */
    public String getCurrentValue() {
        if (currentValue != null) {
            currentValue = currentValue.replaceAll(",", "");
        } else {
            currentValue = "0";
        }
        return currentValue;
    }

    public void setCurrentValue(String currentValue) {
        this.currentValue = currentValue;
    }

    /**
     * Total invested value, normalized the same way, so it can be parsed as a number once
     * non-null.
     */
    public String getInvestedValue() {
        if (investedValue != null) {
            investedValue = investedValue.replaceAll(",", "");
        } else {
            investedValue = "0";
        }
        return investedValue;
    }

    public void setInvestedValue(String investedValue) {
        this.investedValue = investedValue;
    }

    /**
     * A loss keeps its minus sign through the normalization: "-3,250" becomes "-3250".
     */
    public String getLossGain() {
        if (lossGain != null) {
            lossGain = lossGain.replaceAll(",", "");
        } else {
            lossGain = "0";
        }
        return lossGain;
    }

    public void setLossGain(String lossGain) {
        this.lossGain = lossGain;
    }

    /**
     * Although a percentage, this one is normalized like the amounts, unlike the four current
     * allocation percentage getters: "1,250.5" becomes "1250.5".
     */
    public String getLossGainPercentage() {
        if (lossGainPercentage != null) {
            lossGainPercentage = lossGainPercentage.replaceAll(",", "");
        } else {
            lossGainPercentage = "0";
        }
        return lossGainPercentage;
    }

    public void setLossGainPercentage(String lossGainPercentage) {
        this.lossGainPercentage = lossGainPercentage;
    }

    /**
     * Per-asset loss-gain values follow the same comma-removal and null-to-"0" rule as the overall
     * lossGain.
     */
    public String getEquitylossGain() {
        if (equitylossGain != null) {
            equitylossGain = equitylossGain.replaceAll(",", "");
        } else {
            equitylossGain = "0";
        }
        return equitylossGain;
    }

    public void setEquitylossGain(String equitylossGain) {
        this.equitylossGain = equitylossGain;
    }

    /**
     * Same normalization, written back to the field.
     */
    public String getDebtlossGain() {
        if (debtlossGain != null) {
            debtlossGain = debtlossGain.replaceAll(",", "");
        } else {
            debtlossGain = "0";
        }
        return debtlossGain;
    }

    public void setDebtlossGain(String debtlossGain) {
        this.debtlossGain = debtlossGain;
    }

    /**
     * Same normalization, written back to the field.
     */
    public String getGoldlossGain() {
        if (goldlossGain != null) {
            goldlossGain = goldlossGain.replaceAll(",", "");
        } else {
            goldlossGain = "0";
        }
        return goldlossGain;
    }

    public void setGoldlossGain(String goldlossGain) {
        this.goldlossGain = goldlossGain;
    }

    /**
     * Same normalization, written back to the field.
     */
    public String getCashlossGain() {

        if (cashlossGain != null) {
            cashlossGain = cashlossGain.replaceAll(",", "");
        } else {
            cashlossGain = "0";
        }
        return cashlossGain;
    }

    public void setCashlossGain(String cashlossGain) {
        this.cashlossGain = cashlossGain;
    }

    /**
     * Returned untouched, so it may be null or contain commas; callers that parse it must handle
     * both.
     */
    public String getCurrentEquityPercentage() {
        return currentEquityPercentage;
    }

    public void setCurrentEquityPercentage(String currentEquityPercentage) {
        this.currentEquityPercentage = currentEquityPercentage;
    }

    public String getCurrentDebtPercentage() {
        return currentDebtPercentage;
    }

    public void setCurrentDebtPercentage(String currentDebtPercentage) {
        this.currentDebtPercentage = currentDebtPercentage;
    }

    public String getCurrentGoldPercentage() {
        return currentGoldPercentage;
    }

    public void setCurrentGoldPercentage(String currentGoldPercentage) {
        this.currentGoldPercentage = currentGoldPercentage;
    }

    public String getCurrentCashPercentage() {
        return currentCashPercentage;
    }

    public void setCurrentCashPercentage(String currentCashPercentage) {
        this.currentCashPercentage = currentCashPercentage;
    }

    public String getClusterMemberName() {
        return clusterMemberName;
    }

    public void setClusterMemberName(String clusterMemberName) {
        this.clusterMemberName = clusterMemberName;
    }

    public Integer getClusterMemberId() {
        return clusterMemberId;
    }

    public void setClusterMemberId(Integer clusterMemberId) {
        this.clusterMemberId = clusterMemberId;
    }

    /**
     * Returned as stored, without the comma removal or null default applied to the amount getters.
     */
    public String getTotalAUM() {
        return totalAUM;
    }

    public void setTotalAUM(String totalAUM) {
        this.totalAUM = totalAUM;
    }

    public Float getTotalXIRR() {
        return totalXIRR;
    }

    public void setTotalXIRR(Float totalXIRR) {
        this.totalXIRR = totalXIRR;
    }

    public Float getTotalEquityXIRR() {
        return totalEquityXIRR;
    }

    public void setTotalEquityXIRR(Float totalEquityXIRR) {
        this.totalEquityXIRR = totalEquityXIRR;
    }

    public Float getTotalCashXIRR() {
        return totalCashXIRR;
    }

    public void setTotalCashXIRR(Float totalCashXIRR) {
        this.totalCashXIRR = totalCashXIRR;
    }

    public Float getTotalDebtXIRR() {
        return totalDebtXIRR;
    }

    public void setTotalDebtXIRR(Float totalDebtXIRR) {
        this.totalDebtXIRR = totalDebtXIRR;
    }

    public Float getTotalGoldXIRR() {
        return totalGoldXIRR;
    }

    public void setTotalGoldXIRR(Float totalGoldXIRR) {
        this.totalGoldXIRR = totalGoldXIRR;
    }

    public Float getTotalClientXIRR() {
        return totalClientXIRR;
    }

    public void setTotalClientXIRR(Float totalClientXIRR) {
        this.totalClientXIRR = totalClientXIRR;
    }

    /**
     * Returns this object's own list, so callers that add or remove items change this record; it
     * can be null after an explicit JSON null or setFamilyMemberPortfolioData(null).
     */
    public List<FamilyMemberPortfolioDatum> getFamilyMemberPortfolioData() {
        return familyMemberPortfolioData;
    }

    /**
     * Keeps the caller's list reference rather than copying it, so later changes to that list show
     * up here.
     */
    public void setFamilyMemberPortfolioData(List<FamilyMemberPortfolioDatum> familyMemberPortfolioData) {
        this.familyMemberPortfolioData = familyMemberPortfolioData;
    }

    public String getDivCost() {
        return divCost;
    }

    public void setDivCost(String divCost) {
        this.divCost = divCost;
    }

    public String getDivEarned() {
        return divEarned;
    }

    public void setDivEarned(String divEarned) {
        this.divEarned = divEarned;
    }
}
