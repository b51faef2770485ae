package com.privonex.health.hppatient.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A file attached to a record item, as the server lists it: its id, title and download link.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AttachmentModel implements Serializable {
    public String id;
    public String title;
    public String link;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
