/*
 * Parses an organization profile search reply into the search screen's shared doctors list and
 * refreshes the list view. Cache and live error replies are ignored. With a true status the list
 * is cleared and each object in result.orgList becomes a DoctorModelUpdated row, with text fields
 * copied only when present and not the text "null". A false status keeps the old rows but still
 * marks the adapter loaded and refreshes. A JSONException stops before the refresh, so the screen
 * keeps showing what it had.
 */
package app.doctor.search;

import app.net.request.ApiRequester;
import app.util3.AppUtils;

import com.privonex.health.hppatient.modules.appointments.model.DoctorModelUpdated;
import com.privonex.health.hppatient.modules.mydoctor.ui.SearchDoctorList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrgListCallback implements ApiRequester.ResponseListener
{
    public final SearchDoctorList searchList;

    public OrgListCallback(SearchDoctorList searchList)
    {
        this.searchList = searchList;
    }

    @Override
    public void responseFromCache(String response) { }

    @Override
    public void responseFromLiveError(String response) { }

    @Override
    public void responseFromLive(String response)
    {
        try
        {
            JSONObject object = new JSONObject(response);
            // A reply without a status key ends here without setting loaded or refreshing.
            if (!object.has("status"))
                return;

            if (object.optBoolean("status"))
            {

                // Cleared before result is checked, so a true status with no result object leaves
                // an empty list that is then refreshed.
                searchList.doctors.clear();
                if (object.optJSONObject("result") != null)
                {
                    JSONObject result = object.optJSONObject("result");

                    if (result.has("offset"))
                    {
                        String offset = result.optString("offset");
                    }

                    if (result.has("total"))
                    {
                        String total = result.optString("total");
                        try
                        {
                            int ts = Integer.parseInt(total);
                        }
                        catch (Exception ee)
                        {

                        }
                    }

                    if (result.has("orgList") && !result.optString("orgList").equalsIgnoreCase("null"))
                    {
                        JSONArray orgListArray = result.optJSONArray("orgList");
                        for (int x = 0; x < orgListArray.length(); x++)
                        {
                            DoctorModelUpdated doctorModel = new DoctorModelUpdated();

                            // optJSONObject gives null for an entry that is not an object, so such
                            // entries are skipped and add no row.
                            JSONObject orgObject = orgListArray.optJSONObject(x);
                            if (orgObject == null)
                                continue;

                            if (orgObject.has("name") && !orgObject.optString("name").equalsIgnoreCase("null"))
                            {
                                doctorModel.setDrName(orgObject.optString("name").toString());
                            }
                            if (orgObject.has("orgType") && !orgObject.optString("orgType").equalsIgnoreCase("null"))
                            {
                                // An orgType of "emp" in any case maps to individual, any other
                                // value to organization; a missing or null orgType leaves the type
                                // unset.
                                String org = "organization";
                                if (orgObject.optString("orgType").equalsIgnoreCase("emp"))
                                {
                                    org = "individual";
                                }
                                doctorModel.setTypeDrOrOrg(org);
                            }

                            if (orgObject.has("qualifications") && !orgObject.optString("qualifications").equalsIgnoreCase("null"))
                            {
                                doctorModel.setQualifications(orgObject.optString("qualifications"));
                            }

                            if (orgObject.has("specialityGroupName") && !orgObject.optString("specialityGroupName").equalsIgnoreCase("null"))
                            {
                                doctorModel.setSpecialityGroupName(orgObject.optString("specialityGroupName").toString());
                            }
                            if (orgObject.has("designation") && !orgObject.optString("designation").equalsIgnoreCase("null"))
                            {
                                doctorModel.setDesignation(orgObject.optString("designation").toString());
                            }

                            if (orgObject.has("profileImg") && !orgObject.optString("profileImg").equalsIgnoreCase("null"))
                            {
                                doctorModel.setLogoUrl(orgObject.optString("profileImg").toString());
                            }
                            if (orgObject.has("orgId") && !orgObject.optString("orgId").equalsIgnoreCase("null"))
                            {
                                doctorModel.setOrganizationId(orgObject.optString("orgId").toString());
                            }
                            // Only the text "1" counts as true. A JSON true reads back as "true"
                            // and sets false, as does "0"; a missing key leaves the model default.
                            // The two flags below follow the same rule.
                            if (AppUtils.hasValidJsonValue(orgObject, "hasQandA"))
                            {
                                if (orgObject.optString("hasQandA").equalsIgnoreCase("1"))
                                {
                                    doctorModel.setHasQAndA(true);
                                }
                                else
                                {
                                    doctorModel.setHasQAndA(false);
                                }
                            }

                            if (AppUtils.hasValidJsonValue(orgObject, "hasAppointment"))
                            {
                                if (orgObject.optString("hasAppointment").equalsIgnoreCase("1"))
                                {
                                    doctorModel.setIsAppointments(true);
                                }
                                else
                                {
                                    doctorModel.setIsAppointments(false);
                                }

                            }
                            if (AppUtils.hasValidJsonValue(orgObject, "hasVideoAppointment"))
                            {
                                if (orgObject.optString("hasVideoAppointment").equalsIgnoreCase("1"))
                                {
                                    doctorModel.setHasVideoOnMobile(true);
                                }
                                else
                                {
                                    doctorModel.setHasVideoOnMobile(false);
                                }
                            }

                            searchList.doctors.add(doctorModel);
                        }


                    }

                }
            }
            // Reached for every reply that has a status key, true or false, as long as parsing did
            // not throw.
            searchList.doctorAdapter.loaded = true;
            searchList.doctorList.refresh();
        }

        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
