/*
 * Shows the patient's video appointments as a paged list with section headers and a footer row,
 * and starts the booking and payment screens reached from it. loadAppointments builds the paged
 * URL and owns the offset, loading and refreshPending state. Its response callbacks pass the JSON
 * to parseResponse, which uses toListModel for each row and appends the rows to the adapter.
 * onCreateView wires the views and may jump straight to booking from launch extras, and onResume
 * reloads the first page. onActivityResult chains doctor selection, booking and payment, and
 * refreshes the list when each of them returns.
 */
package app.priralin.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics.Analytics;
import app.analytics.AnalyticsEvents;
import app.api.ApiUrls;
import app.download.FileDownloadManager;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;
import app.obrilio.adapter.AppointmentListAdapter;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.floatingcircular.FloatingCircleButton;
import com.privonex.health.hppatient.customview.recyclerview.CustomRecyclerView;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.models.ServicesModel;
import com.privonex.health.hppatient.modules.appointments.model.AppointmentsModel;
import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;
import com.privonex.health.hppatient.modules.consultation.model.Encounter;
import com.privonex.health.hppatient.modules.hplist.ui.HPListTypeList;
import com.privonex.health.hppatient.modules.obrilio.model.ListModel;
import com.privonex.health.hppatient.payment.AppPaymentGatewayActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be hosted by a BaseActivity: both loading and booking cast getActivity() to it.
 */
public class ObriLioListFragment extends Fragment {


    public CustomRecyclerView recyclerView;
    public AppointmentListAdapter adapter;
    /**
     * Request codes passed to startActivityForResult; onActivityResult tells the returning screen
     * apart by them, so each must stay distinct.
     */
    public int bookAppointmentRequestCode = 1983, selectDoctorRequestCode = 1984, paymentRequestCode = 1996;
    public ArrayList<ListModel> models;
    public Context context;
    /**
     * Static, so it holds the activity of the most recently created view across every instance of
     * this fragment.
     */
    public static Activity activity;
    public RelativeLayout filterLayout;
    public FloatingCircleButton bookButton;
    public Fragment fragment;
    /**
     * A result under this code triggers a swipe-style refresh of every row already loaded.
     */
    public int refreshRequestCode = 1986;
    /**
     * Sent as TYPE only when booking from launch extras; onActivityResult reads a local of the
     * same name from the result instead.
     */
    public String consultationType = "VIDEO_CONSULTATION";

    /**
     * offset is the start index of the next page and grows by pageSize after each non-swipe live
     * reply; totalCount holds the server total from the last reply that had one and decides the
     * footer type.
     */
    public int offset = 0, pageSize = 10, totalCount = 0;
    /**
     * loading is true from request start until a live reply or error arrives; refreshPending
     * records that a plain page load was asked for meanwhile.
     */
    public boolean loading = false, refreshPending = false;

