/*
 * Makes nextImage visible through the ScrollViewListener's activity field; the same effect as
 * ShowScrollContentAltRunnable, reversed by HideScrollContentRunnable.
 */
package app.appointments.booking;

import android.view.View;

public final class ShowScrollContentRunnable implements Runnable {
    public final ScrollViewListener scrollListener;
    public ShowScrollContentRunnable(ScrollViewListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public final void run() {
        scrollListener.activity.nextImage.setVisibility(View.VISIBLE);
    }
}
