/*
 * Runnable that makes the screen's next image VISIBLE; AddServicesToAdapterTask posts it to that
 * image when the timings adapter holds 16 or more items.
 */
package app.appointments.booking;

import android.view.View;

import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;

public final class ShowNextImageTask implements Runnable {

    public final BookNewAppointmentUpdated.ServicesHolder holder;

    @Override
    public final void run() {
        holder.screen.nextImage.setVisibility(View.VISIBLE);
    }

    public ShowNextImageTask(BookNewAppointmentUpdated.ServicesHolder servicesHolder) {
        this.holder = servicesHolder;
    }
}
