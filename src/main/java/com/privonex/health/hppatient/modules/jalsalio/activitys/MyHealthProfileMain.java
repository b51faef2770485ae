/*
 * Shows a patient's health profile screen. onCreate reads a JSON string from the "USER" intent
 * extra, sets up the toolbar, the header views and a list of health record sections, and then
 * fills the header through loadProfile. The section list is built once from an integer array
 * resource: each recognised id becomes an icon and two strings, appended to profileItems, which
 * the adapter was given. loadProfile needs the header views to be looked up first, so it runs at
 * the end of onCreate. It runs again from onActivityResult when a RESULT_OK result for requestCode
 * brings a new "USER" JSON string.
 */
package com.privonex.health.hppatient.modules.jalsalio.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.melsavel.adapter.HealthProfileAdapter;
import app.patient.android.common.modules.profile.listener.ProfileBackListener;
import app.patient.android.common.modules.profile.listener.ProfileItemClickListener;
import app.patient.android.common.modules.profile.listener.ProfileTitleBarListener;
import app.patient.android.common.modules.profile.listener.ViewProfileClickListener;
import app.toolbar.ToolbarHelper;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.imageview.CachedImageView;
import com.privonex.health.hppatient.customview.listview.VerticalListView;
import com.privonex.health.hppatient.customview.textview.MediumTextView;
import com.privonex.health.hppatient.customview.textview.MediumTextViewSecondary;
import com.privonex.health.hppatient.customview.textview.SmallTextView;
import com.privonex.health.hppatient.modules.jalsalio.models.health_profile.MyHealthProfileModel;

import java.util.ArrayList;

import org.json.JSONObject;

public class MyHealthProfileMain extends BaseActivity {

    /**
     * Only results that carry this request code and RESULT_OK reload the header. The field is
     * public, so it can be reached through the activity that onCreate passes to the listeners.
     */
    public int requestCode = 1989;
    public ToolbarHelper titleBar;
    public MediumTextViewSecondary nameText;
    public MediumTextViewSecondary ageGenderText;
    public SmallTextView heightWeightText;
    public SmallTextView bloodGroupText;
    public CachedImageView profileImage;
    public MediumTextView viewProfileButton;

    public VerticalListView healthProfileList;
    public HealthProfileAdapter profileAdapter;

    /**
     * Handed to the adapter while still empty; the rows are appended later in onCreate, and then
     * notifyDataChanged is called on the list view.
     */
    public ArrayList<MyHealthProfileModel> profileItems;

    /**
     * Holds the JSON text of the user record, not a bare id, because loadProfile parses it with
     * JSONObject.
     */
    public String userId;

