/*
 * Wraps one string as an entry of ContactVO's contact list, with a plain getter and setter.
 */
package com.norravik.model.request;

public class MultipleContact {

    private String multipleContacts;

    public String getMultipleContacts() {
        return multipleContacts;
    }

    public void setMultipleContacts(String multipleContacts) {
        this.multipleContacts = multipleContacts;
    }
}
