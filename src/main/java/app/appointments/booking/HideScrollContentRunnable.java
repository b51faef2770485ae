/*
 * Hides the activity's nextImage, reached through the given ScrollViewListener's activity field;
 * the two Show scroll runnables reverse it.
 */
package app.appointments.booking;

import android.view.View;

public final class HideScrollContentRunnable  implements Runnable {
    public final ScrollViewListener scrollListener;

    public HideScrollContentRunnable(ScrollViewListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public final void run() {
        scrollListener.activity.nextImage.setVisibility(View.GONE);
    }
}
