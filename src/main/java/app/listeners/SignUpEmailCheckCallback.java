/*
 * Handles the server's email-availability answer for the sign-up screen. It sets the screen's
 * emailValid flag from isEmailValid, but only when the status is true. A taken address also gets
 * an error message and a sign-up failure analytics event.
 */
package app.listeners;

import app.net.request.ApiRequester;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelSignUp;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.Analytics;
import app.analytics.AnalyticsEvents;

public class SignUpEmailCheckCallback implements ApiRequester.ResponseListener {

    public final MelsaVelSignUp signUpScreen;

    @Override
    public void responseFromLive(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // A missing or false status, a missing isEmailValid, a parse failure and every live
            // error leave emailValid at its previous value.
            if (json.has("status")) {
                boolean statusFlag = json
                        .optBoolean("status");
                if (statusFlag) {
                    if (json.has("isEmailValid")) {
                        boolean validFlag = json
                                .optBoolean("isEmailValid");
                        // isEmailValid true marks the email usable for the sign-up.
                        if (validFlag) {
                            signUpScreen.emailValid = true;
                        } else {
                            signUpScreen.emailValid = false;
                            // The "email exists" message goes onto emailField, and emailErrorView
                            // is emptied so the two do not show different texts.
                            signUpScreen.emailField.setError(
                                    false, signUpScreen.getResources().getString(R.string.error_text_email_error_exists));
                            signUpScreen.emailErrorView.setText("");

                            // The failure event carries the localized reason and the trimmed email
                            // as "username".
                            Analytics.EventBuilder ab1 = signUpScreen.trackWithProperties(AnalyticsEvents.EVENT_SIGN_UP_FAILURE);
                            String errorReason = signUpScreen.getString(R.string.error_text_email_error_exists);
                            ab1.properties.put("reason", errorReason);
                            String email = signUpScreen.emailField.getText().toString().trim();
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

    public SignUpEmailCheckCallback(MelsaVelSignUp signUpScreen) {
        this.signUpScreen = signUpScreen;
    }
}
