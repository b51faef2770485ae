/*
 * Builds a personal health record dashboard: a header card with the active profile's name, photo
 * and summary line, and a list of record categories that each open their own screen. onViewCreated
 * finds the views, fills the shared items list from an integer resource array and wires the
 * clicks. onResume then sends the language code to the server and requests profile data, and
 * populateProfile turns a profile JSON response into header texts and stored preferences. The
 * items list is read both by the adapter and by the row click handler, so its order decides what
 * is drawn and which screen a tap opens. The primary-profile slots in PreferenceStore are filled
 * from the current user while they are still empty.
 */
package app.melsavel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsEvents;
import app.api.ApiUrls;
import app.melsavel.adapter.HealthProfileAdapter;
import app.net.request.ApiClient;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.imageview.CachedCircularImageView;
import com.privonex.health.hppatient.customview.listview.VerticalListView;
import com.privonex.health.hppatient.customview.textview.TextViewBase;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.modules.consultation.ui.ConsultationLogListActivity;
import com.privonex.health.hppatient.modules.selrelor.ui.MySelreLor;
import com.privonex.health.hppatient.modules.jalsalio.activitys.allergies.AllergiesMainListActivity;
import com.privonex.health.hppatient.modules.jalsalio.activitys.emergency_contact.EmergencyContactMainListActivity;
import com.privonex.health.hppatient.modules.jalsalio.activitys.health_condition.HealthConditionMainListActivity;
import com.privonex.health.hppatient.modules.jalsalio.activitys.health_profile.MyHealthProfileDetailEditPage;
import com.privonex.health.hppatient.modules.jalsalio.activitys.health_profile.MyHealthProfileDetailPage;
import com.privonex.health.hppatient.modules.jalsalio.activitys.hospitalization.HospitalizationListActivity;
import com.privonex.health.hppatient.modules.jalsalio.activitys.medical_reports.MedicalReportsMainListActivity;
import com.privonex.health.hppatient.modules.jalsalio.activitys.medication.MedicationMainListActivity;
import com.privonex.health.hppatient.modules.jalsalio.activitys.review_notes.ReviewNotesMainListActivity;
import com.privonex.health.hppatient.modules.jalsalio.activitys.surgeries_procedures.SurgeriesProceduresMainListActivity;
import com.privonex.health.hppatient.modules.jalsalio.activitys.vaccination.VaccinationMainListActivity;
import com.privonex.health.hppatient.modules.jalsalio.models.health_profile.MyHealthProfileModel;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_main.BrivaVioActivity;
import com.privonex.health.hppatient.modules.remote_monitoring.activity.MonitoringListActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own click listener for the header views. Its fields are public, and the
 * static populateProfile writes several of them from outside an instance.
 */
public class HealthDataDashboardFragment extends Fragment implements View.OnClickListener {

    /**
     * Wraps the category list and its empty state; its inner list view gets both the adapter and
     * the row click listener.
     */
    public VerticalListView dashboardList;

    public RelativeLayout headerLayout;

    /**
     * Any of these may be null if the layout has no view with the id; bindClickListeners checks
     * each one before attaching this fragment as listener.
     */
    public View editProfileButton, verifyEmailButton, selreLorButton, healthProfileButton, carePlanButton, trackersButton, profileCardLayout;
    public TextViewBase nameLabel, infoLabel, medicalReportsLabel;
    public CachedCircularImageView profileImage;
    /**
     * Serialized "profileInfo" object, set by populateProfile; while it is null or blank, a tap on
     * the profile card does nothing.
     */
    public String profileJson;
    /**
     * Used as the context for intents, preferences and string lookups, and for the uuid comparison
     * in onResume.
     */
    public Activity activity;

    /**
     * Rows in display order; the adapter draws this same list and the row click handler indexes it
     * by position, so the two always agree on order.
     */
    public ArrayList<MyHealthProfileModel> items;
    public HealthProfileAdapter adapter;

