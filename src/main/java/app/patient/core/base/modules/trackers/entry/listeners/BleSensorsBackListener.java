package app.patient.core.base.modules.trackers.entry.listeners;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.BleSensorsListingActivity;

/**
 * Title bar of the sensor list: back closes it; the scan icon, once it shows start again (3333),
 * scans anew.
 */
public class BleSensorsBackListener implements ToolbarHelper.ActivityCallback {
    public final BleSensorsListingActivity activity;

    public BleSensorsBackListener(BleSensorsListingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.finish();
    }

    @Override
    public void onActionClick() {
        if (activity.scanState == 3333) {
            activity.startScan();
        }
    }
}
