package com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One trackable of the stored tracker definitions, as the JSON gives it. Its fields are read by the
 * entry screens; every other key is kept as it came, so the map of these can be written back out.
 */
public class TrackableModel implements Serializable {
    private final Map<String, Object> properties = new LinkedHashMap<String, Object>();
    public List<TrackableFieldModel> fields;

    public List<TrackableFieldModel> getFields() {
        return fields;
    }

    @JsonAnyGetter
    public Map<String, Object> getProperties() {
        return properties;
    }

    @JsonAnySetter
    public void setProperty(String key, Object value) {
        properties.put(key, value);
    }
}
