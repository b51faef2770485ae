package app.selectdoctor.listeners;

import android.content.Context;
import android.util.Log;

import com.privonex.health.hppatient.modules.selectdoctor.ui.SelectDoctorMainList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.text.StringUtils2;
import app.util3.AppUtils;

public class ServiceConfigResponseListener implements ApiRequester.ResponseListener {
    public final SelectDoctorMainList activity;

    public ServiceConfigResponseListener(SelectDoctorMainList selectDoctorMainList) {
        this.activity = selectDoctorMainList;
    }

    @Override
    public void responseFromCache(String response) {
    }

    @Override
    public void responseFromLive(String response) {
        JSONObject responseJson;
        try {
            responseJson = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
            // An unparsable reply leaves responseJson null. Control still reaches loadEmployees at
            // the end.
            responseJson = null;
        }
        if (AppUtils.hasValidJsonValue(responseJson, "serviceOfferingConfigs")) {
            JSONArray configs = responseJson.optJSONArray("serviceOfferingConfigs");
            Log.v("LOG", "jsonArraySeerviceOfferingConfig" + configs);
            if (configs.length() > 0) {
                // Declared outside the loop, so each keeps its value from one entry to the next.
                String type = "";
                JSONObject config = null;
                String bookingOptions = "";
                for (int i = 0; i < configs.length(); i++) {
                    try {
                        config = configs.getJSONObject(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (AppUtils.hasValidJsonValue(config, "type")) {
                        try {
                            type = config.getString("type");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Entries of other types are read but store nothing.
                        if (type.equals("PHYSICAL_CONSULTATION") && AppUtils.hasValidJsonValue(config, "properties")) {
                            JSONObject properties;
                            try {
                                properties = config.getJSONObject("properties");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                properties = null;
                            }
                            if (AppUtils.hasValidJsonValue(properties, "onlineBookingOptions")) {
                                try {
                                    // If getString throws, bookingOptions keeps its earlier value,
                                    // and that value is what gets stored below.
                                    bookingOptions = properties.getString("onlineBookingOptions");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                Context applicationContext = this.activity.getApplicationContext();
                                int mode = PreferenceStore.privateMode;
                                // Stored under MELSAVEL / ONLINEENABLEDCLINIC and mirrored
                                // in physicalConsultationStatus.
                                StringUtils2.putPreference(applicationContext, "MELSAVEL", 0, "ONLINEENABLEDCLINIC", bookingOptions);
                                this.activity.physicalConsultationStatus = bookingOptions;
                            }
                        }
                        // A separate check, not else-if. For example,
                        // [{"type":"VIDEO_CONSULTATION","properties":{"onlineBookingOptions":"X"}}]
                        // sets obriLioStatus and ONLINEENABLEDVIDEO to "X" and leaves
                        // physicalConsultationStatus untouched.
                        if (type.equals("VIDEO_CONSULTATION") && AppUtils.hasValidJsonValue(config, "properties")) {
                            JSONObject properties;
                            try {
                                properties = config.getJSONObject("properties");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                properties = null;
                            }
                            if (AppUtils.hasValidJsonValue(properties, "onlineBookingOptions")) {
                                try {
                                    bookingOptions = properties.getString("onlineBookingOptions");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                SelectDoctorMainList selectDoctorMainList = this.activity;
                                selectDoctorMainList.obriLioStatus = bookingOptions;
                                Context applicationContext = selectDoctorMainList.getApplicationContext();
                                int mode = PreferenceStore.privateMode;
                                // The video option is stored under ONLINEENABLEDVIDEO, after
                                // obriLioStatus is set.
                                StringUtils2.putPreference(applicationContext, "MELSAVEL", 0, "ONLINEENABLEDVIDEO", bookingOptions);
                            }
                        }
                    }
                }
            }
        }
        SelectDoctorMainList selectDoctorMainList = this.activity;
        // Runs for every live reply, parsed or not, loading from offset 0 with defaultPageSize
        // rows.
        selectDoctorMainList.loadEmployees(0, selectDoctorMainList.defaultPageSize);
    }

    @Override
    public void responseFromLiveError(String response) {
    }
}
