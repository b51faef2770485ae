package app.appointments.booking;

import android.view.View;

import com.privonex.health.hppatient.customview.dropdown.DropDownView;
import com.privonex.health.hppatient.models.DropDownModel;
import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdatedOld;

import app.text.StringUtils2;

/*
  This class is an implementation of the {@link DropDownView.DropDownSelectionListener} interface
 *  providing callbacks to process the selection of an item from the list of time slots
 *  in {@link BookNewAppointmentUpdatedOld}
 *
 *
 */
public class TimeSlotSelectListener implements DropDownView.DropDownSelectionListener {
    /**
     * The instance of the {@link BookNewAppointmentUpdatedOld} class.
     */
    public final BookNewAppointmentUpdatedOld activity;

    /**
     * The constructor.
     *
     * @param activity The instance of the {@link BookNewAppointmentUpdatedOld} class.
     */
    public TimeSlotSelectListener(BookNewAppointmentUpdatedOld activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(DropDownModel item) {
        activity.timeSlotLabel.setVisibility(View.VISIBLE);
        activity.locationButton.setVisibility(View.VISIBLE);
        // The item holds minutes since midnight; show them on a 12-hour clock
        Integer time = (Integer) item.getObject();
        int hourOfDay = time / 60;
        int hour = hourOfDay % 12;
        // Midnight and noon both show as 12. For example, 750 minutes gives hourOfDay 12 and
        // "12:30 PM", and 45 minutes gives "12:45 AM".
        hour = hour != 0 ? hour : 12;
        int minute = time % 60;
        StringBuilder timeString = new StringBuilder();
        StringUtils2.appendIntSequence(timeString, hour < 10 ? "0" : "", hour, ":");
        StringUtils2.appendIntSequence(timeString, minute < 10 ? "0" : "", minute, " ");
        timeString.append(hourOfDay >= 12 ? "PM" : "AM");
        activity.timeSlotLabel.setText(timeString.toString());
        activity.errorText.setVisibility(View.GONE);
        String s = "TimeSlot" + item.getObject();
        // Stored as the raw minute count, for example "750", not as the formatted label.
        activity.appointmentTime = "" + item.getObject();

    }
}
