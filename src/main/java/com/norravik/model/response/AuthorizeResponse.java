/*
 * Holds the reply of an authorize call: a status and a list of ResponseListObject profiles. Each
 * profile has names, contact details, a photo, and the partyId and contactId that identify the
 * person. Gson fills the fields from the named JSON keys, and with no setters the values are fixed
 * once parsed.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AuthorizeResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null if the key is missing. As a list it can hold more than one profile, and nothing here
     * picks one.
     */
    @SerializedName("responseListObject")
    @Expose
    private List<ResponseListObject> responseListObject;

    public String getStatus() {
        return status;
    }

    public List<ResponseListObject> getResponseListObject() {
        return responseListObject;
    }

    public static class ResponseListObject implements Serializable {

        @SerializedName("partnerName")
        @Expose
        private String partnerName;
        @SerializedName("clientName")
        @Expose
        private String clientName;
        @SerializedName("salutation")
        @Expose
        private String salutation;
        @SerializedName("mobileNo")
        @Expose
        private String mobileNo;
        @SerializedName("emailId")
        @Expose
        private String emailId;
        /**
         * Kept as the raw string from the reply; nothing here decodes or loads it.
         */
        @SerializedName("photo")
        @Expose
        private String photo;
        /**
         * Boxed, so partyId and contactId read null when absent and must be checked before
         * unboxing.
         */
        @SerializedName("partyId")
        @Expose
        private Integer partyId;
        @SerializedName("contactId")
        @Expose
        private Integer contactId;

        public String getPartnerName() {
            return partnerName;
        }

        public String getClientName() {
            return clientName;
        }

        public String getSalutation() {
            return salutation;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getEmailId() {
            return emailId;
        }

        public String getPhoto() {
            return photo;
        }

        public Integer getPartyId() {
            return partyId;
        }

        public Integer getContactId() {
            return contactId;
        }
    }
}
