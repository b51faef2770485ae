package com.privonex.health.hppatient.home.login_flow;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;

import app.api.ApiUrls;
import app.consultation.dialogs.ConfirmDialog;
import app.listeners.login.CreatePasswordClickListener;
import app.listeners.login.CreatePasswordConfirmToggleListener;
import app.listeners.login.CreatePasswordDialogListener;
import app.listeners.login.CreatePasswordFinishListener;
import app.listeners.login.CreatePasswordFocusListener;
import app.listeners.login.CreatePasswordSendOtpListener;
import app.listeners.login.CreatePasswordTextWatcher;
import app.listeners.login.CreatePasswordToggleListener;
import app.listeners.login.LoginSession;
import app.listeners.login.PasswordLengthFocusListener;
import app.listeners.login.otp.OtpSender;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.text.StringUtils2;
import app.toolbar.ToolbarHelper;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.AppController;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.customview.edittext.FloatingEditText;
import com.privonex.health.hppatient.customview.textview.MediumTextViewSecondary;
import com.privonex.health.hppatient.customview.textview.TextViewBase;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.home.login_flow.models.PatientLogin;
import com.privonex.health.hppatient.home.models.signup_models.User;

/**
 * Password creation for an account that was never claimed. The account choice has already sent a
 * code to the account; once the typed code is confirmed by the server and the password is valid,
 * the account is claimed with that password and the user is signed in. Takes the "USER" and
 * "USERAUTH" extras of the account choice.
 */
public class CreatePasswordWithOtp extends BaseActivity {

    public Typeface typeface;

    public MediumTextViewSecondary titleText, usernameText;
    public FloatingEditText otpField, passwordField, confirmPasswordField;
    public ImageView passwordToggle, confirmPasswordToggle;
    public TextViewBase resendOtpText;
    public RipplesButton createPasswordButton;
    public View progressView;

    public PatientLogin loginInfo;
    public User user;

    public boolean ready = true;
    public boolean otpMatched = false;
    public boolean passwordVisible = false;
    public boolean confirmPasswordVisible = false;

