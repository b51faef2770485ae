/*
 * Starts a recording on the tracker screen. It marks the screen as recording, keeps the display
 * on, and swaps the start button for the progress, info and stop views. It then resets the pulse
 * total and runs a new countdown task on its own thread.
 */
package app.polar.ui;

import android.view.View;
import android.view.WindowManager;

import com.privonex.health.hppatient.modules.polarble.ui.PolarSensorTrackerActivity;

public final class StartScanClickListener implements View.OnClickListener  {

    public final PolarSensorTrackerActivity activity;

    @Override
    public final void onClick(View v) {
        activity.recording = true;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        activity.getProgressViewLayout().setVisibility(View.VISIBLE);
        activity.startButton.setVisibility(View.GONE);
        activity.infoText.setVisibility(View.VISIBLE);

        // The total is reset before the countdown thread starts, so a new run sums from zero
        // rather than adding to the last one.
        activity.totalPulse = 0;
        activity.countdownTask = activity.new CountdownTask();
        Thread t = new Thread(activity.countdownTask);
        t.start();

        activity.stopButton.setVisibility(View.VISIBLE);
    }

    public StartScanClickListener(PolarSensorTrackerActivity activity) {
        this.activity = activity;
    }
}
