/*
 * Only status is stored in the outer object. The nested ResponseListObject holds an amcId and a
 * nav, both as strings.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CompanyNameResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }

    public static class ResponseListObject implements Serializable {

        @SerializedName("amcId")
        @Expose
        private String amcId;
        /**
         * nav is text, so it must be parsed before any arithmetic.
         */
        @SerializedName("nav")
        @Expose
        private String nav;

        public String getAmcId() {
            return amcId;
        }

        public String getNav() {
            return nav;
        }
    }
}
