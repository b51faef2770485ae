/*
 * First login screen, where the user enters an email address or phone number. login checks the
 * format of the entry and posts it with device details to the patient validation URL, and
 * LoginSingleFieldResponseListener handles the reply. onCreate also shows a confirm dialog when
 * the int extra "1" is 1900 or 1901, and picks the toolbar or the in-layout overlay as the
 * progress view depending on the product flavor code. onResume skips straight to the home screen
 * whenever an auth token is already stored.
 */
package com.privonex.health.hppatient.home.login_flow;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import app.api.ApiUrls;
import app.consultation.dialogs.ConfirmDialog;
import app.listeners.login.LoginLanguageClickListener;
import app.listeners.login.LoginSingleFieldClickListener;
import app.listeners.login.LoginSingleFieldDialogListener;
import app.health.patient.core.home.login.LoginSingleFieldEditorActionListener;
import app.listeners.login.LoginSingleFieldFinishListener;
import app.listeners.login.LoginSingleFieldResponseListener;
import app.listeners.login.LoginSingleFieldValidateListener;
import app.toolbar.ToolbarHelper;
import app.analytics.AnalyticsEvents;
import app.util3.AppUtils;
import app.net.request.ApiClient;
import app.prefs.PreferenceStore;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.customview.edittext.FloatingEditText;
import com.privonex.health.hppatient.customview.imageview.ImageViewBase;
import com.privonex.health.hppatient.customview.textview.TextViewBase;
import com.privonex.health.hppatient.home.MelsaVelHome;

public class LoginPageWithSingleField extends BaseActivity {

    public static final int defaultFlag = 0;
    public FloatingEditText emailOrPhoneField;
    public RipplesButton loginButton;
    public TextViewBase signupButton;
    public ImageViewBase languageChangeIcon;
    public View progressView;
    /**
     * Starts true, and login sets it false when it sends the validation request.
     */
    public boolean canLogin = true;
    /**
     * Set in onCreate to 1 when the stored language is "es-rES" and to 0 otherwise. It holds 1
     * before that.
     */
    public Integer spanishLocale = 1;
    /**
     * In-layout progress overlay, used as the progress view when the flavor code is not "3".
     */
    public RelativeLayout progressBase;


    @Override
    public String getActivityId() {
        return "LoginPageWithSingleField";
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_login_single_field;
    }

    public ToolbarHelper toolbarBuilder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        signupButton = (TextViewBase) findViewById(R.id.signupButton);
        progressBase = (RelativeLayout) findViewById(R.id.progressBase);
        // setOnClickListener marks a view clickable even when given null, so while visible the
        // overlay takes touches instead of the controls beneath it.
        progressBase.setOnClickListener(null);
        progressBase.setVisibility(View.GONE);
        checkManifestPermition(Manifest.permission.READ_PHONE_STATE);
        emailOrPhoneField = (FloatingEditText) findViewById(R.id.editTextEmailIdOrPhone);
        loginButton = (RipplesButton) findViewById(R.id.loginButton);

        languageChangeIcon = (ImageViewBase) findViewById(R.id.iconLanguageChange);

        loginButton.setOnClickListener(new LoginSingleFieldClickListener(this));
        languageChangeIcon.setOnClickListener(new LoginLanguageClickListener(this));
        emailOrPhoneField.setOnEditorActionListener(new LoginSingleFieldEditorActionListener(this));
        signupButton.setOnClickListener(new LoginSingleFieldValidateListener(this));

        // Defaults to -1 when the extra is missing, so no dialog is shown.
        int sessionFlag = this.getIntent().getIntExtra("1", -1);

        // 1900: session expired, 1901: password changed
        if (sessionFlag == 1900 || sessionFlag == 1901) {
            String[] message = null;
            if (sessionFlag == 1900) {
                message = new String[]{
                        getString(R.string.session_expired_dialog_title),
                        getString(R.string.session_expired_dialog_desc),
                        getString(R.string.session_expired_dialog_button_negative),
                        getString(R.string.session_expired_dialog_button_positive)
                };
            } else if (sessionFlag == 1901) {
                message = new String[]{
                        getString(R.string.settings_change_password_dialog_title),
                        getString(R.string.settings_change_password_dialog_dialog),
                        getString(R.string.settings_change_password_dialog_button_negative),
                        getString(R.string.settings_change_password_dialog_button_positive)
                };
            }
            // Four colors matched by position to the title, description, negative and positive
            // strings in message.
            int[] colors = new int[]{
                    AppUtils.getColorCompat(this, R.color.app_label_color),
                    AppUtils.getColorCompat(this, R.color.app_label_color_secondary),
                    AppUtils.getColorCompat(this, R.color.app_label_color),
                    AppUtils.getColorCompat(this, R.color.app_label_color),
            };

            ConfirmDialog dialog = new ConfirmDialog(
                    this,
                    message,
                    colors,
                    new LoginSingleFieldDialogListener(this));
            // A transparent window background, so only the dialog's own layout is drawn, without
            // the default window frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Showing a dialog for a destroyed activity fails, so the dialog is only shown while
            // this activity is alive.
            if (!isDestroyed()) {
                dialog.show();
            }
        }

