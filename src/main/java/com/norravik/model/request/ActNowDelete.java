/*
 * Carries an action status ID and an online child transaction register ID, serialized under those
 * JSON keys.
 */
package com.norravik.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActNowDelete implements Serializable {

    @SerializedName("actionStatusId")
    @Expose
    private String actionStatusId;
    @SerializedName("onlineChildTrxnRegisterId")
    @Expose
    private String onlineChildTrxnRegisterId;

    public String getActionStatusId() {
        return actionStatusId;
    }

    public void setActionStatusId(String actionStatusId) {
        this.actionStatusId = actionStatusId;
    }

    /**
     * This getter and setter pair leaves "Child" out of its name, yet reads and writes the
     * onlineChildTrxnRegisterId field, so JSON still uses that key.
     */
    public String getOnlineTrxnRegisterId() {
        return onlineChildTrxnRegisterId;
    }

    public void setOnlineTrxnRegisterId(String onlineTrxnRegisterId) {
        this.onlineChildTrxnRegisterId = onlineTrxnRegisterId;
    }

}
