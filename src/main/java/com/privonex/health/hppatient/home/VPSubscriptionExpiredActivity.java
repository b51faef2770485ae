/*
 * Shows the screen for a restricted subscription: a title with the organization name, the admin
 * contact email as a tappable link, and a tappable help link. onCreate binds the texts from stored
 * preferences and requests the server settings. oninitNativeResponse handles a settings response:
 * it stores the returned values, rebinds the texts, and opens MelsaVelHome when vpRestricted is
 * false. It shows a mandatory update when a newer required version is given. Back must be pressed
 * twice within two seconds to leave, and the log-out button signs the user out.
 */
package com.privonex.health.hppatient.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Toast;

import app.util3.AppUtils;
import app.prefs.PreferenceStore;
import app.listeners.AdminAddressClickListener;
import app.listeners.HelpClickListener;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.textview.TextViewBase;

import org.json.JSONException;
import org.json.JSONObject;

public class VPSubscriptionExpiredActivity extends BaseActivity implements View.OnClickListener {

    public TextViewBase lblTitle, lblSub, btnLogOut, btnHelp;

    /**
     * Time in milliseconds of the previous back press; it starts at 0, so the first press always
     * shows the toast.
     */
    public long mBackPressed;


    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms shows the toast, and a second at 11500 ms (1500 < 2000)
        // exits. Because the time is updated on every press, slow presses keep showing the toast.
        if (Long.parseLong(AppUtils.getCurrentTimeMillisString()) - mBackPressed < 2000) {
            super.onBackPressed();
        } else {

            AppUtils.showCustomToast(this, getResources().getString(R.string.Please_again_to_exit), Toast.LENGTH_SHORT);
        }
        mBackPressed = Long.parseLong(AppUtils.getCurrentTimeMillisString());
    }


    @Override
    public int getLayoutResourceId() {


        return R.layout.activity_vp_subscription_expired;
    }

    @Override
    public void oninitNativeResponse(String response) {
        try {
            JSONObject responseObj = new JSONObject(response);

            if (AppUtils.hasValidJsonValue(responseObj, "status")
                    && responseObj.optBoolean("status")) {

                // updateInfo is read here but used only at the end, for the mandatory-version
                // check.
                JSONObject updateInfoJsonObject = responseObj.optJSONObject("updateInfo");

                if (AppUtils.hasValidJsonValue(responseObj, "alreNoCount")) {
                    String alreNoCount = responseObj.optString("alreNoCount");
                    // commit writes synchronously, so the stored count is in place before the
                    // texts are rebound below.
                    SharedPreferences.Editor editor = this.getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE).edit();
                    editor.putString("HEALTHNETWORKCOUNT", alreNoCount);
                    editor.commit();
                }

                if (AppUtils.hasValidJsonValue(responseObj, "countryId")) {
                    String countryId = responseObj.optString("countryId");
                    SharedPreferences.Editor editor = this.getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE).edit();
                    editor.putString("COUNTRYID", countryId);
                    editor.commit();
                }

                // The organization value is stored twice: whole as the contacts, and its
                // contactEmail (empty if absent) as the admin address.
                if (AppUtils.hasValidJsonValue(responseObj, "organization")) {
                    PreferenceStore.setOrganizationContacts(this, responseObj.optString("organization"));
                }

                if (AppUtils.hasValidJsonValue(responseObj, "organization")) {
                    JSONObject organizationJsonObject = responseObj.optJSONObject("organization");
                    if (organizationJsonObject != null) {
                        PreferenceStore.setOrganizationAdminAddress(this, organizationJsonObject.optString("contactEmail", ""));
                    }
                }

                // Rebinds the title and contact texts from preferences after the writes above, so
                // newly returned values can appear.
                bindExpiredMessages();

                if (AppUtils.hasValidJsonValue(responseObj, "vpRestricted")) {


                    boolean vpRestricted = responseObj.optBoolean("vpRestricted", false);
                    // Only an explicit vpRestricted false leaves this screen. The cleared task
                    // means Back cannot return here, and a missing key keeps the user on this
                    // screen.
                    if (!vpRestricted) {
                        Intent intent = new Intent
                                (this, MelsaVelHome.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }

                if (AppUtils.hasValidJsonValue(updateInfoJsonObject, "mandatoryVersion")) {

                    // The update prompt needs both a mandatory version that compareVersions ranks
                    // above the installed one and an updateUrl.
                    if (AppUtils.compareVersions(updateInfoJsonObject.optString("mandatoryVersion"),
                            AppUtils.getAppVersion(this)) > 0) {
                        if (AppUtils.hasValidJsonValue(updateInfoJsonObject, "updateUrl")) {

                            showMandatoryUpdate(updateInfoJsonObject.optString("updateUrl"));

                        }
                    }
                }

            }
        } catch (JSONException jErr) {
            jErr.printStackTrace();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        lblTitle = (TextViewBase) findViewById(R.id.lblTitle);
        lblSub = (TextViewBase) findViewById(R.id.lblSub);
        btnLogOut = (TextViewBase) findViewById(R.id.btnLogOut);
        btnHelp = (TextViewBase) findViewById(R.id.btnHelp);
        bindExpiredMessages();
        // Only log out gets this listener; the help text responds through its click span instead.
        btnLogOut.setOnClickListener(this);
        AppUtils.fetchServerSettings(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnLogOut) {

            signout(1899);
        }
    }

    @Override
    public String getActivityId() {
        return "VPSubscriptionExpiredActivity";
    }

    public final void bindExpiredMessages() {

        String organizationName =
                this.getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE).
                        getString("ORGANIZATION_NAME", "");

        // Without a stored organization name, the title falls back to the variant that has no name
        // placeholder.
        lblTitle.setText(
                organizationName == null || organizationName.trim().isEmpty() ? getString(R.string.vp_subscription_expired_text_1_error) :
                        getString(R.string.vp_subscription_expired_text_1, organizationName));

        //region Organization Contacts

        String adminAddress =
                this.getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE).
                        getString("ORGANIZATION_ADMIN_ADDRESS", "");

        CharSequence subText;
        // With an address, it is colored and made clickable over its whole length, then put in
        // place of "%1$s" in the description; TextUtils.replace keeps the spans.
        if (adminAddress != null && !adminAddress.trim().isEmpty()) {
            SpannableString adminAddressSpannable
                    = new SpannableString(adminAddress);

            adminAddressSpannable.setSpan(new ForegroundColorSpan(AppUtils.getColorCompat(this, R.color.link_type_textview)),
                    0, adminAddress.length(), 0);

            adminAddressSpannable.setSpan(new AdminAddressClickListener(this, adminAddress),
                    0,
                    adminAddressSpannable.length(),
                    0);

            SpannableString descriptionSpannable
                    = new SpannableString(getString(R.string.vp_subscription_expired_text_2));

            subText = TextUtils.replace(descriptionSpannable, new String[]{"%1$s"}, new CharSequence[]{adminAddressSpannable});
        } else {
            // Without an address, the fallback text is shown with no link.
            subText = getString(R.string.vp_subscription_expired_text_2_error);
        }

        lblSub.setText(subText);
        //endregion

        //region Help section
        SpannableString leftSpan
                = new SpannableString(
                getString(R.string.vp_subscription_expired_help_section));

        leftSpan.setSpan(new ForegroundColorSpan(AppUtils.getColorCompat(this, R.color.link_type_textview)),
                0, leftSpan.length(), 0);

        leftSpan.setSpan(new HelpClickListener(this),
                0,
                leftSpan.length(),
                0);

        CharSequence helpSpannable
                = new SpannableString(getString(R.string.vp_subscription_expired_help));

        // The whole help phrase becomes the colored, clickable part inserted for "%1$s".
        helpSpannable =
                TextUtils.replace(helpSpannable, new String[]{"%1$s"}, new CharSequence[]{leftSpan});
        //endregion

        btnHelp.setText(helpSpannable);

        // The movement method lets the click spans set above react to taps; the transparent
        // highlight hides the pressed-link background.
        lblSub.setMovementMethod(LinkMovementMethod.getInstance());
        btnHelp.setMovementMethod(LinkMovementMethod.getInstance());

        lblSub.setHighlightColor(Color.TRANSPARENT);
        btnHelp.setHighlightColor(Color.TRANSPARENT);
    }
}
