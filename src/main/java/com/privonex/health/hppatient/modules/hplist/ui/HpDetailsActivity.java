/*
 * Shows a health provider's profile screen. onCreate reads the doctor id, department name and a
 * serialized doctor model from the launching intent, binds the views, and requests the employee
 * record with a fixed list of fields through ApiRequester and DoctorFetchCallback.
 * parseDoctorResponse turns the JSON into a DoctorModelUpdated plus lists for academics, work,
 * achievements, training, service offerings and branches. For each section with entries it reveals
 * that section's card and calls the matching populate method, which inflates one row per entry.
 * The lists, doctorModel and responseJson are shared fields that the location and timing click
 * handlers forward to HPLocationList and HpTimingsActivity.
 */
package com.privonex.health.hppatient.modules.hplist.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import androidx.cardview.widget.CardView;

import app.hplist.ui.LocationVideoClickListener;
import app.hplist.ui.ToolbarBackClickListener;
import app.hplist.ui.ToolbarProfileListener;
import app.hplist.ui.DoctorFetchCallback;
import app.hplist.ui.VideoBookClickListener;
import app.hplist.ui.AppointmentClickListener;
import app.hplist.ui.AskQuestionClickListener;
import app.hplist.ui.LocationAppointmentClickListener;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.AppController;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.customview.imageview.CachedCircularImageView;
import com.privonex.health.hppatient.customview.imageview.CachedImageView;
import com.privonex.health.hppatient.customview.textview.LinkTypeText;
import com.privonex.health.hppatient.customview.textview.MediumTextView;
import com.privonex.health.hppatient.customview.textview.SmallTextView;
import com.privonex.health.hppatient.customview.textview.TextViewBase;
import com.privonex.health.hppatient.modules.appointments.model.DoctorModelUpdated;
import com.privonex.health.hppatient.modules.hplist.model.AcadamicsModel;
import com.privonex.health.hppatient.modules.hplist.model.AchievementsModel;
import com.privonex.health.hppatient.modules.hplist.model.AdditionalTrainingModel;
import com.privonex.health.hppatient.modules.hplist.model.LocationModel;
import com.privonex.health.hppatient.modules.hplist.model.WorkModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiUrls;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;
import app.toolbar.ToolbarHelper;
import app.analytics.Analytics;
import app.analytics.AnalyticsEvents;

/**
 * State lives in public fields so that the listener classes built with this activity can reach it;
 * the parse step fills the lists and the populate methods read them by index.
 */
public class HpDetailsActivity extends BaseActivity {

    public CachedCircularImageView profileImage;
    public MediumTextView titleText;
    public TextViewBase designationText, qualificationsText, aboutText;
    public RipplesButton appointmentButton, videoButton, askQuestionButton;
    public RelativeLayout aboutLayout;
    public LinearLayout locationContainer, acadamicsContainer, trainingContainer,
            workContainer, achievementsContainer;
    /**
     * One LocationModel per element of the response's "branches" array, in response order; the row
     * index i used by the location click listeners points into this list.
     */
    public ArrayList<LocationModel> locations;
    /**
     * These row views are reassigned for every inflated row, so after a populate call they refer
     * to the last row's views.
     */
    public TextViewBase locationNameText2, locationEmailText, locationAddressText, trainingQualificationText,
            recognitionCommentText, workDetailsText, acadamicsQualificationText, workDesignationText;
    public ArrayList<AcadamicsModel> acadamicsList;
    public ArrayList<WorkModel> workList;
    public ArrayList<AdditionalTrainingModel> trainingList;
    public ArrayList<AchievementsModel> achievementsList;
    /**
     * Pairs a branch id with an offering type, one entry per branch of every service offering, so
     * the same branch can appear once per type it offers.
     */
    public ArrayList<LocationModel> serviceLocations;
    public SmallTextView trainingCollegeText, workAddressText, trainingYearText,
            recognitionText, workDateText, recognitionYearText, acadamicsYearText;
    public TextViewBase deptNameText, locationNameText, hospitalNameText;
    public LinkTypeText locationWebsiteLink;
    public CachedImageView locationImage;
    /**
     * Starts empty so the department card stays hidden; if the intent has no "DeptName" extra,
     * getString yields null, the equals check throws inside onCreate's try, and the card stays
     * hidden.
     */
    public String deptName = "";
    public LinearLayout locationAddressLayout, locationSupportLayout;
    public BaseActivity activity;
    public String responseJson;
    public CardView departCard, locationCard, workCard, acadamicsCard, achievementsCard, trainingCard;
    /**
     * These three type strings are the values also matched in the "offeringsTypes" array and are
     * passed to AppUtils.setVisibilityByFilter for the header buttons.
     */
    public String physicalConsultationType = "PHYSICAL_CONSULTATION";
    public String obriLioType = "VIDEO_CONSULTATION";
    public String questionsType = "QUESTIONS";
    public static final int defaultIndex = 0;
    public String doctorUuid;

    /**
     * Rebuilt from scratch on every parseDoctorResponse call; the per-location booking rows check
     * its flags.
     */
    public DoctorModelUpdated doctorModel;
    /**
     * Comes from the intent's "myDoctorModels" extra; its offering flags, not those of the fetched
     * doctorModel, decide whether the three header buttons may show.
     */
    public DoctorModelUpdated selectedDoctor;

