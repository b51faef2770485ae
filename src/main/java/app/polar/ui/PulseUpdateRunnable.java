/*
 * Refreshes the tracker's pulse text views from a new reading. It shows the current value with its
 * unit, then the highest, average and lowest of the recorded entries. The pulse model doubles as
 * the comparator for finding the highest and lowest.
 */
package app.polar.ui;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.brivavio.models.sensor.PulseModel;
import com.privonex.health.hppatient.modules.polarble.ui.PolarSensorTrackerActivity;

import java.util.Collections;

public class PulseUpdateRunnable implements Runnable {

    public final PolarSensorTrackerActivity activity;
    public final PulseModel pulse;

    @Override
    public void run() {
       activity.bpValueText.setText(
                String.format(
                        activity.getResources().getString(R.string.bpm_value),
                        pulse.getValue(),
                        activity.getResources().getString(R.string.bpm)
                )
        );

        try {
            // the pulse model also serves as the comparator
            activity.highText.setText(Collections.max(activity.pulseEntries, pulse).getValue());
            activity.avgText.setText(String.valueOf(activity.totalPulse / activity.pulseEntries.size()));
            activity.lowText.setText(Collections.min(activity.pulseEntries, pulse).getValue());
        }
        catch (Exception e) {
            String tag = activity.className;
            e.toString();
        }
    }

    public PulseUpdateRunnable(PolarSensorTrackerActivity activity, PulseModel pulse) {
        this.activity = activity;
        this.pulse = pulse;
    }
}
