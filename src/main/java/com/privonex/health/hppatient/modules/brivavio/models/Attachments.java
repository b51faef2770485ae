package com.privonex.health.hppatient.modules.brivavio.models;

import java.io.Serializable;

/**
 * A file attached to a record: its id, title and download link (url or link).
 */
public class Attachments implements Serializable {

    public String id;
    public String title;
    public String url;
    public String link;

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

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
