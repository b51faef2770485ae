/*
 * Rebuilds the search screen's shared doctors list from a reply holding employees and invites,
 * then refreshes the list view. Each employee becomes a DoctorModelUpdated row whose fields are
 * copied only when AppUtils.hasValidJsonValue accepts the key, and its offering type strings
 * become three flags. Invite entries follow as rows of view type 2, so invite rows always come
 * after employee rows. The list is refreshed both after a full parse and after a JSONException. A
 * null or empty reply, and any failure, leave the list and view untouched.
 */
package app.doctor.search;

import android.util.Log;

import com.android.volley.VolleyError;
import app.net.request.ApiClient;
import app.util3.AppUtils;

import com.privonex.health.hppatient.modules.appointments.model.DoctorModelUpdated;
import com.privonex.health.hppatient.modules.mydoctor.ui.SearchDoctorList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmployeeListCallback implements ApiClient.ResponseCallback
{
    public final SearchDoctorList searchList;

    public EmployeeListCallback(SearchDoctorList searchList)
    {
        this.searchList = searchList;
    }

    @Override
    public void responseSuccess(String response)
    {
        Log.v("LOG", "02Jan2019  response" + response);
        if (response != null && response.length() != 0)
        {
            try
            {
                JSONObject object = new JSONObject(response);
                // Cleared only after the text parses, so unparseable text keeps the previous rows.
                // A JSONException after this point leaves the list partly rebuilt; the catch
                // still refreshes it.
                searchList.doctors.clear();
                // Only the presence of the key is tested, so a value that is not an array makes
                // getJSONArray throw; the catch then refreshes whatever rows exist.
                if (object.has("employees"))
                {
                    JSONArray employeesArray = object.getJSONArray("employees");
                    for (int x = 0; x < employeesArray.length(); x++)
                    {
                        Log.v("LOG", "06Aug2015   jsonArrayorgList[i]" + employeesArray);
                        DoctorModelUpdated doctorModel = new DoctorModelUpdated();
                        JSONObject employeeObject = employeesArray.getJSONObject(x);
                        // Each field is set only when valid, so missing or rejected keys leave the
                        // model's own defaults in place.
                        if (AppUtils.hasValidJsonValue(employeeObject, "uuid"))
                        {
                            doctorModel.setUuid(employeeObject.optString("uuid"));
                        }
                        Log.v("LOG", "UUID" + doctorModel.getUuid());
                        if (AppUtils.hasValidJsonValue(employeeObject, "firstName"))
                        {
                            doctorModel.setFirstName(employeeObject.optString("firstName"));
                        }
                        if (AppUtils.hasValidJsonValue(employeeObject, "lastName"))
                        {
                            doctorModel.setLastName(employeeObject.optString("lastName"));
                        }
                        if (AppUtils.hasValidJsonValue(employeeObject, "honorific"))
                        {
                            doctorModel.setHonorofic(employeeObject.optString("honorific"));
                        }
                        if (AppUtils.hasValidJsonValue(employeeObject, "profileIcon"))
                        {
                            doctorModel.setLogoUrl(employeeObject.optString("profileIcon"));
                        }
                        if (AppUtils.hasValidJsonValue(employeeObject, "id"))
                        {
                            doctorModel.setId(employeeObject.optString("id"));
                        }
                        if (AppUtils.hasValidJsonValue(employeeObject, "designation"))
                        {
                            doctorModel.setDesignation(employeeObject.optString("designation"));
                        }
                        Log.v("LOG", "FirstNAme" + doctorModel.getFirstName() + doctorModel.getLastName() + doctorModel.getHonorofic());
                        if (AppUtils.hasValidJsonValue(employeeObject, "offeringsTypes"))
                        {
                            JSONArray offeringsArray = employeeObject.getJSONArray("offeringsTypes");
                            Log.v("LOG", "FirstNAme" + offeringsArray.length());
                            for (int y = 0; y < offeringsArray.length(); y++)
                            {
                                Log.v("LOG", "FirstNAmearrayListOfferingsTypesForLoop" + x);
                                // Entries are compared as objects, so only string entries can
                                // match, and unknown types are skipped. For
                                // ["QUESTIONS","PHYSICAL_CONSULTATION"] hasQAndA and
                                // isAppointments become true and the video flag keeps its default;
                                // a repeated type just sets its flag again.
                                if (offeringsArray.get(y).equals("QUESTIONS"))
                                {
                                    doctorModel.setHasQAndA(true);
                                    Log.v("LOG", "QUESTIONS");
                                }
                                else if (offeringsArray.get(y).equals("VIDEO_CONSULTATION"))
                                {
                                    doctorModel.setHasVideoOnMobile(true);
                                    Log.v("LOG", "VIDEO_CONSULTATION");
                                }
                                else if (offeringsArray.get(y).equals("PHYSICAL_CONSULTATION"))
                                {
                                    doctorModel.setIsAppointments(true);
                                    Log.v("LOG", "PHYSICAL_CONSULTATION");
                                }
                            }
                        }
                        searchList.doctors.add(doctorModel);
                    }
                }
                // Unlike employees, invites are read only when hasValidJsonValue accepts the key,
                // so a missing or rejected inviteList adds nothing and the refresh still runs.
                if (AppUtils.hasValidJsonValue(object, "inviteList"))
                {
                    JSONArray inviteArray = object.getJSONArray("inviteList");
                    for (int x = 0; x < inviteArray.length(); x++)
                    {
                        DoctorModelUpdated doctorModel = new DoctorModelUpdated();
                        // Marks invite rows apart from employee rows, whose view type is left at
                        // the model default.
                        doctorModel.setViewType(2);
                        JSONObject inviteObject = inviteArray.getJSONObject(x);
                        // A JSON null reads back through optString as the text "null", so this
                        // test drops explicit nulls as well as the literal string null in any
                        // case.
                        if (inviteObject.has("doctorName") && !inviteObject.optString("doctorName").equalsIgnoreCase("null"))
                        {
                            doctorModel.setDrName(inviteObject.optString("doctorName"));
                        }
                        if (inviteObject.has("doctorEmail") && !inviteObject.optString("doctorEmail").equalsIgnoreCase("null"))
                        {
                            doctorModel.setDoctorEmail(inviteObject.optString("doctorEmail"));
                        }
                        if (inviteObject.has("doctorPhone") && !inviteObject.optString("doctorPhone").equalsIgnoreCase("null"))
                        {
                            doctorModel.setDoctorPhone(inviteObject.optString("doctorPhone"));
                        }
                        if (inviteObject.has("lastInviteSendOn") && !inviteObject.optString("lastInviteSendOn").equalsIgnoreCase("null"))
                        {
                            doctorModel.setLastInviteSendOn(inviteObject.optString("lastInviteSendOn"));
                        }
                        searchList.doctors.add(doctorModel);
                    }
                }
                searchList.doctorList.refresh();
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                searchList.doctorList.refresh();
            }
        }
    }

    /**
     * A failed request changes nothing on screen; the list keeps its current rows and is not
     * refreshed.
     */
    @Override
    public void responseFailure(VolleyError error)
    {
        String message = "goToEmployeListfailureResponse" + error;
    }
}
