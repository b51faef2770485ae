package com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry;

import android.os.Bundle;
import android.view.View;

import app.brivavio.entry.MoodTrackerCallback;
import app.brivavio.entry.MoodTrackerSimpleResponseListener;
import app.net.request.ApiRequester;

import com.privonex.health.hppatient.modules.brivavio.models.IndividualTrackerLogModel;

/** Logs the mood by hand (its value from the tracker template); the toolbar's action saves. */
public class AddMoodTrackerEntry extends TrackerFieldsEntry {
    public IndividualTrackerLogModel trackerModel = new IndividualTrackerLogModel();
    public boolean canSubmit = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setListener(new MoodTrackerCallback(this));
        // Its listeners save from the toolbar only.
        saveButton.setVisibility(View.GONE);
    }

    public static void validateAndSubmit(AddMoodTrackerEntry entry) {
        if (entry.canSubmit) {
            entry.isSubmitting = false;
            entry.submit();
        }
    }

    @Override
    public ApiRequester.ResponseListener saveListener() {
        canSubmit = false;
        return new MoodTrackerSimpleResponseListener(this);
    }

    @Override
    public void finish() {
        isSubmitting = false;
        super.finish();
    }
}
