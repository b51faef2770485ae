package com.privonex.health.hppatient.modules.ihealth.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One field of a synced reading, written as the server stores it: {name, label, value}.
 */
public class Field {

    private final String name;
    private final String label;
    private final String value;

    public Field(String name, String label, String value) {
        this.name = name;
        this.label = label;
        this.value = value;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.putOpt("name", name);
        jsonObject.putOpt("label", label);
        jsonObject.putOpt("value", value);
        return jsonObject;
    }
}