    /**
     * Made visible in onResume when the active user uuid differs from the stored primary pid.
     */
    public LinearLayout editSwitchLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        // Read from the static home instance, not from getActivity(), once per view creation.
        activity = MelsaVelHome.instance;
        return inflater
                .inflate(R.layout.fragment_health_data_dashboard_class_view, container,
                        false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        dashboardList = (VerticalListView) v.findViewById(R.id.listView);
        // Empty-state image and texts show when the list has no rows, for example when every id in
        // the resource array is unknown.
        dashboardList.setEmptyCaseImage(R.drawable.empty_graph_icon);
        dashboardList.setInfoText(new int[]{R.string.No_Graph_entry_empty_text_1, R.string.No_Graph_entry_empty_text_2, R.string.No_Graph_entry_empty_buton_text});
        // The empty-state action button is hidden, so the empty view only informs and offers no
        // action.
        dashboardList.getDoActionButtonVList().setVisibility(View.GONE);

        editSwitchLayout = (LinearLayout) v.findViewById(R.id.btnEditSwitch);
        editProfileButton = v.findViewById(R.id.btnEditProfile);
        verifyEmailButton = v.findViewById(R.id.btnVerifyEmail);
        medicalReportsLabel = (TextViewBase) v.findViewById(R.id.textMedical);
        medicalReportsLabel.setText(getActivity().getResources().getString(R.string.phr_heading_medical_reports));
        selreLorButton = v.findViewById(R.id.btnSelreLor);
        healthProfileButton = v.findViewById(R.id.btnHealthProfile);
        carePlanButton = v.findViewById(R.id.btnCarePlan);
        trackersButton = v.findViewById(R.id.btnTrackers);
        profileCardLayout = v.findViewById(R.id.baseLayout);
        nameLabel = (TextViewBase) v.findViewById(R.id.lblName);
        infoLabel = (TextViewBase) v.findViewById(R.id.lblInfo);
        profileImage = (CachedCircularImageView) v.findViewById(R.id.imgProfieImage);
        headerLayout = (RelativeLayout) v.findViewById(R.id.relHeader);

        headerLayout.setVisibility(View.VISIBLE);

        items = new ArrayList<MyHealthProfileModel>();
        // The adapter gets the same items list that the loop below fills, so refreshList is needed
        // once the rows are added.
        adapter = new HealthProfileAdapter(getActivity(), items, dashboardList.getListViewCustom());
        dashboardList.setAdapter(adapter);

        // The order of ids in this array sets the row order, and each id picks the icon and texts
        // below. For example, {2, 1, 99} gives Medications then Health conditions, and 99 is
        // dropped. These ids must stay in step with the switch in the item click handler in bindClickListeners.
        int[] healthProfileList = getResources().getIntArray(R.array.patient_health_profile_list_dashbord);
        // Set in every matched case; the default case skips with continue, so they are never read
        // unassigned.
        int title;
        int subTitle;
        int resourceId;
        int itemId;
        for (int i = 0; i < healthProfileList.length; i++) {
            itemId = healthProfileList[i];
            switch (itemId) {
                case 1:
                    resourceId = R.drawable.phr_health_conditions;
                    title = R.string.phr_heading_health_condition;
                    subTitle = R.string.phr_sub_heading_health_condition;
                    break;

                case 2:
                    resourceId = R.drawable.phr_medication;
                    title = R.string.phr_heading_medications;
                    subTitle = R.string.phr_sub_heading_medications;
                    break;

                case 3:
                    resourceId = R.drawable.phr_allergy;
                    title = R.string.phr_heading_allergies;
                    subTitle = R.string.phr_sub_heading_allergies;
                    break;

                case 4:
                    resourceId = R.drawable.phr_medical_reports;
                    title = R.string.phr_heading_medical_reports;
                    subTitle = R.string.phr_sub_heading_medical_reports;
                    break;

                case 5:
                    resourceId = R.drawable.phr_hospitalization;
                    title = R.string.phr_heading_hospitalization;
                    subTitle = R.string.phr_sub_heading_hospitalization;
                    break;

                case 6:
                    resourceId = R.drawable.phr_consultation_notes;
                    title = R.string.phr_heading_consultation_notes;
                    subTitle = R.string.phr_sub_heading_consultation_notes;
                    break;

                case 7:
                    resourceId = R.drawable.phr_surgery;
                    title = R.string.phr_heading_surgeries_and_procedures;
                    subTitle = R.string.phr_sub_heading_surgeries_and_procedures;
                    break;

                case 8:
                    resourceId = R.drawable.phr_emergency_contact;
                    title = R.string.phr_heading_emergency_contact;
                    subTitle = R.string.phr_sub_heading_emergency_contact;
                    break;

                case 9:
                    resourceId = R.drawable.phr_syringe;
                    title = R.string.phr_heading_vaccinations;
                    subTitle = R.string.phr_sub_heading_vaccinations;
                    break;

                case 10:
                    resourceId = R.drawable.phr_doctor_notes;
                    title = R.string.phr_heading_doctor_notes;
                    subTitle = R.string.phr_sub_heading_doctor_notes;
                    break;

                default:
                    // unknown entries are not shown
                    continue;
            }

            // Each row keeps its id so the click handler can map it back to a screen no matter
            // where the row sits.
            MyHealthProfileModel tempModel = new MyHealthProfileModel();
            tempModel.setItemId(itemId);
            tempModel.setResorceId(resourceId);
            tempModel.setText(getString(title));
            tempModel.setSubTitle(getString(subTitle));

            items.add(tempModel);
        }

        // Redraws after all rows are added; without it the list would keep showing its empty or
        // stale state.
        dashboardList.refreshList();
        // Bound after the rows exist; the row handler reads items at tap time, so later changes to
        // the list are still seen.
        bindClickListeners();

    }


