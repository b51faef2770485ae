package com.privonex.health.hppatient.modules.brivavio.models;

import java.io.Serializable;

/**
 * One file attached to a tracker entry: its id, title and the URL it is shown from.
 */
public class Attachments implements Serializable {
    public String id;
    public String title;
    public String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


}
