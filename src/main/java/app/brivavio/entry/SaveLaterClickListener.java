package app.brivavio.entry;

import android.app.Activity;
import android.view.View;

import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddSensorTrackerActivity;

/**
 * "Save later" on the interrupted screen: the readings are already stored on the phone (onPause
 * saved them), so the screen closes with RESULT_OK as the exit dialog's save-later does.
 */
public class SaveLaterClickListener implements RipplesButton.OnRippleClickListener {
  public final AddSensorTrackerActivity activity;

  public SaveLaterClickListener(final AddSensorTrackerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.setResult(Activity.RESULT_OK);
    activity.finish();
  }
}
