package com.privonex.health.hppatient.modules.jalsalio.models.medication;

import org.json.JSONObject;

/**
 * A medication linked to a record item (an allergy's "medications" entry: its id and name).
 */
public class MedicationForHealthConditionModel {
    public String id = "";
    public String name = "";

    public MedicationForHealthConditionModel(JSONObject object) {
        if (object != null) {
            id = object.optString("medicationId", object.optString("id"));
            name = object.optString("medicationName", object.optString("name"));
        }
    }
}
