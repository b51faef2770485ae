/*
 * Processes the employee-details reply for the updated booking screen. It stores the raw reply on
 * the screen and in preferences, shows the timezone, and requests service-config metadata, whose
 * reply goes to ServiceConfigResponseListener. It then fills the doctor header, picks an initial
 * service and builds the services drop-down. Both selectService and the drop-down's listener
 * receive the same raw reply string.
 */
package app.appointments.booking;

import android.content.Context;
import android.util.Log;
import android.view.View;

import app.api.ApiUrls;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.text.StringUtils2;
import app.util.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.imageview.CachedBoxImageView;
import com.privonex.health.hppatient.models.DropDownModel;
import com.privonex.health.hppatient.models.EmployeeModel;
import com.privonex.health.hppatient.models.ServicesModel;
import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class EmployeeDetailsResponseListener implements ApiRequester.ResponseListener{

	public final BookNewAppointmentUpdated screen;
	public EmployeeDetailsResponseListener(BookNewAppointmentUpdated bookNewAppointment) {
		this.screen = bookNewAppointment;
	}

	@Override
	public void responseFromLive(String response) {
		// pendingSelection holds the raw reply so that the location-based lookup below can read
		// service offering ids from it.
		screen.pendingSelection = response ;
		try {
			JSONObject detailsObj = new JSONObject(response);
			// Without a timezoneId key, screen.timezoneId and the timezone label keep their
			// earlier values; a parse failure here is only printed and the rest of the method
			// still runs.
			if(detailsObj.has("timezoneId")){
				screen.timezoneId = detailsObj.getString("timezoneId");
				screen.timezoneText.setText(screen.getResources().getText(R.string.all_timings_in_IST)+" "+screen.timezoneId);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringUtils2.putPreference(screen.getApplicationContext(), "MELSAVEL", Context.MODE_PRIVATE, "EMPLOYEE_DETAILS", response);

		String metadataUrl = ApiUrls.metaDataUrl+ PreferenceStore.getOrganizationUuid(screen.getApplicationContext())+"?fields=service-configs";
		// The organization's service-config metadata is requested here;
		// ServiceConfigResponseListener handles the reply and sets the note and the payment
		// options.
		new ApiRequester(screen, metadataUrl, false, screen.loadingView).fetch(false, new ServiceConfigResponseListener(screen));

		Log.v("LOG", "responseFromApi"+ PreferenceStore.getEmployeeDetails(screen.getApplicationContext()));

		EmployeeModel employee = AppUtils.parseEmployeeModel(response);
		try {
			// The name is built as the honorific title plus the capitalized first and last names;
			// if that throws, the raw first and last names are joined with a space and no title.
			screen.doctorName = app.util3.AppUtils.getHonorificTitle(screen.activity, employee.getHonorific())
					+ StringUtils.capitalize(employee.getFirstName()) + " " + StringUtils.capitalize(employee.getLastName());
		} catch (Exception e) {
			screen.doctorName = employee.getFirstName() + " " + employee.getLastName();
		}
		screen.designation = employee.getDesignation();
		screen.qualification = employee.getAcadamics();
		screen.doctorNameText.setText(screen.doctorName);
		screen.departmentText.setText(screen.designation);
		screen.academicsText.setText(employee.getAcadamics());
		// A profile icon that is null or the text "null" is not loaded; instead the default avatar
		// and loading drawables are set on the image view.
		if(employee.getProfileIcon() != null && !employee.getProfileIcon().equalsIgnoreCase("null")){
			screen.profileImage.loadImage(employee.getProfileIcon(), 2);
		} else{
			CachedBoxImageView profileImage = screen.profileImage;
			profileImage.defaultResId = R.drawable.intersex_doc_avatar_sq_icon;
			profileImage.loadingResId = R.drawable.loading;
		}
		screen.setListeners();

		ArrayList services = AppUtils.parseServices(response, screen.consultationType);
		screen.dropDownItems = new ArrayList<DropDownModel>();
		// An empty service list shows the empty view, hides the base layout and puts a single
		// placeholder item with a null object in the drop-down, which ServiceSelectionListener
		// ignores when it is picked.
		if(services.isEmpty()){
			DropDownModel model = new DropDownModel();
			String servicesText = "ifservicesModels"+services;
			model.setText("No Services for the selected healthcare provider");
			model.setObject(null);
			screen.dropDownItems.add(model);
			screen.servicesDropDown.setText(model.getText());
			screen.emptyListView.setVisibility(View.VISIBLE);
			screen.baseLayout.setVisibility(View.GONE);
			//Doctor doesnot have any services...
		} else{
			screen.baseLayout.setVisibility(View.VISIBLE);
			screen.emptyListView.setVisibility(View.GONE);
			// A preset serviceId selects the matching service, and nothing if none matches; when
			// both serviceId and locationId are empty, the first service is selected.
			if(!screen.serviceId.equals("")){
				for(int i=0; i<services.size(); i++){
					if(screen.serviceId.equals(((ServicesModel)services.get(i)).getId())){
						screen.selectService(((ServicesModel)services.get(i)), response);
						String serviceId = ((ServicesModel)services.get(i)).getId();
						break;
					}
				}
			} else{
				// With a location but no service id, the first service in list order that is
				// offered there is passed to selectService.
				if(screen.serviceId.equals("") && !screen.locationId.equals("")) {
					ArrayList serviceOfferingIds = AppUtils.parseServiceOfferingIds(screen.pendingSelection, screen.locationId);
					servicesLoop:
					for (int i = 0; i < services.size(); i++) {
						System.out.println(((ServicesModel)services.get(i)).getId()+"     "+serviceOfferingIds+"  15072019");
						for (int j = 0; j < serviceOfferingIds.size(); j++) {
							if(serviceOfferingIds.get(j).equals(((ServicesModel) services.get(i)).getId())){
								screen.selectService(((ServicesModel)services.get(i)), response);
								break servicesLoop;
							}
						}
					}
				}else{
					screen.selectService(((ServicesModel)services.get(0)), response);	
				}
			}
			// Each service becomes an item whose text is the name, "(", the duration, the min
			// string and " )", and whose object is the service itself, which the selection
			// listener reads.
			for(ServicesModel servicesModel : (ArrayList<ServicesModel>)services){
				DropDownModel model = new DropDownModel();
				model.setText(servicesModel.getName()+"("+servicesModel.getScheduledDurationInMins()+""+screen.getResources().getString(R.string.min)+" )");
				model.setObject(servicesModel);
				screen.dropDownItems.add(model);
				servicesModel.getName();
			}
		}
		screen.servicesDropDown.setItems(screen, screen.dropDownItems, new ServiceSelectionListener(screen,response));
	}

	@Override
	public void responseFromLiveError(String error) {

	}

	@Override
	public void responseFromCache(String cacheResponse) {
	}
}
