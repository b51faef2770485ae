package app.appointments.booking;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointment;

import app.consultation.dialogs.DateTimePickerDialog;

public class ServicesDialogClickListener implements View.OnClickListener {
    /**
     * The instance instance of the {@link BookNewAppointment} class.
     */
    public final BookNewAppointment activity;

    /**
     * The constructor.
     *
     * @param activity The instance instance of the {@link BookNewAppointment} class.
     */
    public ServicesDialogClickListener(BookNewAppointment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Each tap builds a new picker and replaces the one held in dataLoader. The chosen date is
        // handled by DateValidationCallback.
        activity.dataLoader = new DateTimePickerDialog(activity, false, new DateValidationCallback(activity));
        // Clears the window's default background so that only the dialog's own layout is drawn.
        activity.dataLoader.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        activity.dataLoader.show();
        // The range is applied after show(), on the dialog that is already visible.
        activity.dataLoader.setDayRange(15);
    }
}
