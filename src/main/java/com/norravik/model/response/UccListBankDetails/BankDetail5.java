/*
 * Fifth bank-account slot type for a UCC entry, with the same nine JSON-mapped String fields as
 * its siblings. Gson fills it by matching keys to the @SerializedName values. Callers then read it
 * through getters that return the stored value untouched.
 */
package com.norravik.model.response.UccListBankDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The class is a separate type even though its fields match the other detail classes, so code that
 * handles all five slots must treat each type on its own. Any field added here is not added to the
 * others.
 */
public class BankDetail5 implements Serializable {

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
	@SerializedName("defBankFlag")
	@Expose
	private String defBankFlag;
	@SerializedName("accountType")
	@Expose
	private String accountType;
	@SerializedName("bankName")
	@Expose
	private String bankName;
	/**
	 * This is text with no numeric parsing, so an id such as "007" keeps its leading zeros.
	 */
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

	/**
	 * Setters do not trim or validate, so whitespace or an empty string from the caller is stored
	 * and later serialized as is.
	 */
	public void setPartyFinancialAccountId(String partyFinancialAccountId) {
		this.partyFinancialAccountId = partyFinancialAccountId;
	}

	public String getPartyFinancialAccountId() {
		return partyFinancialAccountId;
	}
}
