/*
 * Parses recommendation rows, one per product id, each carrying three lists of links for PDFs,
 * videos and blogs. All three lists share the small UrlBean type, which holds a single "url"
 * string. Any of the lists is null when its key is missing from a row.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OFARecommendationList implements Serializable {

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
     * Its simple name clashes with nested beans in other response classes, so qualify it as
     * OFARecommendationList.ResponseListObjectBean.
     */
    public static class ResponseListObjectBean implements Serializable {

        /**
         * Defaults to 0 when the key is absent.
         */
        @SerializedName("productId")
        @Expose
        private int productId;
        @SerializedName("pdfURLList")
        @Expose
        private List<UrlBean> pdfURLList;
        @SerializedName("videoURLList")
        @Expose
        private List<UrlBean> videoURLList;
        @SerializedName("blogURLList")
        @Expose
        private List<UrlBean> blogURLList;

        public int getProductId() {
            return productId;
        }

        public List<UrlBean> getPdfURLList() {
            return pdfURLList;
        }

        public List<UrlBean> getVideoURLList() {
            return videoURLList;
        }

        public List<UrlBean> getBlogURLList() {
            return blogURLList;
        }
    }

    /**
     * Declared at the outer level rather than inside ResponseListObjectBean, so the three link
     * lists reuse one element type.
     */
    public static class UrlBean implements Serializable {

        /**
         * Stored as plain text and never checked as a URL, so a malformed value passes through
         * unchanged.
         */
        @SerializedName("url")
        @Expose
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
