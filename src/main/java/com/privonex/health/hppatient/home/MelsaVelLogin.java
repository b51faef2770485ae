package com.privonex.health.hppatient.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.api.ApiUrls;
import app.listeners.LoginClickListener;
import app.listeners.LoginForgotPasswordListener;
import app.listeners.LoginRegisterLinkListener;
import app.listeners.LoginResponseListener;
import app.net.request.ApiRequester;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.customview.edittext.FloatingEditText;
import com.privonex.health.hppatient.customview.textview.LinkTypeText;
import com.privonex.health.hppatient.customview.textview.TextViewBase;

/**
 * Older one-page login (user name and password) that the listeners in app.listeners were written
 * for. Nothing in the app opens it any more; the login goes through LoginPageWithSingleField.
 */
public class MelsaVelLogin extends BaseActivity {

    public FloatingEditText usernameField, passwordField;
    public RipplesButton loginButton;
    public TextViewBase forgotPasswordLink;
    public LinkTypeText registerLink;
    public View progressView;

    public boolean canSubmit = true;
    public boolean canLogin = true;

    @Override
    public String getActivityId() {
        return "MelsaVelLogin";
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_melsavel_login;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        usernameField = (FloatingEditText) findViewById(R.id.editTextUserName);
        passwordField = (FloatingEditText) findViewById(R.id.editTextPassword);
        loginButton = (RipplesButton) findViewById(R.id.loginButton);
        forgotPasswordLink = (TextViewBase) findViewById(R.id.forgotPasswordLink);
        registerLink = (LinkTypeText) findViewById(R.id.registerLink);
        progressView = findViewById(R.id.progressBase);
        setProgressViewLayout(progressView);

        loginButton.setOnClickListener(new LoginClickListener(this));
        forgotPasswordLink.setOnClickListener(new LoginForgotPasswordListener(this));
        registerLink.setOnClickListener(new LoginRegisterLinkListener(this));
    }

    /**
     * Sends user name and password when both are filled; the reply goes to LoginResponseListener.
     */
    public static void submitIfValid(MelsaVelLogin login) {
        if (AppUtils.isEmpty2(login.usernameField)) {
            login.usernameField.setErrorState(false, login.getString(R.string.signup_email_mobile_empty_dialog_det));
        } else if (AppUtils.isEmpty2(login.passwordField)) {
            login.passwordField.setErrorState(false, login.getString(R.string.error_text_Please_enter_the_pAss));
        } else if (login.canLogin) {
            login.canLogin = false;
            new ApiRequester(login, ApiUrls.patientLoginAuthUrl, false, login.progressView).uploadFiles(
                    new String[]{"username", "password", "deviceId", "appVersion", "deviceName", "deviceType"},
                    new String[]{login.usernameField.getText().toString().trim(), login.passwordField.getText().toString().trim(),
                            AppUtils.getDeviceUniqueId(login), AppUtils.getAppVersion(login), "Android", "1"},
                    new LoginResponseListener(login));
        }
    }

    /**
     * Called by LoginResponseListener once the session is stored.
     */
    public void onLoginSuccess() {
        startActivity(new Intent(this, MelsaVelHome.class));
        finish();
    }
}
