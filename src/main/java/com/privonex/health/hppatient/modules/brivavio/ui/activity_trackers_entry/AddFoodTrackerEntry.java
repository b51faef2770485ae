package com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry;

import android.os.Bundle;
import android.view.View;

/** Logs a meal by hand (its values from the tracker template); the save button saves. */
public class AddFoodTrackerEntry extends TrackerFieldsEntry {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }
}
