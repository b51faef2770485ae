package app.brivavio.entry;

import android.view.View;

import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddSensorTrackerActivity;

/** "Go back" on the interrupted screen when nothing was recorded: closes the sensor screen. */
public class GoBackClickListener implements RipplesButton.OnRippleClickListener {
  public final AddSensorTrackerActivity activity;

  public GoBackClickListener(final AddSensorTrackerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
