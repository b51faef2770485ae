package com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/** One tracker's definition in the tracker template (keyed by the tracker's name): its fields. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TrackableModel {
    public List<TrackableFieldModel> fields;

    public List<TrackableFieldModel> getFields() {
        return fields;
    }
}
