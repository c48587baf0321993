/*
 * Carries the same nine string properties of a bank account as the other numbered detail classes,
 * mapped by Gson from the JSON keys in each @SerializedName. Values move in and out only through
 * the getters and setters, which pass references through unchanged and do no validation.
 */
package com.norravik.model.response.UccListBankDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable lets an instance be written with Java object serialization. Every field is a
 * String, which is itself serializable, so the whole object can be written.
 */
public class BankDetail2 implements Serializable {

	@SerializedName("bankAccTypedescription")
	@Expose
	private String bankAccTypedescription;
	@SerializedName("ifscOrNeftCode")
	@Expose
	private String ifscOrNeftCode;
	@SerializedName("bankId")
	@Expose
	private String bankId;
	@SerializedName("accNumber")
	@Expose
	private String accNumber;
	@SerializedName("bankBranch")
	@Expose
	private String bankBranch;
	/**
	 * This is kept as a String rather than a boolean, so Gson copies whatever text arrives and
	 * callers must compare that text themselves. A null setter argument or an absent key leaves it
	 * null.
	 */
	@SerializedName("defBankFlag")
	@Expose
	private String defBankFlag;
	@SerializedName("accountType")
	@Expose
	private String accountType;
	@SerializedName("bankName")
	@Expose
	private String bankName;
	@SerializedName("partyFinancialAccountId")
	@Expose
	private String partyFinancialAccountId;

	public void setBankAccTypedescription(String bankAccTypedescription) {
		this.bankAccTypedescription = bankAccTypedescription;
	}

	public String getBankAccTypedescription() {
		return bankAccTypedescription;
	}

	public void setIfscOrNeftCode(String ifscOrNeftCode) {
		this.ifscOrNeftCode = ifscOrNeftCode;
	}

	public String getIfscOrNeftCode() {
		return ifscOrNeftCode;
	}

	public void setBankId(String bankId) {
		this.bankId = bankId;
	}

	public String getBankId() {
		return bankId;
	}

	public void setAccNumber(String accNumber) {
		this.accNumber = accNumber;
	}

	public String getAccNumber() {
		return accNumber;
	}

	public void setBankBranch(String bankBranch) {
		this.bankBranch = bankBranch;
	}

	public String getBankBranch() {
		return bankBranch;
	}

	public void setDefBankFlag(String defBankFlag) {
		this.defBankFlag = defBankFlag;
	}

	public String getDefBankFlag() {
		return defBankFlag;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankName() {
		return bankName;
	}

	public void setPartyFinancialAccountId(String partyFinancialAccountId) {
		this.partyFinancialAccountId = partyFinancialAccountId;
	}

	public String getPartyFinancialAccountId() {
		return partyFinancialAccountId;
	}
}
