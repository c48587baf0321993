/*
 * Decodes a response made of a status string and a list of entries. Each entry has a photo, logo,
 * salutation, first and last name, euin and arn. Gson fills every field reflectively, since
 * neither class has setters or a custom constructor, and callers read the values through getters
 * only. A missing key leaves its field null, and a missing list makes getResponseListObject return
 * null rather than an empty list.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ARNListResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("responseListObject")
    @Expose
    private List<ResponseListObject> responseListObject;

    public String getStatus() {
        return status;
    }

    public List<ResponseListObject> getResponseListObject() {
        return responseListObject;
    }

    /**
     * Each entry is read-only to callers; photo and logo are strings, passed through in whatever
     * form they arrive.
     */
    public static class ResponseListObject implements Serializable {

        @SerializedName("photo")
        @Expose
        private String photo;
        @SerializedName("logo")
        @Expose
        private String logo;
        @SerializedName("salutation")
        @Expose
        private String salutation;
        @SerializedName("firstName")
        @Expose
        private String firstName;
        @SerializedName("lastName")
        @Expose
        private String lastName;
        @SerializedName("euin")
        @Expose
        private String euin;
        @SerializedName("arn")
        @Expose
        private String arn;

        public String getPhoto() {
            return photo;
        }

        public String getLogo() {
            return logo;
        }

        public String getSalutation() {
            return salutation;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getEuin() {
            return euin;
        }

        public String getArn() {
            return arn;
        }
    }
}
