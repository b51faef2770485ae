package com.privonex.health.hppatient.modules.brivavio.adapter.individual_tracker_log.model;

import android.view.View;

import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.modules.brivavio.models.IndividualTrackerLogModel;

/** A row of the tracker log (TrackerLogAdapter) and how its entry is shown. */
public class WraperThree extends LogRowWrapper {

    public WraperThree(View row) {
        super(row);
    }

    public void setTypeThreeView(WraperThree wraper, IndividualTrackerLogModel model, BaseActivity activity) {
        wraper.bind(model);
        // The monitoring log's day header carries its day in typeThreeDateString.
        if (model.getTypeThreeDateString() != null) {
            set(wraper.textViewDate, model.getTypeThreeDateString());
        }
    }
}
