package com.privonex.health.hppatient.modules.brivavio.adapter.individual_tracker_log.model;

import android.view.View;

import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.modules.brivavio.models.IndividualTrackerLogModel;

/** A row of the tracker log (TrackerLogAdapter) and how its entry is shown. */
public class WraperSeventeen extends LogRowWrapper {

    public WraperSeventeen(View row) {
        super(row);
    }

    public void setTypeSeventeenView(WraperSeventeen wraper, IndividualTrackerLogModel model, BaseActivity activity) {
        wraper.bind(model);
    }
}