    @Override
    public String getActivityId() {
        // Fixed identifier returned to BaseActivity.
        return "HpDetailsActivity";
    }

    @Override
    public int getLayoutResourceId() {
        // Layout whose ids are looked up in onCreate and whose cards start hidden until the parse
        // reveals them.
        return R.layout.activity_my_doctor_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as a field so anonymous listeners and helper calls have the activity as their
        // context.
        activity = this;
        ToolbarHelper toolbarUtils;
         toolbarUtils = new ToolbarHelper(this);
        toolbarUtils.setDrawables(R.drawable.logo_back, 0, 0, 0);
        toolbarUtils.setTitle(R.string.provider_profile);
        // The toolbar's progress layout is registered here, and the same layout is handed to the
        // request below through getProgressViewLayout.
        progressViewLayout = toolbarUtils.progressLayout;
        setProgressViewLayout(progressViewLayout);
        toolbarUtils.setBackClickListener(new ToolbarBackClickListener(this));
        toolbarUtils.profileListener = new ToolbarProfileListener(this);


        // Lists are created before the request so that parseDoctorResponse can clear and refill
        // them.
        locations = new ArrayList<>();
        acadamicsList = new ArrayList<>();
        achievementsList = new ArrayList<>();
        serviceLocations = new ArrayList<>();
        workList = new ArrayList<>();
        trainingList = new ArrayList<>();
        profileImage = findViewById(R.id.imageViewUser);
        titleText = findViewById(R.id.textViewTitle);
        designationText = findViewById(R.id.textViewDesignationOrSpecialityGroupName);
        qualificationsText = findViewById(R.id.textViewDrQualifications);
        appointmentButton = findViewById(R.id.imageViewAppointment);
        videoButton = findViewById(R.id.imageViewVideoBook);
        askQuestionButton = findViewById(R.id.imageViewAskQuestion);
        departCard = findViewById(R.id.cdDepart);
        locationCard = findViewById(R.id.cdLocation);
        workCard = findViewById(R.id.cdWork);
        acadamicsCard = findViewById(R.id.cdacadamics);
        achievementsCard = findViewById(R.id.cdachievements);
        aboutLayout = findViewById(R.id.cdAbout);
        trainingCard = findViewById(R.id.cdTraining);
        locationContainer = findViewById(R.id.layLocation);
        acadamicsContainer = findViewById(R.id.layAcadamics);
        achievementsContainer = findViewById(R.id.layAchievements);
        workContainer = findViewById(R.id.layWork);
        aboutText = findViewById(R.id.textAbout);
        trainingContainer = findViewById(R.id.layTraining);
        deptNameText = findViewById(R.id.textDeptName);
        locationNameText = findViewById(R.id.textLocationName);

        // getExtras() is null when the activity is started without extras; the resulting exception
        // is swallowed and doctorUuid, deptName and selectedDoctor stay unset.
        try {
            doctorUuid = getIntent().getExtras().getString("UUID");
            deptName = getIntent().getExtras().getString("DeptName");
            selectedDoctor = (DoctorModelUpdated) getIntent().getExtras().getSerializable("myDoctorModels");

            // The department card is revealed only for a non-empty department name.
            if (!deptName.equals("")) {
                departCard.setVisibility(View.VISIBLE);
                deptNameText.setText(deptName);
            }
            getIntent().getExtras().getString("DeptName");
        } catch (Exception e) {
        }

        // The id is appended to the employee URL, followed by a comma-separated field list. For an
        // id "abc" the result is employeeUrl + "abc?fields=testimonials,offeringTypes,...". The
        // parser reads keys such as offeringsTypes, acadamics, workExperience, achievements,
        // additionalTraining, serviceOfferings, branches and timings from the reply.
        String url = ApiUrls.employeeUrl + doctorUuid + "?fields=" + "testimonials,offeringTypes,profile,services,timings,departments,branches,branch-details,roles,academics,achievements,additional-training,profile-extra-info,urls,work-experience,resources,posts";

        ApiRequester fetchUserApiRequester = new ApiRequester(activity, url, false, getProgressViewLayout());
        // The callback is given this activity, which is where the response is handled.
        fetchUserApiRequester.fetch(true, new DoctorFetchCallback(this));

        Analytics.EventBuilder videoEvent = activity.trackWithProperties(AnalyticsEvents.EVENT_BOOK_APPOINTMENT_CLICKED);
        videoEvent.properties.put("from", "my doctors");
        videoEvent.properties.put("type", "video");
        int trackingMode = Analytics.mode;

        // Each header button gets a listener that holds this activity, so those listeners can read
        // the fields filled by the parse.
        videoButton.setOnClickListener(new VideoBookClickListener(this));
        appointmentButton.setOnClickListener(new AppointmentClickListener(this));
        askQuestionButton.setOnClickListener(new AskQuestionClickListener(this));
    }

