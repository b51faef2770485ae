/*
 * Runnable that sets the screen's next image to GONE; AddServicesToAdapterTask posts it to that
 * image when the timings adapter holds fewer than 16 items.
 */
package app.appointments.booking;

import android.view.View;

import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;

public final class HideNextImageTask implements Runnable {

    public final BookNewAppointmentUpdated.ServicesHolder holder;

    @Override
    public final void run() {
        holder.screen.nextImage.setVisibility(View.GONE);
    }

    public HideNextImageTask(BookNewAppointmentUpdated.ServicesHolder servicesHolder) {
        this.holder = servicesHolder;
    }
}
