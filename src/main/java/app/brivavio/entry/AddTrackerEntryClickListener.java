package app.brivavio.entry;

import android.view.View;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.IndividualTrackerLogWithGraph;

/** The device row above the blood pressure log: opens the entry screen, as the add button does. */
public class AddTrackerEntryClickListener implements View.OnClickListener {
    public final IndividualTrackerLogWithGraph activity;

    public AddTrackerEntryClickListener(IndividualTrackerLogWithGraph activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new FloatingButtonClickListener(activity).onClick(v);
    }
}
