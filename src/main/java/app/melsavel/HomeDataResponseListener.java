/*
 * Takes the home data reply of a request, served either from cache or live, and applies it to
 * stored preferences and to the dashboard fragment it was created for. Both success paths run the
 * same parse, so each reply, cached or live, rewrites the preferences and repopulates the profile
 * again; error replies are ignored.
 */
package app.melsavel;

import android.content.Context;
import android.content.SharedPreferences;

import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;
import com.privonex.health.hppatient.home.MelsaVelHome;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeDataResponseListener implements ApiRequester.ResponseListener {
    public final HealthDataDashboardFragment fragment;

    public HomeDataResponseListener(HealthDataDashboardFragment healthDataDashboardFragment) {
        fragment = healthDataDashboardFragment;
    }

    @Override
    public void responseFromCache(String s) {
        parseResponse(s);
    }

    @Override
    public void responseFromLive(String s) {
        parseResponse(s);
    }

    /**
     * An error reply changes nothing: the fragment and preferences keep whatever an earlier reply
     * set.
     */
    @Override
    public void responseFromLiveError(String s) {

    }

    //Parse response
    public final void parseResponse(String response) {


        // Malformed JSON lands in the outer catch, so nothing is stored and the profile is not
        // populated. The userSettings write is skipped while the fragment has no context, whereas
        // the uuid and admin URL writes go through MelsaVelHome.instance instead.
        try {
            JSONObject jsonResponse = new JSONObject(response);

            if (AppUtils.hasValidJsonValue(jsonResponse, "status")) {

                if (AppUtils.hasValidJsonValue(jsonResponse, "userSettings") && fragment.getContext() != null) {
                    PreferenceStore.setUserUnitSettings(jsonResponse.optJSONObject("userSettings").toString(), fragment.getContext());
                }
                // A patient without uuid leaves the stored uuid as it is. A JSONException here
                // skips the remaining writes, but the profile is still populated.
                try {
                    if (AppUtils.hasValidJsonValue(jsonResponse, "patient") && jsonResponse.getJSONObject("patient").has("uuid")) {
                        PreferenceStore.setUserUuid(jsonResponse.getJSONObject("patient").getString("uuid"), MelsaVelHome.instance);
                    }
                    if (AppUtils.hasValidJsonValue(jsonResponse, "organization")) {
                        // optString gives an empty string when adminPortalUrl is missing, so an
                        // organization without that key overwrites any stored URL with an empty
                        // one.
                        String url = jsonResponse.getJSONObject("organization").optString("adminPortalUrl").toString();
                        SharedPreferences sharedPrefs = MelsaVelHome.instance.getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPrefs.edit();
                        editor.putString("ADMINPORTALURL", url);
                        editor.commit();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Receives the raw response string, not the parsed object, and click listeners are
                // bound after it on every parse that passes the status check.
                HealthDataDashboardFragment.populateProfile(fragment, response);
                fragment.bindClickListeners();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
