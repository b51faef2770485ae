package com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry;

import android.os.Bundle;
import android.view.View;

import app.brivavio.entry.AddCholesterolCallback;

/** Logs a cholesterol panel by hand (its values from the tracker template); the toolbar's action saves. */
public class AddCholesterolTrackerEntry extends TrackerFieldsEntry {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setListener(new AddCholesterolCallback(this));
        // Its listeners save from the toolbar only.
        saveButton.setVisibility(View.GONE);
    }

    public static void validateAndSubmit(AddCholesterolTrackerEntry entry) {
        entry.submit();
    }
}
