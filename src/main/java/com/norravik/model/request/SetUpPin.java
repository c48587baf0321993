/*
 * Holds a contact id, a pin and its confirmation for a pin setup body. All three are strings with
 * setters only, written by Gson under their annotated keys. The class itself does not compare pin
 * with confirmPin.
 */
package com.norravik.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SetUpPin implements Serializable {

    @SerializedName("contactId")
    @Expose
    private String contactId;
    @SerializedName("pin")
    @Expose
    private String pin;
    @SerializedName("confirmPin")
    @Expose
    private String confirmPin;

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setConfirmPin(String confirmPin) {
        this.confirmPin = confirmPin;
    }
}
