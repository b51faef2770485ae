/*
 * Screen that verifies an account with a one-time code sent to the user. onCreate reads the
 * PatientLogin and User from the "USERAUTH" and "USER" extras, shows the email or phone and the
 * organization, and attaches listeners that share the public fields and the submitEnabled and
 * otpSent flags. submitOtp validates a 6-character code and posts it to the patient login URL with
 * an empty password, and VerifyOtpResponseListener handles the reply. completeLogin saves the
 * token, records a login analytics event, opens the home screen and closes this one.
 */
package com.privonex.health.hppatient.home.login_flow;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import app.api.ApiUrls;
import app.listeners.login.VerifyOtpClickListener;
import app.listeners.login.VerifyOtpEditorActionListener;
import app.health.patient.core.home.login.VerifyOtpFinishListener;
import app.listeners.login.VerifyOtpResendListener;
import app.health.patient.core.home.login.VerifyOtpResponseListener;
import app.listeners.login.VerifyOtpTextWatcher;
import app.toolbar.ToolbarHelper;
import app.analytics.AnalyticsEvents;
import app.util3.AppUtils;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.customview.edittext.FloatingEditText;
import com.privonex.health.hppatient.customview.imageview.CachedImageView;
import com.privonex.health.hppatient.customview.textview.MediumTextViewSecondary;
import com.privonex.health.hppatient.customview.textview.SmallTextView;
import com.privonex.health.hppatient.customview.textview.TextViewBase;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.home.login_flow.models.PatientLogin;
import com.privonex.health.hppatient.home.models.signup_models.User;

public class VerifiAccountWithOtp extends BaseActivity {

    public static final int defaultFlag = 0;

    public CachedImageView providerIconImage;
    public MediumTextViewSecondary titleText, mobileNumberText;
    public SmallTextView mobileNumberInfoLabel;
    public RipplesButton signInButton;
    public TextViewBase resendOtpText;
    public FloatingEditText otpField;
    public View progressView;

    public PatientLogin patientLogin;
    public User user;

    /**
     * Starts true, and submitOtp sets it false as the request goes out.
     */
    public boolean submitEnabled = true;
    /**
     * submitOtp sends a request only while this is true.
     */
    public boolean otpSent = false;


    @Override
    public String getActivityId() {
        return "VerifiAccountWithOtp";
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_verifi_account_with_otp;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Typeface.createFromAsset(getAssets(), getString(R.string.app_font_path));

        checkManifestPermition(Manifest.permission.READ_PHONE_STATE);

        titleText = (MediumTextViewSecondary) findViewById(R.id.inFoTextTitle);
        providerIconImage = (CachedImageView) findViewById(R.id.imageViewProviderIcon);
        mobileNumberInfoLabel = (SmallTextView) findViewById(R.id.labelMobileNumberInfo);
        mobileNumberText = (MediumTextViewSecondary) findViewById(R.id.mobileNumberText);
        otpField = (FloatingEditText) findViewById(R.id.editTextPasswordOrOtp);
        signInButton = (RipplesButton) findViewById(R.id.signinButton);
        resendOtpText = (TextViewBase) findViewById(R.id.resendOtp);

        // Number input with the signed flag, which lets the keyboard offer a minus sign.
        otpField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);

        signInButton.setOnClickListener(new VerifyOtpClickListener(this));
        otpField.setOnEditorActionListener(new VerifyOtpEditorActionListener(this));
        otpField.addTextChangedListener(new VerifyOtpTextWatcher(this));
        resendOtpText.setOnClickListener(new VerifyOtpResendListener(this));

        ToolbarHelper toolbarBuilder = new ToolbarHelper(this);
        toolbarBuilder.setIcons(R.drawable.logo_back, 0, 0, 0);
        progressView = toolbarBuilder.progressLayout;
        setProgressViewLayout(progressView);

        toolbarBuilder.setTitle(R.string.signin_title);

        toolbarBuilder.setOnBackClickListener(new VerifyOtpFinishListener(this));

