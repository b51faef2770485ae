/*
 * Saves a freshly fetched tracker template response under "TRACKERTEMPLATE" in the "MELSAVEL"
 * preferences. Live errors and cached responses do nothing, so the template stored earlier stays.
 */
package app.listeners;

import android.content.SharedPreferences;

import app.net.request.ApiRequester;

import com.privonex.health.hppatient.home.MelsaVelHome;

public class HomeTrackerTemplateCallback implements ApiRequester.ResponseListener {
    public final MelsaVelHome homeScreen;

    @Override
    public void responseFromLive(String response) {
        // Clears the shared trackable cache before saving the new response.
        app.util.AppUtils.trackableCache = null;

        SharedPreferences pref = homeScreen.getSharedPreferences(
                "MELSAVEL",
                0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("TRACKERTEMPLATE", response);
        // commit writes synchronously, so the template is stored before this method returns.
        editor.commit();
    }

    @Override
    public void responseFromLiveError(String response) {
    }

    @Override
    public void responseFromCache(String response) {

    }

    public HomeTrackerTemplateCallback(MelsaVelHome homeScreen) {
        this.homeScreen = homeScreen;
    }
}
