/*
 * Small Gson-mapped request carrying a contactId, a productId and a lastSyncDateTime string, all
 * private and reached through accessors. The timestamp is kept as unparsed text, so its format is
 * whatever the caller supplies.
 */
package com.norravik.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MFCornerDetailRequest implements Serializable {

    @Expose
    @SerializedName("contactId")
    private String contactId;
    @Expose
    @SerializedName("lastSyncDateTime")
    private String lastSyncDateTime;
    @Expose
    @SerializedName("productId")
    private String productId;

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    /**
     * These accessor names use a lowercase p, but the JSON key stays productId because Gson reads
     * the field itself.
     */
    public String getproductId() {
        return productId;
    }

    public void setproductId(String productId) {
        this.productId = productId;
    }

    public String getLastSyncDateTime() {
        return lastSyncDateTime;
    }

    public void setLastSyncDateTime(String lastSyncDateTime) {
        this.lastSyncDateTime = lastSyncDateTime;
    }
}
