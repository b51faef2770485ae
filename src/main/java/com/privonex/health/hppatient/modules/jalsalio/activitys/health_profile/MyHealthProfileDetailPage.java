/*
 * Shows the signed-in patient's health profile and lets them add, edit and delete medical
 * insurance entries. onCreate reads the profile JSON passed under the USER extra and fills the
 * header, contact, address and health-record views. It then requests the insurance list, and
 * InsuranceListCallback rebuilds the rows from the response. When the edit screen returns,
 * onActivityResult refreshes the same views from the returned JSON. Leaving with back hands the
 * latest userJson to the caller. The insurance list and the add/edit form share one area, and the
 * add, cancel and save buttons switch between the two.
 */
package com.privonex.health.hppatient.modules.jalsalio.activitys.health_profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.api.ApiUrls;
import app.net.request.ApiClient;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;
import app.toolbar.ToolbarHelper;
import com.privonex.health.hppatient.modules.insurance.helper.InsuranceDeleter;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.edittext.floating_edittext.FloatingMultiLineEditTextExt;
import com.privonex.health.hppatient.customview.imageview.CachedImageView;
import com.privonex.health.hppatient.customview.imageview.ImageViewBase;
import com.privonex.health.hppatient.customview.textview.LinkTypeText;
import com.privonex.health.hppatient.customview.textview.SmallTextView;
import com.privonex.health.hppatient.customview.textview.TextViewTertiary;
import com.privonex.health.hppatient.modules.insurance.model.InsuranceModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One activity both renders the profile and runs the insurance CRUD UI. The insurance state lives
 * in the public fields insurances, insuranceId, the two inputs and the list/form layouts, which
 * the nested callbacks reach through their page reference.
 */
public class MyHealthProfileDetailPage extends BaseActivity {

    /**
     * Request code passed to startActivityForResult in openEditProfile and matched in
     * onActivityResult, so results from other launches are ignored.
     */
    public int requestCode = 1988;

    public BaseActivity activity;
    /**
     * Latest profile JSON. It starts from the USER extra, is replaced by the edit screen's result,
     * is forwarded to the edit screen and is returned by onBackPressed.
     */
    public String userJson;
    public View progressView;
    public ToolbarHelper titleBar;
    public TextViewTertiary fullNameText,ageGenderText,bmiText;
    public SmallTextView bloodGroupText,heightText,weightText,occupationText,addressText,phoneNumberText,identifierText,joiningDateText,patientIdText;
    public CachedImageView profileBlurImage,mainImage,identifierImage;
    public LinkTypeText viewLinkText;
    public RelativeLayout attachmentLayout;

    /**
     * insuranceListView holds one inflated row per insurance and insuranceFormView holds the
     * provider/policy inputs. The code keeps only one of the two visible at a time.
     */
    public LinearLayout insuranceListView, insuranceFormView;

    /**
     * addButton opens an empty form, cancelButton closes the form and saveButton submits it. Add
     * and edit each replace saveButton's click listener.
     */
    public ImageViewBase addButton,cancelButton,saveButton;
    /**
     * Models in the same order as the rows in insuranceListView. Delete relies on that order to
     * remove the matching row by index.
     */
    public ArrayList<InsuranceModel> insurances;
    public FloatingMultiLineEditTextExt providerInput, policyInput;
    public ScrollView scrollView;

    /**
     * Sent as insurenceId by saveInsurance. It starts as "-1" and is overwritten with a model's id
     * only when Save is pressed on a form opened through editInsurance.
     */
    public String insuranceId = "-1";

    @Override
    public String getActivityId() {
        return "MyHealthProfileDetailPage";
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_my_health_profile_detail_page;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity =this;
        // The screen requires a USER extra holding profile JSON. Everything below is parsed from
        // it.
        userJson = getIntent().getExtras().getString("USER");
        // my title bar
        titleBar = new ToolbarHelper(MyHealthProfileDetailPage.this);
        // The right icon is the edit action, and the two zero arguments leave the other slots
        // without an icon.
        titleBar.setIcons( R.drawable.logo_back,0, R.drawable.phr_my_profile_edit,0);
        titleBar.setTitle(R.string.my_health_profile_title_bar_text);
        // Network calls made by saveInsurance share the toolbar's progress indicator.
        progressView = titleBar.progressView;
        titleBar.setRightButtonListener(new EditButtonClickListener(this));
        titleBar.leftButtonListener = new BackButtonClickListener(this);

        addressText = (SmallTextView)findViewById(R.id.textViewcontactAddress);
        phoneNumberText = (SmallTextView)findViewById(R.id.textViewphoneNum);
        fullNameText = (TextViewTertiary)findViewById(R.id.textViewTitle2);
        ageGenderText = (TextViewTertiary)findViewById(R.id.textViewAgeGender);
        bmiText = (TextViewTertiary)findViewById(R.id.textViewBMI);
        bloodGroupText = (SmallTextView)findViewById(R.id.textViewBloodGrop);
        heightText = (SmallTextView)findViewById(R.id.textViewheight);
        weightText = (SmallTextView)findViewById(R.id.textViewWeight);
        occupationText = (SmallTextView)findViewById(R.id.textViewOccupation);
        profileBlurImage = (CachedImageView) findViewById(R.id.imageViewProfileBlur)  ;
        mainImage = (CachedImageView)findViewById(R.id.imageViewMainImage) ;
        identifierText = (SmallTextView)findViewById(R.id.textViewIdentifier);
        identifierImage = (CachedImageView)findViewById(R.id.imageViewIdentifierfile);
        viewLinkText = (LinkTypeText)findViewById(R.id.textViewView) ;
        attachmentLayout = (RelativeLayout)findViewById(R.id.attachmentBase);
        joiningDateText = (SmallTextView) findViewById(R.id.textViewJoiningDate);
        patientIdText = (SmallTextView) findViewById(R.id.textViewPatientID);
        // The default and loading images must be set before loadImage runs below. loadImage("")
        // then falls back to these defaults.
        mainImage.defaultImageResId = R.drawable.neutral_user_avatar_sq_icon;
        mainImage.loadingImageResId = R.drawable.loading;
        profileBlurImage.defaultImageResId = R.drawable.splash;
        profileBlurImage.loadingImageResId = R.drawable.sharp_square_white_color;
        // Both images are cropped to fill their bounds instead of being letterboxed.
        profileBlurImage.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
        mainImage.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);

