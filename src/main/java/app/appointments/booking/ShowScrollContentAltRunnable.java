/*
 * Makes the activity's nextImage visible, reaching it through the given ScrollViewListener's
 * activity field; HideScrollContentRunnable hides it.
 */
package app.appointments.booking;

import android.view.View;

public final class ShowScrollContentAltRunnable implements Runnable {
    public final ScrollViewListener scrollListener;

    public ShowScrollContentAltRunnable(ScrollViewListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public final void run() {
        scrollListener.activity.nextImage.setVisibility(View.VISIBLE);
    }
}
