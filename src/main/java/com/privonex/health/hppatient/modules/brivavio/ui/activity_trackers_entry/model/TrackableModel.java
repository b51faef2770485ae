package com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One trackable of the stored tracker definitions, as the JSON gives it. Its callers only read the
 * map of these and write it back out, so every key is kept as it came.
 */
public class TrackableModel implements Serializable {
    private final Map<String, Object> properties = new LinkedHashMap<String, Object>();

    @JsonAnyGetter
    public Map<String, Object> getProperties() {
        return properties;
    }

    @JsonAnySetter
    public void setProperty(String key, Object value) {
        properties.put(key, value);
    }
}
