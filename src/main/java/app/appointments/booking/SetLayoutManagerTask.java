/*
 * Runnable that attaches the screen's shared grid layout manager to the timings recycler, reaching
 * both through the screen reference of the services holder given at construction.
 */
package app.appointments.booking;

import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;

public final class SetLayoutManagerTask implements Runnable {

    public final BookNewAppointmentUpdated.ServicesHolder holder;

    @Override
    public final void run() {
        holder.screen.timingsRecycler.setLayoutManager(holder.screen.gridLayoutManager);
    }

    public SetLayoutManagerTask(BookNewAppointmentUpdated.ServicesHolder servicesHolder) {
        this.holder = servicesHolder;
    }
}
