package com.privonex.health.hppatient.modules.brivavio.adapter.individual_tracker_log.model;

import android.view.View;

/** The row shown in place of the graph when there is nothing to plot. */
public class WraperForGraphEmptyCase {
    public View row;

    public WraperForGraphEmptyCase(View row) {
        this.row = row;
    }
}
