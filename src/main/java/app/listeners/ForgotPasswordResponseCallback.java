package app.listeners;

import app.net.request.ApiRequester;

import com.privonex.health.hppatient.home.MelsaVelForgotPassword;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordResponseCallback implements ApiRequester.ResponseListener {

    public final MelsaVelForgotPassword forgotPasswordScreen;

    @Override
    public void responseFromLive(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // requestEnabled is set again on an explicit false status, an unparsable body or a
            // network error. A success shows the reset dialog. A missing status leaves the
            // flag unchanged.
            if (json.has("status")) {
                boolean statusFlag = json
                        .optBoolean("status");
                if (statusFlag) {
                    forgotPasswordScreen.showResetDialog();
                } else {
                    forgotPasswordScreen.requestEnabled = true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            forgotPasswordScreen.requestEnabled = true;
        }
    }

    @Override
    public void responseFromLiveError(String response) {
        // A network failure re-enables requests so the user can retry.
        forgotPasswordScreen.requestEnabled = true;
    }

    @Override
    public void responseFromCache(String response) {

    }

    public ForgotPasswordResponseCallback(MelsaVelForgotPassword forgotPasswordScreen) {
        this.forgotPasswordScreen = forgotPasswordScreen;
    }
}
