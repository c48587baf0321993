/*
 * A Serializable holder of an int id, an int type and an untyped model object. Java serialization
 * of an instance fails unless a non-null model is itself Serializable.
 */
package com.norravik.model.request;

import java.io.Serializable;

public class ActLater implements Serializable {

    private int id;
    private int type;
    private Object model;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getModel() {
        return model;
    }

    public void setModel(Object model) {
        this.model = model;
    }
}