    @Override
    public String getActivityId() {
        return "MyHealthProfileMain";
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_my_health_profile;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The launching extras must hold a "USER" string; onActivityResult reads the same key from
        // result intents.
        Bundle intentBundle = getIntent().getExtras();
         userId = intentBundle.getString("USER");


        this.titleBar = new ToolbarHelper(this);
        this.titleBar.setIcons(R.drawable.logo_back, 0, 0, 0);
        this.titleBar.setTitle(R.string.my_health_profile_title_bar_text);


        RelativeLayout toolbarLayout = this.titleBar.progressLayout;
        

        // Back navigation and title bar events go to listener objects that are given this
        // activity.
        this.titleBar.setNavigationListener(new ProfileBackListener(this));
        this.titleBar.titleBarListener = new ProfileTitleBarListener(this);

       nameText = this.findViewById(R.id.textViewTitle2);
        ageGenderText =this.findViewById(R.id.textViewAgeGender);
        heightWeightText = this.findViewById(R.id.textViewHeightWeight);
         bloodGroupText = this.findViewById(R.id.textViewBloodGrop);
        viewProfileButton = this.findViewById(R.id.textViewViewProfile);

        profileImage = findViewById(R.id.imageViewProfieImage);
        // Fallback and in-progress images for the profile picture, whose URL loadProfile sets
        // later.
        profileImage.defaultImage = R.drawable.neutral_user_avatar_sq_icon;
        profileImage.loadingImage = R.drawable.loading;
        profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        healthProfileList = findViewById(R.id.listViewMyHealth);
        profileItems = new ArrayList<>();


        profileAdapter = new HealthProfileAdapter(this, profileItems, healthProfileList.getListViewCustom());
        healthProfileList.setAdapter(profileAdapter);


        // This resource decides which sections appear and in what order: each int picks one row,
        // and the variables below carry that row's values to the model built after the switch.
        // Example: an array of 3, 1, 42 gives the allergies row, then the health conditions row;
        // 42 adds nothing.
        int[] intList = getResources().getIntArray(R.array.patient_health_profile_list_items);
        int itemId = 0;
        int resorceId = 0;
        int stringId = 0;
        int subInfo = 0;
        for(int item : intList){

            switch(item){
                case 1 :
                    itemId = 1;
                    resorceId = R.drawable.phr_health_conditions;
                    stringId = R.string.phr_heading_health_condition;
                    subInfo = R.string.phr_sub_heading_health_condition;
                    break;
                case 2 :
                    itemId = 2;
                    resorceId = R.drawable.phr_medication;
                    stringId = R.string.phr_heading_medications;
                    subInfo = R.string.phr_sub_heading_medications;
                    break;
                case 3 :
                    itemId = 3;
                    resorceId = R.drawable.phr_allergy;
                    stringId = R.string.phr_heading_allergies;
                    subInfo = R.string.phr_sub_heading_allergies;
                    break;
                case 4 :
                    itemId = 4;
                    resorceId = R.drawable.phr_medical_reports;
                    stringId = R.string.phr_heading_medical_reports;
                    subInfo = R.string.phr_sub_heading_medical_reports;
                    break;
                case 5 :
                    itemId = 5;
                    resorceId = R.drawable.phr_hospitalization;
                    stringId = R.string.phr_heading_hospitalization;
                    subInfo = R.string.phr_sub_heading_hospitalization;
                    break;
                case 6 :
                    itemId = 6;
                    resorceId = R.drawable.phr_consultation_notes;
                    stringId = R.string.phr_heading_consultation_notes;
                    subInfo = R.string.phr_sub_heading_consultation_notes;
                    break;
                case 7 :
                    itemId = 7;
                    resorceId = R.drawable.phr_surgery;
                    stringId = R.string.phr_heading_surgeries_and_procedures;
                    subInfo = R.string.phr_sub_heading_surgeries_and_procedures;
                    break;
                case 8 :
                    itemId = 8;
                    resorceId = R.drawable.phr_emergency_contact;
                    stringId = R.string.phr_heading_emergency_contact;
                    subInfo = R.string.phr_sub_heading_emergency_contact;
                    break;
                case 9 :
                    itemId = 9;
                    resorceId = R.drawable.phr_syringe;
                    stringId = R.string.phr_heading_vaccinations;
                    subInfo = R.string.phr_sub_heading_vaccinations;
                    break;
                case 10 :
                    itemId = 10;
                    resorceId = R.drawable.phr_doctor_notes;
                    stringId = R.string.phr_heading_doctor_notes;
                    subInfo = R.string.phr_sub_heading_doctor_notes;
                    break;
                case 11 :
                    itemId = 11;
                    resorceId = R.drawable.phr_prescriptions;
                    // This heading uses the consultation detail prescriptions label, not a
                    // phr_heading string.
                    stringId = R.string.log_consultation_detail_label_prescriptions;
                    subInfo = R.string.phr_sub_heading_prescriptions;
                    break;
                default:
                    // Unknown item ids are skipped
                    continue;
            }
            // Reached only from a matched case, so the ids always belong to the current item. The
            // default branch's continue stops values left from an earlier iteration from being
            // added a second time.
            MyHealthProfileModel model = new MyHealthProfileModel();
            model.setItemId(itemId);
            model.setResorceId(resorceId);
            model.setText(getString(stringId));
            model.setSubTitle(getString(subInfo));
            profileItems.add(model);
        }


        // The rows went straight into profileItems after setAdapter, so the list is told to redraw
        // once they are all in.
        this.healthProfileList.notifyDataChanged();



        this.viewProfileButton.setOnClickListener(new ViewProfileClickListener(this));
        healthProfileList.getListViewCustom().setOnItemClickListener(new ProfileItemClickListener(this));


        // Must come after the header views are found, because it writes to them.
        loadProfile(userId);


        // Passes the "phr" key to the base activity's unread-count reset once the screen is set
        // up.
        clearUserUnreadNotificationBubbleCount("phr");
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Both checks must match; any other result leaves the header as it is. The result intent
        // must carry extras that include "USER".
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            Bundle pb = intent.getExtras();
            userId = pb.getString("USER");
            loadProfile(userId);
        }
    }


    /**
     * Parses data as a JSON user record and updates the header views. Any exception, a JSON parse
     * failure included, is only printed, and fields already updated before it stay updated, so the
     * header can end up partly filled.
     */
    public void loadProfile(String data){
        try{
             JSONObject userData = new JSONObject(data);

            if(AppUtils.initStr(userData, "name") ){
                nameText.setText(userData.optString("name"));
            }

            // Both branches call setImageUrl, so a record without a profileIcon still replaces any
            // URL set by an earlier load.
            if(AppUtils.initStr(userData, "profileIcon") ){
                this.profileImage.setImageUrl(userData.optString("profileIcon"), 2);
            }else{
                this.profileImage.setImageUrl(" ", 2);
            }



            // Age, BMI and blood group change only when personalHealthRecord is present; without
            // it, those views keep their earlier text and visibility.
            if(AppUtils.initStr(userData, "personalHealthRecord")) {

                JSONObject profileData = userData.optJSONObject("personalHealthRecord");


                // Both keys must pass initStr for the line to show. The text is the date of birth
                // followed by the localized gender: a dateOfBirth D and a gender G give "D, " plus
                // G localized. A blank D drops the separator, and a blank G leaves D alone.
                if(AppUtils.initStr(profileData, "dateOfBirth") && AppUtils.initStr(profileData, "gender") ) {
                    String ageGender = profileData.optString("dateOfBirth");
                    String gender = profileData.optString("gender");
                    if(!gender.trim().isEmpty()) {
                        String r = AppUtils.getLocalizedText(this, gender);
                        // The gender goes through getLocalizedText twice, first with this activity
                        // and then with the application context, and the second result is what is
                        // shown.
                        String uniCode = AppUtils.getLocalizedText(getApplicationContext(), r);
                        String separator = ", ";
                        if(ageGender.trim().isEmpty()){
                            separator = "";
                        }
                        ageGender = ageGender + separator + uniCode;
                    }

                    this.ageGenderText.setText(ageGender);
                    this.ageGenderText.setVisibility(View.VISIBLE);
                }else{
                    this.ageGenderText.setVisibility(View.GONE);
                }

                // BMI sets both the second header line and the button label. A number above zero
                // shows the BMI line and the view-profile label. Zero, a negative number, text
                // that isn't a number or a missing key show the incomplete message and the
                // complete-profile label. Example: "23.4" parses to 23.4, which is above 0, so the
                // BMI is shown; "abc" throws NumberFormatException and takes the incomplete path.
                if(AppUtils.initStr(profileData, "BMI")){
                    try {
                        double b = Double.parseDouble(profileData.optString("BMI"));
                        String buttonText = "";
                        if (b > 0) {
                            // formatDecimal is given the raw string, not the parsed double.
                            heightWeightText.setText(getResources().getString(R.string.BMI) + " " + AppUtils.formatDecimal(this, profileData.optString("BMI")));
                            buttonText = getResources().getString(R.string.VIEW_PROFILE);
                        } else {
                            heightWeightText.setText(getResources().getString(R.string.health_profile_incomplete));
                            buttonText = getResources().getString(R.string.COMPLETE_PROFILE);
                        }
                        this.viewProfileButton.setText(buttonText);
                    }catch(NumberFormatException e){
                        heightWeightText.setText(getResources().getString(R.string.health_profile_incomplete));
                        this.viewProfileButton.setText(getResources().getString(R.string.COMPLETE_PROFILE));
                    }
                }else{
                    heightWeightText.setText(getResources().getString(R.string.health_profile_incomplete));
                    this.viewProfileButton.setText(getResources().getString(R.string.COMPLETE_PROFILE));
                }


                // The length check is an extra guard on top of initStr; the label shows only for a
                // non-empty bloodGroup.
                if(AppUtils.initStr(profileData, "bloodGroup") && profileData.optString("bloodGroup").length() != 0){
                    bloodGroupText.setText(getResources().getString(R.string.Blood_Group)+" "+ profileData.optString("bloodGroup"));
                    bloodGroupText.setVisibility(View.VISIBLE);
                }else{
                    bloodGroupText.setVisibility(View.GONE);
                }


            }

        }catch(Exception e){
            e.printStackTrace();
        }

    }



}
