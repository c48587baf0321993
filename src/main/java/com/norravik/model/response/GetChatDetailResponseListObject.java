/*
 * One entry of a chat-detail reply, tying a contact id and a query id to the list of chat messages
 * read from "chatData".
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetChatDetailResponseListObject implements Serializable {

    /**
     * Boxed Integer, so a missing or null "contactId" stays null instead of becoming 0; queryId
     * behaves the same way.
     */
    @SerializedName("contactId")
    @Expose
    private Integer contactId;
    @SerializedName("queryId")
    @Expose
    private Integer queryId;
    @SerializedName("chatData")
    @Expose
    private List<ChatDatumChatDatum> chatData;

    public Integer getContactId() {
        return contactId;
    }

    public Integer getQueryId() {
        return queryId;
    }

    public List<ChatDatumChatDatum> getChatData() {
        return chatData;
    }
}
