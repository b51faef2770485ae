/*
 * Handles taps on the resend-code link of the phone verification screen. Each tap is logged, and
 * then the stored user id is posted to the resend OTP endpoint. The screen's canResendOtp flag
 * blocks repeat requests until ResendOtpResponseListener sets it back to true.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import app.api.ApiUrls;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.textview.LinkTypeText;
import com.privonex.health.hppatient.home.MelsaVelMobileNoVerification;

public class ResendOtpClickListener implements LinkTypeText.OnLinkClickListener {

    public final MelsaVelMobileNoVerification verificationScreen;

    public ResendOtpClickListener(MelsaVelMobileNoVerification verificationScreen) {
        this.verificationScreen = verificationScreen;
    }

    @Override
    public void onClick(View v_) {

        // The analytics entry is recorded on every tap, even while a resend is still pending.
        String[][] mixpanelString = {{"type", verificationScreen.getResources().getString(R.string.Clicked_Resend_otp_button_from_verify_phone_screen)}};
        verificationScreen.setMixPanelEntry(mixpanelString);

        // The flag is cleared before the request starts, so a second tap while waiting sends
        // nothing.
        if (verificationScreen.canResendOtp) {
            verificationScreen.canResendOtp = false;
            Activity activity = verificationScreen.activity;
            // The cast assumes the screen's activity field holds a
            // MelsaVelMobileNoVerification.
            new ApiRequester(activity, ApiUrls.userResendPhoneOtpUrl, false,
                    ((MelsaVelMobileNoVerification) activity).loadingView).uploadFiles(
                    new String[]{"userId"},
                    new String[]{PreferenceStore.getUserId(verificationScreen)}, new ResendOtpResponseListener(verificationScreen));
        }
    }
}
