/*
 * Handles the server's email-availability answer for the sign-up more-field screen. It acts only
 * when the response has a true status and an isEmailValid of false. In that case it marks the
 * email as taken, clears the password and records a sign-up failure event. Every other answer,
 * live errors and cached responses leave the screen unchanged.
 */
package app.listeners;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelSignUpMoreField;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.Analytics;
import app.analytics.AnalyticsEvents;
import app.net.request.ApiRequester;

public class MoreFieldEmailCheckCallback implements ApiRequester.ResponseListener {

    public final MelsaVelSignUpMoreField moreFieldScreen;

    @Override
    public void responseFromLive(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // A missing or false status does nothing.
            if (json.has("status")) {
                boolean statusFlag = json
                        .optBoolean("status");
                if (statusFlag) {
                    // A missing isEmailValid does nothing, and so does a value of true.
                    if (json.has("isEmailValid")) {
                        boolean validFlag = json
                                .optBoolean("isEmailValid");
                        if (!validFlag) {
                            // This field takes setError with one argument, unlike the two-argument
                            // form used for the sign-up screen's email field.
                            moreFieldScreen.emailField.setError(moreFieldScreen.getResources().getString(
                                    R.string.error_text_email_error_exists));
                            // Clears the password field when the email is already registered.
                            moreFieldScreen.passwordField.setText("");

                            // The failure event carries the localized "email exists" reason and
                            // the trimmed email as "username".
                            Analytics.EventBuilder ab1 = moreFieldScreen.trackWithProperties(AnalyticsEvents.EVENT_SIGN_UP_FAILURE);
                            String errorReason = moreFieldScreen.getString(R.string.error_text_email_error_exists);
                            ab1.properties.put("reason", errorReason);
                            String email = moreFieldScreen.emailField.getText().toString().trim();
                            ab1.properties.put("username", email);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // A body that is not JSON is only logged, and the screen stays unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void responseFromLiveError(String response) {

    }

    @Override
    public void responseFromCache(String response) {

    }

    public MoreFieldEmailCheckCallback(MelsaVelSignUpMoreField moreFieldScreen) {
        this.moreFieldScreen = moreFieldScreen;
    }
}
