/*
 * Holds one bank-account record that Gson reads from or writes to JSON. Each private String field
 * is bound to the JSON key named in its @SerializedName. Other code reads and changes the record
 * only through the getters and setters, which store and return values as given, with no check or
 * conversion.
 */
package com.norravik.model.response.UccListBankDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BankDetail1 implements Serializable {

	/**
	 * Gson matches keys case-sensitively, so the lowercase d in this key must stay exactly as
	 * written or the value will not be filled in. Any field whose key is absent from the JSON
	 * stays null.
	 */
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
