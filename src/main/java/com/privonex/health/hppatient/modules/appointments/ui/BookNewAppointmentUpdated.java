/*
 * Runs the screen for booking an appointment with one doctor. It reads the organization, doctor
 * and consultation type from the launching intent, requests the doctor's employee details, and
 * then lets the patient pick a service, a practice location, a date and a timeslot, in that order.
 * selectService stores the offering and calls loadBranches, which preselects a branch through
 * selectBranch. selectBranch then calls loadAvailableDates (the first bookable day from today
 * through the next six days) and updateFee. loadAvailableDates calls loadTimeslots, which queries
 * the free slots for that one day and fills the slot grid. The state lives in public fields such
 * as branchId, serviceOfferingId, selectedDate, selectedTimeslot and paymentType; the many
 * listener and task objects are built with a reference to this activity, and updateDateState and
 * updateTimingsState switch the visible panels for each stage.
 */
package com.privonex.health.hppatient.modules.appointments.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.appointments.booking.AddServicesToAdapterTask;
import app.appointments.booking.BookingFinishListener;
import app.appointments.booking.BranchSelectListener;
import app.appointments.booking.HideGroupViewRunnable;
import app.appointments.booking.HideNoTimeslotTextTask;
import app.appointments.booking.HideSecondaryPanelAltRunnable;
import app.appointments.booking.HidePaymentPanelBRunnable;
import app.appointments.booking.ShowTimingsLayoutTask;
import app.appointments.booking.EmployeeDetailsResponseListener;
import app.appointments.booking.ShowStatusPanelRunnable;
import app.appointments.booking.HideSecondaryPanelRunnable;
import app.appointments.booking.HidePaymentPanelAltRunnable;
import app.appointments.booking.HideBannerTask;
import app.appointments.booking.FinishOnClickListener;
import app.appointments.booking.HideStatusPanelRunnable;
import app.appointments.booking.ShowSecondaryPanelRunnable;
import app.appointments.booking.HidePaymentPanelRunnable;
import app.appointments.booking.HideSlotPanelRunnable;
import app.appointments.booking.HideNoTimeslotTextAfterSaveTask;
import app.appointments.booking.HideTimingsProgressAfterSaveTask;
import app.appointments.booking.HideProgressRunnable;
import app.appointments.booking.HideStatusTask;
import app.appointments.booking.HideTimerTask;
import app.appointments.booking.HideNoticeTask;
import app.appointments.booking.ShowProgressTask;
import app.appointments.booking.HideMessageTask;
import app.appointments.booking.HideProgressTask;
import app.appointments.booking.HideTimingsProgressTask;
import app.appointments.booking.ShowPaymentPanelRunnable;
import app.appointments.booking.ShowTimingsLayoutAfterLoadTask;
import app.appointments.booking.ShowPriceLayoutTask;
import app.appointments.booking.ScrollToggleClickListener;
import app.appointments.booking.ScrollViewListener;
import app.appointments.booking.SetLayoutManagerTask;
import app.appointments.booking.ShowFieldTask;
import app.appointments.booking.ShowGroupViewRunnable;
import app.appointments.booking.SubmitAppointmentClickListener;
import app.appointments.booking.UpdatedAppointmentListener;
import app.health.patient.core.modules.shared.list.adapter.ListViewAdapter;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.customview.dropdown.DropDownView;
import com.privonex.health.hppatient.customview.edittext.FloatingEditText;
import com.privonex.health.hppatient.customview.edittext.SquareEditText;
import com.privonex.health.hppatient.customview.horizontalscrollview.CustomHorizontalScrollView;
import com.privonex.health.hppatient.customview.imageview.CachedBoxImageView;
import com.privonex.health.hppatient.customview.imageview.ImageViewBase;
import com.privonex.health.hppatient.customview.listview.VerticalListView;
import com.privonex.health.hppatient.customview.progressview.CircularProgress;
import com.privonex.health.hppatient.customview.radiobutton.RadioButtonCustom;
import com.privonex.health.hppatient.customview.textview.MediumTextView;
import com.privonex.health.hppatient.customview.textview.MediumTextViewSecondary;
import com.privonex.health.hppatient.customview.textview.SmallTextView;
import com.privonex.health.hppatient.customview.textview.TextViewBase;
import com.privonex.health.hppatient.models.BranchModel;
import com.privonex.health.hppatient.models.ConsultationTimingsModel;
import com.privonex.health.hppatient.models.DropDownModel;
import com.privonex.health.hppatient.models.ServicesModel;
import com.privonex.health.hppatient.modules.appointments.model.AppointmentsModel;
import com.privonex.health.hppatient.modules.googlemap.MapAndAddressDetailView;

import java.util.ArrayList;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;
import org.threeten.bp.LocalDate;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.nostra13.universalimageloader.core.ImageLoader;
import org.threeten.bp.format.DateTimeFormatter;

import app.util3.AppUtils;
import app.toolbar.ToolbarHelper;
import app.api.ApiUrls;
import app.consultation.dialogs.CalendarDialog;
import app.appointments.AppointmentCallbacks;
import app.common.CommonUtils;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;

/**
 * Class to book an appointment
 */
public class BookNewAppointmentUpdated extends BaseActivity {
    /**
     * Despite its name, this lists practice locations (branches): loadBranches fills it with one
     * item per branch, and selectBranch writes the chosen branch name into it. Being static, it is
     * a single field shared by every instance of this activity.
     */
    public static DropDownView doctorDropDown;
    public LinearLayout baseLayout;
    public RelativeLayout priceLayout;
    public RelativeLayout noteLayout;
    public LinearLayout paymentLayout;
    public RipplesButton locationButton;
    /**
     * Receives the selected branch name in selectBranch; onCreate starts it empty and hidden.
     */
    public FloatingEditText doctorLabelText;
    public FloatingEditText serviceLabelText;
    public MediumTextViewSecondary feeText;
    public MediumTextViewSecondary priceTypeText;
    public MediumTextViewSecondary noteText;
    public Button submitButton;
    public DropDownView servicesDropDown;
    public TextViewBase doctorNameText;
    public TextViewBase departmentText;
    public TextViewBase academicsText;
    public RadioButtonCustom payOnlineRadio;
    public RadioButtonCustom payAtLocationRadio;


