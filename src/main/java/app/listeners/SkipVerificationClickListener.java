/*
 * Handles the skip link on the phone verification screen. It records a skip analytics event with
 * the mobile number and then closes the screen without verifying.
 */
package app.listeners;

import android.view.View;

import app.analytics.Analytics;
import app.analytics.AnalyticsEvents;
import app.util3.AppUtils;

import com.privonex.health.hppatient.customview.textview.LinkTypeText;
import com.privonex.health.hppatient.home.MelsaVelMobileNoVerification;

public class SkipVerificationClickListener implements LinkTypeText.OnLinkClickListener {

    public final MelsaVelMobileNoVerification verificationScreen;

    public SkipVerificationClickListener(MelsaVelMobileNoVerification verificationScreen) {
        this.verificationScreen = verificationScreen;
    }

    @Override
    public void onClick(View v_) {

        Analytics.EventProperties event = verificationScreen.trackWithProperties(
                AnalyticsEvents.EVENT_MOBILE_NO_VERIFICATION_SKIP_CLICKED);
        // Whitespace is removed, so a number shown as "600 123 456" is tracked as "600123456".
        event.properties.put("mobile_no", AppUtils.removeWhitespace(verificationScreen.mobileNumber));

        verificationScreen.finish();
    }
}
