/*
 * Holds the decoded form of a knowledge box reply: a status, a reason code and a list of items,
 * each with a title, scheme name, sync time, numeric id and a UrlInfoListBean grouping PDF, video
 * and blog links. The three link bean types share the same four String fields but are separate
 * classes, so Gson picks the class for each array from the list's generic element type. Annotated
 * fields are read and written through their @SerializedName keys, while favFlag and the top-level
 * list have no annotations and so depend on how the Gson instance is configured.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class KnowledgeBoxRes implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Typed String here, so a numeric code such as 101 is kept as the text 101, while a JSON
     * object in this position fails the parse.
     */
    @SerializedName("reasonCode")
    @Expose
    private String reasonCode;
    @SerializedName("responseObject")
    @Expose
    private Object responseObject;

    private List<ResponseListObjectBean> responseListObject;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public Object getResponseObject() {
        return responseObject;
    }

    public void setResponseObject(Object responseObject) {
        this.responseObject = responseObject;
    }

    public List<ResponseListObjectBean> getResponseListObject() {
        return responseListObject;
    }

    public void setResponseListObject(List<ResponseListObjectBean> responseListObject) {
        this.responseListObject = responseListObject;
    }

    /**
     * Static nested class describing one knowledge box item, the element type of
     * responseListObject.
     */
    public static class ResponseListObjectBean implements Serializable {

        /**
         * Unannotated like the list field: under an Expose-only Gson it is neither read nor
         * written, so its value comes only from setFavFlag, while under a default Gson it maps to
         * the key favFlag.
         */
        private String favFlag;

        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("lastSyncDateTime")
        @Expose
        private String lastSyncDateTime;
        @SerializedName("schemeName")
        @Expose
        private String schemeName;

        /**
         * A single bean holding three arrays, so the JSON value must be an object; an array under
         * urlInfoList fails the parse.
         */
        @SerializedName("urlInfoList")
        @Expose
        private UrlInfoListBean urlInfoList;

        /**
         * Primitive int: an absent key leaves 0, so an item sent without an id looks the same as
         * one with id 0.
         */
        @SerializedName("knowledgeBoxID")
        @Expose
        private int knowledgeBoxID;

        public String getFavFlag() {
            return favFlag;
        }

        public void setFavFlag(String favFlag) {
            this.favFlag = favFlag;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLastSyncDateTime() {
            return lastSyncDateTime;
        }

        public void setLastSyncDateTime(String lastSyncDateTime) {
            this.lastSyncDateTime = lastSyncDateTime;
        }

        public String getSchemeName() {
            return schemeName;
        }

        public void setSchemeName(String schemeName) {
            this.schemeName = schemeName;
        }

        public UrlInfoListBean getUrlInfoList() {
            return urlInfoList;
        }

        public void setUrlInfoList(UrlInfoListBean urlInfoList) {
            this.urlInfoList = urlInfoList;
        }

        public int getKnowledgeBoxID() {
            return knowledgeBoxID;
        }

        public void setKnowledgeBoxID(int knowledgeBoxID) {
            this.knowledgeBoxID = knowledgeBoxID;
        }

        /**
         * Any of the three arrays stays null when its key is missing, so each one needs a null
         * check before iterating.
         */
        public static class UrlInfoListBean implements Serializable {
            /**
             * The keys are capitalised, PdfURLArray and the others, and must match the JSON
             * exactly; Gson matches on the annotation, not the field name.
             */
            @SerializedName("PdfURLArray")
            @Expose
            private List<PdfURLArrayBean> PdfURLArray;
            @SerializedName("VideoURLArray")
            @Expose
            private List<VideoURLArrayBean> VideoURLArray;
            @SerializedName("BlogURLArray")
            @Expose
            private List<BlogURLArrayBean> BlogURLArray;

            public List<PdfURLArrayBean> getPdfURLArray() {
                return PdfURLArray;
            }

            public void setPdfURLArray(List<PdfURLArrayBean> PdfURLArray) {
                this.PdfURLArray = PdfURLArray;
            }

            public List<VideoURLArrayBean> getVideoURLArray() {
                return VideoURLArray;
            }

            public void setVideoURLArray(List<VideoURLArrayBean> VideoURLArray) {
                this.VideoURLArray = VideoURLArray;
            }

            public List<BlogURLArrayBean> getBlogURLArray() {
                return BlogURLArray;
            }

            public void setBlogURLArray(List<BlogURLArrayBean> BlogURLArray) {
                this.BlogURLArray = BlogURLArray;
            }

            /**
             * urlType is carried as received and plays no part in choosing this class; the
             * enclosing array key decides which of the three link beans is built.
             */
            public static class PdfURLArrayBean implements Serializable {

                @SerializedName("url")
                @Expose
                private String url;
                @SerializedName("urlId")
                @Expose
                private String urlId;
                /**
                 * Text, not Boolean: a JSON true or 1 is stored as the string true or 1, so
                 * compare it as text.
                 */
                @SerializedName("isViewed")
                @Expose
                private String isViewed;
                @SerializedName("urlType")
                @Expose
                private String urlType;

                public String getUrlType() {
                    return urlType;
                }

                public void setUrlType(String urlType) {
                    this.urlType = urlType;
                }

                public String getUrlId() {
                    return urlId;
                }

                public void setUrlId(String urlId) {
                    this.urlId = urlId;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getIsViewed() {
                    return isViewed;
                }

                public void setIsViewed(String isViewed) {
                    this.isViewed = isViewed;
                }
            }

            /**
             * Same fields as PdfURLArrayBean but a separate class, so a change to one link bean
             * does not carry over to the others.
             */
            public static class VideoURLArrayBean implements Serializable {

                @SerializedName("url")
                @Expose
                private String url;
                @SerializedName("urlId")
                @Expose
                private String urlId;
                @SerializedName("isViewed")
                @Expose
                private String isViewed;
                @SerializedName("urlType")
                @Expose
                private String urlType;

                public String getUrlType() {
                    return urlType;
                }

                public void setUrlType(String urlType) {
                    this.urlType = urlType;
                }

                public String getUrlId() {
                    return urlId;
                }

                public void setUrlId(String urlId) {
                    this.urlId = urlId;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getIsViewed() {
                    return isViewed;
                }

                public void setIsViewed(String isViewed) {
                    this.isViewed = isViewed;
                }
            }

            /**
             * Third link bean of the same shape, filled from the BlogURLArray key.
             */
            public static class BlogURLArrayBean implements Serializable {

                @SerializedName("url")
                @Expose
                private String url;
                @SerializedName("urlId")
                @Expose
                private String urlId;
                @SerializedName("isViewed")
                @Expose
                private String isViewed;
                @SerializedName("urlType")
                @Expose
                private String urlType;

                public String getUrlType() {
                    return urlType;
                }

                public void setUrlType(String urlType) {
                    this.urlType = urlType;
                }

                public String getUrlId() {
                    return urlId;
                }

                public void setUrlId(String urlId) {
                    this.urlId = urlId;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getIsViewed() {
                    return isViewed;
                }

                /**
                 * Setters only replace the stored text; because isViewed is exposed in both
                 * directions, a value set here is written back out when the bean is serialized
                 * with Gson.
                 */
                public void setIsViewed(String isViewed) {
                    this.isViewed = isViewed;
                }
            }
        }
    }
}
