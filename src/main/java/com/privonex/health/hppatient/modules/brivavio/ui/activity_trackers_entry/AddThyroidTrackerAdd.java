package com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry;

import android.os.Bundle;
import android.view.View;

import app.brivavio.entry.AddThyroidCallback;

/** Logs thyroid values by hand (from the tracker template); the toolbar's action saves. */
public class AddThyroidTrackerAdd extends TrackerFieldsEntry {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setListener(new AddThyroidCallback(this));
        // Its listeners save from the toolbar only.
        saveButton.setVisibility(View.GONE);
    }

    public static void validateAndSubmit(AddThyroidTrackerAdd add) {
        add.submit();
    }
}
