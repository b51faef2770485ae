/*
 * Fills the time-slot dropdown of BookNewAppointmentUpdatedOld from the server reply. Slot values
 * parsed for the selected date are minutes of the day; each becomes a 12-hour label, and its entry
 * keeps the minute value as its object. With no slots, it adds one empty entry, shows the no-slot
 * message and disables the dropdown. Selections go to a new TimeSlotSelectListener.
 */
package app.appointments.booking;

import android.view.View;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.models.DropDownModel;
import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdatedOld;

import java.util.ArrayList;

import app.net.request.ApiRequester;
import app.util.AppUtils;
import app.text.StringUtils2;

public class TimeSlotResponseCallback implements ApiRequester.ResponseListener {
    public final BookNewAppointmentUpdatedOld activity;

    public TimeSlotResponseCallback(BookNewAppointmentUpdatedOld activity) {
        this.activity = activity;
    }

    @Override
    public void responseFromLive(String results) {
        final BookNewAppointmentUpdatedOld activity = this.activity;
        final ArrayList<Integer> times = AppUtils.parseIntegerArray(results, activity.selectedDate);

        ArrayList<DropDownModel> dropDownModels = new ArrayList<>();
        String debugText = times.toString();
        if (!times.isEmpty()) {
            activity.timeSlotDropDown.setEnabledUpdated(true);
            for (int i = 0; i < times.size(); i++) {
                DropDownModel model = new DropDownModel();

                // Slots are minutes of the day, shown in 12-hour format
                int min = times.get(i);
                // For 870 minutes, hourOfDay is 14, hour is 2 and the minute is 30, giving 02:30
                // PM; for 45 minutes, hour 0 becomes 12, giving 12:45 AM.
                int hourOfDay = min / 60;
                int hour = hourOfDay % 12;
                if (hour == 0) {
                    hour = 12;
                }
                min %= 60;

                final StringBuilder stringBuilder = new StringBuilder();
                // A "0" prefix is added only for values below 10, so hour and minute always show
                // two digits.
                StringUtils2.appendIntSequence(stringBuilder, (hour < 10 ? "0" : ""), hour, ":");
                StringUtils2.appendIntSequence(stringBuilder, (min < 10 ? "0" : ""), min, " ");
                // AM or PM comes from the 24-hour value, because hour has already been folded into
                // the range 1 to 12.
                stringBuilder.append(hourOfDay >= 12 ? "PM" : "AM");
                model.setText(stringBuilder.toString());
                // The raw minute count, not the label, is stored as the entry's object.
                model.setObject(times.get(i));
                dropDownModels.add(model);
            }
        } else {
            // The blank entry keeps the list non-empty while the dropdown is disabled.
            dropDownModels.add(new DropDownModel());
            activity.errorText.setText(activity.getResources().getString(R.string.book_new_appointment_no_time_slot_avialbale));
            activity.errorText.setVisibility(View.VISIBLE);
            activity.timeSlotDropDown.setEnabledUpdated(false);
        }

        debugText = "dropDownModels" + dropDownModels;
        // Runs in both cases, so the dropdown's items are replaced even when no slots came back.
        activity.timeSlotDropDown.setDropDownItems(this.activity, dropDownModels, new TimeSlotSelectListener(this.activity));
    }

    /**
     * Cached replies leave the dropdown as it was.
     */
    @Override
    public void responseFromCache(String results) {

    }

    /**
     * Failed replies leave the dropdown and the error text unchanged.
     */
    @Override
    public void responseFromLiveError(String results) {

    }
}
