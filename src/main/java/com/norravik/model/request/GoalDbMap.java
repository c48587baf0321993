/*
 * Pairs an int goal product id with a GoalFolioResponse.ResponseListObject through plain getters
 * and setters; the id reads 0 until set.
 */
package com.norravik.model.request;

import com.norravik.model.response.GoalFolioResponse;

import java.io.Serializable;

public class GoalDbMap implements Serializable {

    private int goal_productId;
    /**
     * Java serialization of a GoalDbMap also writes this object, so its type must be Serializable
     * whenever the field is non-null.
     */
    private GoalFolioResponse.ResponseListObject gResponseListObject;

    public int getGoal_productId() {
        return goal_productId;
    }

    public void setGoal_productId(int goal_productId) {
        this.goal_productId = goal_productId;
    }

    public GoalFolioResponse.ResponseListObject getgResponseListObject() {
        return gResponseListObject;
    }

    public void setgResponseListObject(GoalFolioResponse.ResponseListObject gResponseListObject) {
        this.gResponseListObject = gResponseListObject;
    }
}
