/*
 * Click handler that stops the tracker screen's recording; it ignores the clicked view, so it can
 * serve any view.
 */
package app.polar.ui;

import android.view.View;

import com.privonex.health.hppatient.modules.polarble.ui.PolarSensorTrackerActivity;

public final class ProgressClickListener implements View.OnClickListener {

    public final PolarSensorTrackerActivity activity;

    @Override
    public final void onClick(View v) {
        activity.stopRecording();
    }

    public ProgressClickListener(PolarSensorTrackerActivity activity) {
        this.activity = activity;
    }
}
