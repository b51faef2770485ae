package com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry;

import android.os.Bundle;

import app.brivavio.entry.CreatineDateClickListener;
import app.brivavio.entry.CreatineSaveClickListener;

import com.midoctor24h.midoctor24h.R;

/** Logs a creatinine reading by hand: the date row opens the picker, the save button saves. */
public class AddCreatineTrackerEntry extends TrackerFieldsEntry {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.relDateTop).setOnClickListener(new CreatineDateClickListener(this));
        saveButton.setOnClickListener(new CreatineSaveClickListener(this));
    }

    public static void validateAndSubmit(AddCreatineTrackerEntry entry) {
        entry.submit();
    }
}
