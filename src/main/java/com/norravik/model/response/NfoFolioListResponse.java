/*
 * Holds a Gson-mapped reply listing folios. Each ResponseListObject pairs an amcId and a folio
 * number with a total unit quantity.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NfoFolioListResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * No initializer, so a missing key leaves the list null.
     */
    @SerializedName("responseListObject")
    @Expose
    private List<ResponseListObject> responseListObject;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ResponseListObject> getResponseListObject() {
        return responseListObject;
    }

    public void setResponseListObject(List<ResponseListObject> responseListObject) {
        this.responseListObject = responseListObject;
    }
    /**
     * Inner, not static; building one outside Gson needs an enclosing reply.
     */
    public class ResponseListObject implements Serializable {

        @SerializedName("amcId")
        @Expose
        private String amcId;
        @SerializedName("folioNo")
        @Expose
        private String folioNo;
        /**
         * Boxed Double, so a missing key gives null rather than 0.0, and callers summing units
         * must check before unboxing.
         */
        @SerializedName("totalUnitsQty")
        @Expose
        private Double totalUnitsQty;

        public Double getTotalUnitsQty() {
            return totalUnitsQty;
        }

        public void setTotalUnitsQty(Double totalUnitsQty) {
            this.totalUnitsQty = totalUnitsQty;
        }

        public String getFolioNo() {
            return folioNo;
        }

        public void setFolioNo(String folioNo) {
            this.folioNo = folioNo;
        }

        public String getAmcId() {
            return amcId;
        }

        public void setAmcId(String amcId) {
            this.amcId = amcId;
        }

    }

}
