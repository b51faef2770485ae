/*
 * Forgot-password screen: the user enters a phone number or e-mail, and submitIfValid checks it
 * and posts it with the device id to the forgot-password endpoint. showResetDialog shows a confirm
 * dialog whose positive button closes the screen. The click, editor-action and toolbar navigation
 * listeners built in onCreate are given this activity, and so is ForgotPasswordResponseCallback,
 * which receives the reply.
 */
package com.privonex.health.hppatient.home;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import app.consultation.dialogs.ConfirmDialog;
import app.listeners.ForgotPasswordClickListener;
import app.listeners.ForgotPasswordEditorListener;
import app.listeners.ForgotPasswordNavigationListener;
import app.listeners.ForgotPasswordResponseCallback;
import app.api.ApiUrls;
import app.net.request.ApiRequester;
import app.text.StringUtils2;
import app.util3.AppUtils;
import app.toolbar.ToolbarHelper;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.customview.edittext.FloatingEditText;

public class MelsaVelForgotPassword extends BaseActivity {

    public View toolbarView;
    public RipplesButton submitButton;
    /**
     * submitIfValid sets this to false just before it sends the request.
     */
    public boolean requestEnabled = true;
    public FloatingEditText usernameField;

    public static final int DEFAULT_STATE = 0;

    public MelsaVelForgotPassword() {
    }

    public final void showResetDialog() {
        Resources mRes = this.getResources();
        String text1 = mRes.getString(R.string.forgot_title_bar_text_new);
        String text2 = mRes.getString(R.string.password_reset_instructions_new) + " " + usernameField.getText().toString();
        String text3 = "";
        String text4 = "OK";

        // labels and colors are index-aligned arrays of four; the third slot is an empty label
        // paired with color 0.
        String[] labels = new String[]{text1, text2, text3, text4};
        int[] colors = new int[]{mRes.getColor(R.color.app_label_color), mRes.getColor(R.color.app_label_color_secondary), 0, mRes.getColor(R.color.app_label_color)};

        final ConfirmDialog dialog = new ConfirmDialog(this, labels, colors, new ConfirmDialog.DialogClickListener() {
            @Override
            public void negativeClicked() {
            }

            @Override
            public void positiveClicked() {
                // Finishing the activity removes this screen; the negative action does nothing.
                finish();
            }
        });

        StringUtils2.showConfirmDialog(0, dialog.getWindow(), dialog);
    }

    public static void submitIfValid(MelsaVelForgotPassword refToActivity) {
        if (!AppUtils.isEmptyField(refToActivity.usernameField)) {

            boolean username_valid = false;

            // A numeric entry is validated as a phone number, anything else as an e-mail
            if (AppUtils.isNumber(refToActivity.usernameField.getText().toString())) {
                username_valid = AppUtils.isValidPhoneNumber(refToActivity.usernameField.getText().toString());
                if (!username_valid)
                    refToActivity.usernameField.setValidationState(false, refToActivity.getResources().getString(R.string.error_text_pnone_no_error));
            } else {
                username_valid = AppUtils.isValidEmail(refToActivity.usernameField.getText().toString());
                if (!username_valid)
                    refToActivity.usernameField.setValidationState(false, refToActivity.getResources().getString(R.string.error_text_email_error));
            }

            if (username_valid) {
                refToActivity.requestEnabled = false;

                ApiRequester apiRequester = new ApiRequester(refToActivity, ApiUrls.forgotPasswordUrl, false, refToActivity.toolbarView);
                // Keys and values are parallel arrays: username is the raw entered text and
                // deviceId comes from AppUtils. The reply is handled by
                // ForgotPasswordResponseCallback.
                apiRequester.uploadFiles(new String[]{"username", "deviceId"}, new String[]{refToActivity.usernameField.getText().toString(), AppUtils.getDeviceId(refToActivity)}, new ForgotPasswordResponseCallback(refToActivity));
            }

        } else {
            refToActivity.usernameField.setValidationState(false, refToActivity.getResources().getString(R.string.error_text_mandatory_field));
        }
    }

    @Override
    public String getActivityId() {
        return "MelsaVelForgotPassword";
    }


    /**
     * This method provides the activity layout id
     */
    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_cc_forgot_password;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // submitIfValid and showResetDialog read usernameField, so it must be assigned before the
        // listeners that call them are attached.
        usernameField = (FloatingEditText) findViewById(R.id.editTextUserName);
        submitButton = (RipplesButton) findViewById(R.id.submitFrgtPass);

        submitButton.setOnClickListener(new ForgotPasswordClickListener(this));
        usernameField.setOnEditorActionListener(new ForgotPasswordEditorListener(this));


        ToolbarHelper toolbarBuilder = new ToolbarHelper(this);
        toolbarBuilder.setIcons(R.drawable.logo_back, 0, 0, 0);
        toolbarBuilder.setTitle(R.string.forgot_title_bar_text);
        // This progress view is later handed to ApiRequester in submitIfValid.
        toolbarView = toolbarBuilder.progressView;
        toolbarBuilder.setNavigationListener(new ForgotPasswordNavigationListener(this));
    }

}
