/*
 * Plain holder that pairs a deleteFlag string with an ActionableResponseListObject, set and read
 * through setters and getters with no Gson annotations.
 */
package com.norravik.model.response;

import java.io.Serializable;

public class DBActNowDetail implements Serializable {

    private String deleteFlag;
    /**
     * Java serialization of this holder also writes this field, so its type must be Serializable
     * for that to succeed.
     */
    private ActionableResponseListObject getActNowResponseListObject;

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public ActionableResponseListObject getGetActNowResponseListObject() {
        return getActNowResponseListObject;
    }

    public void setGetActNowResponseListObject(ActionableResponseListObject getActNowResponseListObject) {
        this.getActNowResponseListObject = getActNowResponseListObject;
    }
}
