/*
 * Holds a party ID, contact ID and last sync date-time, set either all at once through the
 * three-argument constructor or one at a time through the setters.
 */
package com.norravik.model.request;

public class AssetList {
    private String partyId;
    private String contactId;
    private String lastSyncDateTime;

    /**
     * The no-argument constructor leaves all three fields null until the setters fill them.
     */
    public AssetList() {
    }

    public AssetList(String partyId, String contactId, String lastSyncDateTime) {
        this.partyId = partyId;
        this.contactId = contactId;
        this.lastSyncDateTime = lastSyncDateTime;
    }

    public String getPartyId() {
        return partyId;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getLastSyncDateTime() {
        return lastSyncDateTime;
    }

    public void setLastSyncDateTime(String lastSyncDateTime) {
        this.lastSyncDateTime = lastSyncDateTime;
    }
}
