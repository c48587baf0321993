/*
 * Maps a push notification response: a status string, an untyped reason code and response object,
 * and a list of notification entries. Each entry holds a queue id, title, body, party id,
 * date-time text and image URL. Gson fills the fields from the JSON keys named in @SerializedName,
 * and every accessor passes values through unchanged.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PushNotificationDetailResponse implements Serializable {

    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("reasonCode")
    private Object reasonCode;
    /**
     * Untyped, so Gson stores whatever JSON value arrives, for example a map for an object or a
     * Double for a number.
     */
    @Expose
    @SerializedName("responseObject")
    private Object responseObject;
    /**
     * Explicitly null, so when the JSON lacks this key getResponseListObject returns null rather
     * than an empty list; callers must check before iterating.
     */
    @Expose
    @SerializedName("responseListObject")
    private List<ResponseListObject> responseListObject = null;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(Object reasonCode) {
        this.reasonCode = reasonCode;
    }

    public Object getResponseObject() {
        return responseObject;
    }

    public void setResponseObject(Object responseObject) {
        this.responseObject = responseObject;
    }

    public List<ResponseListObject> getResponseListObject() {
        return responseListObject;
    }

    public void setResponseListObject(List<ResponseListObject> responseListObject) {
        this.responseListObject = responseListObject;
    }


    /**
     * A non-static inner class, so each instance built in Java code needs an enclosing
     * PushNotificationDetailResponse and keeps a reference to it.
     */
    public class ResponseListObject implements Serializable {

        @Expose
        @SerializedName("notifyQueueID")
        private Integer notifyQueueID;
        @Expose
        @SerializedName("notifyTitle")
        private String notifyTitle;
        @Expose
        @SerializedName("notifyBody")
        private String notifyBody;
        @Expose
        @SerializedName("notifyPartyID")
        private Integer notifyPartyID;
        /**
         * The date-time stays as the raw JSON string; nothing here parses it or checks its format.
         */
        @Expose
        @SerializedName("notifydatetime")
        private String notifydatetime;
        @Expose
        @SerializedName("imageURL")
        private String imageURL;

        public Integer getNotifyQueueID() {
            return notifyQueueID;
        }

        public void setNotifyQueueID(Integer notifyQueueID) {
            this.notifyQueueID = notifyQueueID;
        }

        public String getNotifydatetime() {
            return notifydatetime;
        }

        public void setNotifydatetime(String notifydatetime) {
            this.notifydatetime = notifydatetime;
        }

        public Integer getNotifyPartyID() {
            return notifyPartyID;
        }

        public void setNotifyPartyID(Integer notifyPartyID) {
            this.notifyPartyID = notifyPartyID;
        }

        public String getImageURL() {
            return imageURL;
        }

        public void setImageURL(String imageURL) {
            this.imageURL = imageURL;
        }


        public String getNotifyTitle() {
            return notifyTitle;
        }

        public void setNotifyTitle(String notifyTitle) {
            this.notifyTitle = notifyTitle;
        }

        public String getNotifyBody() {
            return notifyBody;
        }

        public void setNotifyBody(String notifyBody) {
            this.notifyBody = notifyBody;
        }

    }
}
