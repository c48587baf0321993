/*
 * Represents one UCC entry in the list response: identifiers, investor name and contact id, plus
 * up to five nested bank-account objects. Gson builds each nested object from the JSON object
 * under its key. A slot is left null when its key is absent or its value is JSON null.
 */
package com.norravik.model.response.UccListBankDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseListObjectItem implements Serializable {

	/**
	 * Each of the five slots has its own class with identical fields, so an object from one slot
	 * cannot be assigned to another. Callers must null-check a slot before reading its fields.
	 */
	@SerializedName("bankDetail4")
	@Expose
	private BankDetail4 bankDetail4;
	@SerializedName("bankDetail3")
	@Expose
	private BankDetail3 bankDetail3;
	@SerializedName("bankDetail2")
	@Expose
	private BankDetail2 bankDetail2;
	@SerializedName("bankDetail1")
	@Expose
	private BankDetail1 bankDetail1;
	@SerializedName("contactId")
	@Expose
	private String contactId;
	@SerializedName("investorName")
	@Expose
	private String investorName;
	@SerializedName("uccNo")
	@Expose
	private String uccNo;
	/**
	 * This is a primitive int, so a missing uccId key leaves 0 rather than null, and that cannot
	 * be told apart from a real id of 0. A JSON value that is not a valid integer makes Gson throw
	 * while parsing.
	 */
	@SerializedName("uccId")
	@Expose
	private int uccId;
	@SerializedName("bankDetail5")
	@Expose
	private BankDetail5 bankDetail5;

	public void setBankDetail4(BankDetail4 bankDetail4) {
		this.bankDetail4 = bankDetail4;
	}

	public BankDetail4 getBankDetail4() {
		return bankDetail4;
	}

	public void setBankDetail3(BankDetail3 bankDetail3) {
		this.bankDetail3 = bankDetail3;
	}

	public BankDetail3 getBankDetail3() {
		return bankDetail3;
	}

	public void setBankDetail2(BankDetail2 bankDetail2) {
		this.bankDetail2 = bankDetail2;
	}

	public BankDetail2 getBankDetail2() {
		return bankDetail2;
	}

	public void setBankDetail1(BankDetail1 bankDetail1) {
		this.bankDetail1 = bankDetail1;
	}

	public BankDetail1 getBankDetail1() {
		return bankDetail1;
	}

	public void setContactId(String contactId) {
		this.contactId = contactId;
	}

	public String getContactId() {
		return contactId;
	}

	public void setInvestorName(String investorName) {
		this.investorName = investorName;
	}

	public String getInvestorName() {
		return investorName;
	}

	public void setUccNo(String uccNo) {
		this.uccNo = uccNo;
	}

	public String getUccNo() {
		return uccNo;
	}

	public void setUccId(int uccId) {
		this.uccId = uccId;
	}

	public int getUccId() {
		return uccId;
	}

	public void setBankDetail5(BankDetail5 bankDetail5) {
		this.bankDetail5 = bankDetail5;
	}

	public BankDetail5 getBankDetail5() {
		return bankDetail5;
	}
}
