/*
 * Parsed list of products, each with a name, an id and a NAV, and every one of them a String. Gson
 * fills them from the reply.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShareResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("responseListObject")
    @Expose
    private List<ResponseListObjectBean> responseListObject;

    public String getStatus() {
        return status;
    }

    public List<ResponseListObjectBean> getResponseListObject() {
        return responseListObject;
    }

    public static class ResponseListObjectBean implements Serializable {

        @SerializedName("productName")
        @Expose
        private String productName;
        /**
         * The key is "productID" with a capital D. Gson matches keys case-sensitively, so a reply
         * spelled "productId" would leave this null.
         */
        @SerializedName("productID")
        @Expose
        private String productID;
        /**
         * A String here, unlike the Double NAV of SchemeResponseForAmc, so it needs parsing before
         * any arithmetic.
         */
        @SerializedName("nav")
        @Expose
        private String nav;

        public String getProductName() {
            return productName;
        }

        public String getProductID() {
            return productID;
        }

        public String getNav() {
            return nav;
        }
    }
}
