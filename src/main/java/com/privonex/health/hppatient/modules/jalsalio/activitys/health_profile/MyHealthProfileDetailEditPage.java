/*
 * Activity for editing a patient's health profile: name, date of birth, gender, blood group,
 * height and weight, contact numbers, address, occupation, identification and profile picture.
 * onCreate binds the views and fills the height and weight unit labels from the stored unit
 * settings. It then wires the listeners, reads the profile JSON passed in the "USER" extra, and
 * starts two requests whose responses go to ProfileLoadResponse and CountryLoadResponse, both
 * given this activity. The dropdown setup methods keep the chosen gender and blood-group codes in
 * fields. onActivityResult uses uploadState to send a result either to the avatar upload or to
 * fileUploadView.
 */
package com.privonex.health.hppatient.modules.jalsalio.activitys.health_profile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.text.StringUtils2;
import app.api.ApiUrls;
import app.net.request.ApiRequester;
import app.net.request.ImageUploader;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;
import app.jalsalio.healthprofile.edit.CountryLoadResponse;
import app.jalsalio.healthprofile.edit.DialogLinkClickListener;
import app.jalsalio.healthprofile.edit.EmptyActionListener;
import app.jalsalio.healthprofile.edit.ImageUploadCallback;
import app.jalsalio.healthprofile.edit.PageRefreshListener;
import app.jalsalio.healthprofile.edit.PopupClickListener;
import app.jalsalio.healthprofile.edit.ProfileLoadResponse;
import app.jalsalio.healthprofile.edit.SaveButtonClickListener;
import app.toolbar.ToolbarHelper;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.customview.dropdown.DropDownView;
import com.privonex.health.hppatient.customview.edittext.FloatingEditText;
import com.privonex.health.hppatient.customview.edittext.NumericEditText;
import com.privonex.health.hppatient.customview.edittext.floating_edittext.FloatingMultiLineEditTextExt;
import com.privonex.health.hppatient.customview.fileuploadview.FileUploadView;
import com.privonex.health.hppatient.customview.imageview.CachedImageView;
import com.privonex.health.hppatient.customview.textview.LinkTypeText;
import com.privonex.health.hppatient.customview.textview.SmallTextView;
import com.privonex.health.hppatient.models.DropDownModel;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyHealthProfileDetailEditPage extends BaseActivity {

    /**
     * Holds this activity so code that needs an Activity, such as the copyUriToFile fallback in
     * onActivityResult, can pass it.
     */
    public Activity                       activity;

    public ToolbarHelper                  titleBar;
    public FloatingEditText               userName;
    public FloatingEditText               userLastName;
    public FloatingEditText               userDob;
    public NumericEditText                height, weight;
    public FloatingEditText               occupation;
    public FloatingMultiLineEditTextExt   identifier;
    public LinkTypeText                   nameText;
    public SmallTextView                  heightText, weightText;
    public RipplesButton                  saveButton;
    public RelativeLayout                 dobLayout;
    public DropDownView                   genderDropDown, bloodGroupDropDown, mobileCode, homePhoneCode, officePhoneCode, country;

    public FloatingEditText               mobileNo, homePhoneNo, officePhoneNo, addressLineOne, addressLineTwo, state, city, pinCode, joinDate;
    public FloatingMultiLineEditTextExt   medicalRecordNumber;
    public FileUploadView                 fileUploadView;

    /**
     * Sent by mergeProfileJson as "identificationImage"; starts empty, so an empty string is
     * written unless something else sets it first.
     */
    public String                         identificationImage   = "";

    /**
     * Only bloodGroupCode is initialised here, to "-1"; userJson and genderCode stay null until
     * onCreate and the dropdown setup methods assign them.
     */
    public String                         userJson, genderCode, bloodGroupCode = "-1";

    public String                         profileIcon           = "";

    public View                           progressLayout;

    public String                         emptyText             = "";

    public final static int               defaultIndex          = 0;

    public File                           cameraFile;

    /**
     * Selects the route in onActivityResult: 1 sends the next result to the profile-image upload,
     * 0 sends it to fileUploadView. The image branch resets it to 0.
     */
    public int                            uploadState           = 0;

    public CachedImageView                profileImageView;

    /**
     * Cleared once a gallery image is picked successfully in onActivityResult.
     */
    public boolean                        isDefaultImage        = true;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_my_health_profile_detail_edit_page;
    }

    @Override
    public String getActivityId() {
        return "MyHealthProfileDetailEditPage";
    }

    @Override
    public void onBackPressed() {
        // Back presses go through confirmExit, so pending attachments in fileUploadView are
        // confirmed before the activity closes.
        confirmExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;

        PreferenceStore.setIdentification(this, 1);

        titleBar = new ToolbarHelper(this);
        titleBar.setIcons(R.drawable.logo_back, 0, 0, 0);
        titleBar.setTitle(R.string.my_health_profile_title_bar_text);

        // The toolbar's progress view becomes the activity's progress layout, which the two
        // ApiRequesters below and uploadImage show while they work.
        progressLayout = titleBar.progressView;
        this.setProgressViewLayout(progressLayout);

        PageRefreshListener pageRefreshListener = new PageRefreshListener(this);
        titleBar.setOnRefreshListener(pageRefreshListener);
        titleBar.actionListener = new EmptyActionListener(this);

        PreferenceStore.setIdentification(this, 1);

        // Contact
        homePhoneCode = (DropDownView) findViewById(R.id.editTextHomePhoneCode);
        homePhoneNo = (FloatingEditText) findViewById(R.id.editTextHomePhoneNo);

        officePhoneCode = (DropDownView) findViewById(R.id.editTextOfficePhoneCode);
        officePhoneNo = (FloatingEditText) findViewById(R.id.editTextOfficePhoneNo);

        addressLineOne = (FloatingEditText) findViewById(R.id.editTextAddressLineOne);
        addressLineTwo = (FloatingEditText) findViewById(R.id.editTextAddressTwo);
        state = (FloatingEditText) findViewById(R.id.dropStateEditText);

        city = (FloatingEditText) findViewById(R.id.dropCityEditText);
        pinCode = (FloatingEditText) findViewById(R.id.editTextPinCode);

        mobileCode = (DropDownView) findViewById(R.id.editTextMobileCode);
        mobileNo = (FloatingEditText) findViewById(R.id.editTextMobileNo);
        country = (DropDownView) findViewById(R.id.dropCountry);

        heightText = (SmallTextView) findViewById(R.id.textView14);
        weightText = (SmallTextView) findViewById(R.id.textView16);

        country.setText("Country");
        nameText = (LinkTypeText) findViewById(R.id.textViewNameWhite);

        dobLayout = (RelativeLayout) findViewById(R.id.relDOB);

        saveButton = (RipplesButton) findViewById(R.id.saveButton);

        profileImageView = (CachedImageView) findViewById(R.id.imageViewMainImage);
        profileImageView.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
        profileImageView.errorImageResId = R.drawable.neutral_user_avatar_sq_icon;
        profileImageView.placeholderImageResId = R.drawable.loading;

        userName = (FloatingEditText) findViewById(R.id.editTextUserName);
        userLastName = (FloatingEditText) findViewById(R.id.editTextUserLastName);
        userDob = (FloatingEditText) findViewById(R.id.editTextUserDOB);

        this.genderDropDown = (DropDownView) findViewById(R.id.dropdownGender);
        bloodGroupDropDown = (DropDownView) findViewById(R.id.bloodGropDropdown);

        height = (NumericEditText) findViewById(R.id.editTextHeight);
        weight = (NumericEditText) findViewById(R.id.editTextWeight);
        occupation = (FloatingEditText) findViewById(R.id.editTextOccupation);
        identifier = (FloatingMultiLineEditTextExt) findViewById(R.id.editTextIdentifier);
        fileUploadView = (FileUploadView) findViewById(R.id.fileUploadView);
        joinDate = (FloatingEditText) findViewById(R.id.editJoinDate);
        medicalRecordNumber = (FloatingMultiLineEditTextExt) findViewById(R.id.editMedicalRecordNumber);

        RelativeLayout relJoinDate = (RelativeLayout) findViewById(R.id.relJoinDate);

        // All three phone-code dropdowns get the same country-code list and start out showing the
        // device's country code.
        setupCountryDropDown(mobileCode);
        setupCountryDropDown(homePhoneCode);
        setupCountryDropDown(officePhoneCode);

        try {
            // Maps each measurement type to its unit labels, keyed by the numeric code kept in the
            // user's unit settings.
            String data = "{\"temperature\":{\"1\":\"Celsius(°C)\",\"2\":\"Fahrenheit(°F)\"},\"weight\":{\"1\":\"kg\",\"2\":\"lb\"},\"waist_measurement\":{\"1\":\"Centimeter(cm)\",\"2\":\"Inch(in)\",\"3\":\"Foot(ft)\",\"4\":\"Meter(m)\"},\"blood_sugar\":{\"1\":\"mg/dL\",\"2\":\"mmol/L\"},\"height\":{\"1\":\"Centimeter(cm)\",\"2\":\"Inch(in)\",\"3\":\"Foot(ft)\",\"4\":\"Meter(m)\"},\"cholesterol\":{\"1\":\"mg/dL\",\"2\":\"mmol/L\"},\"urine_glucose\":{\"1\":\"mg/dL\",\"2\":\"mmol/L\"},\"blood_ketone\":{\"1\":\"mg/dL\",\"2\":\"mmol/L\"}}";
            JSONObject allJson = new JSONObject(data);
            JSONObject userJson = new JSONObject(PreferenceStore.getUserUnitSettings(this));

            // These locals hide the height and weight fields and hold unit codes. optInt gives 0
            // when a key is missing; optString("0") then returns "", and the label is set to "".
            int height = userJson.optInt("height");
            int weight = userJson.optInt("weight");
            // For example, a stored height code of 2 selects "Inch(in)", which extractUnit reduces
            // to "in".
            String heightUnit = allJson.optJSONObject("height").optString("" + height);
            String weightUnit = allJson.optJSONObject("weight").optString("" + weight);

            heightText.setText(extractUnit(heightUnit));
            weightText.setText(extractUnit(weightUnit));
        } catch (JSONException e) {
            // unit labels are left unchanged when the settings cannot be read
        }

        saveButton.setOnClickListener(new SaveButtonClickListener(this));

        // Date of Birth Popup Open Button
        PopupClickListener popupClickListener = new PopupClickListener(this);
        dobLayout.setOnClickListener(popupClickListener);

        DialogLinkClickListener dialogLinkClickListener = new DialogLinkClickListener(this);
        nameText.setOnClickListener(dialogLinkClickListener);

        Bundle b = getIntent().getExtras();
        // The caller has to supply the "USER" extra holding the profile JSON; mergeProfileJson
        // later builds on this same string.
        userJson = b.getString("USER");

        try {
            JSONObject json = new JSONObject(userJson);
            // profileIcon changes only when the JSON has a value that hasValidJsonValue accepts;
            // otherwise it keeps its empty default.
            if (AppUtils.hasValidJsonValue(json, "profileIcon")) {
                profileIcon = json.optString("profileIcon");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The profile and country requests both carry the stored auth token and run independently,
        // so their responses can arrive in either order.
        String url = ApiUrls.profileInfoUrl + "&token=" + PreferenceStore.getUserAuthToken(this);
        ApiRequester apiRequester = new ApiRequester(this, url, false, this.getProgressViewLayout());
        ProfileLoadResponse apiResponse = new ProfileLoadResponse(this);
        apiRequester.fetch(true, apiResponse);

        String countryUrl = ApiUrls.countriesUrl + "&token=" + PreferenceStore.getUserAuthToken(this);
        ApiRequester apiCountryRequester = new ApiRequester(this, countryUrl, false, this.getProgressViewLayout());
        CountryLoadResponse apiCountryResponse = new CountryLoadResponse(this);
        apiCountryRequester.fetch(true, apiCountryResponse);
    }

    /**
     * Returns the text between the first "(" and the first ")", so "Centimeter(cm)" becomes "cm".
     * Text without "(", such as "kg", comes back unchanged.
     */
    public final String extractUnit(String unitText) {
        String extractedUnit = unitText;
        if (unitText.contains("(")) {
            int first = unitText.indexOf("(");
            int last = unitText.indexOf(")");

            extractedUnit = unitText.substring(first + 1, last);
        }

        return extractedUnit;
    }

    /**
     * With files queued in fileUploadView, the user must confirm before the activity finishes; the
     * negative choice keeps them on the page. With no files it finishes at once.
     */
    public final void confirmExit() {
        if (fileUploadView.hasFiles()) {
            fileUploadView.showConfirmDialog(this, new FileUploadView.ConfirmDialogListener() {
                @Override
                public void positiveClicked() {
                    finish();
                }

                @Override
                public void negativeClicked() {
                    // Do nothing
                }
            });
        } else {
            finish();
        }
    }

    /**
     * Each array entry has the form "label,code". The shown text strips R.string.ve from the label
     * when the code is "-1" and appends it otherwise, so the placeholder entry shows no suffix.
     */
    public void setupBloodGroupDropDown(final DropDownView dropDownView, String responseGroup) {

        ArrayList<DropDownModel> dropList = new ArrayList<>();
        String[] bloodGrops = getResources().getStringArray(R.array.blood_grops_code);;
        // With no blood group in the response, the first entry supplies both the code and the
        // shown text.
        if (responseGroup == null || responseGroup.length() == 0) {
            bloodGroupCode = bloodGrops[0].split(",")[1];
            String groupDefaultText = bloodGrops[0].split(",")[1].equals("-1") ? bloodGrops[0].split(",")[0].replace(getResources().getString(R.string.ve), "") : bloodGrops[0].split(",")[0] + getResources().getString(R.string.ve);
            dropDownView.setText(groupDefaultText);
        }

        for (int i = 0; i < bloodGrops.length; i++) {
            DropDownModel dropDownModel = new DropDownModel();
            dropDownModel.setObject(bloodGrops[i].split(",")[1]);
            dropDownModel.setText(bloodGrops[i].split(",")[0]);
            // The match against the label ignores case. A non-empty value that matches no label
            // leaves bloodGroupCode and the text unchanged.
            if (responseGroup != null && responseGroup.equalsIgnoreCase(bloodGrops[i].split(",")[0])) {
                bloodGroupCode = bloodGrops[i].split(",")[1];
                dropDownView.setText(bloodGrops[i].split(",")[1].equals("-1") ? bloodGrops[i].split(",")[0].replace(getResources().getString(R.string.ve), "") : bloodGrops[i].split(",")[0] + getResources().getString(R.string.ve));
            }
            dropList.add(dropDownModel);
        }

        dropDownView.setDropDownItems(this, dropList, new DropDownView.DropDownSelectionListener() {
            @Override
            public void onItemSelected(DropDownModel selModel) {

                // A selection applies the same suffix rule as the initial text and stores the
                // entry's code as bloodGroupCode.
                String dropDn = selModel.getObject().equals("-1") ? selModel.getText().replace(getResources().getString(R.string.ve), "") : selModel.getText() + getResources().getString(R.string.ve);
                dropDownView.setText(dropDn);
                bloodGroupCode = (String) selModel.getObject();
            }
        });
    }

    /**
     * Each entry serves as both the shown text and the object. Selecting one shows "+" followed by
     * the part before its first comma.
     */
    public void setupCountryDropDown(final DropDownView dropDownView) {

        ArrayList<DropDownModel> dropList = new ArrayList<>();

        String[] countryList = getResources().getStringArray(R.array.CountryCodes);

        for (int i = 0; i < countryList.length; i++) {
            DropDownModel dropDownModel = new DropDownModel();
            dropDownModel.setObject(countryList[i]);
            dropDownModel.setText(countryList[i]);

            dropList.add(dropDownModel);
        }

        dropDownView.setText(AppUtils.getCountryCode(this));

        dropDownView.setDropDownItems(this, dropList, new DropDownView.DropDownSelectionListener() {
            @Override
            public void onItemSelected(DropDownModel selModel) {

                dropDownView.setText(StringUtils2.newBuilder("+").append(((String) selModel.getObject()).split(",")[0]).toString());
            }
        });
    }

    /**
     * Entries use the same "label,code" form as the blood groups. Unlike setupBloodGroupDropDown,
     * no initial text is set here; only genderCode is chosen.
     */
    public void setupGenderDropDown(final DropDownView dropDownView, String responseGender) {

        ArrayList<DropDownModel> dropList = new ArrayList<>();

        String[] genderList = getResources().getStringArray(R.array.gender_code);;

        if (responseGender == null || responseGender.length() == 0) {
            genderCode = genderList[0].split(",")[1];
        }

        for (int i = 0; i < genderList.length; i++) {
            DropDownModel dropDownModel = new DropDownModel();
            dropDownModel.setObject(genderList[i].split(",")[1]);
            dropDownModel.setText(genderList[i].split(",")[0]);

            // genderCode is first set to the raw response at index 0, unless entry 0 matches. A
            // later case-insensitive label match replaces it with that entry's code. For example,
            // "female" matching entry 1 ends with entry 1's code, and a response matching no label
            // stays as the raw string.
            if (responseGender != null && responseGender.length() != 0) {
                if (responseGender.equalsIgnoreCase(genderList[i].split(",")[0])) {
                    genderCode = genderList[i].split(",")[1];
                } else if (i == 0) {
                    genderCode = responseGender;
                }
            }

            dropList.add(dropDownModel);
        }

        dropDownView.setDropDownItems(this, dropList, new DropDownView.DropDownSelectionListener() {
            @Override
            public void onItemSelected(DropDownModel selModel) {

                // The shown text comes from AppUtils.getGenderCode for the selected label, while
                // genderCode takes the entry's code.
                dropDownView.setText(AppUtils.getGenderCode(getApplicationContext(), selModel.getText()));
                genderCode = (String) selModel.getObject();
            }
        });
    }

    /**
     * Copies name, icon, health record, contact numbers, location and occupation from the
     * response's profileInfo into the stored profile JSON. It adds the identifier,
     * identificationImage and medical record number from this page, then stores the result back in
     * userJson. A parse failure leaves userJson unchanged.
     */
    public void mergeProfileJson(String updateJson) {
        try {
            final JSONObject object = new JSONObject(updateJson);

            updateJson = object.toString();

            final JSONObject myhealthProfileJson = new JSONObject(userJson);

            myhealthProfileJson.put("fullName", object.optJSONObject("profileInfo").optString("fullName"));
            myhealthProfileJson.put("profileIcon", object.optJSONObject("profileInfo").optString("profileIcon"));
            myhealthProfileJson.put("personalHealthRecord", object.optJSONObject("profileInfo").optJSONObject("personalHealthRecord"));
            myhealthProfileJson.put("contactNumbers", object.optJSONObject("profileInfo").optJSONArray("contactNumbers"));
            myhealthProfileJson.put("userLocation", object.optJSONObject("profileInfo").optJSONObject("userLocation"));
            myhealthProfileJson.put("occupation", object.optJSONObject("profileInfo").optString("occupation"));
            myhealthProfileJson.put("identificationNumber", identifier.getText().toString());
            myhealthProfileJson.put("identificationImage", identificationImage);
            myhealthProfileJson.put("medicalRecordNumber", medicalRecordNumber.getText().toString());

            userJson = myhealthProfileJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {

        // uploadState goes back to 0 before handling, so only the first result after a
        // profile-image request goes to the avatar branch.
        if (uploadState == 1) {
            uploadState = 0;

            switch (requestCode) {
                // image picked from the gallery
                case 1983: {
                    if (responseCode == RESULT_OK) {
                        isDefaultImage = false;
                        Uri imageUri = intent.getData();
                        imageUri.toString();

                        String path = null;

                        // Four path lookups are tried in turn, each only while path is still null.
                        // A failing lookup is logged and the next one is tried.
                        try {
                            path = AppUtils.getPathFromContentUri(this, imageUri);
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                        if (path == null) {
                            try {
                                path = AppUtils.getFilePathFromUri(this, imageUri);
                            } catch (Exception e) {

                                e.printStackTrace();
                            }
                        }
                        if (path == null) {
                            try {
                                path = AppUtils.copyUriToFile(activity, imageUri);
                                System.out.println(path + " 17092019");
                            } catch (Exception e) {

                                e.printStackTrace();
                            }
                        }
                        if (path == null) {
                            try {
                                path = AppUtils.getRealPathFromUri(activity, imageUri);
                                System.out.println(path + " 17092019");
                            } catch (Exception e) {

                                e.printStackTrace();
                            }
                        }
                        // This early return and the size-limit returns below all skip
                        // super.onActivityResult at the end of the method.
                        if (path == null) {
                            AppUtils.showDelayedToast(this, this.getResources().getString(R.string.error_image_path_missing_));
                            return;
                        } else {
                            long length = AppUtils.getFileSizeKb(path);
                            // Files over 5000 KB, as reported by getFileSizeKb, are rejected with
                            // a toast and not uploaded.
                            if (length > 5000) {
                                AppUtils.showDelayedToast(this, this.getResources().getString(R.string.attachment_should_not_exceed_size));
                                return;
                            } else {
                                String currentDateTimeString = AppUtils.getCurrentTimeMillisString();

                                // The loading drawable stays in place until ImageUploadCallback
                                // handles the upload result.
                                profileImageView.imageView.setImageResource(R.drawable.loading);
                                this.uploadImage(path, "GALLERY");
                            }
                        }
                    }

                }
                    break;
                // image taken with the camera
                case 1984: {
                    if (responseCode == RESULT_OK) {
                        // cameraFile has to be set before the camera is launched; without it the
                        // result is dropped.
                        if (cameraFile == null) {
                            return;
                        }
                        // String concatenation turns the File into its path.
                        String path = cameraFile + "";
                        long length = AppUtils.getFileSizeKb(path);
                        if (length > 5000) {
                            AppUtils.showCustomToast(this, this.getResources().getString(R.string.attachment_should_not_exceed_size), Toast.LENGTH_SHORT);
                            return;
                        } else {
                            String currentDateTimeString = AppUtils.getCurrentTimeMillisString();

                            profileImageView.imageView.setImageResource(R.drawable.loading);
                            this.uploadImage(path, "CAMERA");
                        }
                    }
                }
                    break;

                default:
                    break;
            }

        } else if (uploadState == 0) {
            // Any other result while no image upload is pending goes to fileUploadView, so its
            // attachments can receive their picker results.
            fileUploadView.handleActivityResult(requestCode, responseCode, intent);
        }
        super.onActivityResult(requestCode, responseCode, intent);
    }

    /**
     * Posts the file to the avatar upload URL with the progress view shown. The callback gets this
     * activity, the source tag ("GALLERY" or "CAMERA") and the file path.
     */
    public final void uploadImage(String file, String source) {
        ImageUploader imageUploader = new ImageUploader(this, file, ApiUrls.uploadAvatarAttachmentUrl, progressLayout);
        imageUploader.upload(new ImageUploadCallback(this, source, file));
    }
}
