/*
 * Toolbar activity callback that finishes the booking screen when onFinish is called; the message,
 * cancel and dismiss callbacks are empty, so those events have no effect here.
 */
package app.appointments.booking;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;

public class BookingFinishListener  implements ToolbarHelper.ActivityCallback{

	public final BookNewAppointmentUpdated screen;
	public BookingFinishListener(BookNewAppointmentUpdated bookNewAppointment) {
		this.screen = bookNewAppointment;
	}
	
	@Override
	public void onFinish() {
		screen.finish();
	}

	@Override
	public void onMessage(String message) {
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onDismiss() {
	}
}
