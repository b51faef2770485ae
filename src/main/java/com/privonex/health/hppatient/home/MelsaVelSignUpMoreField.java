/*
 * Runs the extended sign-up form: onCreate binds the fields, fills the gender drop-down from a
 * string array, pre-fills the calling code, attaches the listeners and requests the terms
 * configuration. An invite id passed as the "id" extra is kept in preferences as the custom app
 * id, and checkPhoneAvailability sends that id as organizationId when it checks whether the mobile
 * number is free. submitSignUp posts every field plus the uploaded attachments as one multipart
 * request. Its response is first scanned for per-field errors, then mapped to UserSignup for
 * handleSignUpResult, which either shows the first-name error or opens the login page.
 */
package com.privonex.health.hppatient.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.fasterxml.jackson.databind.ObjectMapper;

import app.api.ApiUrls;
import app.analytics.Analytics;
import app.analytics.AnalyticsEvents;
import app.util3.AppUtils;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.listeners.CountryPickerClickListener;
import app.listeners.DatePickerClickListener;
import app.listeners.MoreFieldEmailFocusListener;
import app.listeners.MobileFocusListener;
import app.listeners.MobileTextWatcher;
import app.listeners.MoreFieldResponseCallback;
import app.listeners.PasswordToggleClickListener;
import app.listeners.MoreFieldSignUpClickListener;
import app.listeners.SignUpConfigResponseListener;
import app.listeners.SignUpDropDownListener;
import app.listeners.SignUpFinishListener;
import app.listeners.MoreFieldTermsLinkClickListener;
import app.toolbar.ToolbarHelper;
import app.text.StringUtils2;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.AppController;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.customview.checkbox.CompoundCheckBox;
import com.privonex.health.hppatient.customview.dropdown.DropDownView;
import com.privonex.health.hppatient.customview.edittext.FloatingEditText;
import com.privonex.health.hppatient.customview.edittext.floating_edittext.FloatingMultiLineEditTextExt;
import com.privonex.health.hppatient.customview.fileuploadview.FileUploadView;
import com.privonex.health.hppatient.customview.textview.LinkTypeText;
import com.privonex.health.hppatient.customview.textview.SmallTextView;
import com.privonex.health.hppatient.customview.textview.TextViewBase;
import com.privonex.health.hppatient.home.login_flow.LoginPageWithSingleField;
import com.privonex.health.hppatient.home.models.signup_models.UserSignup;
import com.privonex.health.hppatient.models.AttachImageModel;
import com.privonex.health.hppatient.models.DropDownModel;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MelsaVelSignUpMoreField extends BaseActivity {

    public FloatingEditText phoneCodeField;
    public FloatingEditText mobileField;
    public FloatingMultiLineEditTextExt emailField;
    public FloatingEditText passwordField;
    public FloatingEditText firstNameField;
    public FloatingEditText lastNameField;
    public FloatingEditText dobField;

    public RelativeLayout dobLayout;
    public RelativeLayout genderLayout;

    public DropDownView genderDropDown;
    public RipplesButton signUpButton;
    public ImageView showPasswordIcon;

    public CompoundCheckBox termsCheckBox;

    public RelativeLayout termsNoteLayout;

    public SmallTextView infoText;

    public LinkTypeText termsLink, privacyPolicyLink;
    public View progressView;

    public static final int DEFAULT_FLAG = 0;

    /**
     * Gender code sent as the "gender" field; onCreate sets it from the first entry of the gender
     * array, or from an entry with an empty label.
     */
    public String genderCode;

    public boolean isSubmitting = false;
    /**
     * Reset to true on every live response and on every error callback of the register request, so
     * a finished or failed request never leaves it false.
     */
    public boolean canSubmit = true;

    /**
     * Comma-separated attachment ids rebuilt by each submitSignUp call from the images currently
     * held by fileUploadView.
     */
    public String attachmentIds = "";
    public String attachmentUrl = "";

    /**
     * Invite id from the launching intent's "id" extra; it stays empty when the intent has no
     * extras.
     */
    public String inviteId = "";

    /**
     * Server message for the firstName field from the last failed submit; the response handler
     * stores it and handleSignUpResult displays it.
     */
    public String firstNameError;

    public String cachedText = null;

    public String defaultText = "";
    public  boolean isLoading = false;

    public FloatingMultiLineEditTextExt identifierField;
    public FileUploadView fileUploadView;
    public TextViewBase termsNoteText;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_cc_signup_more_field;
    }

    @Override
    public String getActivityId() {
        return "MelsaVelSignUpMoreField";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes every result on to FileUploadView so that it can take in the files returned by
        // its pickers.
        fileUploadView.handleActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onBackPressed() {

        confirmExit();
    }

    public final void confirmExit() {


        // With no files attached the screen closes at once; otherwise the user must confirm in a
        // dialog, and the negative button leaves the form open.
        if(!fileUploadView.hasFiles()) {
            finish();
        }else
        {
            fileUploadView.showConfirmDialog(this, new FileUploadView.ConfirmDialogListener() {
                @Override
                public void positiveClicked() {

                    MelsaVelSignUpMoreField.this.finish();
                }

                @Override
                public void negativeClicked() {
                    //do nothing.
                }


            });

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PreferenceStore.setIdentification(this,2);

        ToolbarHelper toolbarHelper = new ToolbarHelper(this);

        toolbarHelper.setLeftIcon(R.drawable.logo_back, 0, 0, 0);
        toolbarHelper.setTitle(R.string.login_signup_button_create_account);

        progressView = toolbarHelper.contentView;
        setProgressViewLayout(progressView);
        toolbarHelper.setBackListener(new SignUpFinishListener(this));

        Intent intent = this.getIntent();
        // Clears any custom app id left by an earlier launch, so that without an invite the
        // availability check falls back to "-1".
        PreferenceStore.setCustampAppId("", getApplicationContext());

        if (intent != null && intent.getExtras() != null) {
            inviteId = intent.getExtras().getString("id");

            if (!inviteId.equals(""))
                PreferenceStore.setCustampAppId(inviteId, getApplicationContext());
        }

        termsCheckBox = (CompoundCheckBox) findViewById(R.id.terms_privacy_policy_checkbox);
        privacyPolicyLink = (LinkTypeText) findViewById(R.id.textViewPrivacyPolicy);


        signUpButton = (RipplesButton) findViewById(R.id.signUpButton);
        emailField = (FloatingMultiLineEditTextExt) findViewById(R.id.txtEmail);
        phoneCodeField = (FloatingEditText) findViewById(R.id.editTextPhoneCode);

        passwordField = (FloatingEditText) findViewById(R.id.txtPassword);
        mobileField = (FloatingEditText) findViewById(R.id.txtMobile);
        firstNameField = (FloatingEditText) findViewById(R.id.txtFirstName);
        lastNameField = (FloatingEditText) findViewById(R.id.txtLastName);

        termsLink = (LinkTypeText) findViewById(R.id.txtTermsLink);
        dobField = (FloatingEditText) findViewById(R.id.txtDoB);
        dobLayout = (RelativeLayout) findViewById(R.id.timeTopLayoutDoB);

        genderDropDown = (DropDownView) findViewById(R.id.dropdownGender);
        genderLayout = (RelativeLayout) findViewById(R.id.reloverLay);

        showPasswordIcon = (ImageView) findViewById(R.id.showPasswordImageView);

        termsNoteLayout = (RelativeLayout) findViewById(R.id.layTermsNote);

        termsNoteText = (TextViewBase) findViewById(R.id.txtTermsNote);
        fileUploadView = (FileUploadView) findViewById(R.id.fileUploadView);
        identifierField = (FloatingMultiLineEditTextExt) findViewById(R.id.editTextIdentifier);

        DropDownView dd = genderDropDown;
        ArrayList<DropDownModel> spinnerItems = new ArrayList<DropDownModel>();
        String[] items = getResources().getStringArray(R.array.gender_code);
        // The first entry is the default selection; for an entry "label,code" split(",")[0] is the
        // label and [1] the code.
        genderCode = items[0].split(",")[1];
        dd.setText((items[0].split(",")[0]));

        // each entry is "label,code"; an entry with an empty label becomes the selection
        for (int i = 0; i < items.length; i++) {
            DropDownModel dataModel = new DropDownModel();
            dataModel.setObject(items[i].split(",")[1]);
            dataModel.setText(items[i].split(",")[0]);
            // If several entries have an empty label, the last one wins, because each match
            // overwrites genderCode and the shown text.
            if ("".equalsIgnoreCase(items[i].split(",")[0])) {
                genderCode = items[i].split(",")[1];
                dd.setText((items[i].split(",")[0]));
            }
            spinnerItems.add(dataModel);
        }

        dd.setItems(this, spinnerItems, new SignUpDropDownListener(this, dd));

        phoneCodeField.setText((AppUtils.getCountryCode(this)).trim());
        infoText = (SmallTextView) findViewById(R.id.info_avoid_zero);
        infoText.setTextColor(getResources().getColor(R.color.app_label_color));

        genderLayout.setOnClickListener(new CountryPickerClickListener(this));
        showPasswordIcon.setOnClickListener(new PasswordToggleClickListener(this));
        dobLayout.setOnClickListener(new DatePickerClickListener(this));
        signUpButton.setOnClickListener(new MoreFieldSignUpClickListener(this));
        mobileField.setOnFocusChangeListener(new MobileFocusListener(this));
        mobileField.addTextChangedListener(new MobileTextWatcher(this));
        emailField.setOnFocusChangeListener(new MoreFieldEmailFocusListener(this));
        privacyPolicyLink.setOnClickListener(new MoreFieldTermsLinkClickListener(this));

        // Requests the terms and conditions configuration on every creation;
        // SignUpConfigResponseListener receives the reply.
        ApiRequester apiRequester = new ApiRequester(this, ApiUrls.termsAndConditionsUrl, false, progressView);
        apiRequester.fetch(false, new SignUpConfigResponseListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Writes the invite id back on each resume, because another screen may have changed the
        // stored custom app id in the meantime.
        if (!inviteId.equals("")) {
            PreferenceStore.setCustampAppId(inviteId, getApplicationContext());
        }
    }

    /**
     * Runs only when the mobile field has text; a number that fails the length check shows an
     * error and makes no request.
     */
    public void checkPhoneAvailability() {
        if (!AppUtils.isEmpty2(mobileField)) {
            //phone length validation check
            if (!AppUtils.isPhoneNumber(mobileField.getText().toString().trim())) {
                mobileField.setErrorState(false, getString(R.string.error_text_mobile_error_length));
                infoText.setVisibility(View.INVISIBLE);
                return;
            } else {
                // Clears the error only if one is showing, and brings back the info text that was
                // hidden when the error appeared.
                if (mobileField.isErrorShown) {
                    mobileField.setErrorState(true, "");
                    infoText.setVisibility(View.VISIBLE);
                }
            }

            // Without a stored invite id, "-1" is sent as the organizationId.
            String customApppId = !PreferenceStore.getCustampAppId(this).equals("")
                    ? PreferenceStore.getCustampAppId(this) : "-1";

            // substring(1) drops the first character of the calling code field, so "+34" is sent
            // as phoneCallingCode=34.
            ApiRequester apiRequester = new ApiRequester(this, ApiUrls.isPhoneAvailableUrl + mobileField.getText().toString().trim()
                    + "&organizationId=" + customApppId + "&phoneCallingCode=" + phoneCodeField.getText().toString().trim().substring(1), false, progressView);
            apiRequester.ignoreResponse = true;
            apiRequester.fetch(false, new MoreFieldResponseCallback(this));
        }
    }

    /**
     * A new country code changes the number to check, so its availability is checked again.
     */
    public void onCountryCodeChanged() {
        checkPhoneAvailability();
    }

    /**
     * A false status shows only the stored first-name error, and only when it is not blank. Other
     * field errors were already shown by the response handler.
     */
    public final void handleSignUpResult(UserSignup signUp) {
        if (!signUp.getStatus()) {

            if (firstNameError != null && !firstNameError.trim().isEmpty())
                firstNameField.setErrorState(false, firstNameError);
        } else {

            AppUtils.showCustomToast(this,getResources().getString(R.string.Account_created_successfully),Toast.LENGTH_SHORT);

            // finishAffinity closes this screen and the ones beneath it in the task, so the login
            // page started afterwards is the only screen left.
            finishAffinity();

            finish();

            Intent intent = new Intent(this,
                    LoginPageWithSingleField.class);
            startActivity(intent);
        }

    }


    public final void submitSignUp() {

        attachmentIds = "";
        // Each id is followed by a comma, so ids 7 and 9 build "7,9," before the cut below.
        // attachmentUrl keeps only the last image's download URL.
        for (AttachImageModel attachImageModel : fileUploadView.getAttachImages()) {

            attachmentIds += attachImageModel.getAttachmentId() + ",";
            attachmentUrl = attachImageModel.getDownloadURL();
        }

        if (attachmentIds.length() != 0) {
            attachmentIds = StringUtils2.cutString(attachmentIds, 1, 0);
        }

        // With no attachments the URL is blanked, and the empty id list goes out as "0" in
        // identificationResourceId.
        if (attachmentIds.length() == 0) {
            attachmentUrl = "";
        } else if (attachmentIds.equals("1")) {
            attachmentIds = "";
        }

        // Records the sign-up click with the entered username as an event property, before the
        // request is built.
        Analytics.EventBuilder eventBuilder = trackWithProperties(AnalyticsEvents.EVENT_SIGN_UP_BUTTON_CLICKED);
        String username = emailField.getText().toString().trim();
        eventBuilder.properties.put("username", username);
        int trackingState = Analytics.trackingState;

        ApiRequester apiRequester = new ApiRequester(this, ApiUrls.registerV2Url, false, progressView);
        String emptyString = ApiUrls.emptyString;
        apiRequester.ignoreResponse = true;
        // Field names and values are matched by position, so any field added to one array needs
        // its value at the same index in the other.
        apiRequester.uploadFiles(new String[]{
                        "firstName", "lastName", "username",
                        "password", "dob", "gender", "deviceType",
                        "deviceId", "phone", "phoneCallingCode",
                        "appVersion", "identificationNumber", "identificationImage",
                        "identificationResourceId"
                },
                new String[]{
                        StringUtils2.trimmedText(firstNameField),
                        StringUtils2.trimmedText(lastNameField),
                        emailField.getText().toString().trim(),
                        StringUtils2.trimmedText(passwordField),
                        AppUtils.isEmpty2(dobField) ? "" :
                                AppUtils.convertDateWithLocale(dobField.getText().toString().trim(), "dd-MM-yyyy", "dd MMM yyyy"),
                        genderCode,
                        "1",
                        AppUtils.getDeviceUniqueId(this), StringUtils2.trimmedText(mobileField),
                        phoneCodeField.getText().toString().trim().substring(1),
                        AppUtils.getAppVersion(this),
                        identifierField.getText().toString(),
                        attachmentUrl,
                        attachmentIds.length() == 0 ? "0" : attachmentIds
                }, new ApiRequester.ResponseListener() {

                    @Override
                    public void responseFromCache(String response) {

                    }

                    @Override
                    public void responseFromLive(String response) {

                        // Re-enables submission as soon as any live response arrives, before the
                        // body is parsed.
                        canSubmit = true;

                        try {
                            JSONObject jObj = new JSONObject(response);

                            // Error parsing runs only when status is present and false and an
                            // "err" key exists; successful responses go straight to the mapping
                            // below.
                            if (jObj.has("status") && !jObj.optBoolean("status") && jObj.has("err")) {
                                JSONObject jObjError = jObj.optJSONObject("err");

                                // An "err" that is not an object is a plain message: it is shown
                                // as a toast, and the return skips the UserSignup mapping and
                                // handleSignUpResult.
                                if (jObjError == null) {
                                    AppUtils.showCustomToast(MelsaVelSignUpMoreField.this,
                                            jObj.optString("err"), Toast.LENGTH_SHORT);
                                    return;
                                }

                                if (jObjError.has("errors")) {
                                    JSONArray errors = jObjError.optJSONArray("errors");

                                    for (int i = 0; i < errors.length(); i++) {
                                        JSONObject jObjErrors = errors.getJSONObject(i);

                                        // firstName errors are only stored here;
                                        // handleSignUpResult shows them once the same response has
                                        // been mapped to UserSignup.
                                        if ("firstName".equalsIgnoreCase(jObjErrors.optString("field")))
                                            firstNameError = jObjErrors.optString("message");
                                        else if ("username".equalsIgnoreCase(jObjErrors
                                                .optString("field")))
                                            emailField.setError
                                                    (jObjErrors.optString("message"));
                                        else if ("password".equalsIgnoreCase(jObjErrors
                                                .optString("field")))
                                            passwordField.setErrorState
                                                    (false, jObjErrors.optString("message"));
                                        else if ("firstName".equalsIgnoreCase(jObjErrors
                                                .optString("field")))
                                            firstNameField.setErrorState
                                                    (false, jObjErrors.optString("message"));
                                        else if ("lastName".equalsIgnoreCase(jObjErrors
                                                .optString("field")))
                                            lastNameField.setErrorState
                                                    (false, jObjErrors.optString("message"));
                                        else
                                            AppUtils.showCustomToast(MelsaVelSignUpMoreField.this,
                                                    jObjErrors.optString("message"), Toast.LENGTH_SHORT);

                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // A JSON failure is only logged; the mapping below still runs on the
                            // same response.
                            e.printStackTrace();
                        }

                        try {

                            // The same response body is mapped by Jackson into UserSignup; if that
                            // fails it is only logged and the user sees nothing.
                            ObjectMapper objectMapper = AppController.getObjectMapper();

                            UserSignup userSignUp = objectMapper.readValue(
                                    response,
                                    UserSignup.class);

                            canSubmit = true;

                            handleSignUpResult(userSignUp);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void responseFromLiveError(String error) {
                        canSubmit = true;

                    }
                }
        );
    }
}
