package com.privonex.health.hppatient.controller;

import java.io.Serializable;

/** What the app's list models share: their id, as the server sends it. They travel in intents, so they are Serializable. */
public class BaseModel implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
