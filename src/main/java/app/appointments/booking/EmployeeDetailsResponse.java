/*
 * Handles the live reply holding a doctor's employee details for BookNewAppointmentUpdatedOld. It
 * keeps the raw JSON on the activity and in preferences, reads the time zone id and starts a
 * separate service-configs request. It then fills the doctor's name, designation, academics and
 * photo, and builds the services drop-down. A service may be selected automatically: by
 * preselectedServiceId first, else by serviceOfferingIds, else the first service.
 */
package app.appointments.booking;

import android.content.Context;
import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.models.DropDownModel;
import com.privonex.health.hppatient.models.EmployeeModel;
import com.privonex.health.hppatient.models.ServicesModel;
import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdatedOld;

import java.util.ArrayList;

import app.api.ApiUrls;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.text.StringUtils2;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class EmployeeDetailsResponse implements ApiRequester.ResponseListener {

    public final BookNewAppointmentUpdatedOld activity;

    public EmployeeDetailsResponse(BookNewAppointmentUpdatedOld activity) {
        this.activity = activity;
    }

    @Override
    public void responseFromCache(String responseCache) {
    }

    @Override
    public void responseFromLive(String responseApi) {
        // The raw reply is kept first because the offering-id branch below reads it back from
        // activity.responseJson.
        activity.responseJson = responseApi;
        try {
            JSONObject mainObj = new JSONObject(responseApi);
            if (mainObj.has("timezoneId")) {
                activity.timezoneId = mainObj.getString("timezoneId");
                String id = activity.timezoneId;


            }
        } catch (JSONException err) {
            // Malformed JSON is only logged; timezoneId keeps its earlier value and the rest of
            // the method still runs.
            err.printStackTrace();
        }

        StringUtils2.putPreference(activity.getApplicationContext(), "MELSAVEL", Context.MODE_PRIVATE, "EMPLOYEE_DETAILS", responseApi);
        // Request the service configs of the current user
        String serviceConfigUrl = ApiUrls.metaDataUrl + PreferenceStore.getUserId(activity.getApplicationContext()) + "?fields=service-configs";
        // This is a separate request whose reply goes to ServiceOfferingResponseCallback. It does not wait
        // for the drop-down built below.
        new ApiRequester(activity, serviceConfigUrl, false, activity.progressView).fetch(false, new ServiceOfferingResponseCallback(activity));

        Log.v("LOG", "responseFromApi" + PreferenceStore.getEmployeeDetails(activity.getApplicationContext()));

        EmployeeModel employeeModels = app.util.AppUtils.parseEmployeeModel(responseApi);


        try {
            // If building the titled, capitalised name throws, the fallback joins the first and
            // last names with a space, without the title or capitalisation.
            activity.doctorFullName = app.util3.AppUtils.getTitleLabel(activity.currentActivity, employeeModels.getHonorific()) + StringUtils.capitalize(employeeModels.getFirstName()) + " " + StringUtils.capitalize(employeeModels.getLastName());

        } catch (Exception ex) {
            activity.doctorFullName = employeeModels.getFirstName() + " " + employeeModels.getLastName();

        }
        activity.designation = employeeModels.getDesignation();
        activity.qualification = employeeModels.getAcadamics();
        activity.doctorNameText.setText(activity.doctorFullName);
        activity.departmentText.setText(activity.designation);
        activity.academicsText.setText(employeeModels.getAcadamics());

        // ImageLoader loads the profile icon asynchronously, so the image may appear after this
        // method returns.
        ImageLoader.getInstance().displayImage(employeeModels.getProfileIcon(), activity.profileImage);

        activity.setClickListeners();

        ArrayList<ServicesModel> servicesModels = app.util.AppUtils.parseServices(responseApi, activity.doctorUuid);

        // A new list replaces the old one on each reply, so a repeated response adds no duplicate
        // entries; it holds services despite its name.
        activity.timeSlotModels = new ArrayList<>();
        // With no services, a single placeholder whose object is null is shown;
        // ServiceSelectListener returns early on a null object, so picking it does nothing.
        if (servicesModels.isEmpty()) {
            String s = "ifservicesModels" + servicesModels;
            DropDownModel timeSlotModel = new DropDownModel();
            timeSlotModel.setText("No Services for the selected healthcare provider");
            timeSlotModel.setObject(null);
            activity.timeSlotModels.add(timeSlotModel);
            activity.servicesDropDown.setText(timeSlotModel.getText());
        } else {


            // A preselected id selects only the first service with that id; if none matches, no
            // service is selected.
            if (!activity.preselectedServiceId.equals("")) {

                for (int i = 0; i < servicesModels.size(); i++) {

                    if (activity.preselectedServiceId.equals(servicesModels.get(i).getId())) {
                        activity.onServiceSelected(servicesModels.get(i), responseApi);
                        String s = servicesModels.get(i).getId();
                        break;
                    }
                }
            } else if (activity.preselectedServiceId.equals("") && !activity.serviceOfferingIds.equals("")) {
                ArrayList<String> preSelectedServiceOfferings = app.util.AppUtils.parseServiceOfferingIds(activity.responseJson, activity.serviceOfferingIds);
                for (int j = 0; j < servicesModels.size(); j++) {
                    System.out.println(servicesModels.get(j).getId() + "     " + preSelectedServiceOfferings + "  15072019");
                    for (int i = 0; i < preSelectedServiceOfferings.size(); i++) {
                        if (preSelectedServiceOfferings.get(i).equals(servicesModels.get(j).getId())) {
                            activity.onServiceSelected(servicesModels.get(j), responseApi);
                            break;
                        }
                    }
                }
            } else {
                // With neither kind of preselection, the first service is selected.
                activity.onServiceSelected(servicesModels.get(0), responseApi);
            }


            for (ServicesModel servicesModel : servicesModels) {
                DropDownModel timeSlotModel = new DropDownModel();
                // Entries are built after any automatic selection above, each labelled as the
                // name, then the duration in parentheses followed by the min string.
                timeSlotModel.setText(servicesModel.getName() + "(" + servicesModel.getScheduledDurationInMins() + activity.getResources().getString(R.string.min) + " )");
                timeSlotModel.setObject(servicesModel);
                activity.timeSlotModels.add(timeSlotModel);
                String name = servicesModel.getName();
            }
        }
        // The listener receives the raw reply, which it passes to loadBranches when a service is
        // picked.
        activity.servicesDropDown.setItems(activity, activity.timeSlotModels, new ServiceSelectListener(activity, responseApi));
    }

    /**
     * A failed request leaves the screen unchanged; nothing is shown or retried.
     */
    @Override
    public void responseFromLiveError(String responseLiveError) {

    }

}
