package app.tracker.bloodpressure.entry;

import android.content.Intent;

import app.toolbar.ToolbarHelper;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.mydevices.ui.MyDeviceFAQActivity;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.bloodPressureTracker.activity.AddBloodPressureTrackerEntry;

/**
 * Routes toolbar actions to whichever fragment of the entry activity reports isAdded() true. If neither
 * does, toggleScan and refreshDevices do nothing.
 */
public class BpEntryActionHandler implements ToolbarHelper.ToolbarActionListener {

    public final AddBloodPressureTrackerEntry entry;

    public BpEntryActionHandler(AddBloodPressureTrackerEntry item) {
        this.entry = item;
    }

    @Override
    public void finishEntry() {
        entry.exitFlow();
    }

    @Override
    public void onTextChanged(String textViewValue) {

    }

    @Override
    public void toggleScan() {
        // The device fragment is checked first. When both report isAdded() true, the device fragment
        // handles the toggle and the FAQ screen is not opened.
        if (entry.deviceFragment != null && entry.deviceFragment.isAdded()) {
            OmronConnectionFragment fragment = entry.deviceFragment;
            // The current button icon picks the action: the start-scan icon moves to state 4 and
            // the stop-scan icon to state 7. Any other icon does nothing.
            switch (fragment.buttonIconRes) {
                case R.drawable.start_ble_scan:
                    fragment.showState(4);
                    break;
                case R.drawable.stop_ble_scan:
                    fragment.showState(7);
                    break;
            }
        } else if (entry.entryFragment != null && entry.entryFragment.isAdded()) {
            Intent intent = new Intent(entry, MyDeviceFAQActivity.class);
            intent.putExtra("context", 158);
            AppUtils.startActivityDebounced(entry, intent);
        }
    }

    @Override
    public void refreshDevices() {
        if (entry.entryFragment != null && entry.entryFragment.isAdded()) {
            entry.entryFragment.submitReading();
        }
    }

}
