/*
 * Replaces the items of the screen's timings adapter with a supplied list, then decides whether
 * the next-arrow image should appear; visibility changes are posted to the image's own queue as
 * separate tasks rather than applied inline.
 */
package app.appointments.booking;

import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;
import app.appointments.AppointmentCallbacks;

import java.util.ArrayList;

public final class AddServicesToAdapterTask implements Runnable {

    public final BookNewAppointmentUpdated.ServicesHolder holder;
    public final ArrayList services;

    @Override
    public final void run() {
        AppointmentCallbacks appointmentCallbacks = holder.screen.timingsAdapter;
        appointmentCallbacks.clearItems();
        appointmentCallbacks.items.addAll(services);
        appointmentCallbacks.notifyDataSetChanged();

        // With 15 items the arrow is hidden; with 16 or more it is shown, and if its tag is 1 its
        // rotation is also reset to 0 and its tag to 0.
        if (holder.screen.timingsAdapter.getItemCount() < 16) {
            holder.screen.nextImage.post(new HideNextImageTask(holder));
        } else {
            holder.screen.nextImage.post(new ShowNextImageTask(holder));
            if (holder.screen.nextImage.getTag().equals(1)) {
                holder.screen.nextImage.setRotation(0);
                holder.screen.nextImage.setTag(0);
            }
        }
    }

    public AddServicesToAdapterTask(BookNewAppointmentUpdated.ServicesHolder servicesHolder, ArrayList moreServices) {
        this.holder = servicesHolder;
        this.services = moreServices;
    }
}
