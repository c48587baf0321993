/*
 * Plain holder of one bank name and four String lists, filled and read through setters and
 * getters. It has no Gson annotations, so it is built by code rather than parsed from a reply.
 */
package com.norravik.model.response;

import java.io.Serializable;
import java.util.List;

public class UmrnDetailsForSpinner implements Serializable {

    /**
     * Set through setBankName only.
     */
    private String bankName;
    /**
     * The four lists are independent fields. Nothing here keeps them the same length or
     * index-aligned, so whoever fills them must.
     */
    private List<String> umrnResponseListBse;
    private List<String> bsePartyAchMandateIdBse;
    private List<String> mandateCodeBse;
    private List<String> mandateCodeOnly;

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public List<String> getUmrnResponseListBse() {
        return umrnResponseListBse;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through this
     * getter.
     */
    public void setUmrnResponseListBse(List<String> umrnResponseListBse) {
        this.umrnResponseListBse = umrnResponseListBse;
    }

    public List<String> getBsePartyAchMandateIdBse() {
        return bsePartyAchMandateIdBse;
    }

    public void setBsePartyAchMandateIdBse(List<String> bsePartyAchMandateIdBse) {
        this.bsePartyAchMandateIdBse = bsePartyAchMandateIdBse;
    }

    public List<String> getMandateCodeBse() {
        return mandateCodeBse;
    }

    public void setMandateCodeBse(List<String> mandateCodeBse) {
        this.mandateCodeBse = mandateCodeBse;
    }

    public List<String> getMandateCodeOnly() {
        return mandateCodeOnly;
    }

    public void setMandateCodeOnly(List<String> mandateCodeOnly) {
        this.mandateCodeOnly = mandateCodeOnly;
    }
}
