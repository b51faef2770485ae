package app.hplist.ui;

import app.net.request.ApiClient;
import app.util3.AppUtils;

import com.android.volley.VolleyError;
import com.privonex.health.hppatient.modules.appointments.model.DoctorModelUpdated;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A page of the provider search: each employee becomes a row (name with honorific, picture,
 * designation, and the services it offers), appended to the list, which is then refreshed.
 */
public class DoctorListResponseListener implements ApiClient.ResponseCallback {
    public final HpListFragment fragment;

    public DoctorListResponseListener(HpListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void responseSuccess(String response) {
        try {
            JSONObject object = new JSONObject(response);
            JSONArray employees = object.optJSONArray("employees");
            if (employees != null) {
                for (int i = 0; i < employees.length(); i++) {
                    JSONObject employee = employees.getJSONObject(i);
                    DoctorModelUpdated doctor = new DoctorModelUpdated();
                    doctor.setId(employee.optString("id"));
                    doctor.setUuid(employee.optString("uuid"));
                    doctor.setFirstName(employee.optString("firstName"));
                    doctor.setLastName(employee.optString("lastName"));
                    doctor.setHonorofic(employee.optString("honorific"));
                    doctor.setDrName((employee.optString("honorific") + " " + employee.optString("firstName") + " " + employee.optString("lastName")).trim());
                    if (AppUtils.hasValidJsonValue(employee, "profileIcon")) {
                        doctor.setLogoUrl(employee.optString("profileIcon"));
                    }
                    doctor.setDesignation(employee.optString("designation"));
                    JSONArray offerings = employee.optJSONArray("offeringsTypes");
                    if (offerings != null) {
                        for (int j = 0; j < offerings.length(); j++) {
                            if ("QUESTIONS".equals(offerings.optString(j))) {
                                doctor.setHasQAndA(true);
                            } else if ("VIDEO_CONSULTATION".equals(offerings.optString(j))) {
                                doctor.setHasVideoOnMobile(true);
                            } else if ("PHYSICAL_CONSULTATION".equals(offerings.optString(j))) {
                                doctor.setIsAppointments(true);
                            }
                        }
                    }
                    fragment.doctors.add(doctor);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        fragment.listView.swipeRefreshLayout.setRefreshing(false);
        fragment.listView.refreshList();
    }

    @Override
    public void responseFailure(VolleyError error) {
        fragment.listView.swipeRefreshLayout.setRefreshing(false);
    }
}
