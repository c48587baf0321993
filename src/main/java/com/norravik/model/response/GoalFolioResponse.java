/*
 * Declares no fields of its own and serves as the enclosing type for ResponseListObject. Each
 * ResponseListObject is one product row with its id, name, current value, allocated amount and
 * allocated percentage.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class GoalFolioResponse implements Serializable {

    /**
     * Static nested and Serializable, so Gson can build rows and Java can serialize them without
     * any outer instance.
     */
    public static class ResponseListObject implements Serializable {

        @SerializedName("productId")
        @Expose
        private int productId;
        @SerializedName("productName")
        @Expose
        private String productName;
        /**
         * BigDecimal keeps the exact decimal digits of the JSON number, so 0.1 stays 0.1 instead
         * of becoming a binary approximation; amountAllocated behaves the same.
         */
        @SerializedName("currentValue")
        @Expose
        private BigDecimal currentValue;
        @SerializedName("amountAllocated")
        @Expose
        private BigDecimal amountAllocated;
        /**
         * Unlike the two amounts this is a float, so a value such as 33.33 is held only
         * approximately.
         */
        @SerializedName("allocatedPercentage")
        @Expose
        private float allocatedPercentage;

        public int getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public BigDecimal getCurrentValue() {
            return currentValue;
        }

        public BigDecimal getAmountAllocated() {
            return amountAllocated;
        }

        public float getAllocatedPercentage() {
            return allocatedPercentage;
        }
    }
}
