/*
 * Runs the form for booking one doctor's appointment. onCreate reads the intent extras, binds the
 * views and requests the doctor's employee details. Choosing a service runs onServiceSelected,
 * then loadBranches and onBranchSelected, which recompute consultation timings and the fee from
 * the employee details in PreferenceStore. Choosing a date fetches that day's time slots, and
 * submit posts the booking. These steps share public fields (serviceId, branchId, employeeId,
 * selectedDate, appointmentTime), so a service must be set before a branch, and both before slots
 * are fetched.
 */
package com.privonex.health.hppatient.modules.appointments.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.api.ApiUrls;
import app.consultation.dialogs.RescheduleDialog;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;
import app.appointments.booking.AppointmentBookingResponseCallback;
import app.appointments.booking.BranchSelectListener2;
import app.appointments.booking.EmployeeDetailsResponse;
import app.appointments.booking.FinishOnCompleteCallback;
import app.appointments.booking.TimeSlotResponseCallback;
import app.toolbar.ToolbarHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.customview.dropdown.DropDownView;
import com.privonex.health.hppatient.customview.edittext.FloatingEditText;
import com.privonex.health.hppatient.customview.edittext.SquareEditText;
import com.privonex.health.hppatient.customview.imageview.ImageViewBase;
import com.privonex.health.hppatient.customview.radiobutton.RadioButtonCustom;
import com.privonex.health.hppatient.customview.textview.LinkTypeText;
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

public class BookNewAppointmentUpdatedOld extends BaseActivity {

    /**
     * Intent extra keys that openConsultationTimings uses to pass the chosen service and branch
     * names.
     */
    private static final String SELECTED_SERVICE_NAME = "selectedService";
    private static final String SELECTED_BRANCH_NAME = "selectedPracticeLocation";

    private static final String DOWN_TIMESRING = "dd/MM/yyyy";
    /**
     * Used as both the source and the target pattern in this class's date conversions, so dates
     * stay in day-month-year form with dashes.
     */
    private static final String UP_TIMESRING = "dd-MM-yyyy";
    public String appointmentTime;
    public String paidPriceText;


    /**
     * Sent as payOnline for every video consultation, whatever the radio buttons show.
     */
    private static final String DEFAULTPAYONLINE = "1";
    public String branchName = "";
    /**
     * When false, loadConsultationFee returns early for physical consultations once the price and
     * payment layouts are visible, leaving their texts and the payment choice untouched.
     */
    public boolean physicalPaymentEnabled = true;


    /**
     * Set by onBranchSelected; stays null when the service has no practice location, and
     * openConsultationTimings then sends an empty branch name.
     */
    public BranchModel selectedBranch;
    public ServicesModel selectedService;


    public View progressView;

    public Activity currentActivity;
    public DropDownView doctorDropDown, timeSlotDropDown;
    public DropDownView servicesDropDown;
    /**
     * Paired with timeSlotDropDown; nothing in this class reads it, so whoever fills the slot list
     * sets it.
     */
    public ArrayList<DropDownModel> timeSlotModels;

    public FloatingEditText dateEdit;

    /**
     * The submit check reads this label's text to decide whether a time slot has been picked;
     * showDatePicker clears it for each new date.
     */
    public FloatingEditText timeSlotLabel;
    public String organizationId = "";
    public String doctorFullName = "";
    public String designation = "";
    public String qualification = "";
    public String logoUrl = "";
    public String doctorUuid = "";
    public String consultationType = "";
    public String employeeId = "";

    public String selectedDate;
    public String practiceLocation;

    public LinkTypeText consultationTimeLink;
    public ImageViewBase profileImage;
    public MediumTextView doctorNameText;
    public MediumTextViewSecondary departmentText;
    public TextViewBase academicsText;
    public RelativeLayout nameOverlay;
    public RipplesButton submitButton;
    public RipplesButton locationButton;
    public RelativeLayout calendarLayout;
    public SquareEditText reasonEdit;
    public RelativeLayout dateLayout;
    public RelativeLayout noteLayout;
    public RelativeLayout priceLayout;
    public LinearLayout paymentLayout;
    public MediumTextViewSecondary priceText;
    public MediumTextViewSecondary priceTypeText;
    public MediumTextViewSecondary noteText;
    public FloatingEditText doctorEdit;
    public FloatingEditText serviceEdit;
    public TextViewBase errorText;
    /**
     * 1 means pay online and 0 means pay at the location. The radio listeners and
     * loadConsultationFee set it; it is sent as payOnline only for consultations that are not
     * video.
     */
    public Integer payOnlineFlag = 0;

    public String address = "";

