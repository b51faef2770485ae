package com.privonex.health.hppatient.modules.consultation.model;

import java.io.Serializable;

/**
 * One row of the consultation log: a date header (view type 0, its date string) or an encounter card (view type 1). Serializable: the detail screen receives it as the "MODEL" extra.
 */
public class EncounterAdapterModel implements Serializable {

    private int viewType;
    private String dateString;
    private Encounter encounter;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public Encounter getEncounter() {
        return encounter;
    }

    public void setEncounter(Encounter encounter) {
        this.encounter = encounter;
    }
}