        Intent intent = this.getIntent();
        // The code below reads patientLogin and user without checks, so this screen needs both
        // extras.
        if (null != intent && null != intent.getExtras()) {
            this.patientLogin = (PatientLogin) intent.getExtras().getSerializable("USERAUTH");
            this.user = (User) intent.getExtras().getSerializable("USER");
        }

        if (patientLogin.getLoginUsingEmail()) {
            this.mobileNumberInfoLabel.setText(getString(R.string.login_email_or_phone_single_label_Email));
            this.mobileNumberText.setText(this.user.getUsername());
        } else {
            this.mobileNumberInfoLabel.setText(getString(R.string.login_email_or_phone_single_label_Phone));
            // Shows the trimmed SMS phone when it is non-empty, otherwise the trimmed regular
            // phone.
            this.mobileNumberText.setText(user.getSmsPhone().trim().length() != 0 ? user.getSmsPhone().trim() : user.getPhone().trim());
        }

        this.providerIconImage.errorImageRes = R.drawable.cc_login_hospital_avatar_icon;
        // Shows a loading image while the logo downloads and a hospital avatar if the download
        // fails.
        this.providerIconImage.placeholderImageRes = R.drawable.loading;
        this.providerIconImage.loadImage(user.getOrganization().getLogo(), 1);
        this.titleText.setText(user.getOrganization().getName());
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    /**
     * Static and given the activity, so listeners can call it. An empty field shows the
     * incorrect-OTP message, and a trimmed length other than 6 shows the length error. For
     * example, "1234567" is rejected. With valid input but otpSent false, nothing is sent.
     */
    public static void submitOtp(VerifiAccountWithOtp verifiAccountWithOtp) {
        if (AppUtils.isEmpty2(verifiAccountWithOtp.otpField))
            verifiAccountWithOtp.otpField.setErrorState(false, verifiAccountWithOtp.getResources().getString(R.string.error_text_otp_incorrect));
        else if (verifiAccountWithOtp.otpField.getText().toString().trim().length() != 6)
            verifiAccountWithOtp.otpField.setErrorState(false, verifiAccountWithOtp.getResources().getString(R.string.error_text_otp_length_error));
        else if (verifiAccountWithOtp.otpSent) {

            verifiAccountWithOtp.submitEnabled = false;

            // Posts to the same patient login URL as the password screen, using the toolbar
            // progress view.
            ApiRequester apiRequester = new ApiRequester(verifiAccountWithOtp, ApiUrls.patientLoginUrl, false, verifiAccountWithOtp.progressView);

            // Matched by position with values. There is no "userId" key here, and "password" is
            // always sent as "".
            String[] keys = {"username", "password", "otp", "deviceId", "appVersion", "deviceName", "deviceType", "organizationId"};
            // For phone logins the username is the trimmed regular phone, not the SMS phone that
            // may be shown.
            String[] values = {
                    verifiAccountWithOtp.patientLogin.getLoginUsingEmail() ? verifiAccountWithOtp.user.getUsername() : verifiAccountWithOtp.user.getPhone().trim(),
                    "",
                    verifiAccountWithOtp.otpField.getText().toString().trim(),
                    AppUtils.getDeviceUniqueId(verifiAccountWithOtp),
                    AppUtils.getAppVersion(verifiAccountWithOtp),
                    "Android",
                    "1",
                    verifiAccountWithOtp.user.getOrganization().getId()
            };

            apiRequester.uploadFiles(
                    keys,
                    values,
                    new VerifyOtpResponseListener(verifiAccountWithOtp));
        }

    }

    /**
     * Saves the token under both keys before the analytics setup and the login event, then opens
     * home with RESULT_OK set for the caller. Unlike the password screen, it forwards no
     * push-notification data and adds no intent flags.
     */
    public final void completeLogin(String authToken) {
        PreferenceStore.setUserAuthToken(authToken, this);
        PreferenceStore.setPrimaryToken(this, authToken);
        setUpUserDetailsForAnalyticsFromSharedPreference();
        this.track(AnalyticsEvents.EVENT_LOGIN);
        Intent intent = new Intent(VerifiAccountWithOtp.this, MelsaVelHome.class);
        setResult(RESULT_OK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
