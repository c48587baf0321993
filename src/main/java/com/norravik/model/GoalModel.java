/*
 * A mutable holder for a single string value, read and written through its getter and setter.
 */
package com.norravik.model;

public class GoalModel {

    private String editTextValue;

    public String getEditTextValue() {
        return editTextValue;
    }

    public void setEditTextValue(String editTextValue) {
        this.editTextValue = editTextValue;
    }
}
