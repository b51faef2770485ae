/*
 * Handles a pick from the branch drop-down of BookNewAppointmentUpdatedOld. It copies the chosen
 * BranchModel's name, id and location fields into the activity, swaps the edit field for the
 * location button and hides the price and payment layouts. It then requests the consultation fee
 * and timings for the current service and this branch.
 */
package app.appointments.booking;

import android.view.View;

import com.privonex.health.hppatient.customview.dropdown.DropDownView;
import com.privonex.health.hppatient.models.BranchModel;
import com.privonex.health.hppatient.models.DropDownModel;
import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdatedOld;

public class BranchSelectListener2 implements DropDownView.DropDownSelectionListener {


    /**
     * The instance of the {@link BookNewAppointmentUpdatedOld} class.
     */
    public final BookNewAppointmentUpdatedOld activity;


    /**
     * The constructor.
     *
     * @param activity The instance of the {@link BookNewAppointmentUpdatedOld} class.
     */
    public BranchSelectListener2(BookNewAppointmentUpdatedOld activity) {
        this.activity = activity;

    }

    @Override
    public void onItemSelected(DropDownModel item) {

        // A drop-down entry whose object is null carries no branch, so the selection is ignored
        // and no activity state changes.
        if (item.getObject() == null) {
            return;
        }
        activity.doctorEdit.setText(((BranchModel) item.getObject()).getName());
        activity.doctorEdit.setVisibility(View.GONE);
        activity.locationButton.setVisibility(View.VISIBLE);
        activity.doctorDropDown.setText(((BranchModel) item.getObject()).getName());
        // The branch itself and its id, address, coordinates, state, zip, city and map link are
        // stored on the activity for later steps of the booking.
        activity.selectedBranch = ((BranchModel) item.getObject());
        activity.branchId = ((BranchModel) item.getObject()).getId();
        activity.address = ((BranchModel) item.getObject()).getAddress();
        activity.latitude = ((BranchModel) item.getObject()).getLatitude();
        activity.longitude = ((BranchModel) item.getObject()).getLongitude();
        activity.state = ((BranchModel) item.getObject()).getState();
        activity.zip = ((BranchModel) item.getObject()).getZip();
        activity.city = ((BranchModel) item.getObject()).getCity();
        activity.locationMapUrl = ((BranchModel) item.getObject()).getLocationMapUrl();
        ((BranchModel) item.getObject()).getCountry();
        activity.branchName = ((BranchModel) item.getObject()).getName();
        // Price and payment layouts are hidden on every branch change, before the fee for the new
        // branch is requested.
        activity.priceLayout.setVisibility(View.GONE);
        activity.paymentLayout.setVisibility(View.GONE);
        activity.setClickListeners();
        // Both requests read serviceId, set by ServiceSelectListener, and the branchId assigned
        // just above, so these calls must stay after those assignments.
        activity.loadConsultationFee(activity.serviceId, activity.branchId);
        activity.saveConsultationTimings(activity.serviceId, activity.branchId);

        // This test always holds, since a null object already returned above. The block stores the
        // same values again and issues loadConsultationFee and saveConsultationTimings a second
        // time, without calling setClickListeners.
        if (item.getObject() != null) {
            activity.doctorEdit.setText(((BranchModel) item.getObject()).getName());
            activity.doctorEdit.setVisibility(View.GONE);
            activity.locationButton.setVisibility(View.VISIBLE);
            activity.doctorDropDown.setText(((BranchModel) item.getObject()).getName());
            activity.selectedBranch = ((BranchModel) item.getObject());
            activity.branchId = ((BranchModel) item.getObject()).getId();
            activity.address = ((BranchModel) item.getObject()).getAddress();
            activity.latitude = ((BranchModel) item.getObject()).getLatitude();
            activity.longitude = ((BranchModel) item.getObject()).getLongitude();
            activity.state = ((BranchModel) item.getObject()).getState();
            activity.zip = ((BranchModel) item.getObject()).getZip();
            activity.city = ((BranchModel) item.getObject()).getCity();
            activity.locationMapUrl = ((BranchModel) item.getObject()).getLocationMapUrl();
            ((BranchModel) item.getObject()).getCountry();
            activity.branchName = ((BranchModel) item.getObject()).getName();
            activity.priceLayout.setVisibility(View.GONE);
            activity.paymentLayout.setVisibility(View.GONE);
            activity.loadConsultationFee(activity.serviceId, activity.branchId);
            activity.saveConsultationTimings(activity.serviceId, activity.branchId);

        }
    }


}
