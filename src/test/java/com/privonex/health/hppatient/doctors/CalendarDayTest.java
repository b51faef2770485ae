package com.privonex.health.hppatient.doctors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import app.consultation.dialogs.CalendarDialog;

/** The booking calendar: picking the doctor's second working day shows that day's free slots and books on it. */
@RunWith(RobolectricTestRunner.class)
public class CalendarDayTest extends DoctorsTest {

    @Test
    public void pickingTheSecondWorkingDayShowsItsSlots() {
        worksTomorrowOnly(MIGUEL, "12", "23");
        alsoWorks(MIGUEL, "12", "23", 3, "15:00", "16:30");
        MelsaVelHome home = signIn(LAURA);
        row(myDoctors(home, 3), 1).findViewById(R.id.imageViewAppointment).performClick();
        final BookNewAppointmentUpdated booking = slotsShown((BookNewAppointmentUpdated) start(waitForStart(home, BookNewAppointmentUpdated.class)));
        assertEquals("09:00 AM", slot(booking, 0));

        booking.dateLayout.performClick();
        CalendarDialog calendar = (CalendarDialog) ShadowDialog.getLatestDialog();
        advance(100);
        // The day between is no working day: the calendar does not let it be picked (when it is in the month on show).
        View between = dayView(calendar.calendarView, LocalDate.now().plusDays(2));
        assertTrue(between == null || !between.isEnabled());
        LocalDate second = LocalDate.now().plusDays(3);
        if (second.getMonthValue() != LocalDate.now().plusDays(1).getMonthValue()) {
            calendar.calendarView.goToNext();
            advance(400);
        }
        dayView(calendar.calendarView, second).performClick();
        calendar.cancel();

        waitUntil("the second working day's slots", () -> {
            advance(50);
            return booking.timingsAdapter.getTimingsCount() == 2 && booking.timingsAdapter.items.get(0) == 900;
        });
        slotsShown(booking);
        assertEquals(DateTimeFormatter.ofPattern(" d MMM yyyy").format(second), booking.dateText.getText().toString());
        assertEquals("03:00 PM", slot(booking, 0));
        assertEquals("03:45 PM", slot(booking, 1));

        booking.timingsRecycler.getChildAt(1).performClick();
        booking.payAtLocationRadio.performClick();
        booking.submitButton.performClick();
        waitUntil("the booking to be saved", () -> booking.isFinishing());
        List<Map<String, Object>> stored = bookingsOf(MIGUEL);
        assertEquals(second.toString(), stored.get(stored.size() - 1).get("requestedDateStringcc"));
        assertEquals("945", stored.get(stored.size() - 1).get("requestedTime"));
    }

    static String slot(BookNewAppointmentUpdated booking, int position) {
        return ((TextView) booking.timingsRecycler.getChildAt(position).findViewById(R.id.textViewTitle)).getText().toString();
    }

    /** The calendar's shown cell of this day (a day of the month on show). */
    static View dayView(View view, LocalDate day) {
        if (view instanceof CheckedTextView && view.getVisibility() == View.VISIBLE) {
            try {
                Method getDate = view.getClass().getMethod("getDate");
                getDate.setAccessible(true);
                CalendarDay date = (CalendarDay) getDate.invoke(view);
                if (date.getYear() == day.getYear() && date.getMonth() + 1 == day.getMonthValue() && date.getDay() == day.getDayOfMonth()) {
                    return view;
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = dayView(((ViewGroup) view).getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
