package app.appointments.booking;

import android.view.View;

import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.models.DoctorOrOrganizationModel;
import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointment;

/*
  This class is the implementation of the {@link RipplesButton.OnRippleClickListener} interface
 *  for a button click in {@link BookNewAppointment}; it only reads the initial doctor.
 *
 *
 */
public class SubmitClickListener implements RipplesButton.OnRippleClickListener {
    /**
     * The instance instance of the {@link BookNewAppointment} class.
     */
    public final BookNewAppointment activity;

    /**
     * The constructor.
     *
     * @param activity  The instance instance of the {@link BookNewAppointment} class.
     */
    public SubmitClickListener(BookNewAppointment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DoctorOrOrganizationModel doctorOrOrganizationModel = activity.initialDoctor;
    }

}
