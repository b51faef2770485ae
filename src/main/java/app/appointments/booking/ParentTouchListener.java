package app.appointments.booking;

import android.view.MotionEvent;
import android.view.View;

import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointment;

public class ParentTouchListener implements View.OnTouchListener {

    public ParentTouchListener(BookNewAppointment bookNewAppointment) {
    }

    /**
     * Down and up both stop the parent from intercepting. Returning true consumes every event,
     * whatever the view's own onTouchEvent returned.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Disallow the parent to intercept touch events.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_DOWN:
                // Disallow the parent to intercept touch events.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }

        // Let the view handle the event itself.
        v.onTouchEvent(event);
        return true;
    }


}