    @Override
    public void onResume() {
        super.onResume();

        // Runs only when a user id is stored; with an empty id the language update is skipped but
        // the profile request below still runs.
        if (!PreferenceStore.getUserId(getActivity()).equals("")) {
            try {
                String url = ApiUrls.languageCodeUrl+PreferenceStore.getUserId(getActivity())+"?languageCode="
                        +PreferenceStore.getLanguageCode(getActivity());
                // Empty key and value arrays, so the PUT carries no fields of its own; the
                // language code travels in the query string.
                String[] newKey = {};
                Object[] newValue = {};
                // URL is languageCodeUrl + user id + "?languageCode=" + code, e.g. id 42 and code
                // en give languageCodeUrl + "42?languageCode=en". The response goes to
                // LanguageUpdateListener holding this fragment.
                ApiClient rc = new ApiClient(
                        ApiUrls.languageCodeUrl+PreferenceStore.getUserId(getActivity())+"?languageCode="+PreferenceStore.getLanguageCode(getActivity()),
                        false, null);
                rc.putJson(getActivity(), newKey, newValue, new LanguageUpdateListener(this));

            } catch (Exception e) {
            }
        }

        // Any exception while starting the profile request is caught, so the primary-profile check
        // below still runs.
        try {
            loadProfileInfo();
        }catch (Exception e){}

        // On first use the primary slots are seeded from the current user, and then the active
        // uuid is compared with the primary pid.
        try {
            if (PreferenceStore.getPrimaryPid(getContext()).equals(""))
                storePrimaryProfile();

            // a profile other than the primary one is active
            if (!PreferenceStore.getUserUuid(activity).equals(PreferenceStore.getPrimaryPid(activity)))
                editSwitchLayout.setVisibility(View.VISIBLE);
        }catch (Exception e){
            // storePrimaryProfile writes only when the primary pid is still empty, so this never overwrites an
            // existing primary.
            storePrimaryProfile();
        }

    }




    /**
     * The profile url already carries a query, so the token is added with "&". The cast requires
     * the host to be MelsaVelHome, else this throws ClassCastException.
     */
    public void loadProfileInfo(){
        // With token abc, the request URL becomes profileInfoUrl + "&token=abc".
        String url = ApiUrls.profileInfoUrl
                + "&token=" + PreferenceStore.getUserAuthToken(getActivity());
        // Shows progress in the home activity's progress view; the response is handed to
        // HomeDataResponseListener holding this fragment.
        ApiRequester apiRequester = new ApiRequester(getActivity(),url, false,
                ((MelsaVelHome) getActivity()).getProgressViewLayout());
        apiRequester.fetch(true, new HomeDataResponseListener(this));
    }


