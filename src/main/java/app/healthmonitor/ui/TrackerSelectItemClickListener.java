/*
 * Handles a tap on the tracker list by hiding the list and putting the matching measurement
 * fragment into the your_placeholder container. The tapped item's id picks the fragment and
 * toolbar title. Setting tracker.state to 1 is what makes BackNavigationCallback later remove the
 * fragments and show the list again. Each tap begins a fresh transaction stored on the tracker,
 * and it is committed only when the id matches a case.
 */
package app.healthmonitor.ui;

import android.view.View;
import android.widget.AdapterView;


import app.health.monitor.measure.BloodPressureFragment;
import app.health.monitor.measure.BloodSugarFragment;
import app.health.monitor.measure.MeasureFragmentBase;
import app.health.monitor.measure.PulseFragment;
import app.health.monitor.measure.Spo2Fragment;
import app.health.monitor.measure.TemperatureFragment;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity.HealthSelectTracker;

public class TrackerSelectItemClickListener implements AdapterView.OnItemClickListener {


    public final HealthSelectTracker tracker;

    public TrackerSelectItemClickListener(HealthSelectTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list is hidden before the id is checked, so for an id with no case it stays hidden
        // while state and title keep their previous values.
        tracker.trackerList.setVisibility(View.GONE);

        // The position indexes healthProfileItems directly, so the adapter's rows must be in the
        // same order as that list.
        int itemId = tracker.healthProfileItems.get(position).getItemId();

        // Start a new transaction on the support fragment manager
        tracker.fragmentTransaction = tracker.getSupportFragmentManager().beginTransaction();

        MeasureFragmentBase fragment;

        // The int id is switched on as text; for example, 43 becomes "43" and reaches the
        // temperature case.
        switch (String.valueOf(itemId)) {
            // Each case follows the same steps: set state and title, replace your_placeholder
            // with the new fragment, then commit. Ids map as 15 SpO2, 1 blood pressure, 3
            // glucose, 8 pulse, 43 temperature.
            case "15":
                tracker.state = 1;
                tracker.toolbar.setTitle(R.string.sop2);
                fragment = new Spo2Fragment();
                tracker.fragmentTransaction.replace(R.id.your_placeholder, fragment);
                // replace removes any fragment already in the container, so only one measurement
                // fragment is shown there at a time.
                tracker.fragmentTransaction.commit();
                break;

            case "1":
                tracker.state = 1;
                tracker.toolbar.setTitle(R.string.blood_presure);
                fragment = new BloodPressureFragment();
                tracker.fragmentTransaction.replace(R.id.your_placeholder, fragment);
                tracker.fragmentTransaction.commit();
                break;

            case "3":
                tracker.state = 1;
                tracker.toolbar.setTitle(R.string.blood_glucose);
                fragment = new BloodSugarFragment();
                tracker.fragmentTransaction.replace(R.id.your_placeholder, fragment);
                tracker.fragmentTransaction.commit();
                break;

            case "8":
                tracker.state = 1;
                tracker.toolbar.setTitle(R.string.heart_rate);
                fragment = new PulseFragment();
                tracker.fragmentTransaction.replace(R.id.your_placeholder, fragment);
                tracker.fragmentTransaction.commit();
                break;

            case "43":
                tracker.state = 1;
                tracker.toolbar.setTitle(R.string.temp);
                fragment = new TemperatureFragment();
                tracker.fragmentTransaction.replace(R.id.your_placeholder, fragment);
                tracker.fragmentTransaction.commit();
                break;

            default:
                break;
        }


    }
}