        addButton = (ImageViewBase) findViewById(R.id.addNew);
        cancelButton = (ImageViewBase) findViewById(R.id.imgCancel);
        saveButton = (ImageViewBase) findViewById(R.id.imgSave);
        insuranceListView = (LinearLayout) findViewById(R.id.listView);
        insuranceFormView = (LinearLayout) findViewById(R.id.reladdView);

        // The list must exist before loadInsurances' callback clears and fills it.
        insurances = new ArrayList<>();
        providerInput = (FloatingMultiLineEditTextExt) findViewById(R.id.editProvider);
        policyInput = (FloatingMultiLineEditTextExt) findViewById(R.id.editPolicy);
        scrollView = (ScrollView) findViewById(R.id.scrollView);

        // Buttons are wired before any insurance data arrives, so add/cancel work as soon as the
        // screen opens.
        setupButtons();

        /////////////parse user profile data///////////
        try {
            // Any JSONException below jumps to the single catch at the end. Views filled before
            // the failure keep their values, and the steps after it are skipped.
            JSONObject user = new JSONObject(userJson);
            if (AppUtils.hasValidJsonValue(user,"fullName"))
                fullNameText.setText(user.optString("fullName"));

            // Both images load the same icon URL. Without one, the empty URL makes each show its
            // default image.
            if (AppUtils.hasValidJsonValue(user,"profileIcon")) {
                profileBlurImage.loadImage(user.optString("profileIcon"),2);
                mainImage.loadImage(user.optString("profileIcon"),2);


            }else{
                profileBlurImage.loadImage("",2);
                mainImage.loadImage("",2);

            }
            
            if (AppUtils.hasValidJsonValue(user,"identificationNumber"))
                identifierText.setText(user.optString("identificationNumber"));

            // The value is read once so the click listener gets the same string that is loaded
            // into the thumbnail.
            String identificationImageVal = user.optString("identificationImage");
            // An empty value hides the whole attachment block. A non-empty value that fails the
            // validity check changes no visibility, so the layout's defaults stay.
            if(!identificationImageVal.equals("")) {

                if (AppUtils.hasValidJsonValue(user, "identificationImage")) {

                    identifierImage.setVisibility(View.VISIBLE);
                    viewLinkText.setVisibility(View.VISIBLE);
                    attachmentLayout.setVisibility(View.VISIBLE);
                    // Tapping View opens the identification image with this activity and the image
                    // value.
                    viewLinkText.setOnClickListener(new IdentificationImageClickListener(this, identificationImageVal));
                    identifierImage.loadImage(user.optString("identificationImage"), 2);
                }
            }
            else{
                attachmentLayout.setVisibility(View.GONE);
            }
            
            if (AppUtils.hasValidJsonValue(user,"occupation"))
                occupationText.setText(user.optString("occupation"));

            // Each entry becomes "label : callingcode+number" on its own line. For example, title
            // Mobile, calling code 34 and number 600000000 give the localized mobile label, " : "
            // and "34600000000", then a newline.
            if (AppUtils.hasValidJsonValue(user,"contactNumbers")){
                JSONArray contactList = user.optJSONArray("contactNumbers");

                String contact="";
                for(int i = 0; i<contactList.length();i++){
                    // A title is added only if it is non-empty after trimming. getContactLabel
                    // turns unknown titles into an empty label, which still leaves the " : "
                    // prefix.
                    if(contactList.optJSONObject(i).optString("title").trim()!=null && contactList.optJSONObject(i).optString("title").trim().length()>0)
                        contact +=getContactLabel(contactList.optJSONObject(i).optString("title").trim())+" : ";
                    // An entry with a blank number adds nothing after its label. Otherwise the
                    // calling code and number are joined with no separator and end in a newline.
                    contact +=contactList.optJSONObject(i).optString("number").trim().length()==0?"": contactList.optJSONObject(i).optString("phoneCallingCode")+contactList.optJSONObject(i).optString("number")+"\n";
                }
                // Drops the last character, the trailing newline, so the text does not end with an
                // empty line. An empty result is left as it is.
                if(contact.length()!=0)
                    contact = contact.substring(0, contact.length()-1);

                // Removes every occurrence of the text null anywhere in the joined string, such as
                // a JSON null that optString returned as that word.
                contact = contact.replace("null","");
                phoneNumberText.setText(contact);
            }

            // Address, city, street, state, country and zip are each put on their own line, in
            // that order. A part is skipped if it is blank or the literal text null in any case.
            if (AppUtils.hasValidJsonValue(user,"userLocation")) {
                JSONObject userLocation = user.optJSONObject("userLocation");
                String address = "";
                address += !userLocation.optString("address").equalsIgnoreCase("null") && !userLocation.optString("address").trim().isEmpty() ? userLocation.optString("address") + "\n" : "";
                address += !userLocation.optString("city").equalsIgnoreCase("null") && !userLocation.optString("city").trim().isEmpty() ? userLocation.optString("city") + "\n" : "";
                address += !userLocation.optString("street").equalsIgnoreCase("null") && !userLocation.optString("street").trim().isEmpty()  ? userLocation.optString("street") + "\n" : "";
                address += !userLocation.optString("stateName").equalsIgnoreCase("null") && !userLocation.optString("stateName").trim().isEmpty()  ? userLocation.optString("stateName") + "\n" : "";
                address += !userLocation.optString("countryName").equalsIgnoreCase("null") && !userLocation.optString("countryName").trim().isEmpty()  ? userLocation.optString("countryName") + "\n" : "";
                address += !userLocation.optString("zip").equalsIgnoreCase("null") && !userLocation.optString("zip").trim().isEmpty()  ? userLocation.optString("zip") + "\n" : "";

                // Drops the trailing newline from the last part. For example, city "Lima" and
                // country "Peru" give "Lima\nPeru".
                if(address.length()!=0)
                    address = address.substring(0, address.length()-1);

                addressText.setText(address);
            }

            // Without a personalHealthRecord object, none of the DOB, gender, BMI, height, weight
            // or blood group views are touched.
            if (AppUtils.hasValidJsonValue(user,"personalHealthRecord")) {
                JSONObject healthRecord = user.optJSONObject("personalHealthRecord");
                // DOB stays empty when missing, so the gender step can tell whether to add a
                // separator.
                String DOB ="";
                if (AppUtils.hasValidJsonValue(healthRecord,"dateOfBirth")) {
                    DOB = healthRecord.optString("dateOfBirth");
                    ageGenderText.setText(DOB);
                    ageGenderText.setVisibility(View.VISIBLE);
                }
                if (AppUtils.hasValidJsonValue(healthRecord,"gender")) {
                    // getGenderCode maps the stored gender to display text. An empty result leaves
                    // the DOB-only text unchanged.
                    String gender = AppUtils.getGenderCode(this,healthRecord.optString("gender"));
                    if (!gender.equals("") ){
                        // This gives "DOB, gender" when a date exists and just the gender when it
                        // does not, replacing the text set above.
                        gender = DOB+(DOB.trim().isEmpty()?"":", ")+gender;
                        ageGenderText.setText(gender);
                        ageGenderText.setVisibility(View.VISIBLE);
                    }
                }

                // A BMI of the string "0" is treated as absent and hides the view, as does a
                // missing value.
                if (AppUtils.hasValidJsonValue(healthRecord,"BMI") && !healthRecord.optString("BMI").equalsIgnoreCase("0")){
                    bmiText.setText(getResources().getString(R.string.BMI)+" "+ AppUtils.formatNumberLocale(this,healthRecord.optString("BMI")));
                    bmiText.setVisibility(View.VISIBLE);
                }
                else
                    bmiText.setVisibility(View.GONE);

                // Height is shown as a locale-formatted number plus the short unit of the user's
                // chosen height unit. When missing, a grey prompt appears instead, and tapping it
                // opens the edit screen.
                if (AppUtils.hasValidJsonValue(healthRecord,"height")) {

                    String UNITCONVERSION= "{\"temperature\":{\"1\":\"Celsius(°C)\",\"2\":\"Fahrenheit(°F)\"}," +
                            "\"weight\":{\"1\":\"kg\",\"2\":\"lb\"}," +
                            "\"waist_measurement\":{\"1\":\"Centimeter(cm)\",\"2\":\"Inch(in)\",\"3\":\"Foot(ft)\",\"4\":\"Meter(m)\"}," +
                            "\"blood_sugar\":{\"1\":\"mg/dL\",\"2\":\"mmol/L\"}," +
                            "\"height\":{\"1\":\"Centimeter(cm)\",\"2\":\"Inch(in)\",\"3\":\"Foot(ft)\",\"4\":\"Meter(m)\"}," +
                            "\"cholesterol\":{\"1\":\"mg/dL\",\"2\":\"mmol/L\"}," +
                            "\"urine_glucose\":{\"1\":\"mg/dL\",\"2\":\"mmol/L\"}," +
                            "\"blood_ketone\":{\"1\":\"mg/dL\",\"2\":\"mmol/L\"}}";

                    // Maps each measurement type to its unit labels, keyed by the numeric unit
                    // preference as a string.
                    JSONObject UNITCONVERSIONJsonObj = new JSONObject(UNITCONVERSION);
                    // Stored unit settings are parsed as JSON. An unparsable value throws into the
                    // outer catch.
                    JSONObject stat = new JSONObject(PreferenceStore.getUserUnitSettings(this));
                    // optInt returns 0 if no height preference is stored. No label has key "0", so
                    // the unit text becomes empty.
                    int unitPref = stat.optInt("height");
                    // Example: preference 1 selects "Centimeter(cm)", which extractUnit turns into
                    // "cm".
                    String unit = UNITCONVERSIONJsonObj.optJSONObject("height").optString(unitPref+"");
                    heightText.setText(AppUtils.formatNumberLocale(this,healthRecord.optString("height"))+" "+extractUnit(unit));
                }else {
                    // The placeholder is grey and clickable. A real height keeps the default color
                    // and has no click handler.
                    heightText.setText(R.string.myHealthProfileDetailPage_Enter_height);
                    heightText.setTextColor(getResources().getColor(R.color.app_label_color));
                    setEditOnClick(heightText);
                }

                // Same lookup as height but using the weight table. Preference 2 gives "lb", which
                // has no parentheses, so extractUnit returns it unchanged.
                if (AppUtils.hasValidJsonValue(healthRecord,"weight")) {

                    String UNITCONVERSION= "{\"temperature\":{\"1\":\"Celsius(°C)\",\"2\":\"Fahrenheit(°F)\"}," +
                            "\"weight\":{\"1\":\"kg\",\"2\":\"lb\"}," +
                            "\"waist_measurement\":{\"1\":\"Centimeter(cm)\",\"2\":\"Inch(in)\",\"3\":\"Foot(ft)\",\"4\":\"Meter(m)\"}," +
                            "\"blood_sugar\":{\"1\":\"mg/dL\",\"2\":\"mmol/L\"}," +
                            "\"height\":{\"1\":\"Centimeter(cm)\",\"2\":\"Inch(in)\",\"3\":\"Foot(ft)\",\"4\":\"Meter(m)\"}," +
                            "\"cholesterol\":{\"1\":\"mg/dL\",\"2\":\"mmol/L\"}," +
                            "\"urine_glucose\":{\"1\":\"mg/dL\",\"2\":\"mmol/L\"}," +
                            "\"blood_ketone\":{\"1\":\"mg/dL\",\"2\":\"mmol/L\"}}";

                    JSONObject UNITCONVERSIONJsonObj = new JSONObject(UNITCONVERSION);
                    JSONObject stat = new JSONObject(PreferenceStore.getUserUnitSettings(this));
                    int unitPref = stat.optInt("weight");
                    String unit = UNITCONVERSIONJsonObj.optJSONObject("weight").optString(unitPref+"");
                    weightText.setText(AppUtils.formatNumberLocale(this,healthRecord.optString("weight"))+" "+extractUnit(unit));
                }else {
                    weightText.setText(R.string.myHealthProfileDetailPage_Enter_weight);
                    weightText.setTextColor(getResources().getColor(R.color.app_label_color));
                    setEditOnClick(weightText);
                }
                // Blood group has no validity helper. Blank text or the exact text null gets the
                // grey placeholder that opens the edit screen.
                if (!healthRecord.optString("bloodGroup").trim().isEmpty() && !healthRecord.optString("bloodGroup").equals("null")) {
                    bloodGroupText.setText(healthRecord.optString("bloodGroup"));
                }else {
                    bloodGroupText.setText(R.string.myHealthProfileDetailPage_Enter_BloodGroup);
                    bloodGroupText.setTextColor(getResources().getColor(R.color.app_label_color));
                    setEditOnClick(bloodGroupText);
                }
            }


            /////////patient joining date ////////////////
            SharedPreferences patientDetailsPref = getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE);
            // An empty default means that with nothing stored, the JSONObject below throws. The
            // joining date and both record-number steps are then skipped.
            String patientDetailsJSON = patientDetailsPref.getString("PATIENT_INFO", "");
            JSONObject patientDetails = new JSONObject(patientDetailsJSON);
            // getJSONObject throws if the patient object is absent, again skipping the rest of
            // this block.
            JSONObject patientData = patientDetails.getJSONObject("patient");