    /**
     * Attaches this fragment to each header view the layout provided, then sets the row click
     * listener on the inner list view.
     */
    public void bindClickListeners() {
        if (profileCardLayout != null) {
            profileCardLayout.setOnClickListener(this);
        }
        if (editProfileButton != null) {
            editProfileButton.setOnClickListener(this);
        }
        if (verifyEmailButton != null) {
            verifyEmailButton.setOnClickListener(this);
        }
        if (selreLorButton != null) {
            selreLorButton.setOnClickListener(this);
        }
        if (healthProfileButton != null) {
            healthProfileButton.setOnClickListener(this);
        }
        if (carePlanButton != null) {
            carePlanButton.setOnClickListener(this);
        }
        if (trackersButton != null) {
            trackersButton.setOnClickListener(this);
        }

        dashboardList.getListViewCustom().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                // Position indexes items directly, but the row's stored id picks the screen, so
                // reordering the resource array moves rows without breaking taps. With the array
                // {2, 1}, position 0 holds id 2 and opens MedicationMainListActivity.
                switch (items.get(position).getItemId()) {
                    case 1:
                        intent = new Intent(activity, HealthConditionMainListActivity.class);
                        break;

                    case 2:
                        intent = new Intent(activity, MedicationMainListActivity.class);
                        break;

                    case 3:
                        intent = new Intent(activity, AllergiesMainListActivity.class);
                        break;

                    case 4:
                        intent = new Intent(activity, MedicalReportsMainListActivity.class);
                        break;

                    case 5:
                        intent = new Intent(activity, HospitalizationListActivity.class);
                        break;

                    case 6:
                        intent = new Intent(activity, ConsultationLogListActivity.class);
                        break;

                    case 7:
                        intent = new Intent(activity, SurgeriesProceduresMainListActivity.class);
                        break;

                    case 8:
                        intent = new Intent(activity, EmergencyContactMainListActivity.class);
                        break;

                    case 9:
                        intent = new Intent(activity, VaccinationMainListActivity.class);
                        break;

                    case 10:
                        intent = new Intent(activity, ReviewNotesMainListActivity.class);
                        break;

                    // Unknown ids return without starting anything; onViewCreated adds none, so
                    // this is hit only if items is changed from elsewhere.
                    default:
                        return;
                }
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; ids without a case fall through and nothing
        // happens.
        switch (view.getId()) {
            case R.id.baseLayout:
                // The card opens the detail page only after profile data has arrived and filled
                // profileJson.
                if (profileJson != null && !profileJson.trim().isEmpty()) {

                    // One type/value pair is recorded as an analytics entry on the home instance
                    // before the detail page opens.
                    String [][]changeEvent = new String[][]{
                            { "type", getResources().getString(R.string.Clicked_View_Profile_Link_from_PHR_Context) },};
                    MelsaVelHome.instance.setMixPanelEntry(changeEvent);


                    Intent intent = new Intent(activity, MyHealthProfileDetailPage.class);
                    intent.putExtra("USER", profileJson);
                    // Started from this fragment for a result, with request code 1989.
                    startActivityForResult(intent, 1989);
                }
                break;

            // The edit page gets profileJson as it is, which is still null if the profile response
            // has not been handled yet.
            case R.id.btnEditProfile:
                Intent intent = new Intent(getActivity(),
                        MyHealthProfileDetailEditPage.class);
                intent.putExtra("USER", profileJson);
                getActivity().startActivity(intent);
                break;

            case R.id.btnSelreLor:
                // The journal tap is tracked as an analytics event before its screen opens.
                MelsaVelHome.instance.track(AnalyticsEvents.EVENT_HEALTH_JOURNAL_CLICKED);
                getActivity().startActivity(new Intent(getActivity(), MySelreLor.class));
                break;

            case R.id.btnCarePlan:
                getActivity().startActivity(new Intent(getActivity(), MonitoringListActivity.class));
                break;

            case R.id.btnTrackers:
                getActivity().startActivity(new Intent(getActivity(), BrivaVioActivity.class));
                break;

            // This button opens the same medical reports list as the category row with id 4.
            case R.id.btnHealthProfile:
                getActivity().startActivity(new Intent(getActivity(), MedicalReportsMainListActivity.class));
                break;
        }
    }

