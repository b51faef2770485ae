package com.privonex.health.hppatient.modules.brivavio.adapter.individual_tracker_log.model;

import android.view.View;

import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.modules.brivavio.models.IndividualTrackerLogModel;

/** The patient's profile row of a log (the row kind TrackerLogAdapter shows as type 14). */
public class PatientProfileWrapper extends LogRowWrapper {
    public BaseActivity activity;

    public PatientProfileWrapper(BaseActivity activity, View row) {
        super(row);
        this.activity = activity;
    }

    public void bindWrapper(IndividualTrackerLogModel model) {
        bind(model);
    }
}
