/*
 * Maps one bank-account JSON object onto nine String fields, one per key in @SerializedName, with
 * getters and setters as plain pass-throughs. Gson creates the instance empty through the implicit
 * no-argument constructor and then fills it field by field, so any key missing from the payload
 * leaves its field null.
 */
package com.norravik.model.response.UccListBankDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BankDetail3 implements Serializable {

	@SerializedName("bankAccTypedescription")
	@Expose
	private String bankAccTypedescription;
	/**
	 * The value is read straight from the JSON key with no format check here, so an empty or
	 * malformed code is accepted as is.
	 */
	@SerializedName("ifscOrNeftCode")
	@Expose
	private String ifscOrNeftCode;
	@SerializedName("bankId")
	@Expose
	private String bankId;
	/**
	 * The account number is held as a String, so leading zeros and long runs of digits survive
	 * unchanged; parsing it into a numeric type could drop them or overflow.
	 */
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
