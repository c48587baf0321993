/*
 * One chat comment as Gson reads it from JSON, with no status wrapper: the sender photo, text,
 * owner type, time and comment id.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChatDatumChatDatum implements Serializable {

    /**
     * The key ownerrphoto is matched exactly, doubled r included.
     */
    @SerializedName("ownerrphoto")
    @Expose
    private String ownerrphoto;
    @SerializedName("commentText")
    @Expose
    private String commentText;
    @SerializedName("notificationOwnerType")
    @Expose
    private String notificationOwnerType;
    @SerializedName("commentDateTime")
    @Expose
    private String commentDateTime;
    /**
     * Boxed, so it is null when the reply omits it; copying it into an int field needs a null
     * check first.
     */
    @SerializedName("notificationCommentID")
    @Expose
    private Integer notificationCommentID;

    public String getOwnerrphoto() {
        return ownerrphoto;
    }

    public String getCommentText() {
        return commentText;
    }

    public String getNotificationOwnerType() {
        return notificationOwnerType;
    }

    public String getCommentDateTime() {
        return commentDateTime;
    }

    public Integer getNotificationCommentID() {
        return notificationCommentID;
    }
}
