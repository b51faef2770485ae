package com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * One field of a tracker's definition: its name (the key of the value sent), label, input type
 * ("radio", "Decimal" ...), unit, limits, whether it must be filled, its default and its options.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TrackableFieldModel implements java.io.Serializable {
    public String name;
    public String label;
    public String type;
    public String unit;
    public Double absMin;
    public Double absMax;
    public boolean mandatory;
    public String defaultValue;
    public List<TrackableFieldOptionModel> options;

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public String getType() {
        return type;
    }

    public String getUnit() {
        return unit;
    }

    public Double getAbsMin() {
        return absMin;
    }

    public Double getAbsMax() {
        return absMax;
    }

    public boolean getMandatory() {
        return mandatory;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public List<TrackableFieldOptionModel> getOptions() {
        return options;
    }
}
