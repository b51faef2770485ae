/*
 * Shows the consultation services offered by the user's organization (video, in-clinic and text
 * questions) as badged tabs over a ViewPager. loadConfig fetches the organization metadata, and
 * its handler saves the service flags to PreferenceStore. setupTabs then rebuilds one fragment and
 * one tab for each enabled service, always in the order video, clinic, questions, and records each
 * tab's index in a string key. highlightTab and showTabIcon use those keys to retint tabs and to
 * set the title and icon on the toolbar of the shared MelsaVelHome instance. updateBadgeCounts
 * fills tab badges from a stored notification JSON.
 */
package app.consultation.logdetail;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.api.ApiUrls;
import app.appointments.list.AppointmentsListFragment;
import app.askquestions.listener.AskQuestionFragment;
import app.consultation.adapter.ConsultationPagerAdapter;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;
import app.priralin.list.ObriLioListFragment;

import com.google.android.material.tabs.TabLayout;
import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.tab.BadgeTabLayout;
import com.privonex.health.hppatient.customview.textview.SmallTextView;
import com.privonex.health.hppatient.home.MelsaVelHome;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConsultationServiceFragment extends Fragment {
    public BadgeTabLayout tabLayout;
    public LinearLayout tabsLayout, tabContainer;
    public RelativeLayout emptyView;
    public SmallTextView infoText;
    public ViewPager viewPager;
    public ArrayList<Fragment> fragments;
    public ConsultationPagerAdapter pagerAdapter;
    /**
     * Raw body of the last metadata response, kept here and also saved with
     * PreferenceStore.setMetadata.
     */
    public String response ;
    /**
     * Number of tabs built so far. highlightTab loops over it, so it must match the tabs that
     * setupTabs created.
     */
    public int tabCount=0;
    public int whiteColor, titleBarColor;
    // Tab keys hold the tab index as a string, or "" when the tab is absent
    public String videoTabKey="", clinicTabKey="", questionsTabKey="", type = "";
    /**
     * Index of the last tab the user selected, set by the tab listener.
     */
    public int currentTab = 0;
    /**
     * Tab chosen from the TYPE argument after the metadata loads.
     */
    public int selectedPosition =0;

    public ConsultationServiceFragment() {
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            // Before setupTabs has run, tabCount is 0 and every key is empty, so this call changes
            // nothing; exceptions such as a missing view are swallowed.
            highlightTab(currentTab);
        }catch (Exception ignore){}
    }

    public void setupTabs() {
        try {
            // Clears the counters and keys, so the increments made in the metadata handler before
            // this call are recomputed here from the saved flags.
            tabCount=0;
            videoTabKey=""; clinicTabKey=""; questionsTabKey="";
            tabsLayout.setVisibility(View.VISIBLE);
            // Tabs depend only on isVideo, isClinic and isQuestionStatus. With none of them set,
            // the else branch shows the empty view instead.
            boolean hasAnyService = PreferenceStore.isVideo(getContext()) ||PreferenceStore.isClinic(getContext()) || PreferenceStore.isQuestionStatus(getContext());
            if (hasAnyService) {
                tabContainer.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);

                fragments = new ArrayList<>();

                // The order of these adds sets the pager positions, and it must match the order of
                // the tab blocks below so that each key points at the right fragment.
                if (PreferenceStore.isVideo(getContext())) fragments.add(new ObriLioListFragment());
                if (PreferenceStore.isClinic(getContext())) fragments.add(new AppointmentsListFragment());
                if (PreferenceStore.isQuestionStatus(getContext())) fragments.add(new AskQuestionFragment());


                pagerAdapter = new ConsultationPagerAdapter(getChildFragmentManager(), fragments, getActivity());
                viewPager.setAdapter(pagerAdapter);
                // Creates one tab per adapter page, which is why getTabBuilder can address indexes
                // 0 to tabCount-1 below.
                tabLayout.setupWithViewPager(viewPager);

                whiteColor = ContextCompat.getColor(getContext(), R.color.white);
                titleBarColor = ContextCompat.getColor(getContext(), R.color.app_title_bar_color);

                if (PreferenceStore.isVideo(getContext())) {
                    // Each enabled service takes the next free index. For example, with only
                    // clinic and questions enabled, clinicTabKey becomes "0" and questionsTabKey
                    // becomes "1".
                    BadgeTabLayout.Builder iconBuilder = tabLayout.getTabBuilder(tabCount);
                    iconBuilder.hasBadge = true;
                    iconBuilder.setIcon(R.drawable.service_video);
                    BadgeTabLayout.Builder badgeBuilder = tabLayout.getTabBuilder(tabCount);
                    badgeBuilder.hasBadge = true;
                    // Badges start at 0 here; updateBadgeCounts raises them only where a non-zero
                    // count is stored.
                    badgeBuilder.badgeCount = 0;
                    badgeBuilder.apply();
                    videoTabKey = "" + tabCount;
                    tabCount++;
                }
                if (PreferenceStore.isClinic(getContext())) {
                    BadgeTabLayout.Builder iconBuilder = tabLayout.getTabBuilder(tabCount);
                    iconBuilder.hasBadge = true;
                    iconBuilder.setIcon(R.drawable.service_clinic);
                    BadgeTabLayout.Builder badgeBuilder = tabLayout.getTabBuilder(tabCount);
                    badgeBuilder.hasBadge = true;
                    badgeBuilder.badgeCount = 0;
                    badgeBuilder.apply();
                    clinicTabKey = "" + tabCount;
                    tabCount++;
                }
                if (PreferenceStore.isQuestionStatus(getContext())) {
                    BadgeTabLayout.Builder iconBuilder = tabLayout.getTabBuilder(tabCount);
                    iconBuilder.hasBadge = true;
                    iconBuilder.setIcon(R.drawable.service_qus);
                    BadgeTabLayout.Builder badgeBuilder = tabLayout.getTabBuilder(tabCount);
                    badgeBuilder.hasBadge = true;
                    badgeBuilder.badgeCount = 0;
                    badgeBuilder.apply();
                    questionsTabKey = "" + tabCount;
                    tabCount++;
                }

                // highlightTab never tints the selected tab itself, so the first tab is made white
                // here and the tab listener does the same on each selection.
                BadgeTabLayout.Builder firstTab = tabLayout.getTabBuilder(0);
                firstTab.tintColor = whiteColor;
                firstTab.apply();

                // Sets the toolbar title and icon for whichever service sits at index 0.
                highlightTab(0);

                updateBadgeCounts();

                // onTabSelected overrides the ViewPager listener's own method, so the page switch
                // has to be done explicitly with setCurrentItem.
                tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        viewPager.setCurrentItem(tab.getPosition());
                        int color = ContextCompat.getColor(getContext(), R.color.white);
                        BadgeTabLayout.Builder selectedTab = tabLayout.getTabBuilder(tab.getPosition());
                        selectedTab.tintColor = color;
                        selectedTab.apply();
                        // Kept so onResume can restore the highlight later.
                        currentTab = tab.getPosition();
                        highlightTab(currentTab);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
            } else {
                emptyView.setVisibility(View.VISIBLE);
                tabContainer.setVisibility(View.GONE);
            }
        }catch (Exception ignored){}
    }

    /**
     * position is a fixed service slot (0 video, 1 clinic, 2 questions), not a tab index. The
     * service icon appears only when that service's booking status flag is set; otherwise the
     * toolbar shows just the drawer icon.
     */
    public void showTabIcon(int position){
        if (position ==0&&PreferenceStore.isVideoStatus(getContext()))
            MelsaVelHome.instance.toolbarBuilder.setDrawables(R.drawable.ic_drawer, 0, R.drawable.service_video, 0);
        else if (position ==1&&PreferenceStore.isClinicStatus(getContext()))
            MelsaVelHome.instance.toolbarBuilder.setDrawables(R.drawable.ic_drawer, 0, R.drawable.service_clinic, 0);
        else if (position ==2&&PreferenceStore.isQuestionStatus(getContext()))
            MelsaVelHome.instance.toolbarBuilder.setDrawables(R.drawable.ic_drawer, 0, R.drawable.service_qus, 0);
        else
        MelsaVelHome.instance.toolbarBuilder.setDrawables(R.drawable.ic_drawer, 0, 0, 0);

    }

    /**
     * Tints every tab except position with the title bar colour, then finds which service key
     * equals position to set the toolbar. For example, with keys clinic "0" and questions "1",
     * highlightTab(1) matches questions and calls showTabIcon(2).
     */
    public void highlightTab(int position) {
        for (int i = 0; i < tabCount; i++) {
            if (position != i) {
                BadgeTabLayout.Builder otherTab = tabLayout.getTabBuilder(i);
                otherTab.tintColor = titleBarColor;
                otherTab.apply();
            }
        }
        // Comparing strings means an empty key never matches, so services without a tab are
        // skipped.
        if (videoTabKey.equals("" + position)&&PreferenceStore.isVideo(getContext())) {
            showTabIcon(0);
            MelsaVelHome.instance.toolbarBuilder.setTitle(getString(R.string.Video_Consultations));

        }
        if (clinicTabKey.equals("" + position)&&PreferenceStore.isClinic(getContext())) {
            showTabIcon(1);
            MelsaVelHome.instance.toolbarBuilder.setTitle(getString(R.string.Clinic_Consultation));

        }
        if (questionsTabKey.equals("" + position)&&PreferenceStore.isQuestionStatus(getContext())) {
            showTabIcon(2);
            MelsaVelHome.instance.toolbarBuilder.setTitle(getString(R.string.Text_Consultations));
        }
    }

    /**
     * Does nothing when the home instance is null or the stored notification JSON is empty. A
     * count is applied only when the key holds a valid value other than "0". For example,
     * {"videoAppointmentCount":3} with videoTabKey "0" sets badge 3 on tab 0.
     */
    public void updateBadgeCounts() {
        if (MelsaVelHome.instance != null) {
            if (PreferenceStore.getNotificationJson(getActivity()).length() > 0) {
                try {
                    JSONObject rep = new JSONObject(PreferenceStore.getNotificationJson(getActivity()));
                    rep.toString();
                    // An empty key means the tab is absent, and this check keeps Integer.valueOf
                    // from being called on an empty string.
                    if (!questionsTabKey.equals("")) {
                        if (AppUtils.hasValidJsonValue(rep, "questionReplyUnreadCount") && !rep.optString("questionReplyUnreadCount").equalsIgnoreCase("0")) {
                            BadgeTabLayout.Builder questionsTab = tabLayout.getTabBuilder(Integer.valueOf(questionsTabKey));
                            questionsTab.hasBadge = true;
                            questionsTab.badgeCount = rep.optInt("questionReplyUnreadCount");
                            questionsTab.apply();
                        }
                    }
                    if (!videoTabKey.equals("")) {
                        if (AppUtils.hasValidJsonValue(rep, "videoAppointmentCount") && !rep.optString("videoAppointmentCount").equalsIgnoreCase("0")) {
                            BadgeTabLayout.Builder videoTab = tabLayout.getTabBuilder(Integer.valueOf(videoTabKey));
                            videoTab.hasBadge = true;
                            videoTab.badgeCount = rep.optInt("videoAppointmentCount");
                            videoTab.apply();
                        }
                    }
                    if (!clinicTabKey.equals("")) {
                        if (AppUtils.hasValidJsonValue(rep, "inPersonAppointmentCount") && !rep.optString("inPersonAppointmentCount").equalsIgnoreCase("0")) {
                            BadgeTabLayout.Builder clinicTab = tabLayout.getTabBuilder(Integer.valueOf(clinicTabKey));
                            clinicTab.hasBadge = true;
                            clinicTab.badgeCount = rep.optInt("inPersonAppointmentCount");
                            clinicTab.apply();
                        }
                    }
                } catch (Exception ex) {
                    // A malformed notification JSON stops the remaining badges from being updated,
                    // but it does not stop the fragment.
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = this.getArguments();
        if(bundle!=null){
            // TYPE picks the tab opened after the metadata loads; see the selection block in
            // handleResponse.
            type = bundle.getString("TYPE");
            loadConfig(getActivity());
        }

    }

    /**
     * Sends nothing when no organization UUID is stored. Otherwise it requests the metadata URL
     * plus the UUID, with the service-offerings, service-configs and question-config fields.
     * Responses from the cache and from the network both go through handleResponse.
     */
    public void loadConfig( Activity a) {
        String url = "";

        if (PreferenceStore.getOrganizationUuid(a) != null && !PreferenceStore.getOrganizationUuid(a).isEmpty()) {
            url = ApiUrls.metaDataUrl + PreferenceStore.getOrganizationUuid(a) + "?fields=service-offerings,service-configs,question-config";

            new ApiRequester(a, url, false, null).fetch(false, new ApiRequester.ResponseListener() {
                @Override
                public void responseFromCache(String s) {
                    handleResponse(s);
                }

                @Override
                public void responseFromLive(String s) {
                    handleResponse(s);
                }

                // On a live error the tabs and stored flags stay as they were.
                @Override
                public void responseFromLiveError(String s) {

                }

                // Stores the service configuration flags, then rebuilds the tabs
                private void handleResponse(String s) {
                    response = s;
                    // Saves the raw body before parsing, so even a response that fails to parse
                    // below replaces the stored metadata.
                    PreferenceStore.setMetadata(a, response);

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // These key and counter updates are temporary, because setupTabs resets
                        // them. Only the question status flag saved here carries over.
                        if (jsonObject.has("questionsEnabled")) {
                            questionsTabKey = "" + tabCount;
                            tabCount++;
                            boolean questionStatus = jsonObject.getBoolean("questionsEnabled");
                            PreferenceStore.setQuestionStatus(a, questionStatus);
                        }

                        if (jsonObject.has("serviceOfferingConfigs")) {
                            JSONArray array = jsonObject.getJSONArray("serviceOfferingConfigs");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject service = array.getJSONObject(i);
                                if (service.has("type")) {
                                    String type = service.getString("type");
                                    // Types other than VIDEO_CONSULTATION and
                                    // PHYSICAL_CONSULTATION are ignored. An entry without
                                    // serviceEnabled leaves that service's saved flags unchanged
                                    // from earlier runs.
                                    if (type.equals("VIDEO_CONSULTATION")) {
                                        if (service.has("serviceEnabled")) {
                                            String videoStatus = service.getString("serviceEnabled");
                                            // ACTIVE turns on the video tab. Its booking status is
                                            // true unless onlineBookingOptions is "DISABLED", and
                                            // it is also true when there is no properties object.
                                            if (videoStatus.equals("ACTIVE")) {
                                                PreferenceStore.setVideo(a, true);
                                                videoTabKey = "" + tabCount;
                                                tabCount++;
                                                if (service.has("properties")) {
                                                    JSONObject videoProperties = service.getJSONObject("properties");
                                                    if (videoProperties.has("onlineBookingOptions")) {
                                                        String onlineBooking = videoProperties.getString("onlineBookingOptions");
                                                        PreferenceStore.setVideoStatus(a, !onlineBooking.equals("DISABLED"));
                                                    }
                                                    if (videoProperties.has("onlinePaymentOptions")) {
                                                        String onlinePaymentVideo = videoProperties.getString("onlinePaymentOptions");
                                                        // Video and clinic write the same online payment
                                                        // flag, so whichever entry comes later in the array
                                                        // sets the final value.
                                                        PreferenceStore.setOnlinePayment(a, !onlinePaymentVideo.equals("DISABLED"));
                                                    }
                                                } else {
                                                    PreferenceStore.setVideoStatus(a, true);
                                                }
                                            } else {
                                                // Any value other than ACTIVE turns off both the tab
                                                // flag and the booking status, so the tab disappears
                                                // on the next setupTabs.
                                                PreferenceStore.setVideoStatus(a, false);
                                                PreferenceStore.setVideo(a, false);
                                            }
                                        }
                                    } else if (type.equals("PHYSICAL_CONSULTATION")) {
                                        if (service.has("serviceEnabled")) {
                                            String clinicStatus = service.getString("serviceEnabled");
                                            if (clinicStatus.equals("ACTIVE")) {
                                                PreferenceStore.setClinic(a, true);
                                                clinicTabKey = "" + tabCount;
                                                tabCount++;
                                                if (service.has("properties")) {
                                                    JSONObject clinicProperties = service.getJSONObject("properties");
                                                    if (clinicProperties.has("onlineBookingOptions")) {
                                                        String onlineBooking = clinicProperties.getString("onlineBookingOptions");
                                                        PreferenceStore.setClinicStatus(a, !onlineBooking.equals("DISABLED"));
                                                    }
                                                    if (clinicProperties.has("onlinePaymentOptions")) {
                                                        String onlinePayment = clinicProperties.getString("onlinePaymentOptions");
                                                        PreferenceStore.setOnlinePayment(a, !onlinePayment.equals("DISABLED"));
                                                    }
                                                    // The clinic payment option is also saved as its raw
                                                    // string in the "MELSAVEL" preferences under
                                                    // ONLINEPAYMENTENABLEDCLINIC. commit writes it
                                                    // synchronously.
                                                    if(AppUtils.hasValidJsonValue(clinicProperties, "onlinePaymentOptions")) {
                                                        try {
                                                            String productFlag1 = clinicProperties.getString("onlinePaymentOptions");
                                                            SharedPreferences sharedpreferences = a.getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE);
                                                            SharedPreferences.Editor editor = sharedpreferences.edit();
                                                            editor.putString("ONLINEPAYMENTENABLEDCLINIC", productFlag1);
                                                            editor.commit();
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                } else {
                                                    PreferenceStore.setClinicStatus(a, true);
                                                }
                                            } else {
                                                PreferenceStore.setClinicStatus(a, false);
                                                PreferenceStore.setClinic(a, false);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Hides the info text only after a successful parse. On a JSONException
                        // the method returns first, and the tabs are not rebuilt.
                        infoText.setVisibility(View.GONE);
                        setupTabs();
                    } catch (JSONException ignored) {
                        return;
                    }
                    try {
                        // Runs after setupTabs, so the keys match the real tabs. If the requested
                        // service has no tab, its key is empty, Integer.valueOf throws, and the
                        // catch leaves the first tab selected.
                        if (!type.equals("")) {
                            if (type.equals("VIDEO_CONSULTATION")) {
                                selectedPosition = Integer.valueOf(videoTabKey);
                            } else if (type.equals("PHYSICAL_CONSULTATION")) {
                                selectedPosition = Integer.valueOf(clinicTabKey);
                            } else if (type.equals("QUESTIONS")) {
                                selectedPosition = Integer.valueOf(questionsTabKey);
                            }

                            // The scroll position moves the tab indicator and setCurrentItem
                            // switches the page, so both are needed to keep them in line.
                            tabLayout.setScrollPosition(selectedPosition, 0.0f, true, true);
                            viewPager.setCurrentItem(selectedPosition);
                        }
                    } catch (Exception ignored) {
                    }
                }
            });
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Binds every view that setupTabs and the handlers use. They must be set before any
        // metadata response arrives.
        View rootView = inflater.inflate(R.layout.fragment_consultaion_service, container, false);
        viewPager = (ViewPager) rootView.findViewById(R.id.pager);
        tabLayout = (BadgeTabLayout) rootView.findViewById(R.id.tabLayout);
        tabContainer = (LinearLayout) rootView.findViewById(R.id.layTab);
        emptyView = (RelativeLayout) rootView.findViewById(R.id.baseListViewEmpty);
        infoText = (SmallTextView) rootView.findViewById(R.id.textViewInfoText);
        tabsLayout = (LinearLayout) rootView.findViewById(R.id.layTabs);

        // onActivityCreated also calls loadConfig when arguments are present, so the config may be requested
        // twice.
        loadConfig(getActivity());
        return rootView;
    }
}
