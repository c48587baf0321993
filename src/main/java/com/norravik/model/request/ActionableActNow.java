/*
 * Carries a contact ID, a day count and a last sync date-time, each mapped to a same-named JSON
 * key.
 */
package com.norravik.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActionableActNow implements Serializable {
    @SerializedName("contactId")
    @Expose
    private String contactId;
    /**
     * The day count and the sync time are both Strings, so their format and numeric meaning come
     * from whoever fills them in; nothing here checks them.
     */
    @SerializedName("noofDays")
    @Expose
    private String noofDays;
    @SerializedName("lastSyncDateTime")
    @Expose
    private String lastSyncDateTime;

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getNoofDays() {
        return noofDays;
    }

    public void setNoofDays(String noofDays) {
        this.noofDays = noofDays;
    }

    public String getLastSyncDateTime() {
        return lastSyncDateTime;
    }

    public void setLastSyncDateTime(String lastSyncDateTime) {
        this.lastSyncDateTime = lastSyncDateTime;
    }
}
