/*
 * Toolbar callback for BookNewAppointmentUpdatedOld that closes the activity when onFinish is
 * reported; message, cancel and dismiss events do nothing.
 */
package app.appointments.booking;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdatedOld;

public class FinishOnCompleteCallback implements ToolbarHelper.ActivityCallback {
    public final BookNewAppointmentUpdatedOld activity;

    public FinishOnCompleteCallback(BookNewAppointmentUpdatedOld activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onFinish() {
        activity.finish();
    }

    @Override
    public void onDismiss() {

    }
}
