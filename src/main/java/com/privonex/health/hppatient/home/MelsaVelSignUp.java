package com.privonex.health.hppatient.home;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.listeners.CountryCodeClickListener;
import app.listeners.EmailFocusListener;
import app.listeners.SignUpClickListener;
import app.listeners.TermsLinkClickListener;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.customview.edittext.FloatingEditText;
import com.privonex.health.hppatient.customview.textview.LinkTypeText;

/**
 * Older first page of the sign-up (e-mail and phone code) that the listeners in app.listeners were
 * written for. Nothing in the app opens it; the sign-up goes through ChooseNewAccountActivity and
 * MelsaVelSignUpMoreField, which this page hands over to once the e-mail is known to be free.
 */
public class MelsaVelSignUp extends BaseActivity {

    public FloatingEditText emailField, phoneCodeField;
    public TextView emailErrorView;
    public RipplesButton signUpButton;
    public LinkTypeText termsLink;
    public View progressView;

    public boolean emailValid = false;
    public boolean canSubmit = true;

    @Override
    public String getActivityId() {
        return "MelsaVelSignUp";
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_melsavel_signup;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkManifestPermition(Manifest.permission.READ_PHONE_STATE);
        emailField = (FloatingEditText) findViewById(R.id.txtEmail);
        emailErrorView = (TextView) findViewById(R.id.txtEmailError);
        phoneCodeField = (FloatingEditText) findViewById(R.id.editTextPhoneCode);
        signUpButton = (RipplesButton) findViewById(R.id.signUpButton);
        termsLink = (LinkTypeText) findViewById(R.id.txtTermsLink);
        progressView = findViewById(R.id.progressBase);
        setProgressViewLayout(progressView);

        phoneCodeField.setText(AppUtils.getCountryCode(this).trim());
        emailField.setOnFocusChangeListener(new EmailFocusListener(this));
        phoneCodeField.setOnClickListener(new CountryCodeClickListener(this));
        signUpButton.setOnClickListener(new SignUpClickListener(this));
        termsLink.setOnClickListener(new TermsLinkClickListener(this));
    }

    /**
     * Continues to the full sign-up form once the server said the e-mail is free.
     */
    public static void submitIfValid(MelsaVelSignUp signUp) {
        if (signUp.emailValid) {
            signUp.startActivity(new Intent(signUp, MelsaVelSignUpMoreField.class));
            signUp.finish();
        } else {
            signUp.emailField.setErrorState(false, signUp.getString(R.string.error_text_email_error));
        }
    }
}
