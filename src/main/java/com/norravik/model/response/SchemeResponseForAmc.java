/*
 * Parsed list of products, each with a name, an Integer id and a Double NAV. getNAV and
 * getSchemeID resolve a product name to one of those values by scanning the list.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SchemeResponseForAmc implements Serializable {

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

    /**
     * Linear, case-insensitive scan where the first match wins. Returns null when nothing matches.
     * The "" concatenation gives the Double's toString, so 12.5 becomes "12.5" and a null nav
     * becomes "null". responseListObject and every productName must be non-null, or this throws
     * NullPointerException.
     */
    public String getNAV(String productName) {
        for (ResponseListObjectBean bean : responseListObject) {
            if (bean.getProductName().equalsIgnoreCase(productName)) {
                return "" + bean.getNav();
            }
        }
        return null;
    }

    /**
     * Same scan and null rules as getNAV. An Integer id of 42 comes back as "42".
     */
    public String getSchemeID(String productName) {
        for (ResponseListObjectBean bean : responseListObject) {
            if (bean.getProductName().equalsIgnoreCase(productName)) {
                return "" + bean.getProductId();
            }
        }
        return null;
    }

    public static class ResponseListObjectBean implements Serializable {

        @SerializedName("productName")
        @Expose
        private String productName;
        @SerializedName("productId")
        @Expose
        private Integer productId;
        @SerializedName("nav")
        @Expose
        private Double nav;

        public String getProductName() {
            return productName;
        }

        public Integer getProductId() {
            return productId;
        }

        public Double getNav() {
            return nav;
        }
    }
}
