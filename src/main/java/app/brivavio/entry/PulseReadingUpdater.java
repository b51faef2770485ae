package app.brivavio.entry;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.brivavio.models.sensor.PulseModel;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddSensorTrackerActivity;

import java.util.Collections;

/**
 * Shows the latest pulse, then the high, average and low across the recorded entries (only
 * positive readings are recorded).
 */
public class PulseReadingUpdater implements Runnable {
  public final AddSensorTrackerActivity activity;
  public final PulseModel pulse;

  public PulseReadingUpdater(final AddSensorTrackerActivity activity, final PulseModel pulse) {
    this.activity = activity;
    this.pulse = pulse;
  }

  @Override
  public void run() {
    activity.bpmText.setText(String.format(activity.getString(R.string.bpm_value), pulse.getValue(),
        activity.getString(R.string.bpm)));
    // With no entries yet, max throws and the three labels keep their text.
    try {
      activity.highText.setText(Collections.max(activity.sensorEntries, pulse).getValue());
      activity.avgText.setText(String.valueOf(activity.pulseSum / activity.sensorEntries.size()));
      activity.lowText.setText(Collections.min(activity.sensorEntries, pulse).getValue());
    } catch (Exception e) {
      e.toString();
    }
  }
}