    /**
     * Builds doctorModel and all section lists from one JSON employee record. A null or empty
     * response returns before any state changes, so earlier lists and views stay as they were.
     */
    public final void parseDoctorResponse(final String response) {
        Log.v("LOG", "02Jan2019  response" + response);

        if (response == null || response.length() == 0)
            return;
        try {
            // The raw text is kept so that it can be forwarded unchanged in the location and
            // timing intents.
            this.responseJson = response;
            // Lists are cleared first so they hold only this response's entries.
            this.locations.clear();
            this.acadamicsList.clear();
            this.achievementsList.clear();
            this.serviceLocations.clear();
            this.workList.clear();
            this.trainingList.clear();
            doctorModel = new DoctorModelUpdated();
            JSONObject jsonObject = new JSONObject(response);
            // Each scalar is copied only when AppUtils.hasValue reports the key present; otherwise
            // the model keeps its own default.
            if (AppUtils.hasValue(jsonObject, "uuid"))
                doctorModel.setUuid(jsonObject.optString("uuid"));
            Log.v("LOG", "03jan2019 UUID" + doctorModel.getUuid());
            if (AppUtils.hasValue(jsonObject, "firstName"))
                doctorModel.setFirstName(jsonObject.optString("firstName"));
            if (AppUtils.hasValue(jsonObject, "lastName"))
                doctorModel.setLastName(jsonObject.optString("lastName"));
            if (AppUtils.hasValue(jsonObject, "honorific"))
                doctorModel.setHonorofic(AppUtils.getHonorific(activity, jsonObject.optString("honorific")));
            if (AppUtils.hasValue(jsonObject, "profileIcon"))
                doctorModel.setLogoUrl(jsonObject.optString("profileIcon"));
            if (AppUtils.hasValue(jsonObject, "id"))
                doctorModel.setId(jsonObject.optString("id"));
            if (AppUtils.hasValue(jsonObject, "designation"))
                doctorModel.setDesignation(jsonObject.optString("designation"));

            // The about card is revealed only when a description exists, but the description is
            // always copied via optString, which yields an empty string for a missing key.
            if (AppUtils.hasValue(jsonObject, "employeeDescription"))
                aboutLayout.setVisibility(View.VISIBLE);
            doctorModel.setEmployeeDescription(jsonObject.optString("employeeDescription"));

            // Each element is compared with equals against the three type strings; unknown types
            // are ignored, and repeats just set the same flag again.
            if (AppUtils.hasValue(jsonObject, "offeringsTypes")) {
                JSONArray typesArray = jsonObject.getJSONArray("offeringsTypes");

                Log.v("LOG", "FirstNAme" + typesArray.length());
                for (int i = 0; i < typesArray.length(); i++)
                {
                    Log.v("LOG", "FirstNAmearrayListOfferingsTypesForLoop"+i);
                    if (typesArray.get(i).equals("QUESTIONS")){
                        doctorModel.setHasQAndA(true);
                        Log.v("LOG", "QUESTIONS");
                    }

                    else if (typesArray.get(i).equals("VIDEO_CONSULTATION")) {
                        doctorModel.setHasVideoOnMobile(true);
                        Log.v("LOG", "VIDEO_CONSULTATION");
                    }
                    else if (typesArray.get(i).equals("PHYSICAL_CONSULTATION")) {
                        doctorModel.setIsAppointments(true);
                        Log.v("LOG", "PHYSICAL_CONSULTATION");
                    }
                }
            }
            // Builds a single qualification summary string while also collecting one
            // AcadamicsModel per entry.
            if (AppUtils.hasValue(jsonObject, "acadamics")) {
                JSONArray profileArray = jsonObject.getJSONArray("acadamics");
                // An empty array leaves the card hidden and skips populateAcadamics.
                if (profileArray.length() != 0) {
                    acadamicsCard.setVisibility(View.VISIBLE);
                    String acadamics = "";
                    for (int i = 0; i < profileArray.length(); i++) {
                        JSONObject jsonObjectProfile = profileArray.getJSONObject(i);
                        AcadamicsModel acadamicsModel = new AcadamicsModel();
                        if (AppUtils.hasValue(jsonObjectProfile, "yearOfGraduation"))
                            acadamicsModel.setYearOfGraduation(jsonObjectProfile.optString("yearOfGraduation"));
                        // From the second entry on, a " ," separator is added before the entry,
                        // even when that entry has no qualification.
                        if (i != 0)
                            acadamics = acadamics + " ,";

                        if (AppUtils.hasValue(jsonObjectProfile, "qualification"))
                            acadamics = acadamics + jsonObjectProfile.optString("qualification");

                        acadamicsModel.setQualification(jsonObjectProfile.optString("qualification"));
                        // The specialization is added in parentheses directly after the
                        // qualification. Example:
                        // [{qualification:"MBBS"},{qualification:"MD",specializationName:"Cardiology"}]
                        // gives "MBBS" after i=0 and "MBBS ,MD(Cardiology)" after i=1.
                        if (AppUtils.hasValue(jsonObjectProfile, "specializationName"))
                            acadamics = acadamics + "(" + jsonObjectProfile.optString("specializationName") + ")";

                        // Called on every pass with the running string, so the model ends up
                        // holding the full joined summary shown under the name.
                        doctorModel.setAcadamics(acadamics);
                        acadamicsList.add(acadamicsModel);
                    }
                    populateAcadamics();
                }
            }

            if (AppUtils.hasValue(jsonObject, "workExperience")) {
                JSONArray profileArray = jsonObject.getJSONArray("workExperience");
                if (profileArray.length() != 0) {
                    workCard.setVisibility(View.VISIBLE);
                    for (int i = 0; i < profileArray.length(); i++) {
                        JSONObject jsonObjectProfile = profileArray.getJSONObject(i);
                        WorkModel workModel = new WorkModel();
                        if (AppUtils.hasValue(jsonObjectProfile, "hospitalName"))
                            workModel.setWhospitalName(jsonObjectProfile.optString("hospitalName"));

                        if (AppUtils.hasValue(jsonObjectProfile, "address"))
                            workModel.setWaddress(jsonObjectProfile.optString("address"));

                        if (AppUtils.hasValue(jsonObjectProfile, "designation"))
                            workModel.setWdesignation(jsonObjectProfile.optString("designation"));

                        if (AppUtils.hasValue(jsonObjectProfile, "endDate"))
                            workModel.setWendDate(jsonObjectProfile.optString("endDate"));

                        if (AppUtils.hasValue(jsonObjectProfile, "hospitalDetails"))
                            workModel.setHospitalDetails(jsonObjectProfile.optString("hospitalDetails"));
                        if (AppUtils.hasValue(jsonObjectProfile, "current"))
                            workModel.setCurrent(jsonObjectProfile.optBoolean("current"));
                        // The start is composed as day-month-year joined by "-" (day D, month M,
                        // year Y gives "D-M-Y"). Month and year are appended only when the day is
                        // non-empty, and the result is later passed to AppUtils.formatDate.
                        if (AppUtils.hasValue(jsonObjectProfile, "startDay")) {

                            String startDateString = jsonObjectProfile.optString("startDay");
                            if (!startDateString.equals("")) {
                                if (AppUtils.hasValue(jsonObjectProfile, "startMonth"))
                                    startDateString = startDateString + "-" + jsonObjectProfile.optString("startMonth");
                                if (AppUtils.hasValue(jsonObjectProfile, "startYear"))
                                    startDateString = startDateString + "-" + jsonObjectProfile.optString("startYear");

                                workModel.setStartDate(startDateString);
                            } else workModel.setEndDate("");
                            workModel.setStartDate(startDateString);
                        }

                        // The end date is composed in the same day-month-year way. A present but
                        // empty endDay stores an empty end date, which populateWork treats as
                        // having no end.
                        if (AppUtils.hasValue(jsonObjectProfile, "endDay")) {

                            String endDateString = jsonObjectProfile.optString("endDay");
                            if (!endDateString.equals("")) {
                                if (AppUtils.hasValue(jsonObjectProfile, "endMonth"))
                                    endDateString = endDateString + "-" + jsonObjectProfile.optString("endMonth");
                                if (AppUtils.hasValue(jsonObjectProfile, "endYear"))
                                    endDateString = endDateString + "-" + jsonObjectProfile.optString("endYear");

                                workModel.setEndDate(endDateString);
                            } else workModel.setEndDate("");

                        }

                        // Every work entry is kept, even one with no dates or names; populateWork
                        // hides the empty parts.
                        workList.add(workModel);
                    }
                    populateWork();
                }
            }
            // Each achievement keeps only the keys that are present; populateAchievements hides
            // the lines left empty.
            if (AppUtils.hasValue(jsonObject, "achievements")) {
                JSONArray profileArray = jsonObject.getJSONArray("achievements");
                if (profileArray.length() != 0) {
                    achievementsCard.setVisibility(View.VISIBLE);
                    for (int i = 0; i < profileArray.length(); i++) {
                        AchievementsModel achievementsModel = new AchievementsModel();
                        JSONObject jsonObjectProfile = profileArray.getJSONObject(i);
                        if (AppUtils.hasValue(jsonObjectProfile, "recognition"))
                            achievementsModel.setRecognition(jsonObjectProfile.optString("recognition"));
                        if (AppUtils.hasValue(jsonObjectProfile, "yearOfRecognition"))


                            achievementsModel.setYearOfRecognition(jsonObjectProfile.optString("yearOfRecognition"));

                        if (AppUtils.hasValue(jsonObjectProfile, "recognitionComment")) {
                            achievementsModel.setRecognitionComment(jsonObjectProfile.optString("recognitionComment"));
                        }


                        achievementsList.add(achievementsModel);
                    }
                    populateAchievements();
                }
            }
            // Training entries follow the same present-keys-only pattern and are listed in
            // response order.
            if (AppUtils.hasValue(jsonObject, "additionalTraining")) {
                JSONArray trainingArray = jsonObject.getJSONArray("additionalTraining");
                if (trainingArray.length() != 0) {
                    trainingCard.setVisibility(View.VISIBLE);
                    for (int i = 0; i < trainingArray.length(); i++) {
                        AdditionalTrainingModel additionalTrainingModel = new AdditionalTrainingModel();
                        JSONObject trainingObject = trainingArray.getJSONObject(i);
                        if (AppUtils.hasValue(trainingObject, "qualification"))
                            additionalTrainingModel.setQualification(trainingObject.optString("qualification"));
                        if (AppUtils.hasValue(trainingObject, "college"))
                            additionalTrainingModel.setCollege(trainingObject.optString("college"));
                        if (AppUtils.hasValue(trainingObject, "yearOfGraduation"))
                            additionalTrainingModel.setYearOfGraduation(trainingObject.optString("yearOfGraduation"));
                        trainingList.add(additionalTrainingModel);
                    }
                    populateTrainings();
                }
            }
            // Each offering lists its branches. One LocationModel holding only the branch id and
            // the offering type is added per branch.
            if (AppUtils.hasValue(jsonObject, "serviceOfferings")) {
                JSONArray typesArray = jsonObject.getJSONArray("serviceOfferings");

                for (int i = 0; i < typesArray.length(); i++) {
                    JSONObject jsonObjectBranch = typesArray.getJSONObject(i);

                    // getJSONArray throws when an offering has no "branches" key; the catch at the
                    // end then ends the parse, so later sections and populateDoctorInfo are
                    // skipped.
                    JSONArray empArray = jsonObjectBranch.getJSONArray("branches");

                    for (int j = 0; j < empArray.length(); j++) {
                        JSONObject jsonObjectEmployees = empArray.getJSONObject(j);

                        LocationModel locationModel = new LocationModel();
                        locationModel.setBranchId(jsonObjectEmployees.optString("branchId"));
                        locationModel.setOfferingsType(jsonObjectBranch.optString("offeringsType"));
                        serviceLocations.add(locationModel);
                    }
                }
            }

            // A non-empty branch array reveals the location card and builds one full LocationModel
            // per branch.
            if (AppUtils.hasValue(jsonObject, "branches")) {
                JSONArray branchArray = jsonObject.getJSONArray("branches");

                if (branchArray.length() != 0) {
                    locationCard.setVisibility(View.VISIBLE);
                    for (int i = 0; i < branchArray.length(); i++) {
                        JSONObject jsonObjectBranch = branchArray.getJSONObject(i);

                        LocationModel locationModel = new LocationModel();
                        if (AppUtils.hasValue(jsonObjectBranch, "name"))
                            locationModel.setVpname(jsonObjectBranch.optString("name"));

                        if (AppUtils.hasValue(jsonObjectBranch, "id"))
                            locationModel.setBranchId(jsonObjectBranch.optString("id"));

                        if (AppUtils.hasValue(jsonObjectBranch, "emails"))
                            locationModel.setEmails(jsonObjectBranch.optString("emails"));


                        if (AppUtils.hasValue(jsonObjectBranch, "address"))
                            locationModel.setAddress(jsonObjectBranch.optString("address"));

                        // City, state, country and zip are each appended with ", " when present.
                        // Example: address "1 Main St", city "Town", zip "100" gives "1 Main St,
                        // Town, 100".
                        if (AppUtils.hasValue(jsonObjectBranch, "city"))
                            locationModel.setAddress(locationModel.getAddress() + ", " + jsonObjectBranch.optString("city"));

                        if (AppUtils.hasValue(jsonObjectBranch, "state"))
                            locationModel.setAddress(locationModel.getAddress() + ", " + jsonObjectBranch.optString("state"));

                        if (AppUtils.hasValue(jsonObjectBranch, "country"))
                            locationModel.setAddress(locationModel.getAddress() + ", " + jsonObjectBranch.optString("country"));

                        if (AppUtils.hasValue(jsonObjectBranch, "zip"))
                            locationModel.setAddress(locationModel.getAddress() + ", " + jsonObjectBranch.optString("zip"));

                        if (AppUtils.hasValue(jsonObjectBranch, "website"))
                            locationModel.setWebsite(jsonObjectBranch.optString("website"));

                        locationModel.setTime(false);

                        // Each resource url overwrites the previous one, so the last resource with
                        // a url becomes the location image.
                        if (AppUtils.hasValue(jsonObjectBranch, "resources")) {
                            JSONArray resouceArray = jsonObjectBranch.getJSONArray("resources");
                            for (int j = 0; j < resouceArray.length(); j++) {
                                JSONObject jsonObjectUrl = resouceArray.getJSONObject(j);
                                if (AppUtils.hasValue(jsonObjectUrl, "url"))
                                    locationModel.setUrl(jsonObjectUrl.optString("url"));
                                jsonObjectUrl.optString("url");

                            }
                        }

                        // The top-level "timings" array is optional. When it is absent, an empty
                        // array is used and no location gets timings.
                        JSONArray timingsArray = jsonObject.optJSONArray("timings");
                        if (timingsArray == null)
                            timingsArray = new JSONArray();

                        locationModel.setTime(false);

                        // Every timing entry whose branchId equals this location's id marks the
                        // location as having timings. It also stores that entry's JSON text as the
                        // slot, so with several matches the last one wins.
                        for (int j = 0; j < timingsArray.length(); j++) {
                            JSONObject timingObject = timingsArray.getJSONObject(j);

                            if (AppUtils.hasValue(timingObject, "branchId") && locationModel.getBranchId().equals(timingObject.optString("branchId"))) {
                                if (timingObject.length() != 0)

                                    locationModel.setTime(true);


                            }

                            // getString on an array element that is an object returns the object's
                            // JSON text, which HpTimingsActivity receives as the "slot" extra.
                            if (locationModel.getBranchId().equals(timingObject.optString("branchId"))) {
                                locationModel.setTimingSlot(timingsArray.getString(j));
                            }


                        }

                        // Locations keep response order, so a row index in populateLocations
                        // matches the list index.
                        locations.add(locationModel);

                    }
                    populateLocations();

                }
            }
            // The header is filled only after every section parsed without a JSONException.
            populateDoctorInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the header from doctorModel and sets the booking buttons. Any exception, such as a
     * null selectedDoctor when the intent lacked the model, is swallowed and leaves the views as
     * they were.
     */
    public void populateDoctorInfo() {
        try {


            // Error and loading drawables are set before loadImage so that the load uses them.
            profileImage.errorImageRes = R.drawable.intersex_doc_avatar_sq_icon;
            profileImage.loadingImageRes = R.drawable.loading;
            // The literal text "null" is treated like a missing logo, because a JSON null read
            // with optString becomes that text.
            if (doctorModel.getLogoUrl() != null && !doctorModel.getLogoUrl().equalsIgnoreCase("null"))
                profileImage.loadImage(doctorModel.getLogoUrl(), 2);
            else {
                profileImage.errorImageRes = R.drawable.intersex_doc_avatar_sq_icon;
                profileImage.loadingImageRes = R.drawable.loading;

            }
            titleText.setText(doctorModel.getDrName());
            designationText.setText(doctorModel.getDesignation());
            qualificationsText.setText(doctorModel.getAcadamics());
            aboutText.setText(doctorModel.getEmployeeDescription());
            // Each button is visible only when the intent's doctor offers that type and its
            // preference switch is on. In that case AppUtils.setVisibilityByFilter decides the
            // final state with the matching type string; otherwise the button is removed with
            // GONE.
            if (selectedDoctor.isHasQAndA() && PreferenceStore.isQuestionStatus(activity)) {
                AppUtils.setVisibilityByFilter(questionsType, activity, askQuestionButton);
            } else
                askQuestionButton.setVisibility(View.GONE);

            if (selectedDoctor.isAppointments() && PreferenceStore.isClinicStatus(activity)) {
                AppUtils.setVisibilityByFilter(physicalConsultationType, activity, appointmentButton);
            } else
                appointmentButton.setVisibility(View.GONE);

            if (selectedDoctor.isHasVideoOnMobile() && PreferenceStore.isVideoStatus(activity)) {
                AppUtils.setVisibilityByFilter(obriLioType, activity, videoButton);

            } else
                videoButton.setVisibility(View.GONE);
        } catch (Exception ignored) {

        }
    }

    /**
     * Inflates one row per academic entry with no parent and appends it to the container with
     * wrap-content parameters.
     */
    public void populateAcadamics() {
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < acadamicsList.size(); i++) {
            View view = getLayoutInflater().inflate(R.layout.adapter_sub_acadamics,
                    null);
            acadamicsQualificationText = view.findViewById(R.id.textqualification);
            acadamicsYearText = view.findViewById(R.id.textyearOfGraduation);
            View divider = view.findViewById(R.id.view);
            // Only the last row loses its divider. Example: with 3 entries, rows 0 and 1 keep it
            // and row 2 hides it.
            hideLastDivider(acadamicsList.size(), i, divider);
            acadamicsQualificationText.setText(acadamicsList.get(i).getQualification());
            acadamicsYearText.setText(acadamicsList.get(i).getYearOfGraduation());

            // Emptiness is judged on the text read back from the view, so a null value, which
            // TextView shows as empty, is hidden too.
            AppUtils.hideIfEmpty(acadamicsYearText.getText().toString(), acadamicsYearText);
            AppUtils.hideIfEmpty(acadamicsQualificationText.getText().toString(), acadamicsQualificationText);
            acadamicsContainer.addView(view, params);

        }


    }

    /**
     * Builds one training row per entry; empty qualification, college or year lines are hidden
     * individually.
     */
    public void populateTrainings() {
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < trainingList.size(); i++) {
            View view = getLayoutInflater().inflate(R.layout.adapter_sub_training,
                    null);
            trainingQualificationText = view
                    .findViewById(R.id.textTqualification);
            trainingCollegeText = view.findViewById(R.id.textcollege);
            trainingYearText = (SmallTextView) view.findViewById(R.id.textTyearOfGraduation);
            View divider = view.findViewById(R.id.view);
            hideLastDivider(trainingList.size(), i, divider);
            trainingQualificationText.setText(trainingList.get(i).getQualification());
            trainingCollegeText.setText(trainingList.get(i).getCollege());
            trainingYearText.setText(trainingList.get(i).getYearOfGraduation());

            AppUtils.hideIfEmpty(trainingQualificationText.getText().toString(), trainingQualificationText);
            AppUtils.hideIfEmpty(trainingCollegeText.getText().toString(), trainingCollegeText);
            AppUtils.hideIfEmpty(trainingYearText.getText().toString(), trainingYearText);
            trainingContainer.addView(view, params);
        }


    }