    @Override
    public String getActivityId() {
        return "CreatePasswordWithOtp";
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_create_password_with_otp;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        typeface = Typeface.createFromAsset(getAssets(), getString(R.string.app_font_path));

        checkManifestPermition(Manifest.permission.READ_PHONE_STATE);

        titleText = (MediumTextViewSecondary) findViewById(R.id.inFoTextTitle);
        usernameText = (MediumTextViewSecondary) findViewById(R.id.mobileNumberText);
        otpField = (FloatingEditText) findViewById(R.id.editTextOtp);
        passwordField = (FloatingEditText) findViewById(R.id.editTextNewPassword);
        confirmPasswordField = (FloatingEditText) findViewById(R.id.editTextConfirmPassword);
        passwordToggle = (ImageView) findViewById(R.id.imageViewShowPassword);
        confirmPasswordToggle = (ImageView) findViewById(R.id.imageViewShowConfirmPassword);
        resendOtpText = (TextViewBase) findViewById(R.id.resendOtp);
        createPasswordButton = (RipplesButton) findViewById(R.id.createPasswordButton);

        otpField.setInputType(InputType.TYPE_CLASS_NUMBER);
        passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordField.setTypeface(typeface, 0);
        confirmPasswordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        confirmPasswordField.setTypeface(typeface, 0);

        otpField.addTextChangedListener(new CreatePasswordTextWatcher(this));
        otpField.setOnFocusChangeListener(new CreatePasswordFocusListener(this));
        passwordField.setOnFocusChangeListener(new PasswordLengthFocusListener(this));
        passwordToggle.setOnClickListener(new CreatePasswordToggleListener(this));
        confirmPasswordToggle.setOnClickListener(new CreatePasswordConfirmToggleListener(this));
        resendOtpText.setOnClickListener(new CreatePasswordSendOtpListener(this));
        createPasswordButton.setOnClickListener(new CreatePasswordClickListener(this));

        ToolbarHelper toolbarBuilder = new ToolbarHelper(this);
        toolbarBuilder.setIcons(R.drawable.logo_back, 0, 0, 0);
        progressView = toolbarBuilder.progressLayout;
        setProgressViewLayout(progressView);
        toolbarBuilder.setTitle(R.string.create_password_title);
        toolbarBuilder.setOnBackClickListener(new CreatePasswordFinishListener(this));

        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            loginInfo = (PatientLogin) intent.getExtras().getSerializable("USERAUTH");
            user = (User) intent.getExtras().getSerializable("USER");
        }
        titleText.setText(user.getOrganization().getName());
        usernameText.setText(OtpSender.username(loginInfo, user));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Checks the code, then the password and its confirmation, and claims the account. The first
     * failed check is marked on its field and nothing is sent.
     */
    public static void submitPassword(final CreatePasswordWithOtp page) {
        AppUtils.hideKeyboard(page);
        if (AppUtils.isEmpty2(page.otpField)) {
            page.otpField.setErrorState(false, page.getResources().getString(R.string.error_text_Please_enter_the_OTP));
        } else if (StringUtils2.trimmedTextLength(page.otpField) != 6) {
            page.otpField.setErrorState(false, page.getResources().getString(R.string.error_text_otp_length_error));
        } else if (!page.otpMatched) {
            page.otpField.setErrorState(false, page.getResources().getString(R.string.error_text_otp_incorrect));
        } else if (StringUtils2.trimmedTextLength(page.passwordField) == 0) {
            page.passwordField.setErrorState(false, page.getResources().getString(R.string.error_text_new_assword));
        } else if (StringUtils2.trimmedTextLength(page.passwordField) < 8) {
            page.passwordField.setErrorState(false, page.getResources().getString(R.string.error_Password_must_be_minimum_8));
        } else if (!StringUtils2.trimmedText(page.passwordField).equals(StringUtils2.trimmedText(page.confirmPasswordField))) {
            page.confirmPasswordField.setErrorState(false, page.getResources().getString(R.string.error_text_password_mismatch));
        } else {
            page.ready = false;
            ApiRequester apiRequester = new ApiRequester(page, ApiUrls.patientValidationAndClaimUrl, false, page.progressView);
            // The server's error text is shown in a dialog below, not as a toast.
            apiRequester.ignoreResponse = true;
            String[] keys = {"userId", "username", "otp", "password", "deviceId", "appVersion", "deviceName", "deviceType", "organizationId"};
            String[] values = {
                    page.user.getId(),
                    OtpSender.username(page.loginInfo, page.user),
                    StringUtils2.trimmedText(page.otpField),
                    StringUtils2.trimmedText(page.passwordField),
                    AppUtils.getDeviceUniqueId(page),
                    AppUtils.getAppVersion(page),
                    "Android",
                    "1",
                    page.user.getOrganization().getId()
            };
            apiRequester.uploadFiles(keys, values, new ApiRequester.ResponseListener() {
                @Override
                public void responseFromCache(String response) {
                }

                @Override
                public void responseFromLive(String response) {
                    page.ready = true;
                    try {
                        PatientLogin patientLogin = AppController.getObjectMapper().readValue(response, PatientLogin.class);
                        if (patientLogin.getStatus() && patientLogin.getUserAuth() != null && patientLogin.getUserAuth().getUser() != null) {
                            if (LoginSession.store(page, patientLogin, page.user, response)) {
                                page.completeLogin(patientLogin.getAuthToken());
                            }
                        } else if (!patientLogin.getStatus()) {
                            page.showError(patientLogin.getErr());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void responseFromLiveError(String errorMessage) {
                    page.ready = true;
                }
            });
        }
    }

    public final void showError(String message) {
        String[] labels = new String[]{getString(R.string.create_password_title), message, "", getString(R.string.ok)};
        int[] colors = new int[]{
                AppUtils.getColorCompat(this, R.color.app_label_color),
                AppUtils.getColorCompat(this, R.color.app_label_color_secondary),
                0,
                AppUtils.getColorCompat(this, R.color.app_label_color)};
        ConfirmDialog dialog = new ConfirmDialog(this, labels, colors, new CreatePasswordDialogListener(this));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Stores the token under both preference keys and opens the home screen; RESULT_OK closes the
     * account list below.
     */
    public final void completeLogin(String authToken) {
        PreferenceStore.setUserAuthToken(authToken, this);
        PreferenceStore.setPrimaryToken(this, authToken);
        Intent intent = new Intent(CreatePasswordWithOtp.this, MelsaVelHome.class);
        setResult(RESULT_OK);
        startActivity(intent);
        finish();
    }
}