    public FileDownloadManager presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.activity_video_consultation_list_activity, container, false);
        context = getContext();
        activity = getActivity();
        fragment = this;

        // Paused in onPause and resumed in onResume.
        presenter = new FileDownloadManager((FragmentActivity) activity);


        recyclerView = rootView.findViewById(R.id.listView);
        // Empty-state texts used until a reply chooses between the invite-doctor texts and the
        // plain video texts.
        recyclerView.setInfoText(new int[]{R.string.video_empty_text_1, R.string.video_empty_text_2, R.string.video_empty_buton_text});

        filterLayout = rootView.findViewById(R.id.filterBase);
        bookButton = rootView.findViewById(R.id.circleBookVIdeoApp);

        models = new ArrayList<>();
        // The adapter is given models here, but parseResponse fills the visible list by appending
        // to adapter.items.
        adapter = new AppointmentListAdapter(fragment, models);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        filterLayout.setOnClickListener(new StateFilterClickListener(this));

        // Starts in the initial-loading state; parseResponse switches to NORMAL once a usable
        // reply arrives.
        recyclerView.setRvState(CustomRecyclerView.RecyclerViewState.INI_LOAGING);
        PreferenceStore.isVideoStatus(context);
        bookButton.setVisibility(View.GONE);

        bookButton.setOnClickListener(new VideoListClickListener(this));

        recyclerView.setIsEmptyListener(new ListItemCallbacks(this));

        SwipeRefreshLayout swipeRL = recyclerView.getSwipeRL();
        recyclerView.swipeRefreshLayout.setEnabled(true);
        // Pull-to-refresh goes to RefreshListener; both parseResponse and the error callback stop
        // the spinner.
        swipeRL.setOnRefreshListener(new RefreshListener(this));

        recyclerView.setOnEndListner(new LoadMoreListener(this));

        // The two launch shortcuts are checked independently, so an intent carrying both opens the
        // doctor list and also the booking screen.
        if (activity.getIntent().getExtras() != null) {
            // The doctor list opens only when GO equals BOOKNEWVIDEOAPPOINTMENT, ignoring case.
            if ((activity.getIntent().getExtras().getString("GO") != null) &&
                    ("BOOKNEWVIDEOAPPOINTMENT".equalsIgnoreCase(activity.getIntent().getExtras().getString("GO")))) {
                openBookAppointment("consultation");

            }

            String askClickFrom = activity.getIntent().getExtras().getString("ASK_CLICK_FROM");
            System.out.println("1555455555555" + activity.getIntent().getExtras().getString("practiceLocation"));
            // A blank ASK_CLICK_FROM is ignored; only the two listed origins skip the doctor list
            // and book directly with the doctor and practice location from the extras.
            if (askClickFrom != null && (!askClickFrom.trim().isEmpty())) {
                if (askClickFrom.equalsIgnoreCase("doctor profile") || askClickFrom.equalsIgnoreCase("my doctors")) {
                    // The event is tagged with the origin and type video, the same properties
                    // openBookAppointment sets.
                    Analytics.EventBuilder eventBuilder = MelsaVelHome.instance.trackWithProperties(AnalyticsEvents.EVENT_BOOK_APPOINTMENT_CLICKED);
                    eventBuilder.properties.put("from", askClickFrom);
                    eventBuilder.properties.put("type", "video");
                    int analyticsState = Analytics.state;

                    Intent intent = new Intent(activity, BookNewAppointmentUpdated.class);
                    intent.putExtra("ORGANIZATIONID", PreferenceStore.getOrganizationUuid(activity));
                    intent.putExtra("LOGOURL", activity.getIntent().getExtras().getString("LOGOURL"));
                    intent.putExtra("TYPE", consultationType);
                    intent.putExtra("DOCTOR_UUID", activity.getIntent().getExtras().getString("DOCTOR_UUID"));
                    intent.putExtra("practiceLocation", activity.getIntent().getExtras().getString("practiceLocation"));
                    intent.putExtra("FROM", "ObriLioListActivity");
                    // Started for a result so a finished booking returns through onActivityResult
                    // and can lead on to payment.
                    startActivityForResult(intent, bookAppointmentRequestCode);
                }
            }
        }

        // A reload resets offset to 0. If onResume also calls this while the request is still running,
        // that second reload is dropped.
        loadAppointments(true, false, false);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();

        presenter.pause();

    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
        // This runs every time onResume runs, so the list is rebuilt from the first page each time.
        loadAppointments(true, false, false);

    }

    /**
     * Results are delivered before onResume, so while a refresh started here is running, the
     * reload onResume then asks for is dropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // resultCode is never checked, so a cancelled screen refreshes the list like a completed
        // one; the refresh is swipe-style, refetching from offset 0 every row loaded so far.
        if (requestCode == refreshRequestCode) {
            loadAppointments(false, false, true);
        }

        if (requestCode == paymentRequestCode) {
            loadAppointments(false, false, true);
        }
        if (requestCode == bookAppointmentRequestCode) {
            if (intent != null && intent.getExtras() != null) {
                // REFRESH_OR_NOT and IS_APPOINTMENT_PAID default to false, so a result missing
                // them neither refreshes nor opens payment.
                boolean refresh = intent.getBooleanExtra("REFRESH_OR_NOT", false);
                String uuid = intent.getStringExtra("APPOINTMENT_ID");
                boolean isPaid = intent.getBooleanExtra("IS_APPOINTMENT_PAID", false);
                String responseJson = intent.getStringExtra("IS_RESPONSE");
                if (refresh) {
                    loadAppointments(false, false, true);
                }
                new AppointmentsModel();
                // Filled from the appointment object inside IS_RESPONSE; a JSONException leaves
                // only the fields set before it, and the uuid below is set either way.
                AppointmentsModel model = new AppointmentsModel();
                try {
                    JSONObject json = new JSONObject(responseJson);
                    JSONObject obj = json.getJSONObject("appointment");

                    if (AppUtils.hasValidJsonValue(obj, "id")) {
                        model.setId(obj.optString("id"));
                    }
                    // The date comes from requestedDateStringcc, the same key toListModel stores
                    // as the consultation date.
                    if (obj.has("requestedDateStringcc")) {
                        model.setRequestedDate(obj.optString("requestedDateStringcc"));

                    }
                    if (obj.has("requestedTime")) {
                        model.setRequestedTime(obj.optString("requestedTime"));
                    }
                    if (obj.has("timezone")) {
                        model.setTimezone(obj.optString("timezone"));
                    }

                    if (AppUtils.hasValidJsonValue(obj, "serviceOffering")) {
                        JSONObject servicesObject = obj.optJSONObject("serviceOffering");

                        // Service fields are copied only for keys that are present; optLong yields
                        // 0 when the duration can't be read as a number.
                        ServicesModel servicesModel = new ServicesModel();
                        if (servicesObject.has("id")) {
                            servicesModel.setId(servicesObject.optString("id"));
                        }
                        if (servicesObject.has("name")) {
                            servicesModel.setName(servicesObject.optString("name"));
                        }
                        if (servicesObject.has("offeringsType")) {
                            servicesModel.setOfferingsType(servicesObject.optString("offeringsType"));
                        }
                        if (servicesObject.has("scheduledDurationInMins")) {
                            servicesModel.setScheduledDurationInMins(servicesObject.optLong("scheduledDurationInMins"));
                        }
                        model.setServicesModel(servicesModel);
                    }
                } catch (JSONException e) {
                }

                model.setUuid(uuid);
                // Payment opens only for a flagged appointment; its return arrives under
                // paymentRequestCode and refreshes the list.
                if (isPaid) {
                    Intent intent1 = new Intent(activity, AppPaymentGatewayActivity.class);
                    intent1.putExtra("MODEL", model);
                    intent1.putExtra("APPOINTMENT_UUID", model.getUuid());
                    startActivityForResult(intent1, paymentRequestCode);

                }
            }
        } else if (requestCode == selectDoctorRequestCode) {
            // The chosen doctor's extras are forwarded unchanged to booking, started under
            // bookAppointmentRequestCode so its result then goes through the booking branch above.
            if (intent != null && intent.getExtras() != null) {
                String orgId = intent.getExtras().getString("ORGANIZATIONID");
                String logoUrl = intent.getExtras().getString("LOGOURL");
                String doctorUUId = intent.getExtras().getString("DOCTOR_UUID");
                String consultationType = intent.getExtras().getString("TYPE");
                String from = intent.getExtras().getString("FROM");

                Intent intent1 = new Intent(activity, BookNewAppointmentUpdated.class);
                intent1.putExtra("ORGANIZATIONID", orgId);
                intent1.putExtra("LOGOURL", logoUrl);
                intent1.putExtra("TYPE", consultationType);
                intent1.putExtra("FROM", from);
                intent1.putExtra("DOCTOR_UUID", doctorUUId);
                startActivityForResult(intent1, bookAppointmentRequestCode);
            }
        }
    }

    /**
     * Logs the booking click with its origin and opens the doctor list for video consultation,
     * started through AppUtils' debounced helper, which needs a BaseActivity host.
     */
    public final void openBookAppointment(final String from) {

        Analytics.EventBuilder eventBuilder = MelsaVelHome.instance.trackWithProperties(AnalyticsEvents.EVENT_BOOK_APPOINTMENT_CLICKED);
        eventBuilder.properties.put("from", from);
        eventBuilder.properties.put("type", "video");
        int analyticsState = Analytics.state;

        Intent intent = new Intent(context, HPListTypeList.class);
        intent.putExtra("TYPE", "VIDEO_CONSULTATION");
        AppUtils.startActivityDebounced((BaseActivity) getActivity(), intent);
    }

    /**
     * Requests one page, or with swipe every row loaded so far, and hands the reply to
     * parseResponse. reload resets offset to 0 first; animate goes to ApiRequester along with the
     * activity's progress view. Example: after pages at 0 and 10, offset is 20, so a swipe asks
     * for offset=0&max=20 and leaves offset at 20.
     */
    public void loadAppointments(final boolean reload, boolean animate, final boolean swipe) {
        // a request is already running: remember to load the next page afterwards unless this was a reload
        if (loading) {
            // Swipe requests are dropped here as well, and a reload or swipe also cancels any page
            // load queued earlier.
            if (reload || swipe) {
                refreshPending = false;
            } else {
                refreshPending = true;
            }
            return;
        }

        // Set before the request is built and cleared only in the live or error callbacks; a cache
        // reply leaves it set.
        loading = true;

        if (reload) {
            offset = 0;
        }

        String url;
        // A swipe reads from the start with max equal to the current offset, so the list is
        // rebuilt to the same length in one request.
        if (swipe) {

            url = ApiUrls.allVideoAppointmentsUrl
                    + AppUtils.getUrlSuffix() + "&token="
                    + PreferenceStore.getUserAuthToken(activity)
                    + "&offset=" + 0
                    + "&max=" + offset;

        } else {
            // Page request: pageSize rows starting at offset, e.g. offset=10&max=10 for the second
            // page.
            url = ApiUrls.allVideoAppointmentsUrl
                    + AppUtils.getUrlSuffix() + "&token="
                    + PreferenceStore.getUserAuthToken(activity)
                    + "&offset=" + offset
                    + "&max=" + pageSize;
        }
        // The host must be a BaseActivity, whose progress view layout the requester receives.
        ApiRequester requester = new ApiRequester(activity, url, animate, (((BaseActivity) getActivity()).getProgressViewLayout()));
        ApiRequester.ResponseListener listener = new ApiRequester.ResponseListener() {
            @Override
            public void responseFromCache(String jstring) {
                // A cached reply always replaces the visible list and is parsed with fromLocal
                // true, so an empty cache keeps the loading state showing.
                adapter.items.clear();
                adapter.notifyDataSetChanged();
                parseResponse(jstring, true);
            }

            @Override
            public void responseFromLive(String jstring) {
                // Only reload and swipe replies replace the list; a page reply is appended after
                // the rows already shown.
                if (reload || swipe) {
                    adapter.items.clear();
                    adapter.notifyDataSetChanged();
                }
                if (!swipe) {
                    // offset moves past the page just fetched, e.g. 0 to 10, before parsing; swipe
                    // replies leave it unchanged since they cover rows already counted.
                    offset = offset + pageSize;
                }
                parseResponse(jstring, false);
                loading = false;
                // A queued page load is issued only when this request was a reload or swipe and
                // the server reports more rows than offset covers, e.g. totalCount 25 with offset
                // 10; otherwise the queued request is discarded.
                if (refreshPending) {
                    if ((reload || swipe) && totalCount > offset) {
                        loadAppointments(false, false, false);
                    }
                    refreshPending = false;
                }
            }

            @Override
            public void responseFromLiveError(String error) {
                // On failure the spinner stops and loading clears, but offset is unchanged, so the
                // next page request asks for the same rows again.
                recyclerView.swipeRefreshLayout.setRefreshing(false);
                loading = false;
            }
        };
        requester.fetch(reload, listener);
    }

    /**
     * Turns one reply into rows staged in models and appends them to adapter.items, in order: past
     * header, past rows, upcoming header when the list is empty, upcoming rows, footer. fromLocal
     * marks a cached reply.
     */
    public void parseResponse(String response, boolean fromLocal) {
        try {
            JSONObject jsonData = new JSONObject(response);
            // A reply without status is ignored entirely, leaving the list and the spinner as they
            // were.
            if (!jsonData.has("status")) {
                return;
            }

            boolean update = jsonData.optBoolean("status");
            // models is a staging list: it is cleared here when status is true, and its contents
            // are appended to adapter.items at the end.
            if (update) {
                models.clear();
            }
            if (jsonData.has("totalCount")) {
                totalCount = jsonData.getInt("totalCount");
            }

            // appointments is required: if it is missing, the JSONException ends parsing, stops
            // the spinner and appends nothing, while a missing pastAppointments just leaves an
            // empty array.
            JSONArray jsonArrayAppointments = jsonData.getJSONArray("appointments");
            JSONArray jsonArrayPastAppointments = new JSONArray();
            try {
                jsonArrayPastAppointments = jsonData.getJSONArray("pastAppointments");
            } catch (Exception e) {
                e.printStackTrace();
            }

            String responseLog = "15Dec2018 parseResponse" + jsonData;

            String appointmentsLog = "15Dec2018 jsonArrayAppointments" + jsonArrayAppointments;

            if (jsonArrayPastAppointments.length() > 0) {
                ListModel pastItem = new ListModel();
                // Header rows use view type 1; stateId 222 marks the past header and 111 the
                // upcoming one.
                pastItem.setViewType("1");
                pastItem.setStateId("222");
                pastItem.setViewTypeTitle(MelsaVelHome.instance.getString(R.string.video_appointment_list_label_past_consultation));

                models.add(pastItem);
            }

            for (int i = 0; i < jsonArrayPastAppointments.length(); i++) {
                JSONObject obj = jsonArrayPastAppointments.getJSONObject(i);
                ListModel model = toListModel(obj);
                // Past and upcoming appointment rows share view type 2.
                model.setViewType("2");
                models.add(model);
            }

            if (jsonArrayAppointments.length() > 0) {
                // The upcoming header is added only to an empty list, so later pages don't repeat
                // it; for a reload or swipe, adapter.items was already cleared, so the header
                // returns.
                if (adapter.getItemCount() == 0) {
                    ListModel pastItem = new ListModel();
                    pastItem.setViewType("1");
                    pastItem.setStateId("111");
                    pastItem.setViewTypeTitle(MelsaVelHome.instance.getString(R.string.video_appointment_list_label_upcoming_consultation));

                    models.add(pastItem);
                } else {
                    // When a page is appended, a trailing type-4 footer is removed first, because
                    // this parse adds a fresh footer at the end.
                    int count = adapter.getItemCount();
                    if (count != 0) {
                        ListModel listModel = adapter.items.get(count - 1);
                        int itemViewType = Integer.parseInt(listModel.getViewType());
                        if (itemViewType == 4) {
                            adapter.items.remove(adapter.getItemCount() - 1);
                        }

                    }
                }
            }


            ArrayList list = new ArrayList<>();
            for (int i = 0; i < jsonArrayAppointments.length(); i++) {
                JSONObject obj = jsonArrayAppointments.getJSONObject(i);
                ListModel model = toListModel(obj);
                model.setViewType("2");
                models.add(model);
                String loopLog = "15Dec2018 parseResponseForLoop" + list;

            }

            // An empty cached reply stops here, keeping the loading state and leaving the
            // empty-state texts as they are until the live reply.
            if (fromLocal && models.isEmpty()) {
                return;
            }
            recyclerView.setRvState(CustomRecyclerView.RecyclerViewState.NORMAL);
            if (models.isEmpty()) {
                // totalOrgCount defaults to -1 when absent, so only an explicit 0 shows the
                // invite-doctor empty state with its action button; any other value shows the
                // plain video texts and hides the button.
                final int totalCountOrg = jsonData.optInt("totalOrgCount", -1);
                if (totalCountOrg == 0) {
                    recyclerView.setInfoText(new int[]{R.string.video_appointment_empty_text_1, R.string.video_appointment_empty_text_2, R.string.select_doctor_empty_buton_text});
                    recyclerView.getDoActionButtonVList().setVisibility(View.VISIBLE);
                    recyclerView.setActionButtonClickListener(new InviteDoctorClickListener(this));
                } else {
                    recyclerView.setInfoText(new int[]{R.string.video_empty_text_1, R.string.video_empty_text_2, R.string.video_empty_buton_text});
                    recyclerView.doActionButtonView.setVisibility(View.GONE);
                    recyclerView.setActionButtonClickListener(new EmptyListListener(this));
                }
            }

            // footer item: "3" when everything is loaded, "4" while more pages remain
            if (totalCount != 0) {
                // No footer is added while totalCount is 0.
                ListModel loadModel;
                // The minus one discounts one header row. Example: empty list, models holding a
                // header and 5 rows gives 0 + 6 - 1 = 5, so totalCount 5 yields footer 3 and
                // totalCount 12 yields footer 4.
                if (totalCount == (adapter.getItemCount() + models.size() - 1)) {
                    loadModel = new ListModel();
                    loadModel.setViewType("3");
                } else {

                    loadModel = new ListModel();
                    loadModel.setViewType("4");

                }
                models.add(loadModel);

            }

            // Rows are appended, never swapped in, so a reload relies on responseFromLive having
            // cleared adapter.items first.
            adapter.items.addAll(models);
            recyclerView.notifyDataSetChanged();
            recyclerView.swipeRefreshLayout.setRefreshing(false);
        } catch (JSONException e) {
            e.printStackTrace();
            recyclerView.swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Copies one appointment JSON object into a ListModel. All reads share one try block, so the
     * first exception stops copying and the model keeps only the fields set before it; absent
     * optional keys give empty strings or false.
     */
    public final ListModel toListModel(JSONObject obj) {
        ListModel model = new ListModel();
        try {
            String objectLog = "01JUN2015v" + obj;
            model.setUUID(obj.optString("uuid"));
            model.setId(obj.optString("id"));


            if (AppUtils.hasValidJsonValue(obj, "serviceOffering")) {
                JSONObject servicesObject = obj.optJSONObject("serviceOffering");
                String servicesLog = "FROM_LIVE_serviceOffering" + servicesObject;

                ServicesModel servicesModel = new ServicesModel();
                if (servicesObject.has("id")) {
                    servicesModel.setId(servicesObject.optString("id"));
                }
                if (servicesObject.has("name")) {
                    servicesModel.setName(servicesObject.optString("name"));
                }
                if (servicesObject.has("offeringsType")) {
                    servicesModel.setOfferingsType(servicesObject.optString("offeringsType"));
                }
                if (servicesObject.has("scheduledDurationInMins")) {
                    servicesModel.setScheduledDurationInMins(servicesObject.optLong("scheduledDurationInMins"));
                }
                model.setServicesModel(servicesModel);
            }

            if (AppUtils.hasValidJsonValue(obj, "branch")) {
                JSONObject branchObj = null;
                try {
                    branchObj = obj.getJSONObject("branch");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Branch name and id come from the nested branch object.
                model.setBranchName(branchObj.optString("name"));
                model.setBranchId(branchObj.optString("id"));
            }


            model.setScheduledDateStringcc(obj.optString("scheduledDateStringcc"));
            model.setScheduledTime(obj.optString("scheduledTime"));


            model.setConsuStatus(obj.optString("paymentStatus"));
            model.setPayOnline(obj.optString("payOnline"));
            model.setInvoice(obj.optString("invoice"));
            model.setConsultationFee(obj.optString("consultationFee"));

            model.setPaid(obj.optBoolean("isPaid"));
            model.setPastAppointments(obj.optBoolean("isPastAppointment"));
            model.setSessionDuration(obj.optString("sessionDuration"));
            model.setSessionSeconds(obj.optString("sessionSeconds"));


            model.setStateId(obj.optString("stateId"));

            if (AppUtils.hasValidJsonValue(obj, "organizationNote")) {
                model.setOrganizationNote(obj.optString("organizationNote"));
            }
            String stateId = model.getStateId();
            model.setState(obj.optString("patientState"));

            // The requested date, time and date string come from separate keys and are stored as
            // given, without parsing.
            model.setConsuDateCC(obj.optString("requestedDateStringcc"));
            model.setConsuDate(obj.optString("requestedDate"));
            model.setConsuTime(obj.optString("requestedTime"));
            model.setDateString(obj.optString("requestedDateString"));
            if (AppUtils.hasValidJsonValue(obj, "id")) {
                model.setId(obj.optString("id"));
            }

            String date = model.getConsuDate();
            String id = model.getId();

            // reason is set to an empty string when it is absent or rejected by hasValidJsonValue.
            if (AppUtils.hasValidJsonValue(obj, "reason")) {
                model.setReason(obj.optString("reason"));
            } else {
                model.setReason("");
            }

            // The encounter id is stored on the model and, with publishStatus, in a nested
            // Encounter.
            if (AppUtils.hasValidJsonValue(obj, "encounter")) {
                JSONObject jobj = obj.getJSONObject("encounter");
                if (jobj != null) {
                    model.setEncounterId(jobj.optString("id"));

                    Encounter encounter = new Encounter();

                    if (jobj.has("id")) {
                        encounter.setId(jobj.optString("id"));
                    }
                    if (jobj.has("publishStatus")) {
                        encounter.setPublishStatus(jobj.optString("publishStatus"));
                    }
                    model.setEncounter(encounter);
                }
                if (AppUtils.hasValidJsonValue(jobj, "id")) {
                    model.setEncounterId(jobj.optString("id"));
                }
            }

            if (AppUtils.hasValidJsonValue(obj, "user")) {
                JSONObject jobj = obj.optJSONObject("user");
                if (jobj != null) {
                    model.setPatientProfileImage(jobj.optString("profileIcon"));
                }
            }

            model.setTimezone(obj.optString("timezone"));
            model.setTimeDifference(obj.optString("timeDifference"));
            // getLong throws when duetime is missing or not numeric, which skips the organization,
            // timezone and doctor fields below.
            model.setDuetime(obj.getLong("duetime"));
            model.setRescheduledByDoctor(obj.optBoolean("isRescheduledByDoctor"));

            if (AppUtils.hasValidJsonValue(obj, "organization")) {
                JSONObject jsonObject = obj.getJSONObject("organization");
                if (AppUtils.hasValidJsonValue(jsonObject, "timezone")) {
                    JSONObject timezoneObject = jsonObject.getJSONObject("timezone");
                    model.setOrganizationTimezoneName(timezoneObject.optString("name"));
                    model.setOrganizationTimezoneCode(timezoneObject.optString("timezoneCode"));
                    model.setOrganizationTimeDifference(timezoneObject.optString("timeDifference"));
                }
            }


            if (AppUtils.hasValidJsonValue(obj, "organizationTimezone")) {
                JSONObject jsonObject = obj.getJSONObject("organizationTimezone");
                if (AppUtils.hasValidJsonValue(jsonObject, "name")) {
                    model.setAppointmentTimezoneName(jsonObject.optString("name"));
                }
            }


            // With requestedForEmployee, the doctor's name, icon, ids and gender come from it and
            // employeeId defaults to empty; without it, the same name, image and id fields are
            // filled from organization instead.
            if (AppUtils.hasValidJsonValue(obj, "requestedForEmployee")) {
                JSONObject jsonObject = obj.getJSONObject("requestedForEmployee");
                if (AppUtils.hasValidJsonValue(jsonObject, "profileIcon")) {
                    model.setProfileImage(jsonObject.optString("profileIcon"));
                }

                if (AppUtils.hasValidJsonValue(jsonObject, "name")) {
                    model.setDrName(jsonObject.optString("name"));
                }

                if (AppUtils.hasValidJsonValue(jsonObject, "id")) {
                    model.setRequestedForEmployeeId(jsonObject.optString("id"));
                }

                if (AppUtils.hasValidJsonValue(jsonObject, "uuid")) {
                    model.setEmployeeId(jsonObject.optString("uuid"));
                } else {
                    model.setEmployeeId("");
                }

                if (AppUtils.hasValidJsonValue(jsonObject, "gender")) {
                    model.setDrGender(jsonObject.optString("gender"));
                }
            } else {

                if (AppUtils.hasValidJsonValue(obj, "organization")) {
                    JSONObject orgJsonObject = obj.getJSONObject("organization");
                    if (AppUtils.hasValidJsonValue(orgJsonObject, "id")) {
                        model.setRequestedForEmployeeId(orgJsonObject.optString("id"));
                    }
                    if (AppUtils.hasValidJsonValue(orgJsonObject, "uuid")) {
                        model.setOrganizationUUId(orgJsonObject.optString("uuid"));
                    }

                    if (AppUtils.hasValidJsonValue(orgJsonObject, "name")) {
                        model.setDrName(orgJsonObject.optString("name"));
                    }

                    if (AppUtils.hasValidJsonValue(orgJsonObject, "logo")) {
                        model.setProfileImage(orgJsonObject.optString("logo"));
                    }
                }

            }


        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // The model is returned even after a caught exception, so the caller gets a row for every
        // JSON object.
        return model;
    }

}
