/*
 * Ripple-button click handler that closes the updated booking screen by calling finish on it for
 * every click, whatever view is passed in.
 */
package app.appointments.booking;

import android.view.View;

import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;

public class FinishOnClickListener  implements RipplesButton.OnRippleClickListener{

	public final BookNewAppointmentUpdated screen;
	public FinishOnClickListener(BookNewAppointmentUpdated bookNewAppointment) {
		this.screen = bookNewAppointment;
	}
	
	@Override
	public void onClick(View view) {
		screen.finish();
	}
}
