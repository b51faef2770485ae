/*
 * Shows the patient's clinic appointments as a paged list and sends the user on to booking and
 * payment screens. onCreateView builds the list, its adapter and its refresh and end-of-list
 * listeners, then starts the first load. loadAppointments builds the request URL from offset and
 * pageSize and hands the reply to an AppointmentsCallback, and handleAppointmentsResponse parses a
 * reply into the shared appointments list and appends a footer row. The isLoading and
 * pendingRefresh flags keep requests from overlapping. onActivityResult chains the booking form
 * and the payment screen through request codes, and results without extras, as well as payment
 * results, end in a forced reload.
 */
package app.appointments.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.floatingcircular.FloatingCircleButton;
import com.privonex.health.hppatient.customview.recyclerview.CustomRecyclerView;
import com.privonex.health.hppatient.models.ServicesModel;
import com.privonex.health.hppatient.modules.appointments.model.AppointmentsModel;
import com.privonex.health.hppatient.modules.appointments.model.DoctorModelUpdated;
import com.privonex.health.hppatient.modules.appointments.ui.BookNewAppointmentUpdated;
import com.privonex.health.hppatient.modules.consultation.model.Encounter;
import com.privonex.health.hppatient.modules.hplist.ui.HPListTypeList;
import com.privonex.health.hppatient.payment.AppPaymentGatewayActivity;

