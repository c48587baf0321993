/*
 * Mutable holder for one chat message: ids, text, owner, time, photo and comment id. It is built
 * either empty and then filled by setters, or in one step by the seven-argument constructor.
 */
package com.norravik.model.response;

import java.io.Serializable;

public class DBGetChatDetail implements Serializable {

    private int ID;
    private int queryId;
    private String message;
    private String owner;
    /**
     * Stored as given, with no parsing or format check.
     */
    private String time;
    private String photo;
    private int notificationCommentID;

    /**
     * Leaves the three ints at 0 and the four strings null until the setters run.
     */
    public DBGetChatDetail() {
    }

    /**
     * The arguments are positional, and message, owner, time and photo are all String, so swapping
     * two of them compiles but stores the wrong values. notificationCommentID is an int and cannot
     * take null, so a boxed id must be null-checked before it is passed.
     */
    public DBGetChatDetail(int ID, int queryId, String message, String owner, String time, String photo, int notificationCommentID) {
        this.ID = ID;
        this.queryId = queryId;
        this.message = message;
        this.owner = owner;
        this.time = time;
        this.photo = photo;
        this.notificationCommentID = notificationCommentID;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getQueryId() {
        return queryId;
    }

    public void setQueryId(int queryId) {
        this.queryId = queryId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getNotificationCommentID() {
        return notificationCommentID;
    }

    public void setNotificationCommentID(int notificationCommentID) {
        this.notificationCommentID = notificationCommentID;
    }
}
