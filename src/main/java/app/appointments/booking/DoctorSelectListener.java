/*
 * Handles a pick from the doctor drop-down of BookNewAppointment. It shows the doctor's name,
 * loads their timings and records them as the selected doctor. It then switches the form between a
 * call-only layout and the full submission form.
 */
package app.appointments.booking;

import android.view.View;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.dropdown.DropDownView;
import com.privonex.health.hppatient.models.DoctorOrOrganizationModel;
import com.privonex.health.hppatient.models.DropDownModel;
import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointment;

/**
 * This class is an implementation of the {@link DropDownView.DropDownSelectionListener}
 * interface providing callbacks to process the selection of an item from the list of
 * doctors in {@link BookNewAppointment}
 */
public class DoctorSelectListener implements DropDownView.DropDownSelectionListener {
    /**
     * The instance instance of the {@link BookNewAppointment} class.
     */
    public final BookNewAppointment activity;

    /**
     * The constructor.
     *
     * @param activity The instance instance of the {@link BookNewAppointment} class.
     */
    public DoctorSelectListener(BookNewAppointment activity) {
        this.activity = activity;
    }

    /**
     * The item's object must be a non-null DoctorOrOrganizationModel, because it is cast and read
     * here with no null check.
     */
    @Override
    public void onItemSelected(DropDownModel item) {
        String doctorDropDownString = activity.organizationId;
        activity.chooseDoctorLabel.setVisibility(View.GONE);
        activity.doctorDropDown.setText(((DoctorOrOrganizationModel) item.getObject()).getName());
        // Timings come from the doctor's own timing response, and populateTimings runs before
        // selectedDoctor is updated on the next line.
        activity.populateTimings(((DoctorOrOrganizationModel) item.getObject()).getTimeingResp());
        activity.selectedDoctor = ((DoctorOrOrganizationModel) item.getObject());
        // Only organization portals replace the header image and title with the chosen doctor; for
        // any other portal type they stay as they are.
        if (activity.portalType.equalsIgnoreCase("organization")) {
            activity.userImage.loadImage(((DoctorOrOrganizationModel) item.getObject()).getProfileIcon(), 2);
            activity.titleText.setText(((DoctorOrOrganizationModel) item.getObject()).getName());
        }
        ((DoctorOrOrganizationModel) item.getObject()).getAppointmentSlot();
        // A call-only doctor gets the call label on the submit button, the form, reason field and
        // base layout hidden, and the phone notice shown. Every other doctor gets the reverse, so
        // switching doctors restores the form.
        if (activity.selectedDoctor.isAppointmentOnCallOnly()) {
            activity.submitButton.getTextView().setText(activity.getResources().getString(R.string.video_consultation_CALL));
            activity.formLayout.setVisibility(View.GONE);
            activity.reasonInput.setVisibility(View.GONE);
            activity.baseLayout.setVisibility(View.GONE);
            activity.viaPhoneText.setVisibility(View.VISIBLE);
        } else {

            activity.submitButton.getTextView().setText(activity.getResources().getString(R.string.video_consultation_SUBMIT));
            activity.formLayout.setVisibility(View.VISIBLE);
            activity.reasonInput.setVisibility(View.VISIBLE);
            activity.baseLayout.setVisibility(View.VISIBLE);
            activity.viaPhoneText.setVisibility(View.GONE);

        }

        activity.specializationText.setText(((DoctorOrOrganizationModel) item.getObject()).getDesignation());
        activity.qualificationsText.setText(((DoctorOrOrganizationModel) item.getObject()).getQualifications());

    }

}
