/*
 * Second login step, where the user signs in to a chosen organization with a password or a
 * one-time code. onCreate reads the PatientLogin and User passed as the "USERAUTH" and "USER"
 * extras, shows the user's email or phone and the organization, and attaches listeners to the
 * radio buttons, field, button and toolbar. Those listeners share the public view fields and the
 * submitEnabled and otpSent flags with the static submitLogin. submitLogin validates the field and
 * posts the login form, and the response goes to LoginResponseListener. completeLogin saves the
 * returned token, hands any pending push-notification data to the home screen and closes this
 * screen.
 */
package com.privonex.health.hppatient.home.login_flow;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import app.api.ApiUrls;
import app.health.patient.core.home.login.ForgotOtpOrPassClickListener;
import app.health.patient.core.home.login.LoginEditorActionListener;
import app.listeners.login.LoginPageFinishListener;
import app.listeners.login.LoginResponseListener;
import app.health.patient.core.home.login.LoginSubmitClickListener;
import app.health.patient.core.home.login.OtpRadioCheckedListener;
import app.health.patient.core.home.login.PasswordRadioCheckedListener;
import app.health.patient.core.home.login.PasswordTextWatcher;
import app.toolbar.ToolbarHelper;
import app.util3.AppUtils;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.customview.checkbox.CompoundCheckBox;
import com.privonex.health.hppatient.customview.edittext.FloatingEditText;
import com.privonex.health.hppatient.customview.imageview.CachedImageView;
import com.privonex.health.hppatient.customview.radiobutton.RadioButtonCustom;
import com.privonex.health.hppatient.customview.textview.MediumTextViewSecondary;
import com.privonex.health.hppatient.customview.textview.SmallTextView;
import com.privonex.health.hppatient.customview.textview.TextViewBase;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.home.login_flow.models.PatientLogin;
import com.privonex.health.hppatient.home.models.signup_models.User;

/**
 * Views and flags are public so the separate listener classes given this activity can read and
 * change them.
 */
public class LoginPageWithOtpOrPassword extends BaseActivity {

    /**
     * Passed as the style argument of setTypeface, where 0 is the value of Typeface.NORMAL.
     */
    public static final int defaultFlag = 0;

    /**
     * Loaded from the app font asset in onCreate and applied to the password/OTP field.
     */
    public Typeface typeface;

    public CachedImageView providerIconImage;
    public MediumTextViewSecondary titleText, mobileNumberText;
    public SmallTextView mobileNumberInfoLabel;
    public RipplesButton signInButton;
    public TextViewBase forgotOtpOrPassText;
    public RadioButtonCustom passwordRadioButton, otpRadioButton;
    public CompoundCheckBox rememberMeCheckBox;
    public FloatingEditText passwordOrOtpField;
    public View progressView;

    public PatientLogin patientLogin;
    public User user;

    /**
     * Starts true, and submitLogin sets it false as the login request goes out.
     */
    public boolean submitEnabled = true;
    /**
     * In OTP mode submitLogin sends a request only while this is true.
     */
    public boolean otpSent = false;


