/*
 * Holds a paged query for a party's client records, bounded by a last-sync time. Gson writes each
 * field under its @SerializedName key. Callers fill it through the setters, and the class reads
 * none of the values back.
 */
package com.norravik.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ClientIINRequest implements Serializable {

    @SerializedName("partyId")
    @Expose
    private String partyId;
    @SerializedName("contactIds")
    @Expose
    private String contactIds;
    /**
     * Page size and page number are strings, so the caller formats them; nothing here checks that
     * they are numeric or positive.
     */
    @SerializedName("pageSize")
    @Expose
    private String pageSize;
    @SerializedName("pageNo")
    @Expose
    private String pageNo;
    @SerializedName("lastSyncDateTime")
    @Expose
    private String lastSyncDateTime;

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public void setContactIds(String contactIds) {
        this.contactIds = contactIds;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public void setLastSyncDateTime(String lastSyncDateTime) {
        this.lastSyncDateTime = lastSyncDateTime;
    }
}
