/*
 * Shows a searchable, paged list of doctors and organizations for one kind of consultation, chosen
 * by the FROM extra of the launching intent. onCreate wires up the list view, the adapter, the
 * toolbar search and the click and radio listeners, then requests the organization's service and
 * question configuration. loadDoctors posts a search and fills the shared doctors list in place,
 * and loadNextPage advances pageNum until pageNum times pageSize reaches totalCount. loadEmployees
 * instead asks for the organization's provider employees, rebuilds doctors from those offering the
 * chosen consultation, and attaches a new adapter. The public fields carry this state between
 * these methods and the listener objects that receive this activity.
 */
package com.privonex.health.hppatient.modules.selectdoctor.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import app.api.ApiUrls;
import app.net.request.ApiClient;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.selectdoctor.adapter.DoctorListAdapter;
import app.selectdoctor.listeners.CentralQaClickListener;
import app.selectdoctor.listeners.ClinicRadioListener;
import app.selectdoctor.listeners.DoctorItemActionHandler;
import app.selectdoctor.listeners.InviteDoctorClickListener;
import app.selectdoctor.listeners.SearchQueryListener;
import app.selectdoctor.listeners.SelectDoctorResultsListener;
import app.selectdoctor.listeners.ServiceConfigResponseListener;
import app.selectdoctor.listeners.VideoRadioListener;
import app.toolbar.ToolbarHelper;
import app.util3.AppUtils;
import com.android.volley.VolleyError;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.listview.VerticalListView;
import com.privonex.health.hppatient.customview.radiobutton.RadioButtonCustom;
import com.privonex.health.hppatient.modules.appointments.model.DoctorModelUpdated;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields are public so that the listener objects built in onCreate, which each receive this
 * activity, can read them and call loadDoctors, loadNextPage or loadEmployees.
 */
public class SelectDoctorMainList extends BaseActivity {
    public RadioButtonCustom nameRadioButton;
    public RadioButtonCustom specialisationRadioButton;
    public VerticalListView doctorList;
    /**
     * loadDoctors fills the list this adapter was built on in place, whereas loadEmployees builds
     * a new adapter around a new list, so this field may be replaced after onCreate.
     */
    public DoctorListAdapter adapter;
    public RelativeLayout filtersTypeLayout;
    public RelativeLayout bottomBar;
    public int defaultYear = 1984;
    /**
     * Created in onCreate and handed to the first adapter; loadDoctors clears and appends to this
     * same list, which is why refreshing the list view is enough to show the new rows.
     */
    public ArrayList<DoctorModelUpdated> doctors;
    /**
     * Holds the rows shown before the last first-page search, copied over just before doctors is
     * cleared.
     */
    public ArrayList<DoctorModelUpdated> previousDoctors = new ArrayList<>();
    public View progressView;
    public ToolbarHelper titleBar;
    public String searchQuery;

