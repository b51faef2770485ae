/*
 * Reacts to a branch chosen in the dropdown of BookNewAppointmentUpdated. It copies the selected
 * BranchModel's name, id, address and coordinates into the activity's fields and labels. It then
 * hides the price and payment panels, rebinds the activity's listeners, and asks the activity to
 * reload the fee and the available dates for the current service offering and the new branch. The
 * same copy, hide and reload steps run a second time inside the non-null check, that time without
 * setListeners.
 */
package app.appointments.booking;

import android.view.View;

import com.privonex.health.hppatient.customview.dropdown.DropDownView;
import com.privonex.health.hppatient.models.BranchModel;
import com.privonex.health.hppatient.models.DropDownModel;
import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;

public class BranchSelectListener implements DropDownView.DropDownSelectionListener {

    public final BookNewAppointmentUpdated activity;

    public BranchSelectListener(BookNewAppointmentUpdated activity) {
        this.activity = activity;
    }

    @Override
    public void onBranchSelected(DropDownModel model) {
        // An entry with no object leaves every field of the activity untouched.
        if (model.getObject() == null) {
            return;
        }
        // The name goes into a label that is hidden at once, and the location button is shown in
        // its place.
        activity.doctorLabelText.setText((((BranchModel) model.getObject()).getName()));
        activity.doctorLabelText.setVisibility(View.GONE);
        activity.locationButton.setVisibility(View.VISIBLE);
        // doctorDropDown is static on the activity class, so it is reached through the class
        // rather than the instance.
        BookNewAppointmentUpdated.doctorDropDown.setText((((BranchModel) model.getObject()).getName()));
        activity.updateUnavailable(((BranchModel) model.getObject()).getUnavailable(), ((BranchModel) model.getObject()).getName());
        activity.selectedBranch = (BranchModel) model.getObject();
        // branchId is assigned here before it is passed to updateFee and loadAvailableDates below.
        activity.branchId = ((BranchModel) model.getObject()).getId();
        activity.address = ((BranchModel) model.getObject()).getAddress();
        activity.latitude = ((BranchModel) model.getObject()).getLatitude();
        activity.longitude = ((BranchModel) model.getObject()).getLongitude();
        activity.state = ((BranchModel) model.getObject()).getState();
        activity.zip = ((BranchModel) model.getObject()).getZip();
        activity.city = ((BranchModel) model.getObject()).getCity();
        activity.mapUrl = ((BranchModel) model.getObject()).getLocationMapUrl();
        ((BranchModel) model.getObject()).getCountry();
        activity.locationName = ((BranchModel) model.getObject()).getName();
        // Both panels are hidden before the fee for the new branch is requested.
        activity.priceLayout.setVisibility(View.GONE);
        activity.paymentLayout.setVisibility(View.GONE);
        activity.setListeners();
        // Both requests pair the service offering already held by the activity with the branch id
        // just stored.
        activity.updateFee(activity.serviceOfferingId, activity.branchId);
        activity.loadAvailableDates(activity.serviceOfferingId, activity.branchId);
        final Object branchObject = model.getObject();
        // Always true after the early return above, so this block repeats those updates except
        // setListeners and sends the fee and date requests a second time.
        if (branchObject != null) {
            activity.doctorLabelText.setText((((BranchModel) model.getObject()).getName()));
            activity.doctorLabelText.setVisibility(View.GONE);
            activity.locationButton.setVisibility(View.VISIBLE);
            BookNewAppointmentUpdated.doctorDropDown.setText((((BranchModel) model.getObject()).getName()));
            activity.updateUnavailable(((BranchModel) model.getObject()).getUnavailable(), ((BranchModel) model.getObject()).getName());
            activity.selectedBranch = (BranchModel) model.getObject();
            activity.branchId = ((BranchModel) model.getObject()).getId();
            activity.address = ((BranchModel) model.getObject()).getAddress();
            activity.latitude = ((BranchModel) model.getObject()).getLatitude();
            activity.longitude = ((BranchModel) model.getObject()).getLongitude();
            activity.state = ((BranchModel) model.getObject()).getState();
            activity.zip = ((BranchModel) model.getObject()).getZip();
            activity.city = ((BranchModel) model.getObject()).getCity();
            activity.mapUrl = ((BranchModel) model.getObject()).getLocationMapUrl();
            ((BranchModel) model.getObject()).getCountry();
            activity.locationName = ((BranchModel) model.getObject()).getName();

                            activity.priceLayout.setVisibility(View.GONE);
                            activity.paymentLayout.setVisibility(View.GONE);
            activity.updateFee(activity.serviceOfferingId, activity.branchId);
            activity.loadAvailableDates(activity.serviceOfferingId, activity.branchId);
        }
    }
}