            if (AppUtils.hasValidJsonValue(patientData, "joiningDate")) {
                long joiningDate = patientData.getLong("joiningDate");
                // joiningDate is read as epoch milliseconds and shown as day/month/year.
                joiningDateText.setText(AppUtils.formatMillis(joiningDate,"dd/MM/yyyy"));
            }

            if (AppUtils.hasValidJsonValue(patientData, "medicalRecordNumber")) {
                patientIdText.setText(patientData.optString("medicalRecordNumber"));
            }

            // Runs after the patient-info value, so a record number in the profile JSON overrides
            // the stored one.
            if (AppUtils.hasValidJsonValue(user, "medicalRecordNumber")) {
                patientIdText.setText(user.optString("medicalRecordNumber"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs outside the try, so the insurance list is requested even when profile parsing
        // failed.
        loadInsurances();

    }

    /**
     * Validates the form, posts provider, policy, insuranceId and the auth token as form fields,
     * and scrolls to the bottom. The result goes to SaveInsuranceCallback.
     */
    public void saveInsurance() {
        AppUtils.hideKeyboard(this);
        // Provider is checked before policy and the method returns at the first empty field, so
        // only one error shows at a time. Whitespace-only text passes.
        if (providerInput.getText().toString().length() == 0) {
            providerInput.setError(getResources().getString(R.string.error_mandatory_field_missing));
            return;
        }
        if (policyInput.getText().toString().length() == 0) {
            policyInput.setError(getResources().getString(R.string.error_mandatory_field_missing));
            return;
        }
        // Hiding Save before posting keeps another tap from sending the same form again while the
        // request runs.
        saveButton.setVisibility(View.GONE);

        // The requester is built only to resolve the URL that ApiClient posts to.
        ApiRequester requester = new ApiRequester(this, ApiUrls.saveMedicalInsuranceUrl, false, progressView);

        // Keys and values are matched by position, so the two arrays must keep the same order and
        // length.
        String[] getParams = new String[]{"provider", "policyNumber", "insurenceId", "token"};
        String[] getParamsValue = new String[]{
                providerInput.getText().toString(),
                policyInput.getText().toString(),
                insuranceId,
                PreferenceStore.getUserAuthToken(this)
        };

        for (int index = 0; index < getParams.length; index++) {
            String key = getParams[index];
            String value = getParamsValue[index];
        }
        SaveInsuranceCallback callback = new SaveInsuranceCallback(this);
        // The POST uses the toolbar's progress view.
        new ApiClient(requester.url, false, progressView).postForm(this, getParams, getParamsValue, callback);

        // Posting the scroll to the view queue runs it after pending layout, so the scroll reaches
        // the real bottom.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode1, int resultCode1, Intent data) {
        super.onActivityResult(requestCode1, resultCode1, data);
        if(requestCode1 == requestCode && resultCode1 == RESULT_OK){
            // The edit screen must return the updated profile under USER. It becomes the new
            // userJson that onBackPressed sends back.
            userJson = data.getExtras().getString("USER");
            try {
                JSONObject user = new JSONObject(userJson);
                if (AppUtils.hasValidJsonValue(user,"fullName"))
                    fullNameText.setText(user.optString("fullName"));

                if (AppUtils.hasValidJsonValue(user,"profileIcon")) {
                    profileBlurImage.loadImage(user.optString("profileIcon"),2);
                    mainImage.loadImage(user.optString("profileIcon"),2);

                }else{
                    profileBlurImage.loadImage("",2);
                    mainImage.loadImage("",2);

                }
                if (AppUtils.hasValidJsonValue(user,"identificationNumber"))
                    identifierText.setText(user.optString("identificationNumber"));

                String identificationImageVal = user.optString("identificationImage");
                if(! identificationImageVal.equals("")) {
                    if (AppUtils.hasValidJsonValue(user, "identificationImage")) {

                        identifierImage.setVisibility(View.VISIBLE);
                        viewLinkText.setVisibility(View.VISIBLE);
                        attachmentLayout.setVisibility(View.VISIBLE);
                        // The View link gets IdentificationImageResultClickListener here, while
                        // onCreate uses IdentificationImageClickListener.
                        viewLinkText.setOnClickListener(new IdentificationImageResultClickListener(this, identificationImageVal));
                        identifierImage.loadImage(user.optString("identificationImage"), 2);
                    }
                }
                else{
                    attachmentLayout.setVisibility(View.GONE);
                }

                if (AppUtils.hasValidJsonValue(user,"occupation"))
                    occupationText.setText(user.optString("occupation"));

                if (AppUtils.hasValidJsonValue(user,"contactNumbers")){
                    JSONArray contactList = user.optJSONArray("contactNumbers");
                    String contact="";
                    for(int i = 0; i<contactList.length();i++){
                        if(contactList.optJSONObject(i).optString("title").trim()!=null && contactList.optJSONObject(i).optString("title").trim().length()>0)
                            contact +=getContactLabel(contactList.optJSONObject(i).optString("title").trim())+" : ";
                        contact +=contactList.optJSONObject(i).optString("number").trim().length()==0?"": contactList.optJSONObject(i).optString("phoneCallingCode")+contactList.optJSONObject(i).optString("number")+"\n";
                    }
                    if(contact.length()!=0)
                        contact = contact.substring(0, contact.length()-1);
                    contact = contact.replace("null","");
                    phoneNumberText.setText(contact);
                }

                if (AppUtils.hasValidJsonValue(user,"userLocation")) {
                    JSONObject userLocation = user.optJSONObject("userLocation");
                    String address = "";
                    address += !userLocation.optString("address").equalsIgnoreCase("null") && !userLocation.optString("address").trim().isEmpty() ? userLocation.optString("address") + "\n" : "";
                    address += !userLocation.optString("city").equalsIgnoreCase("null") && !userLocation.optString("city").trim().isEmpty() ? userLocation.optString("city") + "\n" : "";
                    address += !userLocation.optString("street").equalsIgnoreCase("null") && !userLocation.optString("street").trim().isEmpty()  ? userLocation.optString("street") + "\n" : "";
                    address += !userLocation.optString("stateName").equalsIgnoreCase("null") && !userLocation.optString("stateName").trim().isEmpty()  ? userLocation.optString("stateName") + "\n" : "";
                    address += !userLocation.optString("countryName").equalsIgnoreCase("null") && !userLocation.optString("countryName").trim().isEmpty()  ? userLocation.optString("countryName") + "\n" : "";
                    address += !userLocation.optString("zip").equalsIgnoreCase("null") && !userLocation.optString("zip").trim().isEmpty()  ? userLocation.optString("zip") + "\n" : "";

                    if(address.length()!=0)
                        address = address.substring(0, address.length()-1);

                    addressText.setText(address);
                }

                if (AppUtils.hasValidJsonValue(user,"personalHealthRecord")) {
                    JSONObject healthRecord = user.optJSONObject("personalHealthRecord");
                    String DOB ="";
                    if (AppUtils.hasValidJsonValue(healthRecord,"dateOfBirth")) {
                        DOB = healthRecord.optString("dateOfBirth");
                        ageGenderText.setText(DOB);
                        ageGenderText.setVisibility(View.VISIBLE);
                    }
                    if (AppUtils.hasValidJsonValue(healthRecord,"gender")) {
                        String gender = AppUtils.getGenderCode(this,healthRecord.optString("gender"));
                        if (!gender.equals("") ){
                            gender = DOB+(DOB.trim().isEmpty()?"":", ")+gender;
                            ageGenderText.setText(gender);
                            ageGenderText.setVisibility(View.VISIBLE);
                        }
                    }

                    if (AppUtils.hasValidJsonValue(healthRecord,"BMI") && !healthRecord.optString("BMI").equalsIgnoreCase("0")){
                        bmiText.setText(getResources().getString(R.string.BMI)+" "+ AppUtils.formatNumberLocale(this,healthRecord.optString("BMI")));
                        bmiText.setVisibility(View.VISIBLE);
                    }
                    else
                        bmiText.setVisibility(View.GONE);

                    if (AppUtils.hasValidJsonValue(healthRecord,"height")) {
                        String UNITCONVERSION= "{\"temperature\":{\"1\":\"Celsius(°C)\",\"2\":\"Fahrenheit(°F)\"}," +
                                "\"weight\":{\"1\":\"kg\",\"2\":\"lb\"}," +
                                "\"waist_measurement\":{\"1\":\"Centimeter(cm)\",\"2\":\"Inch(in)\",\"3\":\"Foot(ft)\",\"4\":\"Meter(m)\"}," +
                                "\"blood_sugar\":{\"1\":\"mg/dL\",\"2\":\"mmol/L\"}," +
                                "\"height\":{\"1\":\"Centimeter(cm)\",\"2\":\"Inch(in)\",\"3\":\"Foot(ft)\",\"4\":\"Meter(m)\"}," +
                                "\"cholesterol\":{\"1\":\"mg/dL\",\"2\":\"mmol/L\"}," +
                                "\"urine_glucose\":{\"1\":\"mg/dL\",\"2\":\"mmol/L\"}," +
                                "\"blood_ketone\":{\"1\":\"mg/dL\",\"2\":\"mmol/L\"}}";

                        JSONObject UNITCONVERSIONJsonObj = new JSONObject(UNITCONVERSION);
                        JSONObject stat = new JSONObject(PreferenceStore.getUserUnitSettings(this));
                        int unitPref = stat.optInt("height");
                        String unit = UNITCONVERSIONJsonObj.optJSONObject("height").optString(unitPref+"");
                        heightText.setText(AppUtils.formatNumberLocale(this,healthRecord.optString("height"))+" "+extractUnit(unit));
                    }else {
                        heightText.setText(R.string.myHealthProfileDetailPage_Enter_height);
                        heightText.setTextColor(getResources().getColor(R.color.app_label_color));
                        setEditOnClick(heightText);
                    }

                    if (AppUtils.hasValidJsonValue(healthRecord,"weight")) {
                        String UNITCONVERSION= "{\"temperature\":{\"1\":\"Celsius(°C)\",\"2\":\"Fahrenheit(°F)\"}," +
                                "\"weight\":{\"1\":\"kg\",\"2\":\"lb\"}," +
                                "\"waist_measurement\":{\"1\":\"Centimeter(cm)\",\"2\":\"Inch(in)\",\"3\":\"Foot(ft)\",\"4\":\"Meter(m)\"}," +
                                "\"blood_sugar\":{\"1\":\"mg/dL\",\"2\":\"mmol/L\"}," +
                                "\"height\":{\"1\":\"Centimeter(cm)\",\"2\":\"Inch(in)\",\"3\":\"Foot(ft)\",\"4\":\"Meter(m)\"}," +
                                "\"cholesterol\":{\"1\":\"mg/dL\",\"2\":\"mmol/L\"}," +
                                "\"urine_glucose\":{\"1\":\"mg/dL\",\"2\":\"mmol/L\"}," +
                                "\"blood_ketone\":{\"1\":\"mg/dL\",\"2\":\"mmol/L\"}}";

                        JSONObject UNITCONVERSIONJsonObj = new JSONObject(UNITCONVERSION);
                        JSONObject stat = new JSONObject(PreferenceStore.getUserUnitSettings(this));
                        int unitPref = stat.optInt("weight");
                        String unit = UNITCONVERSIONJsonObj.optJSONObject("weight").optString(unitPref+"");
                        weightText.setText(AppUtils.formatNumberLocale(this,healthRecord.optString("weight"))+" "+extractUnit(unit));
                    }else {
                        weightText.setText(R.string.myHealthProfileDetailPage_Enter_weight);
                        weightText.setTextColor(getResources().getColor(R.color.app_label_color));
                        setEditOnClick(weightText);
                    }
                    if (!healthRecord.optString("bloodGroup").trim().isEmpty() && !healthRecord.optString("bloodGroup").equals("null")) {
                        bloodGroupText.setText(healthRecord.optString("bloodGroup"));
                    }else {
                        bloodGroupText.setText(R.string.myHealthProfileDetailPage_Enter_BloodGroup);
                        bloodGroupText.setTextColor(getResources().getColor(R.color.app_label_color));
                        setEditOnClick(bloodGroupText);
                    }
                }

                // Unlike onCreate, there is no joining-date refresh. Only a medicalRecordNumber in
                // the returned profile updates the patient id.
                if (AppUtils.hasValidJsonValue(user, "medicalRecordNumber")) {
                    patientIdText.setText(user.optString("medicalRecordNumber"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    // Takes the short unit from labels like "Centimeter(cm)"
    public final String extractUnit(String s) {
        // For "Meter(m)", indexOf gives the parenthesis positions and substring returns "m". Text
        // without "(" is returned whole, and an empty string comes back empty.
        if (s.contains("("))
            return s.substring(s.indexOf('(')+1,s.indexOf(')'));
        return s;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Returns the possibly edited profile JSON as RESULT_OK under USER, so the caller always
        // receives the current userJson when leaving by back.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("USER",userJson);
        setResult(Activity.RESULT_OK,returnIntent);
        finish();
    }

    /**
     * Logs the edit-profile event through setMixPanelEntry, then opens the edit screen with the
     * current JSON. The result comes back to onActivityResult.
     */
    public void openEditProfile(){
        String[][]eventProperties={
                {"type", getResources().getString(R.string.Clicked_Edit_Profile_Link_from_PHR_Context)},
        };
        setMixPanelEntry(eventProperties);
        Intent intent = new Intent(this, MyHealthProfileDetailEditPage.class) ;
        intent.putExtra("USER",userJson);
        startActivityForResult(intent,requestCode);
    }

    /**
     * Add shows an empty form and cancel returns to the list. Each toggles the same four views in
     * opposite directions.
     */
    public final void setupButtons() {
        addButton.setVisibility(View.VISIBLE);
        // getDrawable without a theme is used here to set the plus icon as the add button
        // background.
        addButton.setBackground(getResources().getDrawable(R.drawable.in_plus));
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insuranceListView.setVisibility(View.GONE);
                // The scroll is queued on the scroll view so it runs after the form is laid out.
                scrollView.post(new ScrollToBottomTask(MyHealthProfileDetailPage.this));

                insuranceFormView.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
                saveButton.setVisibility(View.VISIBLE);
                addButton.setVisibility(View.GONE);

                // Clearing both inputs means a form left open for editing does not carry old
                // values into a new entry.
                providerInput.setText("");
                policyInput.setText("");
                // Save is rebound here because editInsurance gives it a different listener. The
                // add path does not change insuranceId.
                saveButton.setOnClickListener(new SaveInsuranceClickListener(MyHealthProfileDetailPage.this));
            }
        });

        // Cancel only switches views. Typed text stays in the inputs until the next add or edit
        // sets them.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insuranceFormView.setVisibility(View.GONE);
                insuranceListView.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.GONE);
                saveButton.setVisibility(View.GONE);
                addButton.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * The auth token is appended directly after medicalInsuranceUrl, so that URL must already end
     * with a query separator.
     */
    public void loadInsurances(){
            String dataUrl = ApiUrls.medicalInsuranceUrl+"token="+ PreferenceStore.getUserAuthToken(this);
            ApiRequester medicalReportRequester = new ApiRequester(this, dataUrl,false,this.getProgressViewLayout());
            InsuranceListCallback restResponse = new InsuranceListCallback(this);
            // fetch(true, ...) can deliver both a cached and a live response. Both go to the same
            // parser, so the list can be rebuilt twice.
            medicalReportRequester.fetch(true,restResponse);
    }

    public final void setEditOnClick(TextView textView){
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEditProfile();
            }
        });
    }

    /**
     * Receives the insurance list and rebuilds the model list and rows from scratch on each
     * successful response.
     */
    public class InsuranceListCallback implements ApiRequester.ResponseListener {

        MyHealthProfileDetailPage page;
        public InsuranceListCallback(MyHealthProfileDetailPage page) {
            this.page = page;
        }

        @Override
        public void responseFromLive(String response) {
            parseInsurances(response);
        }

        @Override
        public void responseFromLiveError(String response) {
        }

        @Override
        public void responseFromCache(String response) {
            parseInsurances(response);
        }

        /**
         * Rebuilds only when status is present and true. Then it clears models and rows, resets to
         * list mode, creates a model per entry and inflates a row per model.
         */
        private void parseInsurances(String response){
            try {
                JSONObject responseInfo = new JSONObject(response);

                if (AppUtils.hasValidJsonValue(responseInfo, "status")) {
                    if (responseInfo.optBoolean("status")) {
                        // Clearing both the models and the views keeps their indexes aligned,
                        // which the delete callback depends on.
                        page.insurances.clear();
                        page.insuranceListView.removeAllViews();
                        page.insuranceListView.setVisibility(View.VISIBLE);
                        page.insuranceFormView.setVisibility(View.GONE);
                        page.cancelButton.setVisibility(View.GONE);
                        page.saveButton.setVisibility(View.GONE);
                        page.addButton.setVisibility(View.VISIBLE);

                        // getJSONArray throws if insurances is absent. The list has already been
                        // cleared by then, so it stays empty.
                        JSONArray insurancesArray = responseInfo.getJSONArray("insurances");
                        for (int index = 0; index < insurancesArray.length(); index++) {
                            JSONObject insuranceObject = insurancesArray.getJSONObject(index);
                            InsuranceModel insurance = new InsuranceModel();
                            insurance.setId(insuranceObject.optString("id"));
                            insurance.setPolicy(insuranceObject.optString("policyNumber"));
                            insurance.setProvider(insuranceObject.optString("provider"));
                            // Every insurance from this response is marked deletable.
                            insurance.setCanDelete(true);
                            page.insurances.add(insurance);
                        }
                        // One LayoutParams instance is shared by every row added below.
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        for (int i = 0; i < page.insurances.size(); i++) {
                            // Inflated with no parent, so the row takes the shared params when
                            // added.
                            View listItem = page.getLayoutInflater().inflate(R.layout.adapter_insurance_main_list_view, null);
                            TextView title = (SmallTextView) listItem.findViewById(R.id.textViewTitle);
                            TextView text = (SmallTextView) listItem.findViewById(R.id.textViewSub);
                            ImageView edit = (ImageViewBase) listItem.findViewById(R.id.imageViewEdit);
                            ImageView delete = (ImageViewBase) listItem.findViewById(R.id.imageViewDelete);
                            title.setText(page.insurances.get(i).getProvider());
                            text.setText(page.insurances.get(i).getPolicy());
                            // Each listener keeps the row's index at build time.
                            edit.setOnClickListener(new EditClickListener(this, i));
                            delete.setOnClickListener(new DeleteClickListener(this, i));
                            page.insuranceListView.addView(listItem, lp);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Opens the form for the insurance at the stored index in the current list.
         */
        public class EditClickListener implements View.OnClickListener {
            InsuranceListCallback listCallback;
            int position;
            public EditClickListener(InsuranceListCallback listCallback, int position) {
                this.listCallback = listCallback;
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                try {
                    listCallback.page.editInsurance(listCallback.page.insurances.get(position));
                } catch (Exception e) {
                    // Any exception from the lookup or editInsurance shows the shared failure
                    // toast instead of crashing.
                    AppUtils.showCustomToast(listCallback.page,listCallback.page.getResources().getString(R.string.add_sensor_start_collecting_data_failed_info_toast), Toast.LENGTH_SHORT);
                }
            }
        }

        /**
         * Deletes the insurance captured when the row was built, then removes the model and the
         * row at its current index.
         */
        public class DeleteClickListener implements View.OnClickListener {
            /**
             * The model is captured when the row is built, so the delete targets that insurance
             * even if indexes shift later.
             */
            InsuranceListCallback listCallback;
            int position;
            InsuranceModel model;
            public DeleteClickListener(InsuranceListCallback listCallback, int position) {
                this.listCallback = listCallback;
                this.position = position;
                this.model = listCallback.page.insurances.get(position);
            }
            @Override
            public void onClick(View v) {
                InsuranceDeleter deleter = new InsuranceDeleter(listCallback.page);
                // The deleter sends the removal using the captured model's id. The local list
                // changes only in onDeleted.
                deleter.deleteInsurance(model.getId(),new DeleteResponseCallback(this));
            }
            public class DeleteResponseCallback implements InsuranceDeleter.DeleteCallback{
                DeleteClickListener deleteListener;
                public DeleteResponseCallback(DeleteClickListener deleteListener){
                    this.deleteListener = deleteListener;
                }
                @Override
                public void onDeleted(String response) {
                    try {
                        // The model is looked up again by indexOf because earlier deletions may
                        // have shifted its position. A model not found gives -1 and nothing is
                        // removed.
                        int index = deleteListener.listCallback.page.insurances.indexOf(deleteListener.model);
                        if (index >= 0) {
                            deleteListener.listCallback.page.insurances.remove(index);
                            // Removes the row at the same index as the model. This is correct only
                            // while rows and models share order, as parseInsurances builds them.
                            deleteListener.listCallback.page.insuranceListView.removeViewAt(index);
                        }
                    } catch (Exception e) {
                        // Any exception while removing shows the shared failure toast.
                        AppUtils.showCustomToast(deleteListener.listCallback.page,deleteListener.listCallback.page.getResources().getString(R.string.add_sensor_start_collecting_data_failed_info_toast), Toast.LENGTH_SHORT);
                    }
                }
                @Override
                public void onError(String response) {
                }
            }
        }
    }

    /**
     * Opens the form filled with the given model's provider and policy, and points Save at that
     * model's id.
     */
    public void editInsurance(InsuranceModel model) {
        insuranceListView.setVisibility(View.GONE);
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
        insuranceFormView.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        saveButton.setVisibility(View.VISIBLE);
        addButton.setVisibility(View.GONE);

        providerInput.setText(model.getProvider());
        policyInput.setText(model.getPolicy());

        // The id is copied into insuranceId only when Save is tapped, so cancelling an edit leaves
        // insuranceId unchanged.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insuranceId = model.getId();
                saveInsurance();
            }
        });

    }

    /**
     * Maps the stored English contact titles to localized labels. Matching is exact and
     * case-sensitive.
     */
    public final String getContactLabel(String title) {
        switch (title) {
            case "Mobile":
                return getResources().getString(R.string.patient_edit_emergency_contact_mobile_number);
            case "Home Phone":
                return getResources().getString(R.string.patient_edit_emergency_contact_home_phone);
            case "Office Phone":
                return getResources().getString(R.string.patient_edit_emergency_contact_office_phone);
            default:
                // Any other title, including different casing, gives an empty label.
                return "";
        }
    }
}
