/*
 * Gson model of the AMC list reply: a status string and a list of AMC entries, each with a name,
 * code, id and offer-document URL. It is Serializable, nested class included, so a whole reply can
 * be stored with Java serialization, and getOfferDocumentURL looks up one entry's URL.
 */
package com.norravik.callback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AmcListResponse implements Serializable {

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
     * The offer document URL of the listed AMC whose id (byId) or code is key, or "" when none is.
     */
    public String getOfferDocumentURL(String key, boolean byId) {
        String url = "";
        // Scans the whole list without breaking, so the last match wins: two entries with code "X"
        // give the second one's URL. A null key or a null list throws NullPointerException; an
        // entry whose compared field is null simply doesn't match.
        for (ResponseListObject amc : responseListObject) {
            if (key.equalsIgnoreCase(byId ? amc.getAmcId() : amc.getAmcCode())) {
                url = amc.getOfferDocumentURL();
            }
        }
        return url;
    }

    public static class ResponseListObject implements Serializable {

        @SerializedName("amcName")
        @Expose
        private String amcName;
        @SerializedName("amcCode")
        @Expose
        private String amcCode;
        @SerializedName("amcId")
        @Expose
        private String amcId;
        @SerializedName("offerDocumentURL")
        @Expose
        private String offerDocumentURL;

        public String getAmcName() {
            return amcName;
        }

        public String getAmcCode() {
            return amcCode;
        }

        public String getAmcId() {
            return amcId;
        }

        public String getOfferDocumentURL() {
            return offerDocumentURL;
        }
    }
}
