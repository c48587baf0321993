/*
 * Mutable bean describing one scheme entry: names, status, frequency, folio, dates, SIP amount and
 * ids, plus a selection flag. Unlike the response classes around it, it has no Gson annotations,
 * and its setters let callers fill or change each value. Every field starts null, or false for
 * selected, until it is set. Dates and amounts are plain strings, and nothing here parses or
 * checks them.
 */
package com.norravik.model.response;

import java.io.Serializable;

public class SchemeDataModel implements Serializable {

    private String schemeName;
    /**
     * The underscore names are kept as declared; a Gson parse without annotations would match JSON
     * keys against these exact field names.
     */
    private String member_name;
    private String scheme_status;
    private String clientFreq;
    private String foliono;
    private String startDate;
    private String endDate;
    private String debitDay;
    /**
     * Typed Object, so setDebitDate accepts any value, whether a string or a date object, with no
     * conversion.
     */
    private Object debitDate;
    private String ceasedDate;
    private String sipdeductionDate;
    /**
     * averageSIPAmount and manufactureriD are also typed Object, so a reader must check the
     * runtime type, for example with instanceof Number, before doing arithmetic.
     */
    private Object averageSIPAmount;
    private Object manufactureriD;
    /**
     * The SIP amount is text, so parse it before summing: "900" + "100" joins to "900100" rather
     * than giving 1000.
     */
    private String sipamount;
    /**
     * Both ids are kept as text, so leading zeros survive.
     */
    private String fileTypeId;
    private String sipRegId;
    private String formattedCurrentDate;
    /**
     * Defaults to false and changes only through setSelected.
     */
    private boolean selected;

    public String getSchemeName() {
        return schemeName;
    }

    public void setSchemeName(String schemeName) {
        this.schemeName = schemeName;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getScheme_status() {
        return scheme_status;
    }

    public void setScheme_status(String scheme_status) {
        this.scheme_status = scheme_status;
    }

    public String getClientFreq() {
        return clientFreq;
    }

    public void setClientFreq(String clientFreq) {
        this.clientFreq = clientFreq;
    }

    public String getFoliono() {
        return foliono;
    }

    public void setFoliono(String foliono) {
        this.foliono = foliono;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getDebitDay() {
        return debitDay;
    }

    public void setDebitDay(String debitDay) {
        this.debitDay = debitDay;
    }

    /**
     * Stores the reference as given, with no copy or conversion.
     */
    public void setDebitDate(Object debitDate) {
        this.debitDate = debitDate;
    }

    public String getCeasedDate() {
        return ceasedDate;
    }

    public void setCeasedDate(String ceasedDate) {
        this.ceasedDate = ceasedDate;
    }

    public String getSipdeductionDate() {
        return sipdeductionDate;
    }

    public void setSipdeductionDate(String sipdeductionDate) {
        this.sipdeductionDate = sipdeductionDate;
    }

    public Object getAverageSIPAmount() {
        return averageSIPAmount;
    }

    /**
     * Accepts any object, null included, and getAverageSIPAmount returns that same reference.
     */
    public void setAverageSIPAmount(Object averageSIPAmount) {
        this.averageSIPAmount = averageSIPAmount;
    }

    public Object getManufactureriD() {
        return manufactureriD;
    }

    public void setManufactureriD(Object manufactureriD) {
        this.manufactureriD = manufactureriD;
    }

    public String getSipamount() {
        return sipamount;
    }

    public void setSipamount(String sipamount) {
        this.sipamount = sipamount;
    }

    public String getFileTypeId() {
        return fileTypeId;
    }

    public void setFileTypeId(String fileTypeId) {
        this.fileTypeId = fileTypeId;
    }

    public String getSipRegId() {
        return sipRegId;
    }

    public void setSipRegId(String sipRegId) {
        this.sipRegId = sipRegId;
    }

    public void setFormattedCurrentDate(String formattedCurrentDate) {
        this.formattedCurrentDate = formattedCurrentDate;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
