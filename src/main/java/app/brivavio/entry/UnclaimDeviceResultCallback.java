package app.brivavio.entry;

import android.view.View;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddSensorTrackerActivity;

/**
 * The sensor is released. When no upload is on its way (dataSent false) nothing else will hide
 * the progress view that stopRecording showed, so it is hidden here.
 */
public class UnclaimDeviceResultCallback implements ResultCallback<Status> {
  public final AddSensorTrackerActivity activity;

  public UnclaimDeviceResultCallback(final AddSensorTrackerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(Status status) {
    if (!activity.dataSent) {
      activity.getProgressViewLayout().setVisibility(View.GONE);
    }
  }
}
