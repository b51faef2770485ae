/*
 * Switches the app to a selected linked account and loads that account's profile before moving on.
 * onCreate reads the account model from the launching intent and stores its token and patient id
 * as the current user. It shows a confirmation message with the patient's name, resets the
 * health-data sync preferences, then requests profile info with a LoadingAccountResponseHandler
 * bound to this activity. The static applyProfileResponse copies profile fields from a response
 * into preferences. startDelay raises the loading flag and posts a LoadingAccountNavigationTask
 * after two seconds. The flag drops again on pause or destroy, and back presses are ignored.
 */
package com.privonex.health.hppatient.modules.zenterex.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import app.api.ActivityCallbacks;
import app.api.ApiUrls;
import app.zenterex.listeners.LoadingAccountNavigationTask;
import app.zenterex.listeners.LoadingAccountResponseHandler;
import app.net.request.ApiRequester;
import app.notify.NotificationRouter;
import app.prefs.PreferenceStore;
import app.text.StringUtils2;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.textview.TextViewBase;
import com.privonex.health.hppatient.modules.zenterex.model.ZalveTixModel;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;


public class LoadingAccountActivity extends BaseActivity {
    /**
     * Holds this activity and is used as the Context for every preference write, including writes
     * from the static helpers that receive the instance.
     */
    public Activity activity;
    public TextViewBase messageView;
    public ZalveTixModel account;
    public int status;
    /**
     * Set by applyProfileResponse to the "profileInfo" object serialized back to a string, and
     * stays null until a valid response arrives.
     */
    public String profileJson;

    public NotificationRouter notificationRouter;


    /**
     * Set to true only by startDelay and cleared in onPause and onDestroy.
     */
    public boolean loading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().hide();
        activity = this;

        messageView = (TextViewBase) findViewById(R.id.textViewMessage);

        // The "Model" extra must be present, because the next two lines dereference it and an
        // absent extra throws a NullPointerException there.
        account = (ZalveTixModel) getIntent().getSerializableExtra("Model");
        // The token is trimmed before it is stored, so later requests carry no stray whitespace.
        PreferenceStore.setUserAuthToken(account.getToken().trim(), LoadingAccountActivity.this.activity);
        PreferenceStore.setUserUuid(account.getRelatedPatientId(), LoadingAccountActivity.this.activity);
        // Defaults to 0 when the launching intent has no "status" extra.
        status = getIntent().getIntExtra("status", 0);

        StringBuilder message = new StringBuilder();
        StringUtils2.appendResourceString(activity, R.string.fa_switchview_confirmationmessage, message, " ");
        // The text is the resource message followed by the patient's name, with " " passed to the
        // helper along with the message.
        messageView.setText(message.append(account.getPatientName()).toString());

        // Reset the sync state left by the previous account
        try {
            // Clears the access token and the general last-sync entry, then gives every entry in
            // syncDataTypes the same fixed last-sync value. Any failure is swallowed, so the
            // profile request below still runs.
            PreferenceStore.setIHealthAccessToken("", this);
            PreferenceStore.setIHealthLastSync("", "", this);

            for (int i = 0; i < ActivityCallbacks.syncDataTypes.length; i++) {
                PreferenceStore.setIHealthLastSync(String.valueOf(ActivityCallbacks.syncDataTypes[i]), "1572331655000", this);
            }

            PreferenceStore.setGoogleFitEnabled(false, this);
        } catch (Exception e) {

        }

        // The URL is profileInfoUrl followed by "&token=", and the helper then appends the app
        // name to it.
        String url = StringUtils2.appendAppName(activity, new StringBuilder().append(ApiUrls.profileInfoUrl).append("&token="));
        // The response is delivered to a handler that holds this activity.
        new ApiRequester(activity, url, false, null).fetch(true, new LoadingAccountResponseHandler(this));
    }

    /**
     * Parses the response and stores profile data only when a valid "profileInfo" object is
     * present. Malformed JSON is caught and logged, and in that case nothing is stored. A null
     * activity fails at once in requireNonNull.
     */
    public static void applyProfileResponse(LoadingAccountActivity activity, String result)  {
        Objects.requireNonNull(activity);

        try {
            JSONObject json = new JSONObject(result);

            if (AppUtils.hasValidJsonValue(json, "profileInfo")) {
                JSONObject profile = json.optJSONObject("profileInfo");
                activity.profileJson = profile.toString();

                // The user data gets only the profile object, while the patient info gets the
                // whole raw response.
                PreferenceStore.setUserData(activity.activity, activity.profileJson);
                PreferenceStore.setPatientInfo(activity.activity, result);

                if (activity.activity != null) {
                    PreferenceStore.setCustomerFullName(profile.optString("fullName"), activity.activity);
                }

                String profileImageId = "";
                // The profile icon is kept only when it is a valid string, and it is saved only
                // when it is non-blank after trimming.
                if (AppUtils.isValidString(profile.optString("profileIcon"))) {
                    profileImageId = profile.optString("profileIcon");
                }

                if (!profileImageId.trim().isEmpty() && activity.activity != null) {
                    PreferenceStore.setUserProfileImage(profileImageId, activity.activity);
                }

                // Builds a comma-joined summary in temp from the birth date, the gender code and
                // the BMI. For example, dob "1990-01-01" with gender code G gives "1990-01-01, G",
                // and a BMI then appends ", " plus the BMI label and the formatted value.
                JSONObject healthRecord = profile.optJSONObject("personalHealthRecord");

                if (healthRecord != null) {
                    String dob = "";
                    if (AppUtils.isValidString(healthRecord.optString("dateOfBirth"))) {
                        dob = healthRecord.optString("dateOfBirth");
                    }

                    String gender = "";
                    if (AppUtils.isValidString(healthRecord.optString("gender"))) {
                        gender = AppUtils.getGenderCode(activity.activity, healthRecord.optString("gender"));
                    }

                    String temp = "";
                    if (!dob.trim().isEmpty()) {
                        temp = dob.trim();
                    }
                    if (!gender.trim().isEmpty()) {
                        // The ", " separator is added only when temp already holds text, so the
                        // summary never starts with a comma.
                        temp += (temp.trim().isEmpty() ? "" : ", ") + gender.trim();
                    }
                    if (AppUtils.hasValidJsonValue(healthRecord, "BMI")) {
                        String BMI = healthRecord.optString("BMI", "");
                        try {
                            // A non-numeric BMI throws NumberFormatException and is skipped, and a
                            // BMI of zero or less is left out.
                            double value = Double.parseDouble(BMI);
                            if (value > 0 && BMI != null && !BMI.trim().isEmpty()) {
                                temp += (temp.trim().isEmpty() ? "" : ", ") + activity.activity.getString(R.string.BMI) + ": " + AppUtils.formatNumberLocale(activity.activity, BMI);
                            }
                        } catch (NumberFormatException e) {

                        }
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * A Handler with no arguments uses the calling thread's Looper, so this must run on a thread
     * that has one, such as the main thread. The navigation task runs 2000 ms later.
     */
    public static void startDelay(LoadingAccountActivity activity) {
        activity.loading = true;
        Handler mHandler = new Handler();
        mHandler.postDelayed(new LoadingAccountNavigationTask(activity), 2000);
    }

    /**
     * Back presses do nothing, so the user cannot leave this screen while the account switch is
     * under way.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loading = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        loading = false;
    }

    @Override
    public String getActivityId() {
        return "LoadingAccountActivity";
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_family_loading_page;
    }

}
