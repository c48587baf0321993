/*
 * Describes a request to email a report for a contact, with a report type, an as-on date, a start
 * and end date, a dividend flag and a party asset id. All fields are strings that Gson writes
 * under their annotated keys. Only reportType can be read back, so callers can branch on the kind
 * of report before the body is sent.
 */
package com.norravik.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EmailAssetTrans implements Serializable {

    @SerializedName("contactId")
    @Expose
    private String contactId;
    @SerializedName("reportType")
    @Expose
    private String reportType;
    @SerializedName("asondate")
    @Expose
    private String asondate;
    @SerializedName("startDate")
    @Expose
    private String startDate;
    @SerializedName("endDate")
    @Expose
    private String endDate;
    /**
     * allDividend is a plain string, so the caller supplies the text form of the flag the server
     * expects.
     */
    @SerializedName("allDividend")
    @Expose
    private String allDividend;
    @SerializedName("partyAssetId")
    @Expose
    private String partyAssetId;

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public void setAsondate(String asondate) {
        this.asondate = asondate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setAllDividend(String allDividend) {
        this.allDividend = allDividend;
    }

    public void setPartyAssetId(String partyAssetId) {
        this.partyAssetId = partyAssetId;
    }
}
