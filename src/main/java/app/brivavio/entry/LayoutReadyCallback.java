package app.brivavio.entry;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.addTrackerChoiceWithSingleField.AddTrackerChoiceWithSingleFieldActivity;

/** Once laid out: the part below the value field moves up by the value field's height when that is hidden. */
public class LayoutReadyCallback implements Runnable {
    public final AddTrackerChoiceWithSingleFieldActivity activity;

    public LayoutReadyCallback(AddTrackerChoiceWithSingleFieldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.translationOffset = -activity.valueFieldsGroup.getHeight();
    }
}
