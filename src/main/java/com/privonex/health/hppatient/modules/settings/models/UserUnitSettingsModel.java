package com.privonex.health.hppatient.modules.settings.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** The user's unit choice for each tracker with units (the profile's userSettings; 1 is the first unit). */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserUnitSettingsModel {
    public Integer height;
    public Integer weight;
    public Integer waist;
    public Integer temperature;
    public Integer bloodsugar;
    public Integer cholesterol;
    public Integer bloodKetone;
    public Integer urineGlucose;

    public Integer getHeight() {
        return height;
    }

    public Integer getWeight() {
        return weight;
    }

    public Integer getWaist() {
        return waist;
    }

    public Integer getTemperature() {
        return temperature;
    }

    public Integer getBloodsugar() {
        return bloodsugar;
    }

    public Integer getCholesterol() {
        return cholesterol;
    }

    public Integer getBloodKetone() {
        return bloodKetone;
    }

    public Integer getUrineGlucose() {
        return urineGlucose;
    }
}
