/*
 * Stores a content item's type, URL, flag, knowledge box ID and viewed state as plain strings,
 * read and written through getters and setters with no checks.
 */
package com.norravik.model;

public class InsightModel {

    String Type;
    String Url;
    String flag;
    String knowledgeBoxID;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * The viewed state is a String rather than a boolean, so callers compare its text; like the
     * other fields it is package-private and starts as null.
     */
    String isViewed;

    public String getKnowledgeBoxID() {
        return knowledgeBoxID;
    }

    public void setKnowledgeBoxID(String knowledgeBoxID) {
        this.knowledgeBoxID = knowledgeBoxID;
    }

    public String getIsViewed() {
        return isViewed;
    }

    public void setIsViewed(String isViewed) {
        this.isViewed = isViewed;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
