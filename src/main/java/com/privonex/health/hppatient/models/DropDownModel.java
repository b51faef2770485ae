package com.privonex.health.hppatient.models;

import java.io.Serializable;

/**
 * One item of a drop-down list: the text shown, the object it stands for (a String value or a
 * model) and an optional type.
 */
public class DropDownModel implements Serializable {

    private String text;
    private Object object;
    private String type;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