    public CachedBoxImageView profileImage;

    /**
     * Read from the ORGANIZATIONID extra and sent as customAppId in the slot query.
     */
    public String organizationId = "";

    public String doctorName = "";
    public String designation = "";
    public String qualification = "";
    public String logoUrl = "";
    /**
     * Comes from the DOCTOR_UUID extra; onCreate copies it into employeeId, which forms both the
     * details URL and the employeeId parameter of the slot query.
     */
    public String doctorUuid = "";
    /**
     * Compared only against PHYSICAL_CONSULTATION and VIDEO_CONSULTATION. onCreate treats any
     * other value, including the empty default, like video when choosing the empty-list image,
     * while updateFee sets no fee label for such a value.
     */
    public String consultationType = "";
    public String fromScreen = "";
    /**
     * Both start null, unlike the string fields around them, and loadTimeslots does nothing while
     * either is null. selectService sets serviceOfferingId and selectBranch sets branchId;
     * loadBranches nulls branchId when the service has no branch.
     */
    public String branchId;
    public String serviceOfferingId;
    public String serviceId = "";
    /**
     * From the locationID extra, empty by default; when it is non-empty, loadBranches preselects
     * the branch whose id equals it instead of the first branch.
     */
    public String locationId = "";
    public String employeeId = "";
    /**
     * Day-of-week timings for the current service and branch, parsed in loadAvailableDates. An
     * empty list means no bookable day, which drives the EMPTY_DATE case and the no-timings case
     * of NOT_SELECTED. The calendar dialog and the timings screen both receive this list.
     */
    public ArrayList<ConsultationTimingsModel> consultationTimings = new ArrayList<>();
    public String employeeIdValue;
    /** The employee details reply, read again for the services offered at a location. */
    public String pendingSelection;
    public ArrayList<DropDownModel> dropDownItems;
    /**
     * Starts at pay at location (0). updateFee sets it to 1 for any physical consultation with a
     * cost while shouldShowPrice is true, and the two radio listeners keep it in step with the
     * checked radio.
     */
    public Integer paymentType = 0;
    public SquareEditText reasonEditText;
    public String address = "";
    public String city = "";
    public String state = "";
    public String zip = "";
    public String locationName = "";
    public String mapUrl = "";
    /**
     * Set only in updateFee, for a physical consultation that is not free, so the pay-online radio
     * can put the formatted fee back after pay at location replaced it.
     */
    public String onlineFeeText;
    public String timezoneId = "";
    public BranchModel selectedBranch;
    public ServicesModel selectedService;
    /**
     * Null until selectBranch copies them from a branch; the location button treats a null
     * latitude with no map URL as no location.
     */
    public Double latitude, longitude;
    public Activity activity;

    public int minYear = 1983;
    public int maxYear = 1985;

    /**
     * Read only in updateFee's physical branch. When it is false, that method returns after
     * posting the price and payment panel tasks, leaving the fee text and the radios untouched.
     */
    public boolean shouldShowPrice = true;

    /**
     * updateDateState has cases for NORMAL, NOT_SELECTED and EMPTY_DATE only, so REFRESH passes
     * through its switch with no effect.
     */
    public enum DateState {
        EMPTY_DATE, NOT_SELECTED, NORMAL, REFRESH;
    }

    /**
     * Stages of the slot area handled by updateTimingsState; NO_DATE_AVAILABLE is what
     * updateDateState sends when there is no date to query.
     */
    public enum TimingsState {
        LOADING, EMPTY, DATA, NOT_SELECTED, NO_DATE_AVAILABLE;
    }

    public GridLayoutManager gridLayoutManager;
    public RecyclerView timingsRecycler;
    public AppointmentCallbacks timingsAdapter;
    public CircularProgress timingsProgress;
    public LinearLayout timingsLayout;
    public TextViewBase noTimeslotText;
    public TextViewBase timingsErrorText;
    public TextViewBase timezoneText;
    /**
     * Null means no slot is picked. LOADING, EMPTY and NO_DATE_AVAILABLE reset it, so a slot from
     * an earlier date or branch can't carry over.
     */
    public Integer selectedTimeslot = null;
    public VerticalListView emptyListView;
    public RelativeLayout unavailableLayout;
    public MediumTextViewSecondary unavailableNoteText;

