package com.privonex.health.hppatient.modules.brivavio.models;

import java.io.Serializable;

/** A file attached to a tracker reading: its id, title and link. */
public class Attachments implements Serializable {
    public String id;
    public String title;
    public String url;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
