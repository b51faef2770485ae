/*
 * Handles the profile response for the drawer the same way whether it is cached or live. It saves
 * user unit settings, the patient UUID, profile fields and the organization's admin portal URL
 * into preferences. It then hands the raw response to NavigationDrawerFragment.updateProfileInfo.
 * Live errors are ignored.
 */
package app.health.patient.core.drawer;

import android.content.Context;
import android.content.SharedPreferences;

import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;

import com.privonex.health.hppatient.fragments.NavigationDrawerFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResponseHandler implements ApiRequester.ResponseListener {
    public final NavigationDrawerFragment fragment;

    public LoginResponseHandler(final NavigationDrawerFragment activity) {
        this.fragment = activity;
    }

    public final void handleResponse(final String s) {
        try {
            final JSONObject jsonObject = new JSONObject(s);
            // Nothing is saved unless the response has a status value and the fragment is still
            // attached, since every store below needs its activity as context.
            if (AppUtils.hasValidJsonValue(jsonObject, "status") && this.fragment.getActivity() != null) {
                if (AppUtils.hasValidJsonValue(jsonObject, "userSettings")) {
                    PreferenceStore.setUserUnitSettings(jsonObject.optJSONObject("userSettings").toString(), this.fragment.getActivity());
                }
                JSONObject profileObject = null;
                // A JSONException here, such as a missing profileInfo, silently ends the rest of
                // this block. Later fields and the drawer refresh are then skipped, while values
                // already stored stay.
                try {
                    if (AppUtils.hasValidJsonValue(jsonObject, "patient")) {
                        final JSONObject patient = jsonObject.getJSONObject("patient");
                        PreferenceStore.setUserUuid(patient.getString("uuid"), this.fragment.getActivity());
                    }
                    profileObject = jsonObject.getJSONObject("profileInfo");
                    if (AppUtils.hasValidJsonValue(profileObject, "userId")) {
                        PreferenceStore.setUserId(profileObject.getString("userId"), this.fragment.getActivity());
                    }
                    if (AppUtils.hasValidJsonValue(profileObject, "profileIcon")) {
                        PreferenceStore.setUserProfileImage(profileObject.getString("profileIcon"), this.fragment.getActivity());
                    }
                    if (AppUtils.hasValidJsonValue(profileObject, "username")) {
                        PreferenceStore.setUsername(profileObject.getString("username"), this.fragment.getActivity());
                    }
                    // The node id is cleared to an empty string on each handled response.
                    PreferenceStore.setUserNodeId("", this.fragment.getActivity());

                    if (AppUtils.hasValidJsonValue(jsonObject, "organization")) {
                        final JSONObject organization = jsonObject.getJSONObject("organization");
                        // optString gives an empty string when adminPortalUrl is absent, so an
                        // empty URL is then stored.
                        final String s2 = organization.optString("adminPortalUrl").toString();
                        final SharedPreferences.Editor edit = fragment.getActivity().getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE).edit();
                        edit.putString("ADMINPORTALURL", s2);
                        // commit writes synchronously on this thread, unlike apply.
                        edit.commit();
                    }

                    NavigationDrawerFragment.updateProfileInfo(this.fragment, s);
                }
                catch (JSONException ex2) {
                }
            }
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void responseFromCache(final String s) {
        // Cached and live responses take the same path, so when both arrive the later one
        // overwrites the stored values.
        this.handleResponse(s);
    }

    @Override
    public void responseFromLive(final String s) {
        this.handleResponse(s);
    }

    @Override
    public void responseFromLiveError(final String s) {
    }
}
