package com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** One choice of a tracker field: its id, label, the value sent, and whether it asks for a second value. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TrackableFieldOptionModel implements java.io.Serializable {
    public String id;
    public String label;
    public String value;
    public boolean showSecondary;

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public boolean getShowSecondary() {
        return showSecondary;
    }
}
