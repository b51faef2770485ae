package com.privonex.health.hppatient.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import app.api.ApiUrls;
import app.listeners.ResendOtpClickListener;
import app.listeners.SkipVerificationClickListener;
import app.listeners.VerifyButtonClickListener;
import app.listeners.VerifyEditorActionListener;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.customview.edittext.FloatingEditText;
import com.privonex.health.hppatient.customview.textview.LinkTypeText;
import com.privonex.health.hppatient.customview.textview.TextViewBase;

import org.json.JSONObject;

/**
 * Older phone verification by SMS code that MelsaVelLogin's reply opened ("MOBILENO" extra). Only
 * that unreachable login opens it.
 */
public class MelsaVelMobileNoVerification extends BaseActivity {

    public Activity activity;
    public String mobileNumber = "";
    public boolean canResendOtp = true;
    public View loadingView;

    public TextViewBase mobileNumberText;
    public FloatingEditText otpField;
    public RipplesButton verifyButton;
    public LinkTypeText resendLink, skipLink;

    @Override
    public String getActivityId() {
        return "MelsaVelMobileNoVerification";
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_mobile_no_verification;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        if (getIntent().getStringExtra("MOBILENO") != null) {
            mobileNumber = getIntent().getStringExtra("MOBILENO");
        }
        mobileNumberText = (TextViewBase) findViewById(R.id.mobileNumberText);
        otpField = (FloatingEditText) findViewById(R.id.editTextOtp);
        verifyButton = (RipplesButton) findViewById(R.id.verifyButton);
        resendLink = (LinkTypeText) findViewById(R.id.resendOtp);
        skipLink = (LinkTypeText) findViewById(R.id.skipVerification);
        loadingView = findViewById(R.id.progressBase);
        setProgressViewLayout(loadingView);

        mobileNumberText.setText(mobileNumber);
        verifyButton.setOnClickListener(new VerifyButtonClickListener(this));
        otpField.setOnEditorActionListener(new VerifyEditorActionListener(this));
        resendLink.setOnClickListener(new ResendOtpClickListener(this));
        skipLink.setOnClickListener(new SkipVerificationClickListener(this));
    }

    /**
     * Sends the typed code for the signed-in user; a true status closes the page.
     */
    public void verifyMobileNumber() {
        if (AppUtils.isEmpty2(otpField)) {
            otpField.setErrorState(false, getString(R.string.error_text_Please_enter_the_OTP));
            return;
        }
        new ApiRequester(this, ApiUrls.verifyPhoneUrl, false, loadingView).uploadFiles(
                new String[]{"userId", "otp"},
                new String[]{PreferenceStore.getUserId(this), otpField.getText().toString().trim()},
                new ApiRequester.ResponseListener() {
                    @Override
                    public void responseFromCache(String response) {
                    }

                    @Override
                    public void responseFromLive(String response) {
                        try {
                            if (new JSONObject(response).optBoolean("status")) {
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void responseFromLiveError(String errorMessage) {
                    }
                });
    }
}
