/*
 * Hosts the home screen's side navigation drawer. It shows the signed-in user's photo and names
 * above a fixed list of menu entries, and keeps the selected row across recreation. onCreate
 * restores the selected position and starts a profile request whose response handler is given this
 * fragment. updateProfileInfo parses a profile response and caches profile data in
 * PreferenceStore, and onCreateView reads that cache to fill the header. onCreateView also builds
 * the item list, which onResume binds to a fresh DrawerAdapter, handing clicks to
 * DrawerItemClickListener.
 */
package com.privonex.health.hppatient.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;

import androidx.legacy.app.ActionBarDrawerToggle;

import app.adapters.DrawerAdapter;
import app.health.patient.core.drawer.DrawerItemClickListener;
import app.health.patient.core.drawer.LoginResponseHandler;

import app.api.ApiUrls;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.text.StringUtils2;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.imageview.CachedCircularImageView;
import com.privonex.health.hppatient.customview.textview.TextViewTertiary;
import com.privonex.health.hppatient.models.DrawerListModel;
import com.privonex.health.hppatient.modules.jalsalio.activitys.health_profile.MyHealthProfileDetailPage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NavigationDrawerFragment extends Fragment {
    /**
     * Set in onAttach to the host activity, which must implement this interface.
     */
    public NavigationDrawerCallbacks callbacks;
    public ActionBarDrawerToggle drawerToggle;
    public DrawerLayout drawerLayout;
    public CachedCircularImageView profileImageView;

    public ListView drawerListView;
    public View fragmentContainerView;
    /**
     * Index into drawerItems of the checked row. It is saved in onSaveInstanceState and restored
     * in onCreate under the same key, and defaults to 0, the first menu entry.
     */
    public int currentSelectedPosition = 0;
    public boolean fromSavedInstanceState;
    /**
     * Read from the default shared preferences in onCreate; a missing value counts as false.
     */
    public boolean userLearnedDrawer;
    public View patientProfileLayout;
    public TextViewTertiary detailNameView;
    public TextViewTertiary userNameView;
    public List<DrawerListModel> drawerItems;
    /**
     * Set by updateProfileInfo to the profileInfo object serialized as a string.
     */
    public String profileJson;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userLearnedDrawer = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("navigation_drawer_learned", false);
        if (savedInstanceState != null) {
            currentSelectedPosition = savedInstanceState.getInt("selected_navigation_drawer_position");
            fromSavedInstanceState = true;
        }
        // The null checks turn these calls into no-ops when the views are not yet set, as with
        // drawerListView before onCreateView has run.
        if (drawerListView != null) {
            drawerListView.setItemChecked(currentSelectedPosition, true);
        }
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(fragmentContainerView);
        }
        // The stored auth token is appended to the profile url as a query parameter, and the
        // response goes to a LoginResponseHandler holding this fragment.
        String requestUrl = ApiUrls.profileInfoUrl + "&token=" + PreferenceStore.getUserAuthToken(getActivity());
        ApiRequester apiRequester = new ApiRequester(getActivity(), requestUrl, false, null);
        apiRequester.fetch(true, new LoginResponseHandler(this));
    }

    /**
     * Static and given the fragment explicitly, so a caller holding an instance can apply a
     * response to it. A response without profileInfo changes nothing, and a response that is not
     * valid JSON is printed and ignored.
     */
    public static void updateProfileInfo(NavigationDrawerFragment me, String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (AppUtils.hasValidJsonValue(jsonObject, "profileInfo")) {
                JSONObject profileInfoObj = jsonObject.optJSONObject("profileInfo");
                String profileJSON = profileInfoObj.toString();
                me.profileJson = profileJSON;
                // Only the profileInfo object is stored as user data, which the header click later
                // passes to the profile page as the USER extra. The whole response is stored as
                // patient info.
                PreferenceStore.setUserData(me.getActivity(), me.profileJson);
                PreferenceStore.setPatientInfo(me.getActivity(), result);
                if (me.getActivity() != null) {
                    PreferenceStore.setCustomerFullName(profileInfoObj.optString("fullName"), me.getActivity());
                }

                // The icon is stored only when it passes isValidString and is not blank; otherwise
                // the image stored earlier is kept.
                String profileImageURL = AppUtils.isValidString(profileInfoObj.optString("profileIcon")) ? profileInfoObj.optString("profileIcon") : "";
                if (!profileImageURL.trim().isEmpty()) {
                    if (me.getActivity() != null) {
                        PreferenceStore.setUserProfileImage(profileImageURL, me.getActivity());
                    }
                }
                JSONObject personalJsonObject = profileInfoObj.optJSONObject("personalHealthRecord");
                if (personalJsonObject !=null) {
                    String dob = AppUtils.isValidString(personalJsonObject.optString("dateOfBirth")) ? personalJsonObject.optString("dateOfBirth") : "";
                    String gender = AppUtils.isValidString(personalJsonObject.optString("gender")) ? AppUtils.getGenderCode(me.getActivity(), personalJsonObject.optString("gender")) : "";
                    String combinedString = dob.trim().isEmpty() ? "" : dob.trim();
                    if (!gender.trim().isEmpty()) {
                        combinedString += combinedString.trim().isEmpty() ? "" : ", ";
                        combinedString += gender.trim();
                    }
                    if (AppUtils.hasValidJsonValue(personalJsonObject, "BMI")) {
                        String bmiValue = personalJsonObject.optString("BMI", "");
                        try {
                            if (Double.parseDouble(bmiValue) > 0 && (bmiValue != null && !bmiValue.trim().isEmpty())) {
                                combinedString += me.getActivity().getString(R.string.BMI) + ": " + AppUtils.formatNumberLocale(me.getActivity(), bmiValue);
                            }
                        } catch (NumberFormatException numberFormatException) {

                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reload the drawer image for the new configuration and resync the toggle
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.home_fragment_navigation_drawer_two, container, false);
        patientProfileLayout = rootView.findViewById(R.id.lytPatientProfile);
        drawerListView = (ListView) rootView.findViewById(R.id.expListView);
        // This listener only records and checks the row and closes the drawer. onResume replaces
        // it with DrawerItemClickListener, so menu actions run only after the first resume.
        drawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currentSelectedPosition = position;
                if (drawerListView != null) {
                    drawerListView.setItemChecked(position, true);
                }
                if (drawerLayout != null) {
                    drawerLayout.closeDrawer(fragmentContainerView);
                }
            }
        });

        patientProfileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The profile page opens only when non-blank user data has been cached; otherwise
                // the tap does nothing.
                String userData = PreferenceStore.getUserData(getActivity());
                if (userData != null && !userData.trim().isEmpty()) {
                    Intent jalsaLioIntent = new Intent(getActivity(), MyHealthProfileDetailPage.class);
                    jalsaLioIntent.putExtra("USER", PreferenceStore.getUserData(getActivity()));
                    startActivity(jalsaLioIntent);
                }
            }
        });

        profileImageView = (CachedCircularImageView) rootView.findViewById(R.id.imageViewProfile);
        // The default image is shown when there is no usable url and the loading image while
        // fetching. The url comes from preferences, so the header shows the last cached photo.
        profileImageView.defaultImageResId = R.drawable.neutral_user_avatar_icon;
        profileImageView.loadingImageResId = R.drawable.loading;
        profileImageView.loadImage(PreferenceStore.getUserProfileImage(getActivity()), 2);
        profileImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        detailNameView = (TextViewTertiary) rootView.findViewById(R.id.textViewDetlName);
        userNameView = (TextViewTertiary) rootView.findViewById(R.id.textViewUserName);
        detailNameView.setText(PreferenceStore.getUserFullName(getActivity()));
        userNameView.setText(PreferenceStore.getUsername(getActivity()));
        // These 14 entries appear in the order added. The adapter built in onResume maps each row
        // position to the same index here, so inserting or moving an entry shifts the positions
        // that click handling and currentSelectedPosition refer to.
        drawerItems = new ArrayList<DrawerListModel>();
        HashMap<String, String> hashMap = new HashMap<String, String>();

        drawerItems.add(new DrawerListModel(R.drawable.bottom_bar_tab_my_phr, StringUtils2.getDrawerString(this, R.string.home_my_personal_health_record)));
        drawerItems.add(new DrawerListModel(R.drawable.phr_family_android, StringUtils2.getDrawerString(this, R.string.fa_header)));
        drawerItems.add(new DrawerListModel(R.drawable.pua_switch_account, StringUtils2.getDrawerString(this, R.string.fa_switch_account)));
        drawerItems.add(new DrawerListModel(R.drawable.bottom_bar_tab_healthline, StringUtils2.getDrawerString(this, R.string.Health_Journal)));
        drawerItems.add(new DrawerListModel(R.drawable.tracker_adherence_detail_view, StringUtils2.getDrawerString(this, R.string.Health_Trackers)));
        drawerItems.add(new DrawerListModel(R.drawable.bb_remote_monitoring_sliding_menu, StringUtils2.getDrawerString(this, R.string.home_health_line)));
        drawerItems.add(new DrawerListModel(R.drawable.bb_my_doctors_gray, StringUtils2.getDrawerString(this, R.string.home_contacts)));
        drawerItems.add(new DrawerListModel(R.drawable.bb_my_consultations_gray, StringUtils2.getDrawerString(this, R.string.home_Clinic_Appointments)));
        drawerItems.add(new DrawerListModel(R.drawable.bottom_bar_tab_blog, StringUtils2.getDrawerString(this, R.string.home_blog)));
        drawerItems.add(new DrawerListModel(R.drawable.sliding_settings_sliding_menu, StringUtils2.getDrawerString(this, R.string.home_Settings)));
        drawerItems.add(new DrawerListModel(R.drawable.sliding_connect_sliding_menu, StringUtils2.getDrawerString(this, R.string.home_My_devices)));
        drawerItems.add(new DrawerListModel(R.drawable.phr_menu_credit_payment, StringUtils2.getDrawerString(this, R.string.my_payment)));
        drawerItems.add(new DrawerListModel(R.drawable.hr_emergencycontact, StringUtils2.getDrawerString(this, R.string.add_emergecy_contact_title_bar_text)));
        drawerItems.add(new DrawerListModel(R.drawable.sliding_logout_sliding_menu, StringUtils2.getDrawerString(this, R.string.home_Log_Out)));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Activity activity = getActivity();
        // A new adapter is built on every resume from the list created in onCreateView, and the
        // saved position is checked again after the adapter is set.
        DrawerAdapter adapter = new DrawerAdapter(activity, drawerItems);

        drawerListView.setAdapter(adapter);
        drawerListView.setItemChecked(currentSelectedPosition, true);
        drawerListView.setOnItemClickListener(new DrawerItemClickListener(this));
    }

    /**
     * Unlike isDrawerOpen, this has no null check, so drawerLayout must be set before it is
     * called.
     */
    public void closeDrawer() {
        drawerLayout.closeDrawer(fragmentContainerView);
    }

    /**
     * Returns false when no drawer layout has been set.
     */
    public boolean isDrawerOpen() {
        return drawerLayout != null && drawerLayout.isDrawerOpen(fragmentContainerView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Makes this fragment take part in the host's options menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Casting at attach makes a host without the interface fail immediately; the exception
            // is rethrown with a message naming the required interface.
            callbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that onCreate reads when restoring.
        outState.putInt("selected_navigation_drawer_position", currentSelectedPosition);
    }

    /**
     * Declares no methods; onAttach only requires the host activity to implement it.
     */
    public interface NavigationDrawerCallbacks {
    }
}
