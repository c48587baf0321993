/*
 * Gson maps a chat-detail reply onto this object: the "status" string and a list of per-contact
 * chat entries, each read as GetChatDetailResponseListObject.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetChatDetail implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the reply has no "responseListObject" key; an empty JSON array gives an empty list
     * instead.
     */
    @SerializedName("responseListObject")
    @Expose
    private List<GetChatDetailResponseListObject> responseListObject;

    public String getStatus() {
        return status;
    }

    public List<GetChatDetailResponseListObject> getResponseListObject() {
        return responseListObject;
    }
}
