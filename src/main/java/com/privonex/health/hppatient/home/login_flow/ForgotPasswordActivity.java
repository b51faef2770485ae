package com.privonex.health.hppatient.home.login_flow;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.api.ApiUrls;
import app.listeners.login.ForgotPasswordClickListener;
import app.listeners.login.ForgotPasswordFinishListener;
import app.listeners.login.ForgotPasswordSubmitListener;
import app.listeners.login.ForgotPasswordToggleListener;
import app.listeners.login.otp.OtpSender;
import app.net.request.ApiRequester;
import app.text.StringUtils2;
import app.toolbar.ToolbarHelper;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.customview.edittext.FloatingEditText;
import com.privonex.health.hppatient.customview.textview.MediumTextViewSecondary;
import com.privonex.health.hppatient.customview.textview.TextViewBase;
import com.privonex.health.hppatient.home.login_flow.models.PatientLogin;
import com.privonex.health.hppatient.home.models.signup_models.User;

import org.json.JSONObject;

/**
 * Forgot password for the account picked on the login page ("USER" and "USERAUTH" extras): a code
 * is sent to the account, and the code with a new password replaces the old one. The page then
 * closes, back to the password login.
 */
public class ForgotPasswordActivity extends BaseActivity {

    public Typeface typeface;

    public MediumTextViewSecondary usernameText;
    public FloatingEditText otpField, passwordField;
    public ImageView passwordToggle;
    public TextViewBase sendOtpText;
    public RipplesButton submitButton;
    public View progressView;

    public PatientLogin patientLogin;
    public User user;

    public boolean ready = true;
    public boolean passwordVisible = false;

    @Override
    public String getActivityId() {
        return "ForgotPasswordActivity";
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_forgot_password_with_otp;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        typeface = Typeface.createFromAsset(getAssets(), getString(R.string.app_font_path));

        checkManifestPermition(Manifest.permission.READ_PHONE_STATE);

        usernameText = (MediumTextViewSecondary) findViewById(R.id.mobileNumberText);
        otpField = (FloatingEditText) findViewById(R.id.editTextOtp);
        passwordField = (FloatingEditText) findViewById(R.id.editTextNewPassword);
        passwordToggle = (ImageView) findViewById(R.id.imageViewShowPassword);
        sendOtpText = (TextViewBase) findViewById(R.id.sendOtp);
        submitButton = (RipplesButton) findViewById(R.id.submitFrgtPass);

        otpField.setInputType(InputType.TYPE_CLASS_NUMBER);
        passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordField.setTypeface(typeface, 0);

        sendOtpText.setOnClickListener(new ForgotPasswordSubmitListener(this));
        passwordToggle.setOnClickListener(new ForgotPasswordToggleListener(this));
        submitButton.setOnClickListener(new ForgotPasswordClickListener(this));

        ToolbarHelper toolbarBuilder = new ToolbarHelper(this);
        toolbarBuilder.setIcons(R.drawable.logo_back, 0, 0, 0);
        progressView = toolbarBuilder.progressLayout;
        setProgressViewLayout(progressView);
        toolbarBuilder.setTitle(R.string.forgot_title_bar_text);
        toolbarBuilder.setOnBackClickListener(new ForgotPasswordFinishListener(this));

        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            patientLogin = (PatientLogin) intent.getExtras().getSerializable("USERAUTH");
            user = (User) intent.getExtras().getSerializable("USER");
        }
        usernameText.setText(OtpSender.username(patientLogin, user));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Sends a code for the reset to the account's e-mail or phone.
     */
    public void sendForgotOtp() {
        OtpSender.sendOtp(patientLogin, user, this, "forgotPassword", new OtpSender.OtpSenderCallback<PatientLogin>() {
            @Override
            public void onSuccess(PatientLogin response) {
                AppUtils.showCustomToast(ForgotPasswordActivity.this, getString(R.string.forgot_password_otp_sent), Toast.LENGTH_SHORT);
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Checks the code and the new password, then sets the password with the code. On success the
     * page closes so the user signs in with the new password.
     */
    public static void submitForgotPassword(final ForgotPasswordActivity page) {
        AppUtils.hideKeyboard(page);
        if (AppUtils.isEmpty2(page.otpField)) {
            page.otpField.setErrorState(false, page.getResources().getString(R.string.error_text_Please_enter_the_OTP));
        } else if (StringUtils2.trimmedTextLength(page.otpField) != 6) {
            page.otpField.setErrorState(false, page.getResources().getString(R.string.error_text_otp_length_error));
        } else if (StringUtils2.trimmedTextLength(page.passwordField) == 0) {
            page.passwordField.setErrorState(false, page.getResources().getString(R.string.error_text_new_assword));
        } else if (StringUtils2.trimmedTextLength(page.passwordField) < 8) {
            page.passwordField.setErrorState(false, page.getResources().getString(R.string.error_Password_must_be_minimum_8));
        } else {
            page.ready = false;
            ApiRequester apiRequester = new ApiRequester(page, ApiUrls.updatePasswordUrl, false, page.progressView);
            String[] keys = {"userId", "username", "otp", "password", "organizationId"};
            String[] values = {
                    page.user.getId(),
                    OtpSender.username(page.patientLogin, page.user),
                    StringUtils2.trimmedText(page.otpField),
                    StringUtils2.trimmedText(page.passwordField),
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
                        if (new JSONObject(response).optBoolean("status")) {
                            AppUtils.showCustomToast(page, page.getString(R.string.forgot_password_updated), Toast.LENGTH_SHORT);
                            page.finish();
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
}
