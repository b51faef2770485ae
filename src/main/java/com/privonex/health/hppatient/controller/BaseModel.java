package com.privonex.health.hppatient.controller;

import java.io.Serializable;

/**
 * What the app's list models share: the server id. Serializable, as models travel as Intent extras.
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