        spanishLocale = PreferenceStore.getLanguage(getApplicationContext()).equals("es-rES") ? 1 : 0;

        // Flavor "3" (compared ignoring case) gets a toolbar with its own progress view and a back
        // listener. Other flavors have no toolbar and use progressBase.
        if (getString(R.string.product_flavor_code).equalsIgnoreCase("3")) {
            toolbarBuilder = new ToolbarHelper(this);
            toolbarBuilder.setIcons(0, 0, 0, 0);
            progressView = toolbarBuilder.progressLayout;
            toolbarBuilder.setTitle(R.string.signin_title);
            setProgressViewLayout(progressView);
            toolbarBuilder.setOnBackClickListener(new LoginSingleFieldFinishListener(this));
        } else {
            setProgressViewLayout(progressBase);
        }
    }

    public void signup(View view) {
    }

    /**
     * Checks run in order: empty, then numeric input that is not a phone number, then non-numeric
     * input that is not an email. For example, "abc" fails the email check, and a numeric entry is
     * rejected only if AppUtils.isPhoneNumber refuses it. Valid input is tracked and posted.
     */
    public static void login(LoginPageWithSingleField loginPageWithSingleField) {
        if (AppUtils.isEmpty2(loginPageWithSingleField.emailOrPhoneField)) {
            loginPageWithSingleField.emailOrPhoneField.setErrorState(false, loginPageWithSingleField.getResources().getString(R.string.signup_email_mobile_empty_dialog_det));
        } else if (AppUtils.isNumeric(loginPageWithSingleField.emailOrPhoneField.getText().toString().trim()) && !AppUtils.isPhoneNumber(loginPageWithSingleField.emailOrPhoneField.getText().toString())) {
            loginPageWithSingleField.emailOrPhoneField.setErrorState(false, loginPageWithSingleField.getResources().getString(R.string.error_text_pnone_no_error));
        } else if (!AppUtils.isNumeric(loginPageWithSingleField.emailOrPhoneField.getText().toString().trim()) && !AppUtils.isValidEmail(loginPageWithSingleField.emailOrPhoneField.getText().toString().trim())) {
            loginPageWithSingleField.emailOrPhoneField.setErrorState(false, loginPageWithSingleField.getResources().getString(R.string.error_text_email_error));
        } else {
            // The analytics property records the untrimmed text, while the request below sends the
            // trimmed text.
            loginPageWithSingleField.trackWithProperties(AnalyticsEvents.EVENT_LOGIN_BUTTON_CLICKED).properties.put("username", loginPageWithSingleField.emailOrPhoneField.getText().toString());

            loginPageWithSingleField.canLogin = false;

            // Uses whichever progress view onCreate set up. Keys and values are matched by
            // position, and the organization id is sent as "-1".
            new ApiClient(ApiUrls.ccPatientValidationUrl, false, loginPageWithSingleField.getProgressViewLayout())
                    .postForm(
                            loginPageWithSingleField,
                            new String[]{"username", "appVersion", "deviceName", "deviceType", "organizationId"},
                            new String[]{loginPageWithSingleField.emailOrPhoneField.getText().toString().trim(),
                                    AppUtils.getAppVersion(loginPageWithSingleField),
                                    "Android",
                                    "1",
                                    "-1"},
                            new LoginSingleFieldResponseListener(loginPageWithSingleField));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a token saved by a later login screen also sends this screen on
        // to home once it returns to the front. Any extras this screen received are passed along,
        // and it then finishes.
        if (PreferenceStore.getUserAuthToken(this).toString().length() != 0) {
            setUpUserDetailsForAnalyticsFromSharedPreference();
            this.track(AnalyticsEvents.EVENT_LOGIN);
            Intent intent = new Intent(this, MelsaVelHome.class);
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            startActivity(intent);
            finish();
        }
    }
}
