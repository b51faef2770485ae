/*
 * Updates the more-field screen's mobile number field from the server's check response. A true
 * status clears the error and shows the info text. A false status with an "err" message shows that
 * message and hides the info text.
 */
package app.listeners;

import android.view.View;

import app.net.request.ApiRequester;

import com.privonex.health.hppatient.home.MelsaVelSignUpMoreField;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreFieldResponseCallback implements ApiRequester.ResponseListener {

    public final MelsaVelSignUpMoreField moreFieldScreen;

    @Override
    public void responseFromLive(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // Runs before the status is examined, so a valid mobile field shows the info text even
            // when no status follows.
            if (moreFieldScreen.mobileField.valid) {
                moreFieldScreen.infoText.setVisibility(View.VISIBLE);
            }
            if (json.has("status")) {
                boolean statusFlag = json
                        .optBoolean("status");
                if (statusFlag) {
                    // A true status marks the field as valid with an empty message.
                    moreFieldScreen.mobileField.setError(true, "");
                    moreFieldScreen.infoText
                            .setVisibility(View.VISIBLE);
                } else if (json.has("err")) {
                    moreFieldScreen.mobileField.setError(false, json.optString("err"));
                    // INVISIBLE hides the text but keeps its layout space.
                    moreFieldScreen.infoText.setVisibility(View.INVISIBLE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void responseFromLiveError(String response) {

    }

    @Override
    public void responseFromCache(String response) {

    }

    public MoreFieldResponseCallback(MelsaVelSignUpMoreField moreFieldScreen) {
        this.moreFieldScreen = moreFieldScreen;
    }
}
