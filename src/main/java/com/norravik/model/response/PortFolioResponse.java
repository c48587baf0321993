/*
 * Wraps a portfolio reply: a status string and rows read as PortfolioResponseListObject.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PortFolioResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the key is absent; an empty array yields an empty list.
     */
    @SerializedName("responseListObject")
    @Expose
    private List<PortfolioResponseListObject> responseListObject;

    public String getStatus() {
        return status;
    }

    public List<PortfolioResponseListObject> getResponseListObject() {
        return responseListObject;
    }
}
