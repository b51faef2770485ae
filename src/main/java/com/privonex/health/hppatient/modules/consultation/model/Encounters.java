package com.privonex.health.hppatient.modules.consultation.model;

import java.io.Serializable;
import java.util.List;

/**
 * One day of the consultation log: its date and the encounters of that day.
 */
public class Encounters implements Serializable {

    private String date;
    private List<Encounter> value;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<Encounter> getValue() {
        return value;
    }

    public void setValue(List<Encounter> value) {
        this.value = value;
    }
}
