package app.brivavio.entry;

import android.view.View;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddSensorTrackerActivity;

/**
 * The answer to listening for the claimed sensor's readings: on success the recording starts
 * (state 1007, the countdown on its own thread); on failure the start button comes back.
 */
public class SensorRegistrationCallback implements ResultCallback<Status> {
  public final AddSensorTrackerActivity activity;

  public SensorRegistrationCallback(final AddSensorTrackerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(Status status) {
    activity.getProgressViewLayout().setVisibility(View.GONE);
    if (status.isSuccess()) {
      activity.setState(1007);
      new Thread(activity.countdown).start();
    } else {
      activity.setState(1004);
      activity.stopLayout.setVisibility(View.GONE);
      activity.startLayout.setVisibility(View.VISIBLE);
    }
  }
}
