/*
 * Holds the reply to an activation call: a status, a reason code and one nested ResponseObject
 * with the ids. There are no setters, so Gson fills the fields only when it deserializes the JSON.
 * @SerializedName sets the JSON key for each field, and @Expose keeps the field when Gson is built
 * to skip fields without it.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActivateResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("reasonCode")
    @Expose
    private String reasonCode;
    @SerializedName("responseObject")
    @Expose
    private ResponseObject responseObject;

    public String getStatus() {
        return status;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public ResponseObject getResponseObject() {
        return responseObject;
    }

    /**
     * This nested class is Serializable too, because serializing the reply also writes this
     * object.
     */
    public static class ResponseObject implements Serializable {

        @SerializedName("userId")
        @Expose
        private Integer userId;
        @SerializedName("partyId")
        @Expose
        private Integer partyId;
        @SerializedName("contactId")
        @Expose
        private Integer contactId;
        /**
         * Typed as Object, so Gson picks the type from the JSON token: a string stays a String, a
         * number such as 42 becomes the Double 42.0, an object becomes a map, and null stays null.
         */
        @SerializedName("otp")
        @Expose
        private Object otp;

        public Integer getUserId() {
            return userId;
        }

        public Integer getPartyId() {
            return partyId;
        }

        public Integer getContactId() {
            return contactId;
        }

        public Object getOtp() {
            return otp;
        }
    }
}
