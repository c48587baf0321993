/*
 * Parses a list of code values under a status string; each value pairs display text with a boxed
 * numeric id.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NetworthTypeValue implements Serializable {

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
     * Shares its simple name with nested beans in OFARecommendationList and ProfileResponse but is
     * a separate type, so refer to it as NetworthTypeValue.ResponseListObjectBean.
     */
    public static class ResponseListObjectBean implements Serializable {

        @SerializedName("codeValue")
        @Expose
        private String codeValue;
        /**
         * Integer, so a missing id is null, and unboxing it into an int throws
         * NullPointerException.
         */
        @SerializedName("codeValueId")
        @Expose
        private Integer codeValueId;

        public String getCodeValue() {
            return codeValue;
        }

        public Integer getCodeValueId() {
            return codeValueId;
        }
    }
}
