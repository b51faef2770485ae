package com.privonex.health.hppatient.modules.consultation.model;

import java.io.Serializable;

/**
 * An earlier version of a clinical note: when and what it said.
 */
public class History implements Serializable {

    private String dateCreated;
    private String history;

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public String getHistory() {
        return history;
    }

    public void setHistory(String history) {
        this.history = history;
    }
}
