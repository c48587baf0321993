/*
 * One IIN entry of a reply: the contact it belongs to, the IIN string and its party id, plus lists
 * of mandate records and linked bank accounts. Gson fills the lists from "achMandateData" and
 * "bankDatas", and reads the bank entries into the nested BankData type.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class IINResponseListObject implements Serializable {

    /**
     * A primitive int defaults to 0 when absent, while the boxed partyIINId stays null.
     */
    @SerializedName("contactId")
    @Expose
    private int contactId;
    @SerializedName("iin")
    @Expose
    private String iin;
    @SerializedName("partyIINId")
    @Expose
    private Integer partyIINId;
    @SerializedName("achMandateData")
    @Expose
    private List<AchMandateDatum> achMandateData;
    @SerializedName("bankDatas")
    @Expose
    private List<BankData> bankDatas;

    public int getContactId() {
        return contactId;
    }

    public String getIin() {
        return iin;
    }

    public Integer getPartyIINId() {
        return partyIINId;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes elements changes this
     * object; getBankDatas behaves the same.
     */
    public List<AchMandateDatum> getAchMandateData() {
        return achMandateData;
    }

    public List<BankData> getBankDatas() {
        return bankDatas;
    }

    /**
     * One linked bank account: a bank name, an account number kept as text, and a boxed account id
     * that is null when missing.
     */
    public static class BankData implements Serializable {

        @SerializedName("bankName1")
        @Expose
        private String bankName1;
        /**
         * Text keeps any leading zeros, so "00123" is not shortened to 123.
         */
        @SerializedName("accountNo1")
        @Expose
        private String accountNo1;
        @SerializedName("partyFinancialAccountId")
        @Expose
        private Integer partyFinancialAccountId;

        public String getBankName1() {
            return bankName1;
        }

        public String getAccountNo1() {
            return accountNo1;
        }

        public Integer getPartyFinancialAccountId() {
            return partyFinancialAccountId;
        }
    }
}
