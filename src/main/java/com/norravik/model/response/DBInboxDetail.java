/*
 * Holder that pairs a readFlag string with an InboxResponseListObject; both can be changed through
 * setters.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DBInboxDetail implements Serializable {

    @SerializedName("readFlag")
    @Expose
    private String readFlag;
    private InboxResponseListObject getInboxDetailResponseListObject;

    public String getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(String readFlag) {
        this.readFlag = readFlag;
    }

    public InboxResponseListObject getGetInboxDetailResponseListObject() {
        return getInboxDetailResponseListObject;
    }

    public void setGetInboxDetailResponseListObject(InboxResponseListObject getInboxDetailResponseListObject) {
        this.getInboxDetailResponseListObject = getInboxDetailResponseListObject;
    }
}