    /**
     * Null until a branch is selected, and reset to null when the service has no branches;
     * showDatePicker fetches slots only while it and serviceId are both set.
     */
    public String branchId;
    public String serviceId;

    public String city = "";
    public String state = "";
    public String zip = "";
    public String locationMapUrl = "";
    /**
     * Null until saveConsultationTimings runs; openConsultationTimings treats null as no service
     * and location chosen yet.
     */
    public ArrayList<ConsultationTimingsModel> consultationTimings;
    /**
     * Nullable, so the location button can tell a missing position apart from a real one.
     */
    public Double latitude;
    public Double longitude;
    public String timezoneId = "";
    public RadioButtonCustom payAtLocationBox;
    public RadioButtonCustom payOnlineBox;

    /**
     * Filled from the "serviceId" and "locationID" extras; a missing extra leaves it null, not
     * empty.
     */
    public String preselectedServiceId = "";
    /**
     * When non-empty, loadBranches selects only the branch with this id instead of the first
     * branch.
     */
    public String intentLocationId = "";
    /** The employee details reply, kept for the preselected offering ids. */
    public String responseJson;
    /** Offering ids to preselect a service by; a service picked by hand clears them. */
    public String serviceOfferingIds = "";


    /**
     * Attaches the click, check and submit handlers. Each handler uses a view field that onCreate
     * assigns, so this must run after onCreate has bound the views.
     */
    public final void setClickListeners() {
        locationButton.setOnClickListener(new RipplesButton.OnRippleClickListener() {
            @Override
            public void onClick(View v) {
                // A toast is shown only when both the latitude and the map URL are missing; either
                // one is enough to open the map screen. Longitude is not checked.
                if (BookNewAppointmentUpdatedOld.this.latitude == null && (BookNewAppointmentUpdatedOld.this.locationMapUrl == null || BookNewAppointmentUpdatedOld.this.locationMapUrl.isEmpty())) {
                    AppUtils.showCustomToast(BookNewAppointmentUpdatedOld.this, BookNewAppointmentUpdatedOld.this.getString(R.string.locationnotprovided), Toast.LENGTH_SHORT);
                    return;
                }
                // Passes the address parts and coordinates of the last branch picked in
                // onBranchSelected.
                Intent mapIntent = new Intent(BookNewAppointmentUpdatedOld.this, MapAndAddressDetailView.class);
                mapIntent.putExtra("ADDRESS", BookNewAppointmentUpdatedOld.this.address);
                mapIntent.putExtra("NAME", BookNewAppointmentUpdatedOld.this.branchName);
                mapIntent.putExtra("CITY", BookNewAppointmentUpdatedOld.this.city);
                mapIntent.putExtra("MAPURL", BookNewAppointmentUpdatedOld.this.locationMapUrl);
                mapIntent.putExtra("ZIP", BookNewAppointmentUpdatedOld.this.zip);
                mapIntent.putExtra("STATE", BookNewAppointmentUpdatedOld.this.state);
                mapIntent.putExtra("LATI", BookNewAppointmentUpdatedOld.this.latitude);
                mapIntent.putExtra("LONGI", BookNewAppointmentUpdatedOld.this.longitude);
                startActivity(mapIntent);
            }
        });


        // The name overlay and the calendar layout both open the same date picker.
        nameOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });


        calendarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });

        submitButton.setOnClickListener(new RipplesButton.OnRippleClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and only the first failure is reported. Service and branch
                // errors go on the hidden holder fields' own valid state, while date and time
                // errors share errorText.
                if (AppUtils.isEmpty2(BookNewAppointmentUpdatedOld.this.serviceEdit)) {
                    BookNewAppointmentUpdatedOld.this.serviceEdit.setValidState(false, BookNewAppointmentUpdatedOld.this.getResources().getString(R.string.book_new_appointment_service_validation));
                } else if (AppUtils.isEmpty2(BookNewAppointmentUpdatedOld.this.doctorEdit)) {
                    // doctorEdit holds the branch name set by onBranchSelected, so this check
                    // fails when no practice location has been chosen.
                    BookNewAppointmentUpdatedOld.this.doctorEdit.setValidState(false, BookNewAppointmentUpdatedOld.this.getResources().getString(R.string.book_new_appointment_branch_validation));
                } else if (AppUtils.isEmpty2(BookNewAppointmentUpdatedOld.this.dateEdit)) {
                    BookNewAppointmentUpdatedOld.this.errorText.setText(BookNewAppointmentUpdatedOld.this.getResources().getString(R.string.book_new_appointment_no_date_slot_avialbale));
                    BookNewAppointmentUpdatedOld.this.errorText.setVisibility(View.VISIBLE);
                } else if (BookNewAppointmentUpdatedOld.this.timeSlotLabel.getText().toString().trim().isEmpty()) {
                    BookNewAppointmentUpdatedOld.this.errorText.setText(BookNewAppointmentUpdatedOld.this.getResources().getString(R.string.book_new_appointment_no_time_slot_avialbale));
                    BookNewAppointmentUpdatedOld.this.errorText.setVisibility(View.VISIBLE);
                } else {

                    // Runs only after every field has passed the checks above.
                    BookNewAppointmentUpdatedOld.this.setMixPanelEntry(new String[][]{new String[]{"type", BookNewAppointmentUpdatedOld.this.getResources().getString(R.string.Clicked_Submit_button_from_VP_Appointment_Form)}});
                    ApiRequester apiRequester = new ApiRequester(BookNewAppointmentUpdatedOld.this, ApiUrls.bookAppointmentUrl, false, BookNewAppointmentUpdatedOld.this.progressView);
                    // The source and target patterns are the same ("dd-MM-yyyy"), so selectedDate
                    // passes through in the form showDatePicker stored.
                    String formattedDate = AppUtils.convertDateWithLocale(BookNewAppointmentUpdatedOld.this.selectedDate, BookNewAppointmentUpdatedOld.UP_TIMESRING, "dd-MM-yyyy");

                    // The keys and values are paired by index and both arrays hold 19 entries, so
                    // adding a field means inserting it at the same position in both.
                    String[] keys = {"type", "branchId", "employeeId", "serviceOfferingId", "patientId", "appointmentDate", "appointmentTime", "phone", "phoneCallingCode", "bookedBy", "organizationId", "forEmployee", "deviceType", "timezoneOffset", "makeAppointmentFree", "reason", "token", "payOnline", "customAppId"};
                    // type is "2" only when consultationType equals "VIDEO_CONSULTATION" exactly,
                    // otherwise "1"; payOnline uses a case-blind match. For example, a video
                    // booking sends type 2 and payOnline 1, while a physical booking with pay at
                    // location checked sends type 1 and payOnline 0.
                    String[] values = {BookNewAppointmentUpdatedOld.this.consultationType.equals("VIDEO_CONSULTATION") ? "2" : "1", BookNewAppointmentUpdatedOld.this.branchId, BookNewAppointmentUpdatedOld.this.employeeId, BookNewAppointmentUpdatedOld.this.serviceId, "-1", formattedDate, BookNewAppointmentUpdatedOld.this.appointmentTime, "", "", "1", PreferenceStore.getOrganizationUuid(BookNewAppointmentUpdatedOld.this.getApplicationContext()), "false", "1", AppUtils.getTimezoneOffsetMinutes(), "false", BookNewAppointmentUpdatedOld.this.reasonEdit.getText().toString(), PreferenceStore.getUserAuthToken(BookNewAppointmentUpdatedOld.this), BookNewAppointmentUpdatedOld.this.consultationType.equalsIgnoreCase("VIDEO_CONSULTATION") ? BookNewAppointmentUpdatedOld.DEFAULTPAYONLINE : BookNewAppointmentUpdatedOld.this.payOnlineFlag.toString(), "-1"};
                    int i = 0;
                    while (i < keys.length) {
                        String key = keys[i];
                        String value = values[i];
                        i++;
                    }

                    // Posts the pairs as form fields; the reply goes to
                    // AppointmentBookingResponseCallback, which receives this activity.
                    apiRequester.uploadFiles(keys, values, new AppointmentBookingResponseCallback(BookNewAppointmentUpdatedOld.this));
                }
            }
        });


        // The timings link and the date layout lead to the same timings screen.
        consultationTimeLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BookNewAppointmentUpdatedOld.openConsultationTimings(BookNewAppointmentUpdatedOld.this);
            }
        });

        dateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookNewAppointmentUpdatedOld.openConsultationTimings(BookNewAppointmentUpdatedOld.this);
            }
        });

        // The two boxes are kept opposite: checking one unchecks the other and unchecking one
        // checks the other, and payOnlineFlag and the price text follow the box that ends up
        // checked.
        this.payAtLocationBox.setOnCheckedChangeListener(new RadioButtonCustom.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(boolean isChecked) {
                if (isChecked) {
                    BookNewAppointmentUpdatedOld.this.payOnlineBox.setChecked(false);
                    BookNewAppointmentUpdatedOld.this.payOnlineFlag = 0;
                    BookNewAppointmentUpdatedOld.this.priceText.setText(BookNewAppointmentUpdatedOld.this.getResources().getString(R.string.payatloaction));
                    return;
                }
                BookNewAppointmentUpdatedOld.this.payOnlineBox.setChecked(true);
                BookNewAppointmentUpdatedOld.this.payOnlineFlag = 1;
                // Restores the fee text that loadConsultationFee saved. That text is saved only
                // for a physical consultation with a non-zero fee.
                BookNewAppointmentUpdatedOld.this.priceText.setText(BookNewAppointmentUpdatedOld.this.paidPriceText);
            }
        });
        this.payOnlineBox.setOnCheckedChangeListener(new RadioButtonCustom.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(boolean isChecked) {
                if (isChecked) {
                    BookNewAppointmentUpdatedOld.this.priceText.setText(BookNewAppointmentUpdatedOld.this.paidPriceText);
                    BookNewAppointmentUpdatedOld.this.payAtLocationBox.setChecked(false);
                    BookNewAppointmentUpdatedOld.this.payOnlineFlag = 1;
                    return;
                }
                BookNewAppointmentUpdatedOld.this.payAtLocationBox.setChecked(true);
                BookNewAppointmentUpdatedOld.this.payOnlineFlag = 0;
                BookNewAppointmentUpdatedOld.this.priceText.setText(BookNewAppointmentUpdatedOld.this.getResources().getString(R.string.payatloaction));
            }
        });

    }

    /**
     * Static helper that opens the timings screen for the given activity. In the flow shown here,
     * consultationTimings is set only after onServiceSelected has stored selectedService, so
     * getName has an object to call on.
     */
    public static void openConsultationTimings(BookNewAppointmentUpdatedOld bookNewAppointmentUpdatedOld) {
        if (bookNewAppointmentUpdatedOld.consultationTimings != null) {
            String str = "ConsultationTimingsModelsArray";
            String message = str + bookNewAppointmentUpdatedOld.consultationTimings;
            Intent intent = new Intent(bookNewAppointmentUpdatedOld, ConsultationTimings.class);
            intent.putExtra(str, bookNewAppointmentUpdatedOld.consultationTimings);
            intent.putExtra("name", bookNewAppointmentUpdatedOld.doctorFullName);
            intent.putExtra("designation", bookNewAppointmentUpdatedOld.designation);
            intent.putExtra("qualification", bookNewAppointmentUpdatedOld.qualification);
            intent.putExtra(SELECTED_SERVICE_NAME, bookNewAppointmentUpdatedOld.selectedService.getName());
            // selectedBranch stays null when the chosen service has no practice location, so an
            // empty name is sent.
            intent.putExtra(SELECTED_BRANCH_NAME, bookNewAppointmentUpdatedOld.selectedBranch != null ? bookNewAppointmentUpdatedOld.selectedBranch.getName() : "");
            intent.putExtra("timezoneId", bookNewAppointmentUpdatedOld.timezoneId);
            intent.putExtra("LOGOURL", bookNewAppointmentUpdatedOld.logoUrl);
            bookNewAppointmentUpdatedOld.startActivity(intent);
            return;
        }
        // Reached while no service has been chosen, because consultationTimings is still null.
        AppUtils.showCustomToast(bookNewAppointmentUpdatedOld, "Please choose a Service and Practice Location", Toast.LENGTH_SHORT);
    }

    @Override
    public String getActivityId() {
        return "BookNewAppointmentUpdatedOld";
    }

    @Override
    public int getLayoutResourceId() {
        // Layout shared by this form; the view ids looked up in onCreate must exist in it.
        return R.layout.activity_book_new_appointment_updated;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.currentActivity = this;

        // Bundle.getString returns null for a missing key, so an absent extra replaces a field's
        // empty default with null.
        if (getIntent().getExtras() != null) {
            this.organizationId = getIntent().getExtras().getString("ORGANIZATIONID");
            this.logoUrl = getIntent().getExtras().getString("LOGOURL");
            this.doctorUuid = getIntent().getExtras().getString("DOCTOR_UUID");
            this.consultationType = getIntent().getExtras().getString("TYPE");
            getIntent().getExtras().getString("FROM");
            try {
                getIntent().getExtras().getString("practiceLocation");
                this.preselectedServiceId = getIntent().getExtras().getString("serviceId");
                this.intentLocationId = getIntent().getExtras().getString("locationID");
            } catch (Exception e) {
            }
        }

        // The toolbar's progress view is reused by every ApiRequester in this class, so all
        // requests here share one spinner.
        ToolbarHelper toolbarHelper = new ToolbarHelper(this);
        toolbarHelper.setIcons(R.drawable.logo_back, 0, 0, 0);
        toolbarHelper.setTitle(R.string.book_appointment_title_bar_text);
        this.progressView = toolbarHelper.progressView;
        toolbarHelper.setOnBackClickListener(new FinishOnCompleteCallback(this));
        MediumTextViewSecondary consultationTimingsText = findViewById(R.id.textViewTimingsIn);
        this.priceText = findViewById(R.id.textViewPrice);
        this.priceTypeText = findViewById(R.id.textViewPriceType);
        this.priceTypeText = findViewById(R.id.textViewPriceType);
        this.noteText = findViewById(R.id.note);
        MediumTextViewSecondary timeZoneText = findViewById(R.id.textViewOrgTimeZone);
        this.doctorEdit = findViewById(R.id.textViewChooseDoctorLabel);
        this.serviceEdit = findViewById(R.id.textViewChooseService);
        MediumTextView phoneAppointmentLabel = findViewById(R.id.textViewViaPhone);
        LinearLayout linearLayoutBase = findViewById(R.id.linearLayoutBase);
        this.paymentLayout = findViewById(R.id.paymentLayout);
        // The payment, price and note areas start hidden; loadConsultationFee and showNote reveal
        // them once their data is known.
        this.paymentLayout.setVisibility(View.GONE);
        RelativeLayout docLocLayout = findViewById(R.id.relativeLayout7);
        this.priceLayout = findViewById(R.id.relativeLayoutPrice);
        this.priceLayout.setVisibility(View.GONE);
        this.noteLayout = findViewById(R.id.relativeLayoutNote);
        this.noteLayout.setVisibility(View.GONE);
        RelativeLayout timeSlotLayout = findViewById(R.id.relativeLayout8);
        RelativeLayout dateLayout1 = findViewById(R.id.relativeLayout6);
        this.dateLayout = findViewById(R.id.relativeLayout5);
        this.locationButton = findViewById(R.id.imageViewLocation);
        this.consultationTimeLink = findViewById(R.id.textViewConsultationTime);
        this.profileImage = findViewById(R.id.ivProfile);
        this.profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Shows the logo URL from the extras as the profile picture.
        ImageLoader.getInstance().displayImage(this.logoUrl, this.profileImage);
        MediumTextViewSecondary specializationText = findViewById(R.id.textViewSpecialization);
        this.doctorDropDown = findViewById(R.id.docOrConsultationDropDown);
        this.timeSlotDropDown = findViewById(R.id.timeSlotDropDown);
        this.dateEdit = findViewById(R.id.editTextAskQuestionFormAge);

        this.servicesDropDown = findViewById(R.id.servicesDropdown);
        this.doctorNameText = findViewById(R.id.tvDrName);
        this.academicsText = findViewById(R.id.tvAcadamics);
        this.timeSlotLabel = findViewById(R.id.timeSlotDropDownLabel);
        this.departmentText = findViewById(R.id.tvDepartment);
        this.errorText = findViewById(R.id.textViewErrorMessageTimeSlot);
        // errorText is shared by the date and time-slot checks; submit shows it and choosing a
        // date hides it again.
        this.errorText.setTextColor(getResources().getColor(R.color.REJECTED_APPOINTMENT_COLOUR));
        this.errorText.setVisibility(View.GONE);
        SmallTextView qualificationText = findViewById(R.id.textViewQualifications);
        this.nameOverlay = findViewById(R.id.editTextUserNameOverLay);
        this.submitButton = findViewById(R.id.submitAddVideoAppointment);
        FloatingEditText phoneNo = findViewById(R.id.editTextPhoneNo);
        this.reasonEdit = findViewById(R.id.editTextResonBookVideo);
        // These two fields stay hidden. onServiceSelected and onBranchSelected fill them so that
        // submit can check whether a service and a branch were chosen.
        this.serviceEdit.setText("");
        this.serviceEdit.setVisibility(View.GONE);
        this.doctorEdit.setText("");
        this.doctorEdit.setVisibility(View.GONE);
        this.payAtLocationBox = findViewById(R.id.payAtPracticeLocationCheckBox);
        this.payOnlineBox = findViewById(R.id.payOnlineCheckBox);
        this.calendarLayout = findViewById(R.id.relCalender);
        RelativeLayout timeSlotLayoutDis = findViewById(R.id.reltimeSlot);
        AppUtils.hideKeyboard(this);

        try {
            // The doctor's UUID from the extras is used as the employee id in the details, slot
            // and booking requests.
            this.employeeId = doctorUuid;
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Asks for every section the form needs (branches, services, timings, academics and more)
        // in one call; EmployeeDetailsResponse handles the reply.
        String url = ApiUrls.employeeUrl + this.employeeId + "?fields=roles,branches,departments,offeringTypes,services,timings,branch-details,organization-time,academics";
        new ApiRequester(this,url, false, this.progressView).fetch(false, new EmployeeDetailsResponse(this));
        PreferenceStore.getEmployeeDetails(getApplicationContext());
    }


    /**
     * Shows the service as its name followed by its duration and the "min" string in brackets.
     * serviceId and selectedService are stored before loadBranches, because onBranchSelected and
     * the timing and fee lookups read serviceId.
     */
    public void onServiceSelected(ServicesModel selectedServicesModel, String orgId) {
        this.servicesDropDown.setText(selectedServicesModel.getName() + " (" + selectedServicesModel.getScheduledDurationInMins() + getResources().getString(R.string.min) + " )");

        serviceId = selectedServicesModel.getId();
        selectedService = selectedServicesModel;

        String s = selectedServicesModel.getName();
        this.serviceEdit.setText(s + " (" + selectedServicesModel.getScheduledDurationInMins() + getResources().getString(R.string.min) + " )");
        loadBranches(orgId, serviceId);
    }

    /**
     * Builds the practice-location drop-down for the chosen service and selects one branch.
     * BranchSelectListener2 handles later picks from the drop-down.
     */
    public final void loadBranches(String orgId, String serviceId) {
        ArrayList<BranchModel> branchModels = AppUtils.parseBranches(orgId, serviceId, this.currentActivity);

        ArrayList<DropDownModel> dropDownModels = new ArrayList<DropDownModel>();
        // With no branches, the placeholder item carries a null object and branchId is cleared.
        // Slots then cannot be fetched, submit fails on the empty doctorEdit, and the timings are
        // computed with a null location.
        if (branchModels.isEmpty()) {
            DropDownModel model = new DropDownModel();
            model.setText("No Practice Location for the selected service");
            model.setObject(null);
            dropDownModels.add(model);
            this.doctorDropDown.setText(model.getText());
            this.doctorEdit.setText("");
            branchId = null;
            saveConsultationTimings(this.serviceId, null);
        } else {

            // With branches [id 5, id 9] and intentLocationId "9", branch 9 is selected. If no id
            // matches, nothing is selected and the previous branch values stay. An empty or null
            // intentLocationId selects branch 5, the first one.
            if (intentLocationId != null && !intentLocationId.equals("")) {
                for (int i = 0; i < branchModels.size(); ++i) {
                    String str = branchModels.get(i).getId();
                    if (intentLocationId.equals(branchModels.get(i).getId())) {
                        onBranchSelected(branchModels.get(i));
                        break;
                    }
                }
            } else {
                onBranchSelected(branchModels.get(0));
            }
            // Every branch goes into the drop-down, whichever one was selected above.
            for (BranchModel model : branchModels) {

                DropDownModel dropDownModel = new DropDownModel();
                String str = model.getName();
                String str2 = model.getId();
                dropDownModel.setText(model.getName());
                dropDownModel.setObject(model);
                dropDownModels.add(dropDownModel);
            }
        }
        String message = "dropDownModels" + dropDownModels;
        this.doctorDropDown.setDropDownItems(this, dropDownModels, new BranchSelectListener2(this));
    }

    /**
     * Copies the branch's id, name, address and coordinates into the fields that submit and the
     * location button read. It then recomputes timings and the fee for this service and branch
     * pair, so serviceId must already be set.
     */
    public void onBranchSelected(BranchModel model) {
        this.doctorDropDown.setText(model.getName());
        this.doctorEdit.setText(model.getName());
        branchId = model.getId();
        selectedBranch = model;
        address = model.getAddress();
        branchName = model.getName();
        latitude = model.getLatitude();
        longitude = model.getLongitude();
        state = model.getState();
        zip = model.getZip();
        city = model.getCity();
        locationMapUrl = model.getLocationMapUrl();
        model.getCountry();
        this.locationButton.setVisibility(View.VISIBLE);
        saveConsultationTimings(serviceId, branchId);
        loadConsultationFee(serviceId, branchId);
    }

    /**
     * Reads the employee details currently held in PreferenceStore, so the result reflects
     * whatever was stored there last; a null location id is passed straight through.
     */
    public final void saveConsultationTimings(String serviceId, String locationId) {
        ArrayList<ConsultationTimingsModel> models = AppUtils.parseConsultationTimings(PreferenceStore.getEmployeeDetails(getApplicationContext()), serviceId, locationId);
        String message = "JsonParserConsultationTimings" + models;
        consultationTimings = models;
    }

    /**
     * Sets the price and payment areas from the stored service cost. A null cost means free: the
     * label matches the consultation type, the text shows the free string and payment is hidden.
     */
    public final void loadConsultationFee(String serviceId, String locationId) {
        String feeStr = AppUtils.parseServiceCost(PreferenceStore.getEmployeeDetails(getApplicationContext()), serviceId, locationId);
        if (feeStr != null) {
            // The currency comes from the branchId field, not from the locationId argument;
            // onBranchSelected passes the same value for both.
            String currencyCode = AppUtils.parseCurrencyCode(PreferenceStore.getEmployeeDetails(getApplicationContext()), this.branchId);
            this.priceLayout.setVisibility(View.VISIBLE);
            this.paymentLayout.setVisibility(View.VISIBLE);
            // For a physical consultation, online payment is checked by default. A fee of "25.00"
            // with currency "USD" shows "USD 25.00" and is saved in paidPriceText for the radio
            // listeners. A fee of "0" falls through to the free text and hides payment.
            if (this.consultationType.equals("PHYSICAL_CONSULTATION")) {
                if (!this.physicalPaymentEnabled) {
                    return;
                }
                this.priceTypeText.setText(getResources().getString(R.string.CLINIC_CONSULTATION_FEE));
                this.paymentLayout.setVisibility(View.VISIBLE);
                this.payOnlineBox.setChecked(true);
                this.payAtLocationBox.setChecked(false);
                this.payOnlineFlag = 1;
                // feeStr must parse as a float, or Float.valueOf throws NumberFormatException.
                if (Float.valueOf(feeStr).floatValue() != 0.0f) {
                    this.priceText.setText(currencyCode + " " + feeStr);
                    this.paidPriceText = this.priceText.getText().toString();
                    return;
                }
            } else if (this.consultationType.equals("VIDEO_CONSULTATION")) {
                this.priceTypeText.setText(getResources().getString(R.string.VIDEO_CONSULTATION_FEE));
                this.paymentLayout.setVisibility(View.GONE);
                if (Float.valueOf(feeStr).floatValue() != 0.0f) {
                    this.priceText.setText(currencyCode + " " + feeStr);
                    return;
                }
            } else {
                // For any other consultation type, the price and payment layouts stay visible with
                // their texts unchanged.
                return;
            }
            // Reached only when a physical or video fee parses to zero.
            this.priceText.setText(getResources().getString(R.string.video_consultation_FREE));
            this.paymentLayout.setVisibility(View.GONE);
            return;
        }
        if (this.consultationType.equals("PHYSICAL_CONSULTATION")) {
            this.priceTypeText.setText(getResources().getString(R.string.CLINIC_CONSULTATION_FEE));
        } else if (this.consultationType.equals("VIDEO_CONSULTATION")) {
            this.priceTypeText.setText(getResources().getString(R.string.VIDEO_CONSULTATION_FEE));
        }
        this.paymentLayout.setVisibility(View.GONE);
        this.priceText.setText(R.string.Free_smallcaps);
        this.priceLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the date dialog. A new date clears the previous time slot, because slots are fetched
     * per date.
     */
    public void showDatePicker() {
        RescheduleDialog rescheduleDialog = new RescheduleDialog(this, false, new RescheduleDialog.OnRescheduleListener() {
            @Override
            public void onRescheduled(String displayDate, String dateTime) {
                // The dialog's dateTime is converted with the same pattern on both sides and
                // stored as selectedDate, which submit later converts again with that same
                // pattern.
                BookNewAppointmentUpdatedOld.this.selectedDate = AppUtils.convertDateWithLocale(dateTime, BookNewAppointmentUpdatedOld.UP_TIMESRING, BookNewAppointmentUpdatedOld.UP_TIMESRING);
                BookNewAppointmentUpdatedOld.this.dateEdit.setText(AppUtils.convertDateWithLocale(dateTime, BookNewAppointmentUpdatedOld.UP_TIMESRING, BookNewAppointmentUpdatedOld.UP_TIMESRING));
                String message = "SELECTEDDATE" + BookNewAppointmentUpdatedOld.this.dateEdit.getText();
                BookNewAppointmentUpdatedOld.this.errorText.setVisibility(View.GONE);
                BookNewAppointmentUpdatedOld.this.appointmentTime = "";
                BookNewAppointmentUpdatedOld.this.timeSlotDropDown.setText("");
                BookNewAppointmentUpdatedOld.this.timeSlotLabel.setText("");
                // Slots are requested only when both a service and a branch are set. Otherwise
                // only the date is kept.
                if (!(BookNewAppointmentUpdatedOld.this.serviceId == null || BookNewAppointmentUpdatedOld.this.branchId == null)) {
                    BookNewAppointmentUpdatedOld.this.errorText.setVisibility(View.GONE);

                    // The start and end dates are the same, so one day is fetched. currentTs is in
                    // seconds. The offset is negated and divided into whole minutes, so at
                    // UTC+05:30 an offset of 19,800,000 ms gives -330.
                    String timeSlotUrl = ApiUrls.availableSlotsUrl + "branchId=" + BookNewAppointmentUpdatedOld.this.branchId + "&serviceOfferingId=" + BookNewAppointmentUpdatedOld.this.serviceId + "&employeeId=" + BookNewAppointmentUpdatedOld.this.employeeId + "&startDate=" + BookNewAppointmentUpdatedOld.this.selectedDate + "&endDate=" + BookNewAppointmentUpdatedOld.this.selectedDate + "&currentTs=" + (System.currentTimeMillis() / 1000) + "&timezoneOffsetInMins=" + (-TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000) + "&customAppId=" + BookNewAppointmentUpdatedOld.this.organizationId;
                    // TimeSlotResponseCallback handles the reply for this activity.
                    new ApiRequester(BookNewAppointmentUpdatedOld.this, timeSlotUrl, false, BookNewAppointmentUpdatedOld.this.progressView).fetch(false, new TimeSlotResponseCallback(BookNewAppointmentUpdatedOld.this));
                    PreferenceStore.getEmployeeDetails(BookNewAppointmentUpdatedOld.this.getApplicationContext());

                }
            }
        });
        // A ColorDrawable of 0 is fully transparent, so only the dialog's own content is drawn.
        rescheduleDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        rescheduleDialog.show();
    }

    /**
     * Static helper that shows a note under a bold prefix built from the note_ string, or hides
     * and clears the note area. The literal text "null" counts as no note, like null or empty.
     */
    public static void showNote(BookNewAppointmentUpdatedOld bookNewAppointmentUpdatedOld, String str) {
        String str2 = "LOG";
        Log.v(str2, "setNote" + str);
        if (!(str == null || str.isEmpty() || str.equals("null"))) {
            bookNewAppointmentUpdatedOld.noteLayout.setVisibility(View.VISIBLE);
            bookNewAppointmentUpdatedOld.noteText.setVisibility(View.VISIBLE);
            String str3 = "<b>" + bookNewAppointmentUpdatedOld.getResources().getString(R.string.note_) + " </b> " + str;
            // The note is placed inside an HTML string before Html.fromHtml, so tags inside the
            // note are also interpreted.
            bookNewAppointmentUpdatedOld.noteText.setText(Html.fromHtml(str3));
            return;
        }
        bookNewAppointmentUpdatedOld.noteLayout.setVisibility(View.GONE);
        bookNewAppointmentUpdatedOld.noteText.setText("");
        bookNewAppointmentUpdatedOld.noteText.setVisibility(View.GONE);
    }

    /**
     * Builds an AppointmentsModel from a booking reply that holds an "appointment" object. Each
     * field is copied only when its key is present, and the id only when hasValidJsonValue accepts
     * it. The method always returns a model; on a JSONException it returns the fields set so far,
     * which is an empty model when "appointment" is missing.
     */
    public static AppointmentsModel parseAppointment(BookNewAppointmentUpdatedOld bookNewAppointmentUpdatedOld, String str) {
        AppointmentsModel appointmentsModel = new AppointmentsModel();
        try {
            JSONObject optJSONObject = new JSONObject(str).getJSONObject("appointment");
            if (AppUtils.hasValidJsonValue(optJSONObject, "id")) {
                appointmentsModel.setId(optJSONObject.optString("id"));
            }
            if (optJSONObject.has("requestedDateStringcc")) {
                appointmentsModel.setRequestedDate(optJSONObject.optString("requestedDateStringcc"));
            }
            if (optJSONObject.has("requestedTime")) {
                appointmentsModel.setRequestedTime(optJSONObject.optString("requestedTime"));
            }
            if (optJSONObject.has("timezone")) {
                appointmentsModel.setTimezone(optJSONObject.optString("timezone"));
            }
            // The nested serviceOffering becomes a ServicesModel with whichever of id, name,
            // offeringsType and duration it carries.
            if (AppUtils.hasValidJsonValue(optJSONObject, "serviceOffering")) {
                JSONObject optJSONObject2 = optJSONObject.optJSONObject("serviceOffering");
                ServicesModel servicesModel = new ServicesModel();
                if (optJSONObject2.has("id")) {
                    servicesModel.setId(optJSONObject2.optString("id"));
                }
                if (optJSONObject2.has("name")) {
                    servicesModel.setName(optJSONObject2.optString("name"));
                }
                if (optJSONObject2.has("offeringsType")) {
                    servicesModel.setOfferingsType(optJSONObject2.optString("offeringsType"));
                }
                if (optJSONObject2.has("scheduledDurationInMins")) {
                    servicesModel.setScheduledDurationInMins(optJSONObject2.optLong("scheduledDurationInMins"));
                }
                appointmentsModel.setServicesModel(servicesModel);
            }
            return appointmentsModel;
        } catch (JSONException e) {
            return appointmentsModel;
        }
    }
}
