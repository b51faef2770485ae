package app.appointments.booking;

import android.view.View;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.dropdown.DropDownView;
import com.privonex.health.hppatient.models.DropDownModel;
import com.privonex.health.hppatient.models.ServicesModel;
import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdatedOld;

/**
 * This class is the implementation of the {@link DropDownView.DropDownSelectionListener} interface
 * providing callbacks to process the selection of an item from the list of services
 * in {@link BookNewAppointmentUpdatedOld}
 */
public class ServiceSelectListener implements DropDownView.DropDownSelectionListener {
    /**
     * The instance of the {@link BookNewAppointmentUpdatedOld} class.
     */
    public final BookNewAppointmentUpdatedOld activity;
    /**
     * The response Json
     */
    public final String slotTime;

    /**
     * The constructor.
     *
     * @param activity The instance of the {@link BookNewAppointmentUpdatedOld} class.
     * @param slotTime The response json.
     */
    public ServiceSelectListener(BookNewAppointmentUpdatedOld activity, String slotTime) {
        this.activity = activity;
        // slotTime holds the whole employee-details reply, not a time. It is handed unchanged to
        // loadBranches.
        this.slotTime = slotTime;

    }

    @Override
    public void onItemSelected(DropDownModel item) {
        // The placeholder entry built when a provider has no services carries a null object.
        // Returning here leaves selectedService and serviceId as they were.
        if (item.getObject() == null) {
            return;
        }
        activity.serviceEdit.setText(((ServicesModel) item.getObject()).getName() + "( " + ((ServicesModel) item.getObject()).getScheduledDurationInMins() + activity.getResources().getString(R.string.min) + "  )");
        activity.serviceEdit.setVisibility(View.GONE);
        activity.servicesDropDown.setText(((ServicesModel) item.getObject()).getName() + "( " + ((ServicesModel) item.getObject()).getScheduledDurationInMins() + activity.getResources().getString(R.string.min) + "  )");
        activity.selectedService = ((ServicesModel) item.getObject());
        activity.serviceId = ((ServicesModel) item.getObject()).getId();
        // Cleared so that the offering-id branch in EmployeeDetailsResponse is no longer taken
        // once a service has been picked here.
        activity.serviceOfferingIds = "";
        // Branches are loaded from the stored reply for the newly chosen service id.
        activity.loadBranches(slotTime, activity.selectedService.getId());

    }
}