import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker;
import app.api.ApiUrls;
import app.appointments.adapter.AppointmentsAdapter;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppointmentsListFragment extends Fragment {
    public static final int ZERO = 0;
    /** The sub-tab the list was last shown in (read by the doctor's profile when a booking returns). */
    public static int selectedTab;
    /**
     * Request codes that let onActivityResult tell which started screen returned: both
     * booking-form launches use appointmentRequestCode, and the payment screen uses
     * paymentRequestCode.
     */
    public int bookRequestCode = 1984;
    public int appointmentRequestCode = 1985;
    public int paymentRequestCode = 1996;
    /**
     * Sent as the TYPE extra when onActivityCreated opens the booking form straight away.
     */
    public  String consultationType ="PHYSICAL_CONSULTATION";
    public CustomRecyclerView recyclerView;
    /**
     * Rows the adapter shows: parsed appointments with view type 1, plus a footer row of type 2 or
     * 3 appended after each parsed reply while totalCount is non-zero.
     */
    public List<AppointmentsModel> appointments;
    public AppointmentsAdapter adapter;
    public FloatingCircleButton bookButton;
    private DoctorModelUpdated doctorModelUpdated  = new DoctorModelUpdated();
    public boolean hideButtons;
    /**
     * Start position of the next page request; a refresh resets it to 0, and a forced load uses it
     * as the number of rows to fetch from the start.
     */
    public int offset = 0;
    public int pageSize= 10;
    /**
     * Server-reported total, kept from the last reply that carried it; while it is 0 no footer row
     * is added.
     */
    public int totalCount=0;
    /**
     * Set when a request starts; while it is set, further loadAppointments calls start nothing.
     */
    public boolean isLoading = false;
    public boolean pendingRefresh =false;

    @Override
    public void onResume() {
        super.onResume();
        // On first show onCreateView has already started a refresh; if isLoading is still set from
        // it, this call only updates pendingRefresh and returns.
        loadAppointments(true, false);
    }

    /**
     * Three modes: a refresh resets offset and asks for pageSize rows from 0, a plain call asks
     * for pageSize rows from the current offset, and a forced call refetches every row up to
     * offset in one request. A refresh or forced call made during a load sets pendingRefresh back
     * to false.
     */
    public void loadAppointments(boolean asRefresh, boolean isForce) {
        if (isLoading) {
            // Only a plain paging request made during a load is remembered for later
            pendingRefresh = !asRefresh && !isForce;
            return;
        }
        isLoading =true;
        // The reset must happen before the URL is built so that a refresh always requests the
        // first page.
        if (asRefresh) {
            offset = 0;
        }
        StringBuilder url = new StringBuilder();
        url.append(ApiUrls.allAppointmentsUrl);
        url.append("appointmentType=1");
        // The device's timezone offset in minutes and the stored auth token travel in the query
        // string.
        url.append("&timezoneOffset=");url.append(AppUtils.getTimezoneOffsetMinutes());
        url.append("&token=");
        url.append(PreferenceStore.getUserAuthToken(getActivity()));
        url.append("&offset=");

        // With offset at 20, a forced call sends offset=0&max=20, so the rows already shown are
        // fetched again together; a plain call with offset 20 sends offset=20&max=10.
        if (isForce) {
            url.append(0);
            url.append("&max=");
            url.append(offset);
        } else {
            url.append(offset);
            url.append("&max=");
            url.append(pageSize);
        }

        String getUrl = url.toString();
        // The cast requires the host activity to be a BaseActivity. Both flags go to the callback,
        // which receives the reply for this request.
        new ApiRequester(getActivity(), getUrl, false, ((BaseActivity) getActivity()).getProgressViewLayout())
                .fetch(asRefresh, new AppointmentsCallback(this, asRefresh, isForce));
    }


    /**
     * Records a booking-click event whose from property is the given source, for example
     * consultation when the GO argument asks for booking, and whose type is always clinic.
     */
    public final void openBookAppointment(String source) {

        AnalyticsTracker.EventProperties eventProperties = ((BaseActivity) getActivity())
                .trackWithProperties(AnalyticsEvents.EVENT_BOOK_APPOINTMENT_CLICKED);
        eventProperties.properties.put("from", source);
        eventProperties.properties.put("type", "clinic");
        int trackerState = AnalyticsTracker.state;

        Intent intent = new Intent(getActivity(), HPListTypeList.class);
        intent.putExtra("TYPE", "PHYSICAL_CONSULTATION");
        AppUtils.startActivityDebounced((BaseActivity) getActivity(), intent);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            if ("BOOKNEWAPPOINTMENT".equalsIgnoreCase(arguments.getString("GO")))
                openBookAppointment("consultation");

            if (arguments.getBoolean("isvalue")) {
                // These extras come from the host activity's intent, not from the fragment
                // arguments.
                String askClick = getActivity().getIntent().getExtras().getString("ASK_CLICK_FROM");
                 // Only these two sources, in any letter case, skip the provider list and open the
                 // booking form directly; its result comes back under appointmentRequestCode.
                 if (askClick != null && !askClick.trim().isEmpty() &&
                         (askClick.equalsIgnoreCase("doctor profile") || askClick.equalsIgnoreCase("my doctors"))) {
                     Intent intentData = new Intent(getActivity(), BookNewAppointmentUpdated.class);
                     intentData.putExtra("ORGANIZATIONID", PreferenceStore.getOrganizationUuid(getActivity().getApplicationContext()));
                     intentData.putExtra("LOGOURL", getActivity().getIntent().getExtras().getString("LOGOURL"));
                     intentData.putExtra("TYPE", consultationType);
                     intentData.putExtra("DOCTOR_UUID", getActivity().getIntent().getExtras().getString("DOCTOR_UUID"));
                     intentData.putExtra("FROM", "AppointmentsListMain");
                     intentData.putExtra("practiceLocation", getActivity().getIntent().getExtras().getString("practiceLocation"));
                     startActivityForResult(intentData, appointmentRequestCode);
                 }
            }

            // Whenever arguments are present, the list's action button and the booking button are
            // hidden, whatever hideButtons holds.
            hideButtons = arguments.getBoolean("1", false);
            recyclerView.getDoActionButtonVList().setVisibility(View.GONE);
            bookButton.setVisibility(View.GONE);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The returned extras are forwarded unchanged to the booking form with TYPE fixed to
        // PHYSICAL_CONSULTATION. A result without extras falls through to the reload.
        if (requestCode == bookRequestCode) {
            if (data != null && data.getExtras() != null) {
                String ORGANIZATIONID = data.getExtras().getString("ORGANIZATIONID");
                String LOGOURL = data.getExtras().getString("LOGOURL");
                String DOCTOR_UUID = data.getExtras().getString("DOCTOR_UUID");
                String FROM = data.getExtras().getString("FROM");
                Intent intent = new Intent(getActivity(), BookNewAppointmentUpdated.class);
                intent.putExtra("ORGANIZATIONID", ORGANIZATIONID);
                intent.putExtra("LOGOURL", LOGOURL);
                intent.putExtra("TYPE", "PHYSICAL_CONSULTATION");
                intent.putExtra("DOCTOR_UUID", DOCTOR_UUID);
                intent.putExtra("FROM", FROM);
                intent.putExtra("practiceLocation", data.getExtras().getString("practiceLocation"));
                startActivityForResult(intent, appointmentRequestCode);
                return;
            }
        } else if (requestCode == appointmentRequestCode) {
            if (data != null && data.getExtras() != null) {
                boolean isRefresh = data.getBooleanExtra("REFRESH_OR_NOT", false);
                String appointmentUuid = data.getStringExtra("APPOINTMENT_ID");
                boolean isAppointmentAccepted = data.getBooleanExtra("IS_APPOINTMENT_PAID", false);
                String isResponse = data.getStringExtra("IS_RESPONSE");
                // A forced reload is started here, and parsing below still goes on, because this
                // branch returns before the final reload.
                if (isRefresh)
                    loadAppointments(false, true);
                AppointmentsModel appointmentsObj = new AppointmentsModel();
                AppointmentsModel appointmentsModel = new AppointmentsModel();
                // Rebuilds the booked appointment from the IS_RESPONSE JSON string; on a
                // JSONException the fields set before the failure are kept and the rest stay
                // unset.
                try {
                    JSONObject jsonObjectdata = new JSONObject(isResponse);
                    JSONObject jsonObject = jsonObjectdata.getJSONObject("appointment");
                    if (AppUtils.hasValidJsonValue(jsonObject, "id"))
                        appointmentsModel.setId(jsonObject.optString("id"));

                    if (jsonObject.has("requestedDateStringcc"))
                        appointmentsModel.setRequestedDate(jsonObject.optString("requestedDateStringcc"));

                    if (jsonObject.has("requestedTime"))
                        appointmentsModel.setRequestedTime(jsonObject.optString("requestedTime"));


                    if (jsonObject.has("timezone"))
                        appointmentsModel.setTimezone(jsonObject.optString("timezone"));

                    if (AppUtils.hasValidJsonValue(jsonObject, "serviceOffering")) {
                        JSONObject serviceObject = jsonObject.optJSONObject("serviceOffering");

                        ServicesModel model = new ServicesModel();
                        if (serviceObject.has("id"))
                            model.setId(serviceObject.optString("id"));

                        if (serviceObject.has("name"))
                            model.setName(serviceObject.optString("name"));

                        if (serviceObject.has("offeringsType"))
                            model.setOfferingsType(serviceObject.optString("offeringsType"));

                        if (serviceObject.has("scheduledDurationInMins"))
                            model.setScheduledDurationInMins(serviceObject.optLong("scheduledDurationInMins"));

                        appointmentsModel.setServicesModel(model);
                    }

                } catch (JSONException e) {
                }
                // The uuid always comes from the APPOINTMENT_ID extra, not from the parsed JSON.
                appointmentsObj = appointmentsModel;
                appointmentsObj.setUuid(appointmentUuid);
                // Only a result flagged IS_APPOINTMENT_PAID opens the payment screen with the
                // rebuilt model. In both cases the return below skips the final reload, so here
                // only REFRESH_OR_NOT triggers one.
                if (isAppointmentAccepted) {
                    Intent appPaymentGateWay = new Intent(getContext(), AppPaymentGatewayActivity.class);
                    appPaymentGateWay.putExtra("MODEL", appointmentsObj);
                    appPaymentGateWay.putExtra("APPOINTMENT_UUID", appointmentsObj.getUuid());
                    startActivityForResult(appPaymentGateWay, paymentRequestCode);
                }
                return;
            } else {
                // A booking result without extras falls through to the final forced reload.
                if (data != null) {
                    boolean isRefresh = data.getBooleanExtra("REFRESH_OR_NOT", false);

                }
            }
        } else if (requestCode == paymentRequestCode) {

        }
        // Reached by payment results, unknown request codes and results that carry no extras; it
        // refetches every row up to the current offset.
        loadAppointments(false, true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Everything later code touches (list, adapter, listeners) is created here, and the method
        // ends by starting the first load as a refresh.
        View view = inflater.inflate(R.layout.fragment_new_appointment_list, container, false);
        recyclerView = (CustomRecyclerView) view.findViewById(R.id.verticalListView);
        recyclerView.setInfoText(new int[]{R.string.appointment_empty_text_1, R.string.appointment_empty_text_2, R.string.appointment_empty_buton_text});
        recyclerView.getDoActionButtonVList().setVisibility(View.GONE);
        recyclerView.setEmptyCaseImage(R.drawable.appointments_empty_case_icon);
        appointments = new ArrayList<>();
        // The adapter is handed the same list object that handleAppointmentsResponse appends to;
        // the cast holds because the list was just created as an ArrayList.
        adapter = new AppointmentsAdapter(this, (ArrayList<AppointmentsModel>) appointments);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        bookButton = (FloatingCircleButton) view.findViewById(R.id.circleBookAppointment);
        // Initial loading state; handleAppointmentsResponse switches it to NORMAL once a reply is
        // handled.
        recyclerView.setRvState(CustomRecyclerView.RecyclerViewState.INI_LOAGING);
        PreferenceStore.isClinicStatus(getActivity());
        bookButton.setVisibility(View.GONE);
        bookButton.setOnClickListener(new BookButtonListener(this));
        recyclerView.setIsEmptyListener(new EmptyListener(this));
        SwipeRefreshLayout swipeRefreshLayout = recyclerView.getSwipeRL();
        recyclerView.swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        recyclerView.setOnEndListner(new LoadMoreListener(this));
        loadAppointments(true, false);
        return view;
    }


    /**
     * Static handler that works only on the given fragment's fields. It appends parsed rows to
     * whatever the list already holds, then updates the empty-case texts, the footer row and the
     * spinner.
     */
    public static void handleAppointmentsResponse(AppointmentsListFragment fragment, String response, boolean asRefresh) {
        // Stays -1 when the reply cannot be parsed or lacks totalOrgCount, so the no-doctor empty
        // texts are chosen only for an explicit 0.
        int totalOrgCount = -1;

        try {
            JSONObject jsonObject = new JSONObject(response);
            // When the key is absent, the total from an earlier reply is kept.
            if (jsonObject.has("totalCount")) {
                fragment.totalCount = jsonObject.getInt("totalCount");
            }

            // Drop the trailing "more pages" row before appending the next page
            AppointmentsModel lastAppoi = null;
            if (fragment.appointments.size() > ZERO) {
                lastAppoi = fragment.appointments.get(fragment.appointments.size() -1);
                if (lastAppoi.getViewType() == 3) {
                    fragment.appointments.remove(fragment.appointments.size() -1);
                }
            }


            if (jsonObject.has("appointments")) {

                JSONArray appointmentsArray = jsonObject.getJSONArray("appointments");
                for (int i = 0; i < appointmentsArray.length(); i++) {
                    AppointmentsModel model = new AppointmentsModel();
                     // Type 1 marks a real appointment row, unlike the footer types 2 and 3.
                     model.setViewType(1);
                     JSONObject appointmentJson = appointmentsArray.getJSONObject(i);
                    if (AppUtils.hasValidJsonValue(appointmentJson, "uuid")) {
                        model.setUuid(appointmentJson.optString("uuid"));
                    }

                    if (AppUtils.hasValidJsonValue(appointmentJson, "id")) {
                        model.setId(appointmentJson.optString("id"));
                    }

                    if (AppUtils.hasValidJsonValue(appointmentJson, "invoice")) {
                        model.setInvoice(appointmentJson.optString("invoice"));
                    }

                    if (AppUtils.hasValidJsonValue(appointmentJson, "payOnline")) {
                        model.setPayOnline(appointmentJson.optString("payOnline"));
                    }

                    if (AppUtils.hasValidJsonValue(appointmentJson, "serviceOffering")) {
                        JSONObject serviceObject = appointmentJson.optJSONObject("serviceOffering");

                        ServicesModel servicesModel = new ServicesModel();
                        if (serviceObject.has("id"))
                            servicesModel.setId(serviceObject.optString("id"));
                        if (serviceObject.has("name"))
                            servicesModel.setName(serviceObject.optString("name"));
                        if (serviceObject.has("offeringsType"))
                            servicesModel.setOfferingsType(serviceObject.optString("offeringsType"));
                        if (serviceObject.has("scheduledDurationInMins"))
                            servicesModel.setScheduledDurationInMins(serviceObject.optLong("scheduledDurationInMins"));

                        model.setServicesModel(servicesModel);
                    }

                    if (AppUtils.hasValidJsonValue(appointmentJson, "consultationFee")) {
                        model.setConsultationFee(appointmentJson.optString("consultationFee"));
                    }

                    // This step runs after the earlier id step and needs only that the key exists,
                    // so whenever id is present its value here is the one kept.
                    if (appointmentJson.has("id"))
                        model.setId(appointmentJson.optString("id"));


                    if (appointmentJson.has("requestedDateStringcc"))
                        model.setRequestedDate(appointmentJson.optString("requestedDateStringcc"));

                    if (appointmentJson.has("requestedTime"))
                        model.setRequestedTime(appointmentJson.optString("requestedTime"));

                    if (appointmentJson.has("stateId"))
                        model.setStatus(appointmentJson.optString("stateId"));

                    // A missing flag counts as not rescheduled.
                    model.setRescheduledByDoctor(appointmentJson.optBoolean("isRescheduledByDoctor", false));

                    if (appointmentJson.has("patientState"))
                        model.setQuestionStatusName(appointmentJson.optString("patientState"));

                    // Always set, so rows without a note hold an empty string.
                    if (AppUtils.hasValidJsonValue(appointmentJson, "organizationNote"))
                        model.setOrganizationNote(appointmentJson.optString("organizationNote"));
                    else
                        model.setOrganizationNote("");

                    if (appointmentJson.has("isPaid"))
                        model.setIsPaid(appointmentJson.optBoolean("isPaid"));

                    if (appointmentJson.has("paymentStatus"))
                        model.setPaymentStatus(appointmentJson.optString("paymentStatus"));

                    if (appointmentJson.has("type"))
                        model.setType(appointmentJson.optString("type"));

                    if (appointmentJson.has("timezone"))
                        model.setTimezone(appointmentJson.optString("timezone"));


                    // The value is read as a string and then parsed, so both a nested object and a
                    // JSON string holding an object are accepted.
                    if (AppUtils.hasValidJsonValue(appointmentJson,"organizationTimezone")) {

                        JSONObject organizationTimezone = new JSONObject(appointmentJson.optString("organizationTimezone"));
                        model.setAppointmentTimezoneCode(organizationTimezone.optString("name"));
                    }

                    if (appointmentJson.has("timeDifference"))
                        model.setTimeDifference(appointmentJson.optString("timeDifference"));

                    if (AppUtils.hasValidJsonValue(appointmentJson, "reason")) {
                        model.setReson(appointmentJson.optString("reason"));

                    }

                    if (AppUtils.hasValidJsonValue(appointmentJson, "encounter")) {
                        // Parsed the same way as organizationTimezone, so an encounter given as an
                        // object or as an object-shaped string both work.
                        JSONObject encounterObject = new JSONObject(appointmentJson.optString("encounter").toString());
                        Encounter encounter = new Encounter();

                        if (encounterObject.has("id"))
                            encounter.setId(encounterObject.optString("id"));

                        if (encounterObject.has("publishStatus"))
                            encounter.setPublishStatus(encounterObject.optString("publishStatus"));

                        model.setEncounter(encounter);
                        if (AppUtils.hasValidJsonValue(encounterObject, "id"))
                            model.setEncounterID(encounterObject.optString("id"));
                    }

                    // A value that is not an object, for example JSON null, is skipped.
                    JSONObject requestedForEmployeeObj = appointmentJson.optJSONObject("requestedForEmployee");
                    if (requestedForEmployeeObj != null) {


                        if (AppUtils.hasValidJsonValue(requestedForEmployeeObj, "profileIcon"))
                            model.setLogoUrl(requestedForEmployeeObj.optString("profileIcon"));
                        else
                            model.setLogoUrl("");
                        if (AppUtils.hasValidJsonValue(requestedForEmployeeObj, "name"))
                            model.setDrName(requestedForEmployeeObj.optString("name"));
                        else
                            model.setDrName("");

                        // Missing uuid and gender fall back to an empty string and "-1".
                        model.setEmployeeId(AppUtils.hasValidJsonValue(requestedForEmployeeObj, "uuid") ? requestedForEmployeeObj.optString("uuid") : "");
                        model.setDrGender(AppUtils.hasValidJsonValue(requestedForEmployeeObj, "gender") ? requestedForEmployeeObj.optString("gender") : "-1");
                    }


                    if (AppUtils.hasValidJsonValue(appointmentJson, "branch")) {
                        // getJSONObject requires a real object here. Any other value throws a
                        // JSONException, which ends the loop for all remaining rows.
                        JSONObject branchObject = appointmentJson.getJSONObject("branch");
                        model.setBranchName(branchObject.optString("name"));
                        model.setBranchId(branchObject.optString("id"));
                    }

                    if (AppUtils.hasValidJsonValue(appointmentJson, "organization")) {
                        JSONObject organizationObject = appointmentJson.getJSONObject("organization");

                        if (AppUtils.hasValidJsonValue(organizationObject, "timezone")) {
                            JSONObject timezone = organizationObject.getJSONObject("timezone");
                            model.setOrganizationTimezoneCode(timezone.optString("timezoneCode"));
                            model.setOrganizationTimeDifference(timezone.optString("timeDifference"));
                            model.setOrganizationTimezoneName(timezone.optString("name"));
                        }

                        model.setOrganizationName(organizationObject.optString("name"));
                        model.setOrganizationId( organizationObject.optString("id"));
                    }

                    // optString returns an empty string when these keys are absent, so both fields
                    // are always set.
                    model.setScheduledDateStringcc(appointmentJson.optString("scheduledDateStringcc"));
                    model.setScheduledTime(appointmentJson.optString("scheduledTime"));
                    fragment.appointments.add(model);
                }

            }

            totalOrgCount = jsonObject.optInt("totalOrgCount", -1);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Every load, including a refresh that ends with an empty list, updates the list state,
        // the empty-case texts and the swipe spinner below.
        {
            fragment.recyclerView.setRvState(CustomRecyclerView.RecyclerViewState.NORMAL);
            if (fragment.appointments.isEmpty()) {
                // totalOrgCount of 0 picks the empty texts and the action listener for having no
                // doctor; any other value, including -1, picks the plain no-appointments ones.
                if (totalOrgCount == 0) {
                    fragment.recyclerView.setInfoText(new int[]{ R.string.appointment_select_doctor_empty_text_1, R.string.appointment_select_doctor_empty_text_2, R.string.appointment_select_doctor_empty_buton_text});
                    fragment.recyclerView.getDoActionButtonVList().setVisibility(View.GONE);
                    fragment.recyclerView.setActionButtonClickListener(new NoDoctorActionListener(fragment));
                } else {
                    fragment.recyclerView.setInfoText(new int[]{ R.string.appointment_empty_text_1, R.string.appointment_empty_text_2, R.string.appointment_empty_buton_text});
                    fragment.recyclerView.getDoActionButtonVList().setVisibility(View.GONE);
                    fragment.recyclerView.setActionButtonClickListener(new NoAppointmentActionListener(fragment));
                }
            }

            // Footer row: 2 once everything is loaded, 3 while more pages remain
            if (fragment.totalCount != ZERO) {
                AppointmentsModel pageModel;
                // With totalCount 25, a list of 20 rows gets a type 3 footer and one of 25 rows
                // gets type 2. The check runs after the empty case, so an empty list gets a footer
                // only when totalCount is non-zero.
                if (fragment.totalCount == fragment.appointments.size()) {
                    pageModel = new AppointmentsModel();
                    pageModel.setViewType(2);
                } else {
                    pageModel = new AppointmentsModel();
                    pageModel.setViewType(3);
                }
                fragment.appointments.add(pageModel);
            }
            // Any exception from these two calls is ignored, so the load-finished call and spinner
            // reset below still run.
            try {
                    PreferenceStore.isClinicStatus(fragment.getActivity());
                    fragment.bookButton.setVisibility(View.GONE);
            } catch (Exception e) {
            }
            fragment.recyclerView.onLoadFinished();
            // Stops the swipe spinner for every reply, whether it came from a pull-to-refresh or
            // not.
            fragment.recyclerView.swipeRefreshLayout.setRefreshing(false);
        }
    }
}
