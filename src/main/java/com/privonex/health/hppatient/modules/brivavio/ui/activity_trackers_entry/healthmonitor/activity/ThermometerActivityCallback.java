package com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity;

import app.health.listener.BaseTrackerFragment;

/**
 * Hands a thermometer task's address reports to the thermometer screen.
 */
public class ThermometerActivityCallback implements BaseTrackerFragment {

    public final ThermometerActivity activity;

    public ThermometerActivityCallback(ThermometerActivity activity) {
        this.activity = activity;
    }
}
