package app.brivavio.entry;

import android.view.View;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.addTrackerChoiceWithSingleField.AddTrackerChoiceWithSingleFieldActivity;

/** The entry screen's save button. */
public class SaveButtonClickListener implements View.OnClickListener {
    public final AddTrackerChoiceWithSingleFieldActivity activity;

    public SaveButtonClickListener(AddTrackerChoiceWithSingleFieldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AddTrackerChoiceWithSingleFieldActivity.submitTracker(activity);
    }
}
