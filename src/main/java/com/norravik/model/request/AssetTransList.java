/*
 * Holds the contact and party asset ids and two date-time strings for Gson to write as JSON under
 * the annotated keys. There are only setters, so fields that are never set stay null and are left
 * out of Gson's default output. The date-time strings are sent exactly as the caller formats them.
 */
package com.norravik.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AssetTransList implements Serializable {

    @SerializedName("contactId")
    @Expose
    private String contactId;
    @SerializedName("partyAssetId")
    @Expose
    private String partyAssetId;
    @SerializedName("lastSyncDateTime")
    @Expose
    private String lastSyncDateTime;
    @SerializedName("lastRecalDateTime")
    @Expose
    private String lastRecalDateTime;

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setPartyAssetId(String partyAssetId) {
        this.partyAssetId = partyAssetId;
    }

    public void setLastSyncDateTime(String lastSyncDateTime) {
        this.lastSyncDateTime = lastSyncDateTime;
    }

    public void setLastRecalDateTime(String lastRecalDateTime) {
        this.lastRecalDateTime = lastRecalDateTime;
    }
}