    //calendar components
    public ConstraintLayout dateLayout;
    public TextViewBase dateText;
    public TextViewBase dateErrorView;
    public ImageViewBase nextImage;
    public TextViewBase noDateText;
    public CustomHorizontalScrollView horizontalScrollView;
    /**
     * Null until loadAvailableDates finds a bookable day or the calendar dialog returns one;
     * loadTimeslots returns early while it is null.
     */
    public CalendarDay selectedDate;
    public View loadingView;


    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_new_book_appointment_new;
    }

    @Override
    public String getActivityId() {
        return "NewBookAppointment";
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        new ArrayList<>();
        // Extras are optional. Without them every id stays empty and consultationType stays empty,
        // so the screen falls back to its video image and icon.
        if (getIntent().getExtras() != null) {
            organizationId = getIntent().getExtras().getString("ORGANIZATIONID");
            logoUrl = getIntent().getExtras().getString("LOGOURL");
            doctorUuid = getIntent().getExtras().getString("DOCTOR_UUID");
            consultationType = getIntent().getExtras().getString("TYPE");
            fromScreen = getIntent().getExtras().getString("FROM");
            try{
                getIntent().getExtras().getString("practiceLocation");
                // The two-argument getString returns the given default, here the current empty
                // value, when the key is missing or maps to null, so serviceId and locationId
                // never become null here.
                serviceId = getIntent().getExtras().getString("serviceId", serviceId);
                locationId = getIntent().getExtras().getString("locationID", locationId);
            }catch (Exception scr){
            //just to handle if fails
            }
        }

        ToolbarHelper toolbarhelper = new ToolbarHelper(activity);
        toolbarhelper.setIcons(R.drawable.logo_back, 0, 0, 0);
        toolbarhelper.setTitle(R.string.book_appointment_title_bar_text);
        toolbarhelper.actionBar.setElevation(0.0F);
        // The toolbar's loading view is kept so that both API requests made by this screen can
        // show progress in it.
        loadingView = toolbarhelper.loadingView;
        toolbarhelper.setOnBackClickListener(new BookingFinishListener(this));

        MediumTextViewSecondary timingsInTV = (MediumTextViewSecondary) findViewById(R.id.textViewTimingsIn);  //no usage now
        feeText = (MediumTextViewSecondary) findViewById(R.id.textViewPrice);
        priceTypeText = (MediumTextViewSecondary) findViewById(R.id.textViewPriceType);
        priceTypeText = (MediumTextViewSecondary) findViewById(R.id.textViewPriceType);
        noteText = (MediumTextViewSecondary) findViewById(R.id.note);
        MediumTextViewSecondary orgTimeZone = (MediumTextViewSecondary) findViewById(R.id.textViewOrgTimeZone);
        doctorLabelText = (FloatingEditText) findViewById(R.id.textViewChooseDoctorLabel);
        serviceLabelText = (FloatingEditText) findViewById(R.id.textViewChooseService);
        MediumTextView byPhoneTV = (MediumTextView) findViewById(R.id.textViewViaPhone);
        LinearLayout baseLinearLayout = (LinearLayout) findViewById(R.id.linearLayoutBase);
        paymentLayout = (LinearLayout) findViewById(R.id.paymentLayout);          //online payment
        // The price, note and payment panels start hidden; updateFee and setNote reveal them once
        // a service and branch are known.
        paymentLayout.setVisibility(View.GONE);
        RelativeLayout datelayout = (RelativeLayout) findViewById(R.id.relativeLayout7);
        priceLayout = (RelativeLayout) findViewById(R.id.relativeLayoutPrice);
        priceLayout.setVisibility(View.GONE);
        noteLayout = (RelativeLayout) findViewById(R.id.relativeLayoutNote);
        noteLayout.setVisibility(View.GONE);
        RelativeLayout slotlayout = (RelativeLayout) findViewById(R.id.relativeLayout8);
        RelativeLayout locationViewLayout = (RelativeLayout) findViewById(R.id.relativeLayout6);
        locationButton = (RipplesButton) findViewById(R.id.imageViewLocation);
        profileImage = (CachedBoxImageView) findViewById(R.id.ivProfile);
        ImageLoader.getInstance();

        MediumTextViewSecondary drSpecializationTV = (MediumTextViewSecondary) findViewById(R.id.textViewSpecialization);


        doctorDropDown = (DropDownView) findViewById(R.id.docOrConsultationDropDown);
        new ArrayList<>();
        servicesDropDown = (DropDownView) findViewById(R.id.servicesDropdown);
        doctorNameText = (TextViewBase) findViewById(R.id.tvDrName);
        departmentText = (TextViewBase) findViewById(R.id.tvDepartment);
        academicsText = (TextViewBase) findViewById(R.id.tvAcadamics);
        SmallTextView qualificationText = (SmallTextView) findViewById(R.id.textViewQualifications);
        submitButton = (Button) findViewById(R.id.submitAddVideoAppointment);
        FloatingEditText phoneNoText = (FloatingEditText) findViewById(R.id.editTextPhoneNo);
        reasonEditText = (SquareEditText) findViewById(R.id.editTextResonBookVideo);

        serviceLabelText.setText("");
        serviceLabelText.setVisibility(View.GONE);
        doctorLabelText.setText("");
        doctorLabelText.setVisibility(View.GONE);

        payAtLocationRadio = (RadioButtonCustom) findViewById(R.id.payAtPracticeLocationCheckBox);
        payOnlineRadio = (RadioButtonCustom) findViewById(R.id.payOnlineCheckBox);

        timingsRecycler = (RecyclerView) findViewById(R.id.rvTimings);
        ScrollView scrollViewMain = (ScrollView) findViewById(R.id.scrollView);
        timingsProgress = (CircularProgress) findViewById(R.id.pbTiming);
        timingsLayout = (LinearLayout) findViewById(R.id.llTimings);
        noTimeslotText = (TextViewBase) findViewById(R.id.tvNoTimeslot);
        timingsErrorText = (TextViewBase) findViewById(R.id.tvTimingsError);

        noDateText = (TextViewBase) findViewById(R.id.tvNoDate); //no date text
        dateErrorView = (TextViewBase) findViewById(R.id.tvDateError); //date error text
        nextImage = (ImageViewBase) findViewById(R.id.ivNext); //arrow next for timings horizontal list
        horizontalScrollView = (CustomHorizontalScrollView) findViewById(R.id.horzontalSV);  //timings horizontal scrollview
        dateLayout = (ConstraintLayout) findViewById(R.id.clDate);
        dateText = (TextViewBase) findViewById(R.id.tvDate);
        timezoneText = (TextViewBase) findViewById(R.id.textTimezone);

        unavailableLayout = (RelativeLayout) findViewById(R.id.relativeLayoutunavailable);
        unavailableNoteText = (MediumTextViewSecondary) findViewById(R.id.noteunavailable);
        emptyListView = (VerticalListView) findViewById(R.id.listEmpty);
        baseLayout = (LinearLayout) findViewById(R.id.layBase);

        // Picks the empty-case image by consultation type; anything other than
        // PHYSICAL_CONSULTATION gets the video image.
        if (consultationType.equals("PHYSICAL_CONSULTATION")) {
            emptyListView.setEmptyCaseImage(R.drawable.clinic_service_notavailable);
        } else {  //video consultation
            emptyListView.setEmptyCaseImage(R.drawable.video_service_notavailable);
        }

        int[] infoText = {R.string.D_Followers_empty_buton_text, R.string.book_appointment_noservice,R.string.text_go_back};
        emptyListView.setInfoText(infoText);
        emptyListView.setVisibility(View.VISIBLE);
        ArrayList<Boolean> isButtonVisibleArray = new ArrayList<>();
        ListViewAdapter aDataAdapter = new ListViewAdapter(this, isButtonVisibleArray, emptyListView.getListViewCustom());
        emptyListView.setAdapter(aDataAdapter);
        emptyListView.getDoActionButtonVList().setOnClickListener(new FinishOnClickListener(this));
        emptyListView.refreshList();

        // The slot adapter reports taps through an UpdatedAppointmentListener built on this
        // activity. Nested scrolling is off so the grid scrolls with the outer ScrollView rather
        // than on its own.
        timingsAdapter = new AppointmentCallbacks(new UpdatedAppointmentListener(this));
        timingsRecycler.setAdapter(timingsAdapter);
        timingsRecycler.setNestedScrollingEnabled(false);

        nextImage.setTag(0);
        horizontalScrollView.setOnScrollListener(new ScrollViewListener(this));

        nextImage.setOnClickListener(new ScrollToggleClickListener(this));

        // Only a physical consultation replaces the consultation type icon and title; otherwise
        // the ones from the layout are kept.
        if (consultationType.equals("PHYSICAL_CONSULTATION")) {

            ImageView typeIcon = (ImageViewBase) findViewById(R.id.ivTypeIcon);              //consultation type
            TextView typeName = (TextViewBase) findViewById(R.id.tvConsultationType);       //consultation type
            typeIcon.setImageResource(R.drawable.rn_clinic);
            typeName.setText(getString(R.string.Clinic_Consultation));
        }

        CommonUtils.applyScreenSettings(this);

        try {
            employeeId = doctorUuid;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Builds the employee details URL from the base URL, the employee id and a fields list, so
        // that one reply carries roles, branches, services, timings, branch details and
        // organization time. EmployeeDetailsResponseListener handles the reply. loadAvailableDates
        // and updateFee later parse timings and costs from PreferenceStore.getEmployeeDetails
        // rather than requesting them again.
        StringBuilder detailsBuilder = new StringBuilder();
        detailsBuilder.append(ApiUrls.employeeUrl);
        detailsBuilder.append(employeeId);
        detailsBuilder.append("?fields=roles,branches,departments,academics,offeringTypes,services,timings,branch-details,organization-time");
        String employeeDetails = detailsBuilder.toString();
        new ApiRequester(BookNewAppointmentUpdated.this, employeeDetails,false, loadingView).fetch(false, new EmployeeDetailsResponseListener(this));
        PreferenceStore.getEmployeeDetails(getApplicationContext());
    }
    /**
     * Builds the location dropdown for a chosen service from AppUtils.parseBranches. With no
     * branches, the dropdown gets a single placeholder whose object is null, branchId is cleared,
     * and the date and slot panels fall to their empty states. Otherwise one branch is selected
     * through selectBranch before the items are set, and every branch becomes an item carrying its
     * BranchModel for BranchSelectListener.
     */
    public final void loadBranches(String selectedDoctor , String empServiceOfferingId){ //LOAD BRANCHES OF SELECTED SERVICE
        ArrayList<BranchModel> branchModels = AppUtils.parseBranches(selectedDoctor, empServiceOfferingId,activity);

        ArrayList<DropDownModel> dropDownModels = new ArrayList<>();

        if(branchModels.isEmpty()){
            DropDownModel dropModel = new DropDownModel();
            dropModel.setText("No Practice Location for the selected service");
            dropModel.setObject(null);
            dropDownModels.add(dropModel);
            doctorDropDown.setText(dropModel.getText());
            branchId = null;

            // A null branch makes loadAvailableDates clear the timings, which leaves selectedDate
            // null and the date state at EMPTY_DATE.
            loadAvailableDates(serviceOfferingId, null);
        }else{//populate the practice locatioins dropdown
            // Index of the branch to preselect: the first one when locationId is empty, else the
            // first whose id equals locationId. For example, a locationId matching the third of
            // three branches stops the scan at 2.
            int preselectBranch = 0;
            if(!locationId.equals("")){
                while (preselectBranch < branchModels.size()
                        && !locationId.equals(branchModels.get(preselectBranch).getId())) {
                    preselectBranch++;
                }
            }
            // no branch is preselected when the requested location is not among the branches
            if (preselectBranch < branchModels.size()) {
                selectBranch(branchModels.get(preselectBranch));
            }

            //fill the drop down model

            for (BranchModel branchModel : branchModels) {
                DropDownModel dropModel = new DropDownModel();
                dropModel.setText(branchModel.getName());
                dropModel.setObject(branchModel);  //to store branchesModel
                dropDownModels.add(dropModel);
            }
        }


        String someObj = "dropDownModels"+ dropDownModels.toString();
        BranchSelectListener branchSelectListener = new BranchSelectListener(this);
        doctorDropDown.setDropDownItems(this, dropDownModels, branchSelectListener);
    }


    /**
     * Parses timings only when both ids are present; otherwise it clears the existing list in
     * place. It then looks for the first day from today through six days ahead whose DayOfWeek
     * name (MONDAY, TUESDAY and so on) equals a timing's getDayOfWeek. That day becomes
     * selectedDate, is written to the date row, and loadTimeslots starts for it.
     */
    public final void loadAvailableDates(String empServiceOfferingId, String empBranchId) {
        if (empServiceOfferingId != null && empBranchId != null) {
            consultationTimings = AppUtils.parseConsultationTimings(PreferenceStore.getEmployeeDetails(getApplicationContext()), empServiceOfferingId,empBranchId);
        } else {
            consultationTimings.clear();
        }
        // Cleared first so that, if no day matches, the state below becomes EMPTY_DATE instead of
        // keeping a date from the previous branch.
        selectedDate = null;
        if (!consultationTimings.isEmpty()) {
            CalendarDay selected = CalendarDay.today(); //get the date
            // The labelled break leaves both loops at the first match. For example, if today is a
            // Friday and timings exist only on MONDAY, i = 0, 1 and 2 fail and i = 3 matches the
            // coming Monday.
            all:
            for (int i = 0; i < 7; i++) {
                for(ConsultationTimingsModel timings : consultationTimings) { //get the consultation whih matches date day of week
                    if (timings.getDayOfWeek().equals(LocalDate.of(selected.getYear(), selected.getMonth() + 1, selected.getDay()).plusDays(i).getDayOfWeek().name())) {
                        // The code treats CalendarDay months as zero-based: it adds one to build
                        // the LocalDate and subtracts one from getMonthValue to go back, so the
                        // day is stored the way loadTimeslots and the calendar dialog read it.
                        selectedDate = CalendarDay.from(LocalDate.of(selected.getYear(), selected.getMonth() + 1, selected.getDay()).plusDays(i).getYear(), LocalDate.of(selected.getYear(), selected.getMonth() + 1, selected.getDay()).plusDays(i).getMonthValue() - 1, LocalDate.of(selected.getYear(), selected.getMonth() + 1, selected.getDay()).plusDays(i).getDayOfMonth());
                        // The pattern yields a leading space, an unpadded day of month, the short
                        // month name and a four-digit year.
                        dateText.setText(DateTimeFormatter.ofPattern(" d MMM yyyy").format(LocalDate.of(selected.getYear(), selected.getMonth() + 1, selected.getDay()).plusDays(i)));
                        loadTimeslots();
                        break all;
                    }
                }
            }
        }

        // Seven days with no matching timing, or an empty list, give EMPTY_DATE; any match gives
        // NORMAL.
        updateDateState(selectedDate == null ? BookNewAppointmentUpdated.DateState.EMPTY_DATE : DateState.NORMAL);
    }

    /**
     * Queries the free slots for selectedDate at the selected branch and offering, then fills the
     * slot grid. It needs serviceOfferingId, branchId and selectedDate, and returns without a
     * request if any is missing. Otherwise the grid shows LOADING until a live reply moves it to
     * DATA or EMPTY; a failed request also ends in EMPTY.
     */
    public final void loadTimeslots() {
        if (serviceOfferingId == null || branchId == null || selectedDate == null) {
            return;
        }
        updateTimingsState(TimingsState.LOADING);

        // startDate and endDate carry the same dd-MM-yyyy string, so the query covers one day; the
        // same string later picks that day's slots out of the reply.
        DateTimeFormatter format = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        String formattedDate = format.format(LocalDate.of(selectedDate.getYear(), selectedDate.getMonth() + 1, selectedDate.getDay()));
        StringBuilder detailsBuilder = new StringBuilder();
        detailsBuilder.append(ApiUrls.availableSlotsUrl);
        detailsBuilder.append("branchId=");
        detailsBuilder.append(branchId);
        detailsBuilder.append("&serviceOfferingId=");
        detailsBuilder.append(serviceOfferingId);
        detailsBuilder.append("&employeeId=");
        detailsBuilder.append(employeeId);
        detailsBuilder.append("&startDate=");
        detailsBuilder.append(formattedDate);
        detailsBuilder.append("&endDate=");
        detailsBuilder.append(formattedDate);
        detailsBuilder.append("&currentTs=");
        // currentTs is the current time in whole seconds since the epoch.
        detailsBuilder.append((System.currentTimeMillis() / 1000));
        detailsBuilder.append("&timezoneOffsetInMins=");
        // Sends the device's current UTC offset in minutes with the sign flipped. For UTC+5:30,
        // getOffset gives 19800000 ms, which negated and divided by 60000 is -330; a zone at UTC-5
        // sends 300.
        detailsBuilder.append(-TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000);
        detailsBuilder.append("&customAppId=");
        detailsBuilder.append(organizationId);

        String timingsURL = detailsBuilder.toString();

        // The anonymous ServicesHolder is the reply listener. Cached replies are ignored, so only
        // a live reply fills the grid. Inside it, this refers to the holder, which is what the
        // posted grid tasks receive.
        new ApiRequester(this, timingsURL,false, loadingView).fetch(false, new ServicesHolder(this) {
            @Override
            public void responseFromCache(String response) {

            }

            @Override
            public void responseFromLive(String response) {
                // Keeps only the slots for formattedDate; a day with no slots is shown as EMPTY.
                ArrayList<Integer> timingsArray = AppUtils.parseIntegerArray(response , formattedDate);
                if (timingsArray.isEmpty()) {
                    updateTimingsState(TimingsState.EMPTY);
                } else {
                    updateTimingsState(TimingsState.DATA);
                    timingsAdapter.clearTimings();
                    // Column count: up to 16 slots use 4 columns, and more use ceil(size / 4)
                    // columns, so the vertical grid never exceeds four rows. For example, 18 slots
                    // give result 4 and remainder 2, hence 5 columns in 4 rows; 20 slots give
                    // exactly 5 columns.
                    int result = timingsArray.size()/4;
                    int remainder = timingsArray.size()%4;
                    if(timingsArray.size() > 16){ //check for grid size and assign

                        gridLayoutManager = new GridLayoutManager(getApplicationContext() , remainder != 0 ? result+1 : result);

                    }else{
                        gridLayoutManager = new GridLayoutManager(getApplicationContext() , 4 );
                    }

                    // Both tasks are posted to the RecyclerView in this order, so they run on the
                    // main thread in this order, after the tasks posted by the DATA state change.
                    timingsRecycler.post(new SetLayoutManagerTask(this));
                    timingsRecycler.post(new AddServicesToAdapterTask(this, timingsArray));
                }
            }
            @Override
            public void responseFromLiveError(String response) {
                // A failed request is shown the same way as a day with no slots.
                updateTimingsState(TimingsState.EMPTY);
            }
        });

        PreferenceStore.getEmployeeDetails(getApplicationContext());

    }
    /**
     * Switches the date row between a picked date (NORMAL), a missing pick (NOT_SELECTED) and no
     * bookable date (EMPTY_DATE). EMPTY_DATE, and the no-timings case of NOT_SELECTED, also push
     * the slot area into NO_DATE_AVAILABLE.
     */
    public void updateDateState (DateState state) {

        TimingsState timingsState = TimingsState.NO_DATE_AVAILABLE;

        switch (state) {
            case NORMAL:
                noDateText.setVisibility(View.GONE);
                findViewById(R.id.clDate).setVisibility(View.VISIBLE);
                findViewById(R.id.viewSelectAppointmentHead).setVisibility(View.VISIBLE);


                break;
            case NOT_SELECTED:
                // With no timings at all, the no-date text turns the error colour; with timings,
                // the separate date error view is shown instead.
                if (consultationTimings.isEmpty()) {
                    noDateText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.floating_edit_text_error_color));
                    noDateText.setVisibility(View.VISIBLE);
                    dateErrorView.setVisibility(View.GONE);
                    updateTimingsState(timingsState);
                } else {
                    noDateText.setVisibility(View.GONE);
                    dateErrorView.setVisibility(View.VISIBLE);
                }
                break;
            case EMPTY_DATE:
                updateTimingsState(timingsState);
                // EMPTY_DATE uses the secondary label colour, so the same no-date text reads as
                // information here and as an error under NOT_SELECTED.
                noDateText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.app_label_color_secondary));
                noDateText.setVisibility(View.VISIBLE);
                findViewById(R.id.clDate).setVisibility(View.GONE);
                findViewById(R.id.viewSelectAppointmentHead).setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shows the unavailable banner when the branch reports unavailable dates. The sentence is
     * doctorName, the unavailable message, the trimmed branch name, the dates label and then the
     * dates in bold, rendered as HTML. An empty string hides the banner.
     */
    public void updateUnavailable(String unavailableString, String title){
        if(!unavailableString.equals("")){
            String unavailable = doctorName+ " "+getResources().getString(R.string.unavailable_message) + " "+ title.trim()+" "
                    + getResources().getString(R.string.unavailable_dates) + " <b>"+unavailableString +" </b> ";
            unavailableNoteText.setText(Html.fromHtml(unavailable));
            unavailableLayout.setVisibility(View.VISIBLE);
        }else{
            unavailableLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The date row opens a calendar dialog given the current timings and the selected date; the day
     * picked there becomes the selected date and its timeslots load.
     */
    public final void setListeners() {
        //calendar
        dateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the current timings and selection; a pick replaces
                // selectedDate, rewrites the date row in the same format as loadAvailableDates and
                // reloads the slots.
                CalendarDialog calendarDialog = new CalendarDialog(BookNewAppointmentUpdated.this , consultationTimings, selectedDate , new CalendarDialog.CalendarSelectionListener() {
                    @Override
                    public void onDateSelected(CalendarDay date) {
                        selectedDate = date;
                        dateText.setText(DateTimeFormatter.ofPattern(" d MMM yyyy").format(LocalDate.of(date.getYear(), date.getMonth() + 1, date.getDay())));
                        loadTimeslots();
                    }
                });

                calendarDialog.show();
            }
        });

        locationButton.setOnClickListener(new RipplesButton.OnRippleClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the map only when there is a latitude or a non-empty map URL. Both are
                // copied from the branch in selectBranch, so before any branch is chosen the toast
                // shows. Latitude and longitude go in as Double extras and may be null when only
                // the map URL exists.
                if (latitude == null && (mapUrl == null || mapUrl.isEmpty())) {
                    CommonUtils.showToast(activity, getString(R.string.locationnotprovided), Toast.LENGTH_SHORT);
                } else {
                    Intent mapIntent = new Intent(activity, MapAndAddressDetailView.class);
                    mapIntent.putExtra("ADDRESS", address);
                    mapIntent.putExtra("NAME", locationName);
                    mapIntent.putExtra("CITY", city);
                    mapIntent.putExtra("MAPURL", mapUrl);
                    mapIntent.putExtra("ZIP", zip);
                    mapIntent.putExtra("STATE", state);
                    mapIntent.putExtra("LATI", latitude);
                    mapIntent.putExtra("LONGI", longitude);
                    startActivity(mapIntent);
                }
            }
        });

        submitButton.setOnClickListener(new SubmitAppointmentClickListener(this));                //final booking

        // The two radios act as one group: checking either one unchecks the other, unchecking
        // either one checks the other, and paymentType follows whichever ends up checked.
        payAtLocationRadio.setOnCheckedChangeListener(new RadioButtonCustom.OnCheckedListener() {        //payment types
            @Override
            public void onChecked(boolean isChecked) {
                if (isChecked) {
                    payOnlineRadio.setChecked(false);
                    paymentType = 0; //pay@location = 0, payonline = 1
                    // Pay at location replaces the fee with a fixed string; choosing online again
                    // restores onlineFeeText from updateFee.
                    feeText.setText(getResources().getString(R.string.payatloaction));
                } else {
                    payOnlineRadio.setChecked(true);
                    paymentType = 1; //pay@location = 0, payonline = 1
                    feeText.setText(onlineFeeText);
                }

            }
        });

        payOnlineRadio.setOnCheckedChangeListener(new RadioButtonCustom.OnCheckedListener() {        //payment type
            @Override
            public void onChecked(boolean isChecked) {
                if (isChecked) {
                    feeText.setText(onlineFeeText);
                    payAtLocationRadio.setChecked(false);
                    paymentType = 1; //pay@location = 0, payonline = 1
                } else {
                    payAtLocationRadio.setChecked(true);
                    paymentType = 0; //pay@location = 0, payonline = 1
                    feeText.setText(getResources().getString(R.string.payatloaction));
                }
            }
        });

        // The timings screen needs a chosen service and branch, so selectService and selectBranch
        // must both have run. The timings list goes in as a Serializable ArrayList extra, together
        // with the doctor's details and timezoneId.
        findViewById(R.id.tvSeeTimings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (consultationTimings != null && selectedService != null && selectedBranch != null) {
                    StringBuilder consultationBuilder = new StringBuilder();
                    consultationBuilder.append("ConsultationTimingsModelsArray");
                    consultationBuilder.append(consultationTimings);
                    consultationBuilder.toString();

                    Intent intent = new Intent(BookNewAppointmentUpdated.this, ConsultationTimings.class);
                    intent.putExtra("ConsultationTimingsModelsArray", consultationTimings);
                    intent.putExtra("name",doctorName);
                    intent.putExtra("designation",designation);
                    intent.putExtra("qualification",qualification);
                    intent.putExtra("selectedService",selectedService.getName());
                    intent.putExtra("selectedPracticeLocation",selectedBranch.getName());
                    intent.putExtra("timezoneId",timezoneId);
                    intent.putExtra("LOGOURL",logoUrl);

                    startActivity(intent);
                } else {
                    CommonUtils.showToast(BookNewAppointmentUpdated.this, "Please choose a Service and Practice Location", Toast.LENGTH_SHORT);

                }
            }
        });

    }

    /**
     * Makes a branch current. It shows the branch name, refreshes the unavailable banner, and
     * stores the id and address fields used by the location button. It then reloads the dates and
     * the fee for the current serviceOfferingId, which must already be set; selectService sets it
     * before calling loadBranches.
     */
    public void selectBranch(BranchModel selectedBranch) {
        doctorDropDown.setText(selectedBranch.getName());

        updateUnavailable(selectedBranch.getUnavailable(), selectedBranch.getName());
        doctorLabelText.setText(selectedBranch.getName());
        branchId = selectedBranch.getId();
        this.selectedBranch = selectedBranch;

        address = selectedBranch.getAddress();
        locationName = selectedBranch.getName();
        latitude = selectedBranch.getLatitude();
        longitude = selectedBranch.getLongitude();
        state = selectedBranch.getState();
        zip = selectedBranch.getZip();
        city = selectedBranch.getCity();
        mapUrl = selectedBranch.getLocationMapUrl();
        String country = selectedBranch.getCountry();
        // The location button is shown for any branch; whether it opens the map is decided on
        // click.
        locationButton.setVisibility(View.VISIBLE);
        //load date and time availability based on new branch id
        loadAvailableDates(serviceOfferingId, branchId);                                          //to set availabilities on new location
        updateFee(serviceOfferingId, branchId);




    }
    /**
     * Makes a service current and moves on to its branches. The dropdown and label show the name
     * with its duration: a 30-minute service gives the name, then "(30", the min string and " )".
     * serviceOfferingId is stored before loadBranches runs, because selectBranch, reached from
     * there, reads it. selectedService is later checked by the timings link.
     */
    public void selectService(ServicesModel selectedService, String employeeId) {
        servicesDropDown.setText(selectedService.getName() + " ("+selectedService.getScheduledDurationInMins()+getResources().getString(R.string.min)+" )");
        serviceOfferingId = selectedService.getId();

        this.selectedService = selectedService;

        serviceLabelText.setText(selectedService.getName() + " ("+selectedService.getScheduledDurationInMins()+ getResources().getString(R.string.min)+" )");
        // The employeeId argument, not the field of the same name, is what parseBranches receives.
        loadBranches(employeeId , serviceOfferingId);

    }
    /**
     * Switches the slot area between loading, empty, filled, not-picked and no-date views by
     * posting one task to each of four views: progress, slot layout, no-slot text and error text.
     * The posted tasks run later on the main thread, while a text colour set here changes at once.
     * LOADING, EMPTY and NO_DATE_AVAILABLE also drop the selected slot and the adapter's timings.
     */
    public final void updateTimingsState(TimingsState timingsState) {
        int colorId;

        switch (timingsState) {
            case LOADING:
                selectedTimeslot = null;
                timingsAdapter.clearTimings();
                timingsProgress.post(new ShowSecondaryPanelRunnable(this));
                timingsLayout.post(new HideSlotPanelRunnable(this));
                noTimeslotText.post(new HideStatusPanelRunnable(this));
                timingsErrorText.post(new HidePaymentPanelRunnable(this));
                break;
            case EMPTY:
                selectedTimeslot = null;
                timingsAdapter.clearTimings();
                timingsProgress.post(new HideSecondaryPanelRunnable(this));
                timingsLayout.post(new HideBannerTask(this));
                colorId = R.color.app_label_color_secondary;
                noTimeslotText.setTextColor(ContextCompat.getColor(getApplicationContext(), colorId));
                noTimeslotText.post(new ShowStatusPanelRunnable(this));
                timingsErrorText.post(new HidePaymentPanelAltRunnable(this));
                break;
            case DATA:
                timingsProgress.post(new HideSecondaryPanelAltRunnable(this));
                timingsLayout.post(new ShowTimingsLayoutTask(this));
                noTimeslotText.post(new HideNoTimeslotTextTask(this));
                timingsErrorText.post(new HidePaymentPanelBRunnable(this));
                break;
            case NOT_SELECTED:
                // NOT_SELECTED posts a different task set depending on whether the adapter holds
                // slots; only the case with no slots recolours the no-slot text to the error
                // colour.
                if (timingsAdapter.getTimingsCount() == 0) {
                    colorId = R.color.floating_edit_text_error_color;
                    noTimeslotText.setTextColor(ContextCompat.getColor(getApplicationContext(), colorId));
                    noTimeslotText.post(new ShowProgressTask(this));
                    timingsProgress.post(new HideMessageTask(this));
                    timingsLayout.post(new HideNoticeTask(this));
                    timingsErrorText.post(new HideTimerTask(this));
                } else {
                    timingsProgress.post(new HideTimingsProgressTask(this));
                    timingsLayout.post(new ShowTimingsLayoutAfterLoadTask(this));
                    noTimeslotText.post(new HideProgressTask(this));
                    timingsErrorText.post(new ShowPaymentPanelRunnable(this));
                }
                break;
            case NO_DATE_AVAILABLE:
                selectedTimeslot = null;
                timingsAdapter.clearTimings();
                timingsProgress.post(new HideTimingsProgressAfterSaveTask(this));
                timingsLayout.post(new HideStatusTask(this));
                noTimeslotText.post(new HideNoTimeslotTextAfterSaveTask(this));
                timingsErrorText.post(new HideProgressRunnable(this));
                break;
        }
    }
    /**
     * Shows the fee for an offering at a branch, taken from the cached employee details. A null
     * cost means none is configured, and the fee reads as free. Otherwise the currency of
     * this.branchId, which selectBranch has just set to the same value as the argument, prefixes
     * the cost; for example, cost 150 with code EUR shows "EUR 150".
     */
    public final void updateFee(final String serviceOfferingId, String branchId) {
        String sOfferingCost = AppUtils.parseServiceCost(PreferenceStore.getEmployeeDetails(getApplicationContext()),serviceOfferingId, branchId); //parse service cost based on branch id
        if (sOfferingCost != null) {
            String currencyCode = AppUtils.parseCurrencyCode(PreferenceStore.getEmployeeDetails(getApplicationContext()), this.branchId); //currency of the selected branch
            priceLayout.post(new ShowPriceLayoutTask(this));
            paymentLayout.post(new ShowGroupViewRunnable(this));
            if (consultationType.equals("PHYSICAL_CONSULTATION")) {
                // With shouldShowPrice false, the method ends here, after the price and payment
                // panels were already posted.
                if(!shouldShowPrice) return;
                priceTypeText.setText(getResources().getString(R.string.CLINIC_CONSULTATION_FEE));
                paymentLayout.post(new ShowGroupViewRunnable(this));
                // A physical consultation defaults to online payment, and paymentType becomes 1
                // before the cost is checked, so this holds even for a free consultation.
                payOnlineRadio.setChecked(true);
                payAtLocationRadio.setChecked(false);
                paymentType = 1; //pay@location = 0, payonline = 1
                // The cost string is parsed as a float, so "0" and "0.00" both compare equal to
                // zero and count as free, which hides the payment choice. A string that is not a
                // number makes Float.valueOf throw NumberFormatException.
                if (Float.valueOf(sOfferingCost) == 0.00) {
                    feeText.setText(getResources().getString(R.string.video_consultation_FREE));
                    paymentLayout.post(new HideGroupViewRunnable(this));
                } else {
                    feeText.setText(currencyCode + " " + sOfferingCost);
                    // Kept so the pay-online radio can restore the fee after pay at location
                    // overwrote it.
                    onlineFeeText = feeText.getText().toString();
                }
            } else if(consultationType.equals("VIDEO_CONSULTATION")) {
                // Video consultations never show the payment choice; the fee is shown, but
                // onlineFeeText is not set.
                priceTypeText.setText(getResources().getString(R.string.VIDEO_CONSULTATION_FEE));
                paymentLayout.post(new HideGroupViewRunnable(this));
                if (Float.valueOf(sOfferingCost) == 0.00) {
                    feeText.setText(getResources().getString(R.string.video_consultation_FREE));
                    paymentLayout.post(new HideGroupViewRunnable(this));
                } else {
                    feeText.setText(currencyCode + " " + sOfferingCost);
                }
            }
        } else {
            // Without a cost, the label still follows the consultation type, and the fee shows the
            // free string.
            if (consultationType.equals("PHYSICAL_CONSULTATION")) {
                priceTypeText.setText(getResources().getString(R.string.CLINIC_CONSULTATION_FEE));
            } else if (consultationType.equals("VIDEO_CONSULTATION")) {
                priceTypeText.setText(getResources().getString(R.string.VIDEO_CONSULTATION_FEE));
            }
            paymentLayout.post(new HideGroupViewRunnable(this));
            feeText.setText(R.string.Free_smallcaps);
            priceLayout.post(new ShowFieldTask(this));
        }
    }

    /**
     * Builds an AppointmentsModel from a booking reply whose fields sit under an appointment
     * object. Each field is set only when its key is present, and id only when CommonUtils accepts
     * its value; the service offering becomes a nested ServicesModel. A JSONException, such as a
     * reply without appointment, is swallowed, so the caller gets whatever was set before it,
     * possibly an empty model.
     */
    public static AppointmentsModel parseAppointment(BookNewAppointmentUpdated bookNewAppointmentUpdated, String response) {
        AppointmentsModel appointmentsModel = new AppointmentsModel();
        try {
            JSONObject jsonObject = new JSONObject(response);
            jsonObject = jsonObject.getJSONObject("appointment");
            if(CommonUtils.hasValidJsonValue(jsonObject,"id")) appointmentsModel.setId(jsonObject.optString("id"));
            if(jsonObject.has("requestedDateStringcc")) appointmentsModel.setRequestedDate(jsonObject.optString("requestedDateStringcc"));
            if(jsonObject.has("requestedTime")) appointmentsModel.setRequestedTime(jsonObject.optString("requestedTime"));
            if(jsonObject.has("timezone")) appointmentsModel.setTimezone(jsonObject.optString("timezone"));

            if(CommonUtils.hasValidJsonValue(jsonObject,"serviceOffering")) { //initializing service offering model
                JSONObject serviceOffering = jsonObject.optJSONObject("serviceOffering");
                ServicesModel srvicesModel = new ServicesModel();
                if (serviceOffering.has("id")) srvicesModel.setId(serviceOffering.optString("id"));
                if (serviceOffering.has("name")) srvicesModel.setName(serviceOffering.optString("name"));
                if (serviceOffering.has("offeringsType")) srvicesModel.setOfferingsType(serviceOffering.optString("offeringsType"));
                // The duration is read with optLong, so a value that can't be read as a number
                // becomes 0.
                if (serviceOffering.has("scheduledDurationInMins")) srvicesModel.setScheduledDurationInMins(serviceOffering.optLong("scheduledDurationInMins"));

                appointmentsModel.setServicesModel(srvicesModel);  //setting service model to appointment model
            }
        } catch (JSONException e) {
        }
        return appointmentsModel;
    }



    /** The answer to the slot query, holding this screen for the tasks that fill the slot grid. */
    public abstract static class ServicesHolder implements ApiRequester.ResponseListener {
        /**
         * Set once at construction. The anonymous subclass in loadTimeslots passes itself to the
         * tasks it posts, so they can reach the activity through this field.
         */
        public final BookNewAppointmentUpdated screen;

        public ServicesHolder(BookNewAppointmentUpdated screen) {
            this.screen = screen;
        }
    }

    /**
     * Shows a bold note label followed by the message in the note panel, or hides the panel and
     * empties its text. The literal string null counts as no note, as do null and the empty
     * string, so a null that arrives as text is not shown.
     */
    public static void setNote(BookNewAppointmentUpdated bookNewAppointmentUpdated, String noteMessage) {
        Log.v("LOG","setNote"+noteMessage);
        if (noteMessage != null && !noteMessage.isEmpty() && !noteMessage.equals("null")) {
            bookNewAppointmentUpdated.noteLayout.setVisibility(View.VISIBLE);
            bookNewAppointmentUpdated.noteText.setVisibility(View.VISIBLE);
            String noteString = "<b>" + bookNewAppointmentUpdated.getResources().getString(R.string.note_) + " </b> " + noteMessage;
            bookNewAppointmentUpdated.noteText.setText(Html.fromHtml(noteString));
        } else {
            bookNewAppointmentUpdated.noteLayout.setVisibility(View.GONE);
            bookNewAppointmentUpdated.noteText.setText("");
            bookNewAppointmentUpdated.noteText.setVisibility(View.GONE);
        }
    }
}
