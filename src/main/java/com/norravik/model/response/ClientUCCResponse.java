/*
 * Holds a status and a list of UCC records, each an id and its number, as Gson reads them from
 * JSON.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ClientUCCResponse implements Serializable {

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

    public static class ResponseListObject implements Serializable {

        /**
         * uccId is a boxed Integer and reads null when missing, while uccNo stays text, so any
         * leading zeros in it are kept.
         */
        @SerializedName("uccId")
        @Expose
        private Integer uccId;
        @SerializedName("uccNo")
        @Expose
        private String uccNo;

        public Integer getUccId() {
            return uccId;
        }

        public String getUccNo() {
            return uccNo;
        }
    }
}
