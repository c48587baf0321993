/*
 * Parses a goal-list reply into a status and rows that each pair an integer goal id with an end
 * year kept as text.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GoalResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null if the key is missing. Elements use the nested ResponseListObject below, not the type
     * of the same name in GoalFolioResponse.
     */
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
         * Defaults to 0 when the key is absent.
         */
        @SerializedName("goalId")
        @Expose
        private int goalId;
        /**
         * Kept as a string, so callers must parse it, for example with Integer.parseInt, before
         * any arithmetic.
         */
        @SerializedName("goalEndYear")
        @Expose
        private String goalEndYear;

        public int getGoalId() {
            return goalId;
        }

        public String getGoalEndYear() {
            return goalEndYear;
        }
    }
}
