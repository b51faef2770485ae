package com.privonex.health.hppatient.modules.consultation.model;

import java.io.Serializable;

/**
 * The encounter (consultation record) of an appointment: id and publish status.
 */
public class Encounter implements Serializable {
    private String id;
    private String publishStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(String publishStatus) {
        this.publishStatus = publishStatus;
    }
}
