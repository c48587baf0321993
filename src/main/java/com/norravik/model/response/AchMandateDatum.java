/*
 * Decodes an object holding just a umrnNo string, read through its getter and null when the key is
 * absent.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AchMandateDatum implements Serializable {

    @SerializedName("umrnNo")
    @Expose
    private String umrnNo;

    public String getUmrnNo() {
        return umrnNo;
    }
}
