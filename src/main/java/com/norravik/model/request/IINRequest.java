/*
 * Holds the contact id, party id and last-sync time sent in an IIN request. All three are strings
 * set through setters and written by Gson under their annotated keys, and there are no getters to
 * read them back.
 */
package com.norravik.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IINRequest implements Serializable {

    @SerializedName("contactId")
    @Expose
    private String contactId;
    @SerializedName("partyId")
    @Expose
    private String partyId;
    @SerializedName("lastSyncDateTime")
    @Expose
    private String lastSyncDateTime;

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public void setLastSyncDateTime(String lastSyncDateTime) {
        this.lastSyncDateTime = lastSyncDateTime;
    }
}