    @Override
    public String getActivityId() {
        return "LoginPageWithOtpOrPassword";
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_login_with_otp_or_password;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        typeface = Typeface.createFromAsset(getAssets(), getString(R.string.app_font_path));

        checkManifestPermition(Manifest.permission.READ_PHONE_STATE);

        titleText = (MediumTextViewSecondary) findViewById(R.id.inFoTextTitle);
        providerIconImage = (CachedImageView) findViewById(R.id.imageViewProviderIcon);
        mobileNumberInfoLabel = (SmallTextView) findViewById(R.id.labelMobileNumberInfo);
        mobileNumberText = (MediumTextViewSecondary) findViewById(R.id.mobileNumberText);
        passwordOrOtpField = (FloatingEditText) findViewById(R.id.editTextPasswordOrOtp);
        signInButton = (RipplesButton) findViewById(R.id.signinButton);
        forgotOtpOrPassText = (TextViewBase) findViewById(R.id.forgotOtpOrPass);
        passwordRadioButton = (RadioButtonCustom) findViewById(R.id.radioButtonPassword);
        otpRadioButton = (RadioButtonCustom) findViewById(R.id.radioButtonOTP);

        // Password mode is the starting state, which matches the password input type set on the
        // field just below.
        passwordRadioButton.setChecked(true);

        // Switching an EditText to a password input type also changes its typeface, so the custom
        // font is applied after this call rather than before it.
        passwordOrOtpField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        passwordOrOtpField.setTypeface(typeface, defaultFlag);

        rememberMeCheckBox = (CompoundCheckBox) findViewById(R.id.cbxRememberMe);

        signInButton.setOnClickListener(new LoginSubmitClickListener(this));

        passwordOrOtpField.setOnEditorActionListener(new LoginEditorActionListener(this));

        passwordRadioButton.setOnCheckedChangeListener(new PasswordRadioCheckedListener(this));

        otpRadioButton.setOnCheckedChangeListener(new OtpRadioCheckedListener(this));

        forgotOtpOrPassText.setOnClickListener(new ForgotOtpOrPassClickListener(this));

        passwordOrOtpField.addTextChangedListener(new PasswordTextWatcher(this));

        ToolbarHelper toolbarBuilder = new ToolbarHelper(this);
        toolbarBuilder.setIcons(R.drawable.logo_back, 0, 0, 0);
        progressView = toolbarBuilder.progressLayout;
        setProgressViewLayout(progressView);

        toolbarBuilder.setTitle(R.string.signin_title);

        toolbarBuilder.setOnBackClickListener(new LoginPageFinishListener(this));

        // The code below reads patientLogin and user without checks, so this screen must be
        // started with both extras.
        Intent intent = this.getIntent();
        if (null != intent && null != intent.getExtras()) {
            this.patientLogin = (PatientLogin) intent.getExtras().getSerializable("USERAUTH");
            this.user = (User) intent.getExtras().getSerializable("USER");
        }

        if (patientLogin.getLoginUsingEmail()) {
            this.mobileNumberInfoLabel.setText(getString(R.string.login_email_or_phone_single_label_Email));
            this.mobileNumberText.setText(this.user.getUsername());
        } else {
            this.mobileNumberInfoLabel.setText(getString(R.string.login_email_or_phone_single_label_Phone));
            // Prefers the SMS phone when its trimmed value is non-empty. For example, an SMS phone
            // of "  " trims to "", so the trimmed regular phone is shown instead.
            this.mobileNumberText.setText(user.getSmsPhone().trim().length() != 0 ? user.getSmsPhone().trim() : user.getPhone().trim());
        }

        // The error and placeholder images are set before loadImage so they are in place when
        // loading begins.
        this.providerIconImage.errorImageRes = R.drawable.vp_hospital_avatar_icon;
        this.providerIconImage.placeholderImageRes = R.drawable.vp_hospital_avatar_icon;
        this.providerIconImage.loadImage(user.getOrganization().getLogo(), 1);
        this.titleText.setText(user.getOrganization().getName());
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    /**
     * Static and given the activity, so listeners can call it directly. The checks run in order
     * and stop at the first failure. An empty field gets a message for the selected mode, and an
     * OTP must then be exactly 6 characters after trimming. Only then is the request built.
     */
    public static void submitLogin(LoginPageWithOtpOrPassword loginPageWithOtpOrPassword) {
        AppUtils.hideKeyboard(loginPageWithOtpOrPassword);
        if (loginPageWithOtpOrPassword.passwordRadioButton.getChecked() && AppUtils.isEmpty2(loginPageWithOtpOrPassword.passwordOrOtpField)) {
            loginPageWithOtpOrPassword.passwordOrOtpField.setErrorState(false, loginPageWithOtpOrPassword.getResources().getString(R.string.error_text_Please_enter_the_pAss));
        } else if (loginPageWithOtpOrPassword.otpRadioButton.getChecked() && AppUtils.isEmpty2(loginPageWithOtpOrPassword.passwordOrOtpField)) {
            loginPageWithOtpOrPassword.passwordOrOtpField.setErrorState(false, loginPageWithOtpOrPassword.getResources().getString(R.string.error_text_Please_enter_the_OTP));
        } else if (loginPageWithOtpOrPassword.otpRadioButton.getChecked() && loginPageWithOtpOrPassword.passwordOrOtpField.getText().toString().trim().length() != 6) {
            loginPageWithOtpOrPassword.passwordOrOtpField.setErrorState(false, loginPageWithOtpOrPassword.getResources().getString(R.string.error_text_otp_length_error));
        } else if (!loginPageWithOtpOrPassword.otpRadioButton.getChecked() || loginPageWithOtpOrPassword.otpSent) {
            // OTP login is only submitted once an OTP has been sent

            loginPageWithOtpOrPassword.submitEnabled = false;

            // The toolbar's progress layout is handed to the requester as its progress view.
            ApiRequester apiRequester = new ApiRequester(loginPageWithOtpOrPassword, ApiUrls.patientLoginUrl, false, loginPageWithOtpOrPassword.progressView);

            // Keys and values are matched by position, so both arrays must keep the same order and
            // length.
            String[] keys = {"userId", "username", "password", "otp", "deviceId", "appVersion", "deviceName", "deviceType", "organizationId"};
            // The field text goes into exactly one of "password" or "otp", depending on the
            // checked radio button, and the other gets "". For phone logins the username is the
            // trimmed regular phone, not the SMS phone shown on screen.
            String[] values = {
                    loginPageWithOtpOrPassword.user.getId(),
                    loginPageWithOtpOrPassword.patientLogin.getLoginUsingEmail() ? loginPageWithOtpOrPassword.user.getUsername() : loginPageWithOtpOrPassword.user.getPhone().trim(),
                    loginPageWithOtpOrPassword.passwordRadioButton.getChecked() ? loginPageWithOtpOrPassword.passwordOrOtpField.getText().toString().trim() : "",
                    loginPageWithOtpOrPassword.otpRadioButton.getChecked() ? loginPageWithOtpOrPassword.passwordOrOtpField.getText().toString().trim() : "",
                    AppUtils.getDeviceUniqueId(loginPageWithOtpOrPassword),
                    AppUtils.getAppVersion(loginPageWithOtpOrPassword),
                    "Android",
                    "1",
                    loginPageWithOtpOrPassword.user.getOrganization().getId()
            };

            // The form is sent with these parallel arrays, and the server reply is handled by
            // LoginResponseListener, which is given this activity.
            apiRequester.uploadFiles(
                    keys,
                    values,
                    new LoginResponseListener(loginPageWithOtpOrPassword));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from the activity started with request code 1988 is passed on to this
        // screen's caller, and this screen closes. Other results leave it open.
        if (requestCode == 1988) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * The same token is saved both as the user auth token and as the primary token before the home
     * screen is opened.
     */
    public final void completeLogin(String authToken) {
        PreferenceStore.setUserAuthToken(authToken, this);
        PreferenceStore.setPrimaryToken(this, authToken);
        Intent intent = new Intent(LoginPageWithOtpOrPassword.this, MelsaVelHome.class);
        // A stored push notification is read as at least four comma-separated parts, in the order
        // module, id, model and patientUUID. For example, "a,b,c,d" gives MODULE=a and
        // patientUUID=d. It is then cleared so it is forwarded only once.
        if (!(PreferenceStore.getPushNotification(LoginPageWithOtpOrPassword.this).equals(""))) {
            String[] pushNotificationString = PreferenceStore.getPushNotification(LoginPageWithOtpOrPassword.this).split(",");
            intent.putExtra("IS_NOTIFICATION", true);
            intent.putExtra("MODULE", pushNotificationString[0]);
            intent.putExtra("ID", pushNotificationString[1]);
            intent.putExtra("MODEL", pushNotificationString[2]);
            intent.putExtra("patientUUID", pushNotificationString[3]);
            PreferenceStore.setPushNotification(LoginPageWithOtpOrPassword.this, "");
        }
        // If the home activity is already in the task, the activities above it are removed instead
        // of a second copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The result is set before finish so the caller receives RESULT_OK.
        LoginPageWithOtpOrPassword.this.setResult(RESULT_OK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