    /**
     * Builds one achievement row per entry with recognition, year and comment, hiding each empty
     * line.
     */
    public void populateAchievements() {
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < achievementsList.size(); i++) {
            View view = getLayoutInflater().inflate(
                    R.layout.adapter_sub_achievements, null);
            recognitionText = view.findViewById(R.id.textrecognition);
            recognitionYearText = view.findViewById(R.id.textyearOfRecognition);
            recognitionCommentText = (TextViewBase) view.findViewById(R.id.textrecognitionComment);
            View divider = view.findViewById(R.id.view);
            hideLastDivider(achievementsList.size(), i, divider);
            recognitionCommentText.setText(achievementsList.get(i).getRecognitionComment());
            recognitionText.setText(achievementsList.get(i).getRecognition());
            recognitionYearText.setText(achievementsList.get(i).getYearOfRecognition());

            AppUtils.hideIfEmpty(recognitionYearText.getText().toString(), recognitionYearText);
            AppUtils.hideIfEmpty(recognitionText.getText().toString(), recognitionText);
            AppUtils.hideIfEmpty(recognitionCommentText.getText().toString(), recognitionCommentText);
            achievementsContainer.addView(view, params);

        }


    }

    /**
     * Builds one work row per entry. All text setting runs inside a try, so a null field stops
     * filling that row, but the row is still added below.
     */
    public void populateWork() {
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < workList.size(); i++) {
            View view = getLayoutInflater().inflate(R.layout.adapter_sub_work,
                    null);
            workDesignationText = view.findViewById(R.id.textdesignation);
            hospitalNameText = view.findViewById(R.id.texthospitalName);
            workDateText = view.findViewById(R.id.textDate);
            workAddressText = view.findViewById(R.id.texthospitaladdress);
            workDetailsText = view.findViewById(R.id.textDetails);
            View divider = view.findViewById(R.id.view);
            hideLastDivider(workList.size(), i, divider);

            try {
                workAddressText.setText(workList.get(i).getWaddress());
                workDesignationText.setText(workList.get(i).getWdesignation());

                // With a designation, the line reads "name , designation". For example, "City
                // Hospital" and "Surgeon" give "City Hospital , Surgeon".
                if (workList.get(i).getWdesignation().equals(""))
                    hospitalNameText.setText(workList.get(i).getWhospitalName());
                else
                    hospitalNameText.setText(workList.get(i).getWhospitalName() + " , " + workList.get(i).getWdesignation());

                workDetailsText.setText(workList.get(i).getHospitalDetails());
                AppUtils.hideIfEmpty(workAddressText.getText().toString(), workAddressText);
                AppUtils.hideIfEmpty(workDetailsText.getText().toString(), workDetailsText);
                AppUtils.hideIfEmpty(hospitalNameText.getText().toString(), hospitalNameText);


                // Without a start date, only a formatted end date is shown, and only when one
                // exists.
                if ((workList.get(i).getStartDate().equals("")) || (workList.get(i).getStartDate().equals("null"))) {
                    if (!workList.get(i).getEndDate().equals("") && !workList.get(i).getEndDate().equals("null"))
                        workDateText.setText(AppUtils.formatDate(workList.get(i).getEndDate()));

                } else {
                    // The range reads "<start> to <end>". When there is no end date and current is
                    // true, the end is the localized "present" string; otherwise the end part is
                    // empty.
                    String toDate = "";
                    if (!workList.get(i).getEndDate().equalsIgnoreCase("")) {
                        toDate = AppUtils.formatDate(workList.get(i).getEndDate());
                    } else if (workList.get(i).getCurrent())
                        toDate = activity.getResources().getString(R.string.present);

                    workDateText.setText(AppUtils.formatDate(workList.get(i).getStartDate()) + " " +
                            activity.getResources().getString(R.string.to).toLowerCase() + " " +
                            toDate);

                }

                AppUtils.hideIfEmpty(workDateText.getText().toString(), workDateText);


            } catch (Exception e) {
            }
            // Added outside the try so that a partly filled row still appears.
            workContainer.addView(view, params);
        }


    }

    /**
     * Builds one row per branch and matches each branch against serviceLocations to reveal its
     * booking and timing controls.
     */
    public void populateLocations() {

        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        String practiceNames = "";
        for (int i = 0; i < locations.size(); i++) {
            View view = getLayoutInflater().inflate(
                    R.layout.adapter_sub_practice_location, null);

            locationNameText2 = view.findViewById(R.id.textVpName);
            locationAddressText = view.findViewById(R.id.laddress);
            locationEmailText = view.findViewById(R.id.lEmail);
            locationWebsiteLink = view.findViewById(R.id.llink);
            LinearLayout layAppointment = view.findViewById(R.id.layAppointment);
            LinearLayout layVideoBooking = view.findViewById(R.id.layVideo);

            locationImage = view.findViewById(R.id.locationImage);
            locationAddressLayout = view.findViewById(R.id.layAddress);
            locationSupportLayout = view.findViewById(R.id.laySupport);
            LinearLayout layTiming = view.findViewById(R.id.layTiming);
            View divider = view.findViewById(R.id.view);
            hideLastDivider(locations.size(), i, divider);


            locationNameText2.setText(locations.get(i).getVpname());
            locationEmailText.setText(locations.get(i).getEmails());
            locationAddressText.setText(locations.get(i).getAddress());
            // Names are joined with a trailing ", ". For branches A and B, the card header shows
            // "A, B, ".
            practiceNames = practiceNames + locationNameText2.getText().toString() + ", ";
            locationNameText.setText(practiceNames);

            // The same card listener is reattached on every row; each click opens the location
            // list with both lists, doctorModel and the raw response.
            locationCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, HPLocationList.class);

                    intent.putExtra("MODEL", locations);
                    intent.putExtra("serviceModel", serviceLocations);
                    intent.putExtra("selectDoctorModel", doctorModel);
                    intent.putExtra("response", responseJson);
                    startActivity(intent);
                }
            });

            try {
                // The website follows the email, so it is prefixed with ", ". A null website
                // throws, and the exception is swallowed, leaving the link empty.
                if (!locations.get(i).getWebsite().equals("") && !(locations.get(i).getWebsite().equals("null")))
                    locationWebsiteLink.setText(", " + locations.get(i).getWebsite());
            } catch (Exception ignored) {

            }

            // The image view is reset before a new image or the default map is applied.
            locationImage.resetImage();


            // An empty url, a null url or the text "null" falls back to the default map drawable
            // for both the loading and the error state.
            if (locations.get(i).getUrl() != null && locations.get(i).getUrl().length() != 0 &&
                    !locations.get(i).getUrl().equalsIgnoreCase("null")
                    )
                locationImage.loadImage(locations.get(i).getUrl(), 2);
            else {
                locationImage.setLoadingAndError(R.drawable.rn_practice_location_default_map);
            }

            locationImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            AppUtils.hideIfEmpty(locationNameText2.getText().toString(), locationNameText2);

            if (locationAddressText.getText().toString().equals(""))
                locationAddressLayout.setVisibility(View.GONE);

            // The support line is hidden only when both the website and the email are empty.
            if (locationWebsiteLink.getText().toString().equals("") && locationEmailText.getText().toString().equals(""))
                locationSupportLayout.setVisibility(View.GONE);

            // Checks every service entry with this branch's id. The branch's timing row appears
            // only when its physical or video booking area is revealed and the branch has timings.
            for (int j = 0; j < serviceLocations.size(); j++) {
                if (locations.get(i).getBranchId().equals(serviceLocations.get(j).getBranchId())) {

                    if (serviceLocations.get(j).getOfferingsType().equals("PHYSICAL_CONSULTATION")) {

                        // Appointments require doctorModel's flag and an ONLINEENABLEDCLINIC
                        // preference that is not "DISABLED"; a missing preference reads as "" and
                        // therefore allows booking.
                        if (doctorModel.isAppointments() && !(AppController.getInstance().getApplicationContext().getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE).getString("ONLINEENABLEDCLINIC", "")).equalsIgnoreCase("DISABLED") && !(AppController.getInstance().getApplicationContext().getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE).getString("ONLINEENABLEDCLINIC", "")).equalsIgnoreCase("DISABLED")) {

                            layAppointment.setVisibility(View.VISIBLE);
                            if (locations.get(i).getTime())
                                layTiming.setVisibility(View.VISIBLE);
                            // The listener gets the row index, which matches this location's
                            // position in the locations list.
                            layAppointment.setOnClickListener(new LocationAppointmentClickListener(this, i));
                        }
                    } else if (serviceLocations.get(j).getOfferingsType().equals("VIDEO_CONSULTATION")) {
                        // Video booking requires doctorModel's video flag and the video preference
                        // switch.
                        if (doctorModel.isHasVideoOnMobile() && PreferenceStore.isVideoStatus(AppController.getInstance().getApplicationContext())) {
                            layVideoBooking.setVisibility(View.VISIBLE);
                            layVideoBooking.setOnClickListener(new LocationVideoClickListener(this, i));
                            if (locations.get(i).getTime())
                                layTiming.setVisibility(View.VISIBLE);

                        }
                    }

                }
            }

            // A final copy of the index lets the anonymous listener read the location that belongs
            // to its row.
            final int position = i;
            layTiming.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity,
                            HpTimingsActivity.class);
                    // The timings screen receives this branch's stored slot JSON, its model, the
                    // raw response, the logo, the doctor uuid and the branch name.
                    intent.putExtra("slot", locations.get(position).getTimingSlot());
                    intent.putExtra("MODEL", locations.get(position));
                    intent.putExtra("response", responseJson);
                    intent.putExtra("LOGOURL", doctorModel.getLogoUrl());
                    intent.putExtra("DOCTOR_UUID", doctorModel.getUuid());
                    intent.putExtra("practiceLocation", locations.get(position).getVpname());
                    startActivity(intent);
                }
            });
            locationContainer.addView(view, params);
        }

    }

    /**
     * Hides the divider only for the row whose position is the last index (size - 1); with the
     * callers' loops, size is at least 1 whenever this runs.
     */
    public void hideLastDivider(int size, int pos, View view) {
        if (size - 1 == pos)
            view.setVisibility(View.GONE);

    }

}
