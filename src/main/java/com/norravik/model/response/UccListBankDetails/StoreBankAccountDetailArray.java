package com.norravik.model.response.UccListBankDetails;

/**
 * One bank account of a UCC, as shown in the redeem screen.
 */
public class StoreBankAccountDetailArray extends BankDetail1 {

    public String getAccountNumber() {
        return getAccNumber();
    }

    public void setAccountNumber(String accountNumber) {
        setAccNumber(accountNumber);
    }
}