    public String consultationType = "VIDEO_CONSULTATION";
    /**
     * Checked in loadEmployees: unless it differs from "DISABLED" in any case, no employee is
     * added for physical consultations. Nothing in this class changes it.
     */
    public String physicalConsultationStatus = "DISABLED";
    /**
     * Gates video consultations in loadEmployees the same way that physicalConsultationStatus
     * gates physical ones.
     */
    public String obriLioStatus = "DISABLED";
    public int defaultPageSize = 50;
    /**
     * False only when FROM equals "QUESTIONS" in any case; true when FROM is missing or names
     * anything else.
     */
    public boolean notFromQuestions = true;
    /**
     * Placed second in the filters value sent by loadDoctors; with "010" that value is
     * "a,010,0,1,0,1,1,0,0".
     */
    public String filterCode = "010";
    /**
     * One-based page requested by loadDoctors. Only loadNextPage changes it, so a later search
     * reuses whatever page was last reached.
     */
    public int pageNum = 1;
    public int pageSize = 20;
    /**
     * Total match count from the last search response. While it stays 0, loadNextPage never asks
     * for another page.
     */
    public int totalCount = 0;
    /**
     * Raw FROM extra. It decides which offering flag admits a row in both loaders, and it is
     * passed to every adapter.
     */
    public String fromSource = "";
    /**
     * Set only when FROM is one of the three exact upper-case values; otherwise it keeps the empty
     * default.
     */
    public String normalizedSource = "";

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_select_doctor_list_ui;
    }

    @Override
    public String getActivityId() {
        return "SelectDoctorMainList";
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no extras at all, fromSource stays empty, so both loaders later add no rows.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getString("FROM") != null) {
                fromSource = getIntent().getExtras().getString("FROM");

                // This test ignores case, but the switch below does not, so "questions" sets
                // notFromQuestions to false and leaves normalizedSource empty.
                notFromQuestions = !fromSource.equalsIgnoreCase(
                        "QUESTIONS");


                // There is no default branch: an unknown FROM value leaves normalizedSource as "".
                switch (fromSource) {


                    case "PHYSICAL_CONSULTATION" :
                        normalizedSource = "PHYSICAL_CONSULTATION";

                        break;
                    case "VIDEO_CONSULTATION" :
                        normalizedSource = "VIDEO_CONSULTATION";
                        break;

                    case "QUESTIONS" :
                        normalizedSource = "QUESTIONS";
                        break;
                }

            } else {
                // Reached when extras exist but carry no FROM string; fromSource then stays empty.
                notFromQuestions = true;
            }
        }

        bottomBar = (RelativeLayout) findViewById(R.id.buttomBar);
        filtersTypeLayout = (RelativeLayout) findViewById(R.id.filtersTypeLayout);


        // The initial checked states are set before the radio listeners are attached below, so
        // those listeners are not yet in place for these two calls.
        nameRadioButton = (RadioButtonCustom) findViewById(R.id.radioButtonName);
        nameRadioButton.setChecked(false);
        specialisationRadioButton = (RadioButtonCustom) findViewById(R.id.radioButtonSomeSpecialisation);
        specialisationRadioButton.setChecked(true);
        doctorList = (VerticalListView) findViewById(R.id.listViewDoctorList);
        doctorList.getDoActionButtonVList().setVisibility(View.VISIBLE);


        // A minimum count of 0 is applied again in loadEmployees when the result is empty.
        doctorList.setMinCount(0);


        doctors = new ArrayList<>();

        doctorList.setVisibility(View.VISIBLE);
        // The info panel starts hidden; loadDoctors fills its text when a search returns no rows.
        doctorList.infoLayout.setVisibility(View.GONE);
        // The adapter holds a reference to the doctors list, so later in-place changes made by
        // loadDoctors reach it without a new adapter.
        adapter = new DoctorListAdapter(this, doctorList.getListViewCustom(), doctors, fromSource);
        doctorList.setAdapter(adapter);


        titleBar = new ToolbarHelper(this);
        titleBar.setDrawables(R.drawable.logo_back, 0, 0, 0);
        titleBar.setTitle(R.string.select_doctor_title_bar_text);
        progressView = titleBar.progressLayout;
        // The toolbar's progress layout is reused as the progress view for every request this
        // activity makes.
        setProgressViewLayout(progressView);
        // Searches typed in the toolbar go to SearchQueryListener, which is given this activity;
        // the fields and loaders it may use are public for that reason.
        titleBar.setSearchQueryListener(new SearchQueryListener(this));
        titleBar.resultsListener = new SelectDoctorResultsListener(this);
        doctorList.getDoActionButtonVList().setOnClickListener(new InviteDoctorClickListener(this));
        // The name radio gets ClinicRadioListener and the specialisation radio gets
        // VideoRadioListener; both receive this activity.
        nameRadioButton.setOnCheckedChangeListener(new ClinicRadioListener(this));
        specialisationRadioButton.setOnCheckedChangeListener(new VideoRadioListener(this));


        bottomBar.setOnClickListener(new CentralQaClickListener(this));


        // The URL is the metadata base, then the stored organization uuid, then a query naming the
        // two config sections wanted.
        String verifyUrl = ApiUrls.metaDataUrl + PreferenceStore.getOrganizationUuid(this) + "?fields=service-configs,question-config";

        // The config request is issued last, after every view and listener is ready, and its reply
        // is handled by ServiceConfigResponseListener with this activity.
        new ApiRequester(this, verifyUrl, false, progressView).fetch(false, new ServiceConfigResponseListener(this));


    }


    /**
     * Posts a search for the given query and, on a successful reply, turns each matching entry
     * into a row. Page 1 or lower replaces the list; a higher page appends to it.
     */
    public final void
    loadDoctors(final String query) {

        // The query is kept so that loadNextPage can repeat the same search for the following
        // page.
        searchQuery = query;
        String url = ApiUrls.organizationProfileSearchUrl;
        String urlString = ApiUrls.organizationProfileSearchUrl;

        String token = PreferenceStore.getUserAuthToken(this);
        // The timezone offset in minutes from AppUtils is sent along with the query.
        String timeZoneOffset = AppUtils.getTimezoneOffsetMinutes();

        // Keys and values are two parallel arrays matched by position. cityName is always "All",
        // sort is always "1", and max is pageSize.
        new ApiRequester(this, urlString, false, progressView).uploadFiles(new String[]{"token", "query", "cityName", "sort", "pageNum", "max", "filters", "timezoneOffset"},
                new String[]{token, query, "All", "1", pageNum + "", pageSize + "", "a," + filterCode + ",0,1,0,1,1,0,0", timeZoneOffset}, new ApiRequester.ResponseListener() {
            @Override
            public void responseFromLive(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // A reply without a true status changes nothing and does not refresh the list.
                    if (object.has("status") && object.optBoolean("status")) {

                        // A first page replaces the current list, keeping the old one aside
                        if (pageNum <= 1) {
                            // previousDoctors is created with the activity and replaced in the
                            // loadEmployees response.
                            previousDoctors.clear();
                            previousDoctors.addAll(doctors);
                            doctors.clear();
                        }

                        if (object.has("result")) {
                            JSONObject resultObj = object.optJSONObject("result");
                            String offSet = resultObj.has("offset") ? resultObj.optString("offset") : "";

                            // When total is absent, totalCount keeps its earlier value; when it is
                            // present but not a number, totalCount becomes 20.
                            if (resultObj.has("total")) {

                                String total = resultObj.optString("total");

                                try{
                                    totalCount = Integer.parseInt(total);

                                }catch (Exception eex){
                                   eex.printStackTrace();
                                    // With the default pageSize of 20, this fallback makes 1 * 20
                                    // < 20 false in loadNextPage, so no further page is requested.
                                    totalCount = 20;
                                }
                            }


                            // Guards against an orgList field that is missing or whose string form
                            // is "null", such as a JSON null.
                            if (resultObj.has("orgList") && !resultObj.optString("orgList").equalsIgnoreCase("null")) {

                                JSONArray orgArray = resultObj.optJSONArray("orgList");
                                // These three flags are declared inside the loop, so an entry
                                // that lacks one of the fields has it false.
                                for (int index = 0; index < orgArray.length(); index++) {
                                    boolean hasAppointment = false, hasVideoAppointment = false, hasQandA = false;
                                    DoctorModelUpdated doctorObj = new DoctorModelUpdated();
                                    JSONObject orgObject = orgArray.optJSONObject(index);
                                    if (orgObject != null) {

                                        // Name, type and id are read only when orgType holds a
                                        // usable value; otherwise the row model stays empty.
                                        if (AppUtils.hasValidJsonValue(orgObject, "orgType")) {

                                            if(AppUtils.hasValidJsonValue(orgObject, "hasAppointment")) {
                                                // Each offering flag is true only for the string
                                                // "1"; any other value, or a missing field, leaves
                                                // it false.
                                                hasAppointment = orgObject.optString("hasAppointment").equalsIgnoreCase("1");
                                            }

                                            if(AppUtils.hasValidJsonValue(orgObject, "hasVideoAppointment")) {
                                                hasVideoAppointment = orgObject.optString("hasVideoAppointment").equalsIgnoreCase("1");
                                            }

                                            if(AppUtils.hasValidJsonValue(orgObject, "hasQandA")) {
                                                hasQandA = orgObject.optString("hasQandA").equalsIgnoreCase("1");
                                            }

                                            // "emp" in any case marks an individual; every other
                                            // orgType is stored as an organization. Both branches
                                            // copy the same five fields.
                                            if (orgObject.optString("orgType").equalsIgnoreCase("emp"))
                                            {
                                                doctorObj.setTypeDrOrOrg("individual");
                                                // Each optional field is copied only when present
                                                // and not the string "null", so a JSON null does not
                                                // become the text "null".
                                                if (orgObject.has("name") && !orgObject.optString("name").equalsIgnoreCase("null")) {
                                                    doctorObj.setDrName(orgObject.optString("name") );
                                                }
                                                if (orgObject.has("qualifications") && !orgObject.optString("qualifications").equalsIgnoreCase("null")) {
                                                    doctorObj.setQualifications(orgObject.optString("qualifications")  );
                                                }
                                                if (orgObject.has("designation") && !orgObject.optString("designation").equalsIgnoreCase("null")) {
                                                    doctorObj.setDesignation(orgObject.optString("designation")  );
                                                }
                                                if (orgObject.has("profileImg") && !orgObject.optString("profileImg").equalsIgnoreCase("null")) {
                                                    doctorObj.setLogoUrl(orgObject.optString("profileImg")  );
                                                }

                                                if (orgObject.has("orgId") && !orgObject.optString("orgId").equalsIgnoreCase("null")) {
                                                    doctorObj.setOrganizationId(orgObject.optString("orgId"));
                                                }

                                            } else {
                                                // The same copies as in the individual branch; only
                                                // the type label differs.
                                                doctorObj.setTypeDrOrOrg("organization");
                                                if (orgObject.has("name") && !orgObject.optString("name").equalsIgnoreCase("null")) {
                                                    doctorObj.setDrName(orgObject.optString("name"));
                                                }
                                                if (orgObject.has("qualifications") && !orgObject.optString("qualifications").equalsIgnoreCase("null")) {
                                                    doctorObj.setQualifications(orgObject.optString("qualifications"));
                                                }
                                                if (orgObject.has("designation") && !orgObject.optString("designation").equalsIgnoreCase("null")) {
                                                    doctorObj.setDesignation(orgObject.optString("designation"));
                                                }
                                                if (orgObject.has("profileImg") && !orgObject.optString("profileImg").equalsIgnoreCase("null")) {
                                                    doctorObj.setLogoUrl(orgObject.optString("profileImg"));
                                                }


                                                if (orgObject.has("orgId") && !orgObject.optString("orgId").equalsIgnoreCase("null")) {
                                                    doctorObj.setOrganizationId(orgObject.optString("orgId"));
                                                }
                                            }

                                        }

                                        // This filter runs even when orgType is missing; such an
                                        // entry keeps every flag false and is not added. A FROM
                                        // value other than the three listed adds nothing.
                                        if (fromSource.equalsIgnoreCase("PHYSICAL_CONSULTATION")){
                                            if (hasAppointment){
                                                doctors.add(doctorObj);
                                            }
                                        }else if (fromSource.equalsIgnoreCase("VIDEO_CONSULTATION")) {
                                            if (hasVideoAppointment) {
                                                doctors.add(doctorObj);
                                            }
                                        }else if (fromSource.equalsIgnoreCase("QUESTIONS")) {
                                            if (hasQandA) {
                                                doctors.add(doctorObj);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // hasMore is set to true after every successful page, whatever totalCount
                        // is; loadNextPage does its own check against totalCount.
                        adapter.hasMore = true;
                        doctorList.refreshList();

                        if (doctors.size() == 0) {
                            // The three ids go to the list's info panel for the case where the
                            // search left no rows.
                            doctorList.setInfoText(new int[]{R.string.select_doctor_empty_text_4, R.string.select_doctor_empty_text_5, R.string.select_doctor_empty_buton_text});
                        }

                        return;
                    }
                } catch (JSONException e) {
                    // A parse failure is only printed. Rows added before the failure stay in
                    // doctors, but the list is not refreshed.
                    e.printStackTrace();
                }
            }

            // Cached replies are ignored, so only a live reply changes the list.
            @Override
            public void responseFromCache(String response) {
            }

            // A live error leaves the list and the paging state as they were.
            @Override
            public void responseFromLiveError(String error) {
            }
        });
    }

    /**
     * Requests the next page only while the rows asked for so far are fewer than totalCount. For
     * example, with pageSize 20 and totalCount 45, calls move pageNum from 1 to 2 (20 < 45) and
     * then to 3 (40 < 45), after which 60 < 45 fails and nothing is sent.
     */
    public void loadNextPage() {
        int nextPage = pageNum;
        if (nextPage * pageSize < totalCount) {
            ++nextPage;
            pageNum = nextPage;
            loadDoctors(searchQuery);
        }
    }

    /**
     * Fetches the organization's provider employees from offset, up to numberOfRows of them, and
     * rebuilds doctors from those offering the consultation named by fromSource. The list view
     * then gets a new adapter.
     */
    public void loadEmployees(
            int offSet,
            int numberOfRows) {

         String fieldsArrayToApi[] = {

                "branches",
                "departments",
                "offeringTypes",
                "services",
                "roles"
        };

        String roleTypeArray[] = {

                "EMPLOYEE_PROVIDER"
        };


        // These nine keys pair by position with the nine values below, so both arrays must stay
        // the same length and order.
        String[] keys = {
                "offset",
                "fields",
                "status",
                "organizationId",
                "appRoles",
                "token" ,
                "numberOfRows",
                "sourceType",
                "authOrganizationId"
        };

        // offset and numberOfRows go as ints, and fields and appRoles as JSON arrays. The stored
        // organization uuid fills both organizationId and authOrganizationId.
        Object[] values = {
                offSet,
                new JSONArray(Arrays.asList(fieldsArrayToApi)),
                "1",
                PreferenceStore.getOrganizationUuid(getApplicationContext()),
                new JSONArray(Arrays.asList(roleTypeArray)),
                PreferenceStore.getUserAuthToken(getApplicationContext()),
                numberOfRows,
                "6",
                PreferenceStore.getOrganizationUuid(getApplicationContext())
        };

        String employeeListUrl = ApiUrls.employeeSearchUrl;
        System.out.println(employeeListUrl+" 16 may 2019");

        // The request goes through ApiClient with the application context, not through
        // ApiRequester, so this activity's progress view is not handed to it.
        new ApiClient(employeeListUrl, true, null).postJson(getApplicationContext(), keys, values, new ApiClient.ResponseCallback() {
            @Override
            public void responseSuccess(String response) {
                // This local takes fromSource and hides the consultationType field, so the field's
                // default plays no part here.
                String consultationType = fromSource;
                Log.v("LOG", "06Aug2015  response" + response);
                // An empty reply does nothing: the lists, the adapter and the item listener stay
                // as they were.
                if (response.length() == 0) {

                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        // Both lists are replaced by new ones. The current adapter still holds the
                        // old list until a new adapter is attached further down.
                        previousDoctors = new ArrayList<>();
                        doctors  = new ArrayList<>();

                        if (jsonObject.has("employees")) {

                            JSONArray jsonArrayorgList = jsonObject.getJSONArray("employees");


                            for (int i = 0; i < jsonArrayorgList.length(); i++) {

                                Log.v("LOG", "06Aug2015   jsonArrayorgList[i]" + jsonArrayorgList);

                                JSONObject object = jsonArrayorgList.getJSONObject(i);


                                // Employees without a usable offeringsTypes array are skipped
                                // entirely.
                                if (AppUtils.hasValidJsonValue(object, "offeringsTypes")) {
                                    DoctorModelUpdated doctorObj = new DoctorModelUpdated();

                                    JSONArray offersArray = object.getJSONArray("offeringsTypes");


                                    for (int j = 0; j < offersArray.length(); j++) {


                                        // Offering names are compared exactly and in upper case;
                                        // any other value sets no flag.
                                        if (offersArray.get(j).equals("QUESTIONS")) {

                                            doctorObj.setHasQAndA(true);
                                            Log.v("LOG", "QUESTIONS");


                                        } else if (offersArray.get(j).equals("VIDEO_CONSULTATION")) {

                                            doctorObj.setHasVideoOnMobile(true);
                                            Log.v("LOG", "VIDEO_CONSULTATION");


                                        } else if (offersArray.get(j).equals("PHYSICAL_CONSULTATION")) {

                                            doctorObj.setIsAppointments(true);
                                            Log.v("LOG", "PHYSICAL_CONSULTATION");
                                        }
                                    }

                                    // The consultation type must match exactly. A lower-case FROM
                                    // value reaches no branch, so no employee gets a uuid and none
                                    // is added.
                                    if (consultationType.equals("PHYSICAL_CONSULTATION")) {
                                        Log.v("LOG", "PHYSICAL_CONSULTATIONTYPE" + consultationType);
                                        System.out.println(physicalConsultationStatus+"2522555");
                                        // Physical consultations need both the status to be other
                                        // than "DISABLED" and the employee to offer them.
                                        if (!physicalConsultationStatus.equalsIgnoreCase("DISABLED")) {
                                            if (doctorObj.isAppointments()) {
                                                System.out.println(physicalConsultationStatus+"2522555 33");

                                                if (AppUtils.hasValidJsonValue(object, "uuid")) {
                                                    doctorObj.setUuid(object.optString("uuid"));
                                                }
                                                Log.v("LOG", "UUID" + doctorObj.getUuid());
                                                if (AppUtils.hasValidJsonValue(object, "firstName")) {
                                                    doctorObj.setFirstName(object.optString("firstName"));
                                                }

                                                if (AppUtils.hasValidJsonValue(object, "lastName")) {
                                                    doctorObj.setLastName(object.optString("lastName"));
                                                }

                                                if (AppUtils.hasValidJsonValue(object, "honorific")) {
                                                    doctorObj.setHonorofic(object.optString("honorific"));
                                                }

                                                if (AppUtils.hasValidJsonValue(object, "profileIcon")) {
                                                    doctorObj.setLogoUrl(object.optString("profileIcon"));
                                                }
                                                if (AppUtils.hasValidJsonValue(object, "id")) {
                                                    doctorObj.setId(object.optString("id"));
                                                }

                                                if (AppUtils.hasValidJsonValue(object, "designation")) {
                                                    doctorObj.setDesignation(object.optString("designation"));
                                                }

                                                Log.v("LOG", "FirstNAme" + doctorObj.getFirstName() + doctorObj.getLastName() + doctorObj.getHonorofic());
                                            }
                                        }
                                    } else if (consultationType.equals("VIDEO_CONSULTATION")) {

                                        Log.v("LOG", "VIDEO_CONSULTATIONTYPE" + consultationType);
                                        // While obriLioStatus stays "DISABLED", its
                                        // default, no employee is added for video.
                                        if(!obriLioStatus.equalsIgnoreCase("DISABLED")) {
                                            if (doctorObj.isHasVideoOnMobile()) {

                                                if (AppUtils.hasValidJsonValue(object, "uuid")) {
                                                    doctorObj.setUuid(object.optString("uuid"));
                                                }
                                                Log.v("LOG", "UUID" + doctorObj.getUuid());
                                                if (AppUtils.hasValidJsonValue(object, "firstName")) {
                                                    doctorObj.setFirstName(object.optString("firstName"));
                                                }

                                                if (AppUtils.hasValidJsonValue(object, "lastName")) {
                                                    doctorObj.setLastName(object.optString("lastName"));
                                                }

                                                if (AppUtils.hasValidJsonValue(object, "honorific")) {
                                                    doctorObj.setHonorofic(object.optString("honorific"));
                                                }

                                                if (AppUtils.hasValidJsonValue(object, "profileIcon")) {
                                                    doctorObj.setLogoUrl(object.optString("profileIcon"));
                                                }

                                                if (AppUtils.hasValidJsonValue(object, "id")) {
                                                    doctorObj.setId(object.optString("id"));
                                                }

                                                if (AppUtils.hasValidJsonValue(object, "designation")) {
                                                    doctorObj.setDesignation(object.optString("designation"));
                                                }


                                                Log.v("LOG", "FirstNAme" + doctorObj.getFirstName() + doctorObj.getLastName() + doctorObj.getHonorofic());
                                            }
                                        }

                                    } else if (consultationType.equals("QUESTIONS")) {

                                         Log.v("LOG", "QUESTIONS"+ consultationType);
                                        // Questions have no status gate, unlike the physical and
                                        // video branches; offering them is enough.
                                        if (doctorObj.isHasQAndA()) {
                                            if (AppUtils.hasValidJsonValue(object, "uuid")) {
                                                doctorObj.setUuid(object.optString("uuid"));
                                            }
                                            Log.v("LOG", "UUID" + doctorObj.getUuid());
                                            if (AppUtils.hasValidJsonValue(object, "firstName")) {
                                                doctorObj.setFirstName(object.optString("firstName"));
                                            }

                                            if (AppUtils.hasValidJsonValue(object, "lastName")) {
                                                doctorObj.setLastName(object.optString("lastName"));
                                            }

                                            if (AppUtils.hasValidJsonValue(object, "honorific")) {
                                                doctorObj.setHonorofic(object.optString("honorific"));
                                            }

                                            if (AppUtils.hasValidJsonValue(object, "profileIcon")) {
                                                doctorObj.setLogoUrl(object.optString("profileIcon"));
                                            }
                                            if (AppUtils.hasValidJsonValue(object, "id")) {
                                                doctorObj.setId(object.optString("id"));
                                            }

                                            if (AppUtils.hasValidJsonValue(object, "designation")) {
                                                doctorObj.setDesignation(object.optString("designation"));
                                            }

                                            Log.v("LOG", "FirstNAme" + doctorObj.getFirstName() + doctorObj.getLastName() + doctorObj.getHonorofic());

                                        }

                                    }
                                    // Only employees offering the requested consultation got a uuid above
                                    if (doctorObj.getUuid() != null) {
                                        doctors.add(doctorObj);
                                        doctorObj.getUuid();
                                    }

                                }
                            }


                            doctorList.infoLayout.setVisibility(View.GONE);

                               // In the empty case a new adapter is attached too, so later
                               // searches fill the list it shows.
                               if (doctors.size() == 0 || jsonArrayorgList.length() == 0) {
                                    doctorList.infoLayout.setVisibility(View.GONE);
                                // These three ids fill the info panel, which stays hidden here
                                // along with its action view.
                                doctorList.setInfoText(new int[]{R.string.my_doctor_text_1, R.string.my_doctor_text_2, R.string.my_doctor_buton_text});
                                    doctorList.infoActionView.setVisibility(View.GONE);
                                    doctorList.setMinCount(0);
                                    adapter = new DoctorListAdapter(SelectDoctorMainList.this, doctorList.getListViewCustom(), doctors, fromSource);
                                    doctorList.setAdapter(adapter);
                                    doctorList.refreshLayout();
                            }

                               else {

                                   // In the non-empty branch the list view is also made visible,
                                   // which the empty branch does not do.
                                   doctorList.infoLayout.setVisibility(View.GONE);
                                doctorList.setVisibility(View.VISIBLE);

                                adapter = new DoctorListAdapter(SelectDoctorMainList.this, doctorList.getListViewCustom(), doctors, fromSource);
                                doctorList.setAdapter(adapter);
                                doctorList.refreshLayout();

                                // Called on the new adapter right after it is attached and the
                                // layout is refreshed.
                                adapter.notifyDataSetChanged();

                            }

                        }
                        // This is set on whichever adapter is current. Without an employees field
                        // that is the earlier adapter.
                        adapter.itemListener = new DoctorItemActionHandler(SelectDoctorMainList.this);


                    } catch (JSONException e) {
                        // A parse error can happen after both lists were replaced, leaving the
                        // adapter on the old list and no item listener set.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void responseFailure(VolleyError error) {
                // A failed request is only logged; the list and the adapter are left as they were.
                String message = "goToEmployeListfailureResponse" + error;
                Log.e("LOG", message);
            }
        });
    }
}
