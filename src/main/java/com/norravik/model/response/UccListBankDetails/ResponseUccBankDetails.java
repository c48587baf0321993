/*
 * Top-level Gson response model: a status string plus the list of per-UCC items, each carrying
 * investor data and up to five bank-account slots.
 */
package com.norravik.model.response.UccListBankDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResponseUccBankDetails implements Serializable {

    /**
     * The list is null when the key is absent and empty for a JSON empty array. The getter returns
     * the stored list itself, so changes made through it affect this object.
     */
    @SerializedName("responseListObject")
    @Expose
    private List<ResponseListObjectItem> responseListObject;
    @SerializedName("status")
    @Expose
    private String status;

    public void setResponseListObject(List<ResponseListObjectItem> responseListObject) {
        this.responseListObject = responseListObject;
    }

    public List<ResponseListObjectItem> getResponseListObject() {
        return responseListObject;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
