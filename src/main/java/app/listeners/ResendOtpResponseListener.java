/*
 * Receives the reply to a resend-OTP request and shows a confirmation toast when the server
 * reports success. A failed status, a parse error or a network error shows nothing, but in every
 * live outcome canResendOtp is set back to true so the resend link works again.
 */
package app.listeners;

import android.widget.Toast;

import app.util3.AppUtils;
import app.net.request.ApiRequester;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelMobileNoVerification;

import org.json.JSONException;
import org.json.JSONObject;

public class ResendOtpResponseListener implements ApiRequester.ResponseListener {

    public final MelsaVelMobileNoVerification verificationScreen;

    public ResendOtpResponseListener(MelsaVelMobileNoVerification verificationScreen) {
        this.verificationScreen = verificationScreen;
    }

    /**
     * A cached reply does not re-enable resending; only live results do.
     */
    @Override
    public void responseFromCache(String response) {
    }

    @Override
    public void responseFromLive(String response) {

        try {
            JSONObject mainObj = new JSONObject(response);
            if (mainObj.has("status")) {
                boolean succeeded = mainObj.optBoolean("status");
                if (succeeded) {
                    AppUtils.showCustomToast(verificationScreen.activity,
                            verificationScreen.activity.getResources()
                                    .getString(R.string.signup_verification_no_resend), Toast.LENGTH_SHORT);
                }
            }
        } catch (JSONException e_) {
            e_.printStackTrace();
        }
        // Placed outside the try, so it also runs after a JSONException or a failed status.
        verificationScreen.canResendOtp = true;
    }

    @Override
    public void responseFromLiveError(String response) {
        verificationScreen.canResendOtp = true;
    }
}
