/*
 * Turns the trackers API response, cached or live, into My Devices screen state. It walks each
 * group in the trackables array and that group's nested trackables. Names of ids 1, 3, 8, 15 and
 * 43 go into activity.deviceNames, the matching connect buttons are shown, and preferences record
 * whether blood pressure and blood sugar trackers exist. If any name was collected, the raw
 * response is saved under ACTIVETRACKERS in the MELSAVEL preferences and lhpConnectButton is
 * shown; otherwise lhpConnectButton and omronBPConnectButton are hidden. Live errors are ignored.
 */
package app.mydevices.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;

import com.privonex.health.hppatient.modules.mydevices.ui.MyDevicesActivity;
import com.privonex.health.hppatient.modules.brivavio.models.AllTrackersModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrackersResponseHandler implements ApiRequester.ResponseListener {
    public final MyDevicesActivity activity;

    public TrackersResponseHandler(final MyDevicesActivity activity) {
        this.activity = activity;
    }

    /**
     * A JSONException at any point stops the walk, keeping whatever was already applied to the
     * screen and preferences.
     */
    public final void parseTrackers(final String response) {
    JSONObject obj;
    JSONArray arr;
    try {
        obj = new JSONObject(response);
        // The deviceNames check below runs whenever status is present, even if status is false or
        // trackables is missing.
        if (AppUtils.hasValidJsonValue(obj, "status")) {
            if (obj.optBoolean("status")) {
                if (AppUtils.hasValidJsonValue(obj, "trackables")) {
                    JSONArray arra = obj.optJSONArray("trackables");
                    // Both flags are reset once per response, so any blood pressure or sugar
                    // trackable in it sets its flag.
                    PreferenceStore.setHasBloodPressure(activity, false);
                    PreferenceStore.setHasBloodSugar(activity, false);
                    for (int i = 0; i < arra.length(); i++) {

                        JSONObject jobj = arra.getJSONObject(i);
                        AllTrackersModel itemOption = new AllTrackersModel();
                        itemOption.setType(1);
                        if (AppUtils.hasValidJsonValue(jobj, "name")) {
                            itemOption.setText(AppUtils.getDosageTakenLabel(activity.getApplicationContext(), jobj.optString("name").trim()));
                        }
                        if (AppUtils.hasValidJsonValue(jobj, "id")) {
                            itemOption.setId(jobj.optString("id"));
                        }
                        if (AppUtils.hasValidJsonValue(jobj, "trackables")) {

                            arr = jobj.optJSONArray("trackables");
                            for (int outer = 0; outer < arr.length(); outer++) {
                                JSONObject itemObjTrackables = arr.getJSONObject(outer);
                                AllTrackersModel itemOptionTrackable = new AllTrackersModel();
                                itemOptionTrackable.setType(2);
                                if (AppUtils.hasValidJsonValue(itemObjTrackables, "name")) {
                                    String name = AppUtils.getDosageTakenLabel(activity.getApplicationContext(), itemObjTrackables.optString("name").trim());
                                    itemOptionTrackable.setText(name);
                                    String trackableName = itemObjTrackables.optString("name");
                                    activity.getApplicationContext();
                                    itemOptionTrackable.setResorceId(app.util.AppUtils.getTrackableStringId(trackableName));
                                    // Ids are compared as strings. This switch sits inside the
                                    // name check, so a trackable without a valid name adds nothing
                                    // and shows no button.
                                    switch (itemObjTrackables.optString("id")) {
                                        // Id 1 also shows omronBPConnectButton and sets the blood
                                        // pressure flag, and id 3 shows dnurseConnectButton and
                                        // sets the blood sugar flag; ids 8, 15 and 43 only add
                                        // their names.
                                        case "1":
                                            activity.deviceNames.add(name);

                                            activity.omronBPConnectButton.setVisibility(View.VISIBLE);
                                            PreferenceStore.setHasBloodPressure(activity, true);
                                            break;
                                        case "3":
                                            activity.deviceNames.add(name);

                                            activity.dnurseConnectButton.setVisibility(View.VISIBLE);
                                            PreferenceStore.setHasBloodSugar(activity, true);
                                            break;
                                        case "8":
                                            activity.deviceNames.add(name);

                                            break;
                                        case "15":
                                            activity.deviceNames.add(name);

                                            break;
                                        case "43":
                                            activity.deviceNames.add(name);
                                            break;
                                        default:
                                            break;
                                    }

                                }
                            }
                        }
                    }
                }
            }

            // deviceNames is only added to here, never cleared, so names from earlier calls, such
            // as a cached response parsed before the live one, also count.
            if (!activity.deviceNames.isEmpty()) {
                activity.lhpConnectButton.setVisibility(View.VISIBLE);
                SharedPreferences.Editor editor = activity.getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE).edit();

                editor.putString("ACTIVETRACKERS", response);

                // commit() writes synchronously, so ACTIVETRACKERS holds this response before the
                // method returns.
                editor.commit();
            } else {
                activity.lhpConnectButton.setVisibility(View.GONE);
                // Only omronBPConnectButton is hidden here; dnurseConnectButton keeps its earlier
                // visibility.
                activity.omronBPConnectButton.setVisibility(View.GONE);
            }
        }
    } catch (JSONException e) {
        e.printStackTrace();
    }
}

    @Override
    public void responseFromCache(String response) {
        // Cached and live responses share one parse, so a live reply after a cached one resets and
        // sets the flags again.
        parseTrackers(response);
    }

    @Override
    public void responseFromLive(String response) {
        parseTrackers(response);
    }

    @Override
    public void responseFromLiveError(String error) {
    //blank implementation

    }
}
