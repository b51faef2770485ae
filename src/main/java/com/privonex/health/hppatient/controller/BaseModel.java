package com.privonex.health.hppatient.controller;

import java.io.Serializable;

/**
 * What the app's list models share: the record's id as the server sends it.
 */
public class BaseModel implements Serializable {
    public String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
