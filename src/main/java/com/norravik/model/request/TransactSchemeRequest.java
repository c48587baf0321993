/*
 * Holds a party id and an amcCode string, each set by its setter and written by Gson under its
 * annotated key; there are no getters.
 */
package com.norravik.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TransactSchemeRequest implements Serializable {

    @SerializedName("partyId")
    @Expose
    private String partyId;
    @SerializedName("amcCode")
    @Expose
    private String amcCode;

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public void setAmcCode(String amcCode) {
        this.amcCode = amcCode;
    }
}
