/*
 * Applies a service picked from the services drop-down. It shows the name and duration, stores the
 * choice as selectedService and serviceOfferingId, clears locationId and asks the screen to load
 * branches for it. The placeholder item with a null object, used when the doctor has no services,
 * is ignored.
 */
package app.appointments.booking;

import android.view.View;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.dropdown.DropDownView;
import com.privonex.health.hppatient.models.DropDownModel;
import com.privonex.health.hppatient.models.ServicesModel;
import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;

public class ServiceSelectionListener implements DropDownView.DropDownSelectionListener{
public final BookNewAppointmentUpdated screen;
/**
 * Holds the response string given to the constructor; onSelected passes it as the first argument
 * of loadBranches, together with the chosen service id.
 */
public final String selectedServiceId;
	public ServiceSelectionListener(BookNewAppointmentUpdated bookNewAppointment,String response) {
		this.screen = bookNewAppointment;
		selectedServiceId=response;
	}
	
	@Override
	public void onSelected(DropDownModel selectedItem) {
		if(selectedItem.getObject() == null){ //When there are no services for the doctor.
			return;
		}


			screen.serviceLabelText.setText(((ServicesModel)selectedItem.getObject()).getName()+"( "+((ServicesModel)selectedItem.getObject()).getScheduledDurationInMins() + screen.getResources().getString(R.string.min)+"  )");
		screen.serviceLabelText.setVisibility(View.GONE);
		screen.servicesDropDown.setText(((ServicesModel)selectedItem.getObject()).getName()+"( "+((ServicesModel)selectedItem.getObject()).getScheduledDurationInMins() + screen.getResources().getString(R.string.min)+"  )");
		screen.selectedService = (ServicesModel)selectedItem.getObject();
		screen.serviceOfferingId = ((ServicesModel)selectedItem.getObject()).getId();

		screen.locationId="";
		screen.loadBranches(selectedServiceId,screen.selectedService.getId());
	}
}
