package com.privonex.health.hppatient.modules.brivavio.adapter.individual_tracker_log.model;

import android.view.View;

import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.modules.brivavio.models.IndividualTrackerLogModel;

/** A row of the tracker log (TrackerLogAdapter) and how its entry is shown. */
public class WraperEighteen extends LogRowWrapper {

    public WraperEighteen(View row) {
        super(row);
    }

    public void setTypeEighteenView(WraperEighteen wraper, IndividualTrackerLogModel model, BaseActivity activity) {
        wraper.bind(model);
        // The value already ends with its unit ("Positive - 12 mg/dL").
        set(wraper.textViewUnit, null);
    }
}
