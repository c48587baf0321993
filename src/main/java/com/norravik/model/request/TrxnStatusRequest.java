/*
 * Holds a contact id, a day count and a last-sync time for a transaction status body, all strings
 * written by Gson. The setters begin with the lowercase field name, as in setcontactId, so callers
 * must use those exact names.
 */
package com.norravik.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrxnStatusRequest implements Serializable {

    @SerializedName("contactId")
    @Expose
    private String contactId;
    @SerializedName("noofDays")
    @Expose
    private String noofDays;
    @SerializedName("lastSyncDateTime")
    @Expose
    private String lastSyncDateTime;

    public void setcontactId(String contactId) {
        this.contactId = contactId;
    }

    public void setnoofDays(String noofDays) {
        this.noofDays = noofDays;
    }

    public void setlastSyncDateTime(String lastSyncDateTime) {
        this.lastSyncDateTime = lastSyncDateTime;
    }
}
