/*
 * Pairs a contact name with a list of MultipleContact entries, each wrapping one string. Both have
 * a getter and setter, and the given list is kept as the same reference, not copied.
 */
package com.norravik.model.request;

import java.util.List;

public class ContactVO {

    private String contactName;
    private List<MultipleContact> multipleContactList;

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public List<MultipleContact> getMultipleContactList() {
        return multipleContactList;
    }

    public void setMultipleContactList(List<MultipleContact> multipleContactList) {
        this.multipleContactList = multipleContactList;
    }
}
