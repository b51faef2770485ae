package com.privonex.health.hppatient.modules.consultation.model;

import java.io.Serializable;
import java.util.List;

/**
 * The consultation log reply: how many encounters it holds, by day.
 */
public class LogConsultationsList implements Serializable {

    private int count;
    private List<Encounters> encounters;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<Encounters> getEncounters() {
        return encounters;
    }

    public void setEncounters(List<Encounters> encounters) {
        this.encounters = encounters;
    }
}
