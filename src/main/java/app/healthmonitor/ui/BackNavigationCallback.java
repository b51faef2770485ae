package app.healthmonitor.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;

import app.toolbar.ToolbarHelper;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity.HealthMonitorActivity;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity.HealthMonitorTrackerEntry;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity.HealthSelectTracker;

/**
 * Back handling for the tracker picker. State 1 means a measuring fragment is shown and state 0
 * means the list.
 */
public class BackNavigationCallback implements ToolbarHelper.ActivityCallback {

    public final HealthSelectTracker tracker;

    public BackNavigationCallback(HealthSelectTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onBackClick() {

        // Going back from a measurement returns to the list. Title and state are reset, the list
        // is shown, and every fragment is removed in its own transaction.
        if (tracker.state == 1) {

            tracker.toolbar.setTitle(R.string.health_tracker);
            tracker.state = 0;
            tracker.trackerList.setVisibility(View.VISIBLE);
            for (Fragment childFragment : tracker.getSupportFragmentManager().getFragments()) {

                FragmentTransaction fragmentTransaction = tracker.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.remove(childFragment);
                fragmentTransaction.commit();
            }


        } else {
            // Back from the list closes the whole flow: monitor screen, entry screen and picker.
            // A static instance that is not set is skipped.
            if (HealthMonitorActivity.instance != null) {
                HealthMonitorActivity.instance.finish();
            }
            if (HealthMonitorTrackerEntry.activeInstance != null) {
                HealthMonitorTrackerEntry.activeInstance.finish();
            }
            tracker.finish();
        }

    }

    @Override
    public void onTextSubmitted(String connectedDevice) {
        // Do nothing.
    }

    @Override
    public void onMenuActionClick() {
        // Do nothing.
    }

    @Override
    public void onSecondaryMenuActionClick() {
        // Do nothing.
    }
}
