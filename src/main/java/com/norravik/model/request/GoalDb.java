/*
 * Holds two int keys named for a goal together with a GoalResponse.ResponseListObject, through
 * plain getters and setters; the ints read 0 until set.
 */
package com.norravik.model.request;

import com.norravik.model.response.GoalResponse;

import java.io.Serializable;

public class GoalDb implements Serializable {

    private int goal_pk;
    private int goal_id;
    /**
     * Java serialization of a GoalDb also writes this object, so its type must be Serializable
     * whenever the field is non-null, or writing fails with NotSerializableException.
     */
    private GoalResponse.ResponseListObject gResponseListObject;

    public int getGoal_pk() {
        return goal_pk;
    }

    public void setGoal_pk(int goal_pk) {
        this.goal_pk = goal_pk;
    }

    public int getGoal_id() {
        return goal_id;
    }

    public void setGoal_id(int goal_id) {
        this.goal_id = goal_id;
    }

    public GoalResponse.ResponseListObject getgResponseListObject() {
        return gResponseListObject;
    }

    public void setgResponseListObject(GoalResponse.ResponseListObject gResponseListObject) {
        this.gResponseListObject = gResponseListObject;
    }
}
