package app.appointments.booking;

import android.view.View;

import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;

/**
 * Scrolls the horizontal slot strip to its end or its start, chosen by the tag stored on
 * nextImage.
 */
public class ScrollToggleClickListener implements View.OnClickListener {
    public final BookNewAppointmentUpdated activity;

    public ScrollToggleClickListener(BookNewAppointmentUpdated activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Tag 0 scrolls to the end of the list, anything else back to the start
        if (activity.nextImage.getTag().equals(0)) {
            // nextImage must carry a tag, or getTag().equals throws NullPointerException. The
            // recycler's right edge is the target x, and smoothScrollTo clamps it to the
            // scrollable range.
            activity.horizontalScrollView.smoothScrollTo(activity.timingsRecycler.getRight(), 0);
        } else {
            activity.horizontalScrollView.smoothScrollTo(0, 0);
        }
    }
}
