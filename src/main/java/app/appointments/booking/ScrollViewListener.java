/*
 * Holds the BookNewAppointmentUpdated instance for scroll-change callbacks; the runnables that
 * show or hide nextImage reach the activity through its activity field.
 */
package app.appointments.booking;

import com.privonex.health.hppatient.customview.horizontalscrollview.CustomHorizontalScrollView;
import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;

public class ScrollViewListener implements CustomHorizontalScrollView.ScrollChangedListener {
    public final BookNewAppointmentUpdated activity;

    public ScrollViewListener(BookNewAppointmentUpdated activity) {
        this.activity = activity;
    }
}
