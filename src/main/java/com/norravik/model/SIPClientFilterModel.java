/*
 * Pairs a client name with a selection flag. The flag starts as false and the name as null until
 * their setters are called.
 */
package com.norravik.model;

public class SIPClientFilterModel {

    String filterClientName;
    boolean isSelected;

    public String getFilterClientName() {
        return filterClientName;
    }

    public void setFilterClientName(String filterClientName) {
        this.filterClientName = filterClientName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