    /**
     * Parses the full response text and writes into the given fragment's fields, views and
     * preferences. It acts only when the top-level object has a "profileInfo" key; text that is
     * not valid JSON ends in the catch below with nothing changed.
     */
    public static void populateProfile(final HealthDataDashboardFragment Obj,
                                       String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (AppUtils.hasKey(jsonObject, "profileInfo")) {
                JSONObject childObject = jsonObject.optJSONObject("profileInfo");
                // The profile object is kept both in the fragment and as stored user data, while
                // the whole response is saved as patient info.
                Obj.profileJson = childObject.toString();
                PreferenceStore.setUserData(Obj.activity,
                        Obj.profileJson);
                PreferenceStore.setPatientInfo(Obj.activity,
                        data);
                Obj.nameLabel.setText(childObject.optString("fullName"));
                // The name label is set in any case, but the name is stored only while the
                // fragment is attached, since getActivity() is null otherwise.
                if (Obj.getActivity() != null)
                    PreferenceStore.setCustomerFullName(childObject.optString("fullName"),
                            Obj.getActivity());

                // Ends as an empty string when the icon key is missing or empty, so the blank
                // check below picks the avatar.
                String icon = AppUtils.isNotEmpty(childObject.optString("profileIcon")) ? childObject.optString("profileIcon") : "";


                // Fallback avatars are set before any load, so the image view has them ready for
                // errors and empty results.
                Obj.profileImage.errorImageResId = R.drawable.neutral_user_avatar_icon;
                Obj.profileImage.defaultImageResId = R.drawable.neutral_user_avatar_icon;
                // A blank icon sets the avatar directly with no network load and leaves the stored
                // profile image untouched.
                if (icon.trim().isEmpty())
                    Obj.profileImage.imageView.setImageResource(
                            R.drawable.neutral_user_avatar_icon);
                else {
                    Obj.profileImage.loadImage(icon, 2);
                    if (Obj.getActivity() != null)
                        PreferenceStore.setUserProfileImage(icon, Obj.getActivity());
                }

                JSONObject healthRecordObject = childObject
                        .optJSONObject("personalHealthRecord");

                // When personalHealthRecord is missing, the info label keeps whatever text it had
                // before.
                if (healthRecordObject != null) {
                    String info = "";

                    String dob = AppUtils.isNotEmpty(healthRecordObject
                            .optString("dateOfBirth"))?
                            healthRecordObject.optString("dateOfBirth")
                            : "";

                    String gender = AppUtils.isNotEmpty(healthRecordObject
                            .optString("gender"))?
                            AppUtils.getLocalizedGender(Obj.activity, healthRecordObject.optString("gender"))
                            : "";


                    // The summary is built as date of birth, then gender, then BMI, with ", " only
                    // when something comes before. With no date of birth, a gender and BMI 24.1,
                    // it reads gender + ", " + the BMI label + " " + the formatted value.
                    if (!dob.trim().isEmpty())
                        info += dob.trim();
                    if (!gender.trim().isEmpty())
                        info += ((info.trim().isEmpty() ? "" : ", ")
                                + gender.trim());
                    // BMI is added only if it parses to a number above zero: "0" and "-3" are left
                    // out by the check, and "n/a" by the caught NumberFormatException.
                    if (AppUtils.hasKey(healthRecordObject,"BMI")) {
                        String bmi = healthRecordObject.optString("BMI", "");

                        try{
                            Double bmiValue = Double.parseDouble(bmi);
                            if(bmiValue > 0 && bmi != null && !bmi.trim().isEmpty()){
                                info += ((!info.trim().isEmpty() ?
                                        ", " : "")
                                        + Obj.activity
                                        .getString(R.string.BMI) + " " +AppUtils.formatDecimal(Obj.activity,bmi));
                            }
                        }catch (NumberFormatException nfe){

                        }


                    }

                    // When no part was gathered, the label shows the incomplete-profile text
                    // instead of an empty line.
                    if (!info.trim().isEmpty()) {
                        Obj.infoLabel.setText(info);
                    } else {
                        Obj.infoLabel
                                .setText(R.string.health_profile_incomplete);
                    }

                    // Lets a long summary wrap onto a second line instead of staying on one line.
                    Obj.infoLabel.setMaxLines(2);
                    Obj.infoLabel.setSingleLine(false);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the current user's uuid, token and full name into the primary slots only while the
     * primary pid is empty. The first profile seen becomes primary, and later calls leave it
     * unchanged.
     */
    public void storePrimaryProfile(){
        if(PreferenceStore.getPrimaryPid(getContext()).equals("")) {
            PreferenceStore.setPrimaryPid(getContext(), PreferenceStore.getUserUuid(getContext()));
            PreferenceStore.setPrimaryToken(getContext(), PreferenceStore.getUserAuthToken(getContext()));
            PreferenceStore.setPrimaryUserFullName(PreferenceStore.getUserFullName(getContext()), getContext());
        }
    }

}
