/*
 * One inbox notification: queue and party ids, a title, a body and a date-time string.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InboxResponseListObject implements Serializable {

    /**
     * A long rather than an int, so ids above 2147483647 still fit; an absent key leaves 0, and
     * notifyPartyID behaves the same.
     */
    @SerializedName("notifyQueueID")
    @Expose
    private long notifyQueueID;
    @SerializedName("notifyPartyID")
    @Expose
    private long notifyPartyID;
    @SerializedName("notifyTitle")
    @Expose
    private String notifyTitle;
    @SerializedName("notifyBody")
    @Expose
    private String notifyBody;
    /**
     * The JSON key is the all-lowercase "notifydatetime" and must match exactly; the text is
     * stored unparsed.
     */
    @SerializedName("notifydatetime")
    @Expose
    private String notifydatetime;

    public long getNotifyQueueID() {
        return notifyQueueID;
    }

    public long getNotifyPartyID() {
        return notifyPartyID;
    }

    public String getNotifyTitle() {
        return notifyTitle;
    }

    public String getNotifyBody() {
        return notifyBody;
    }

    public String getNotifydatetime() {
        return notifydatetime;
    }
}
