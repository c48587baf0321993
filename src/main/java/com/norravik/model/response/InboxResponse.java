/*
 * Wraps an inbox reply: a status, a reason code of no fixed type and the list of notifications.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InboxResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON: a string stays a String, a
     * number such as 5 becomes the Double 5.0, and an object becomes a map.
     */
    @SerializedName("reasonCode")
    @Expose
    private Object reasonCode;
    @SerializedName("responseListObject")
    @Expose
    private List<InboxResponseListObject> responseListObject;

    public String getStatus() {
        return status;
    }

    public Object getReasonCode() {
        return reasonCode;
    }

    public List<InboxResponseListObject> getResponseListObject() {
        return responseListObject;
    }
}
