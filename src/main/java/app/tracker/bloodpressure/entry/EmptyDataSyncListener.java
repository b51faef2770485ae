/*
 * Sync listener that ignores both outcomes, used where a bulk post of offline readings needs a
 * callback but no follow-up.
 */
package app.tracker.bloodpressure.entry;

import app.trackers.sync.DataSyncListener;

public class EmptyDataSyncListener implements DataSyncListener {
    public EmptyDataSyncListener(BloodPressureEntryFragment bloodPressureEntryFragment) {
    }

    @Override
    public void dataSyncSuccess() {
    }

    @Override
    public void dataSyncFail() {
    }
}
