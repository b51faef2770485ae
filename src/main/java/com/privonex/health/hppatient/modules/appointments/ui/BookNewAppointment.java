/*
 * Collects a new appointment request for an organization or doctor. onCreate takes identity and
 * display values from intent extras, binds the form views, wires listeners that receive this
 * activity, and requests consultation data from an endpoint chosen by portalType, passing the
 * reply to AppointmentTimingResponse. populateDoctors fills the doctor drop-down and picks the
 * selected doctor, and populateTimings rebuilds the weekly timings list shown by timingsAdapter.
 * That list is owned here and shared with the adapter, so it is changed in place and followed by a
 * notification; toggleTimings shows or hides it.
 */
package com.privonex.health.hppatient.modules.appointments.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.appointments.adapter.AppointmentTimingsAdapter;
import app.appointments.booking.AppointmentTimingResponse;
import app.appointments.booking.BookNewAppointmentClickListener;
import app.appointments.booking.BookNewAppointmentFinishListener;
import app.appointments.booking.BookNewAppointmentTapListener;
import app.appointments.booking.DoctorSelectListener;
import app.appointments.booking.ParentTouchListener;
import app.appointments.booking.ServicesDialogClickListener;
import app.appointments.booking.SubmitClickListener;
import app.appointments.booking.ObriLioClickListener;
import app.api.ApiUrls;
import app.consultation.dialogs.DateTimePickerDialog;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.toolbar.ToolbarHelper;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.customview.dropdown.DropDownView;
import com.privonex.health.hppatient.customview.edittext.FloatingEditText;
import com.privonex.health.hppatient.customview.edittext.SquareEditText;
import com.privonex.health.hppatient.customview.imageview.CachedImageView;
import com.privonex.health.hppatient.customview.textview.LinkTypeText;
import com.privonex.health.hppatient.customview.textview.MediumTextView;
import com.privonex.health.hppatient.customview.textview.MediumTextViewSecondary;
import com.privonex.health.hppatient.customview.textview.SmallTextView;
import com.privonex.health.hppatient.models.DoctorOrOrganizationModel;
import com.privonex.health.hppatient.models.DropDownModel;
import com.privonex.health.hppatient.modules.appointments.model.AppointmentTimingModel;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookNewAppointment extends BaseActivity {

	public RelativeLayout formLayout;
	public RipplesButton submitButton;
	public String organizationId = "";
	public String doctorName = "";
	public String doctorId = "";
	public String designation = "";
	public String logoUrl = "";
	/**
	 * Any value other than "individual" (ignoring case) makes onCreate use the organization
	 * endpoint, while populateDoctors matches doctorId against employee ids only when the value is
	 * "organization" ignoring case.
	 */
	public String portalType = "individual";

	public View toolbarView;
	public MediumTextViewSecondary timingsInText;
	public MediumTextViewSecondary timeZoneText;
	public FloatingEditText ageInput;
	public SquareEditText reasonInput;
	public DropDownView doctorDropDown;
	public DoctorOrOrganizationModel selectedDoctor;
	public MediumTextViewSecondary specializationText;
	public SmallTextView qualificationsText;
	public MediumTextViewSecondary chooseDoctorLabel;
	public LinkTypeText consultationTimeText;
	public RelativeLayout doctorLayout;
	public ImageView arrowImage;
	public CachedImageView userImage;
	public MediumTextView titleText;
	public MediumTextViewSecondary subtitleText;
	public AppointmentTimingsAdapter timingsAdapter;
	public DateTimePickerDialog dataLoader;
	public RipplesButton locationButton;
	/**
	 * Created once in onCreate and handed to timingsAdapter; populateTimings clears and refills
	 * this same instance rather than assigning a new list.
	 */
	public ArrayList<AppointmentTimingModel> timings;
	public ListView timingsList;
	public MediumTextView viaPhoneText;
	public LinearLayout baseLayout;
	public RelativeLayout userNameOverlay;
	public int year = 1985;
	/**
	 * Position in the doctor list whose entry populateDoctors preselects.
	 */
	public static final int DEFAULT_INDEX = 0;
	/**
	 * Appended after each working day's slot text in populateTimings; while it is empty, the final
	 * trim removes the joining space.
	 */
	public String timeZone = "";

	/**
	 * Set by populateDoctors to the first doctor and not changed when an organization match later
	 * replaces selectedDoctor.
	 */
	public DoctorOrOrganizationModel initialDoctor = null;
	public boolean hasInitialDoctor = false;
	public boolean showTimings = true;

	@Override
	public int getLayoutResourceId() {
		return R.layout.activity_book_new_appointment;
	}

	@Override
	public String getActivityId() {
		return "BookNewAppointment";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Once both keys are present, DRID, DESIGNATION and LOGOURL replace the defaults as
		// given, and PORTAL_TYPE does so when present. Bundle.getString yields null for any of
		// the first three that is absent.
		if (getIntent().getExtras() != null
				&& getIntent().getExtras().getString("ORGANIZATIONID") != null
				&& getIntent().getExtras().getString("DOCTORNAME") != null) {
			organizationId = getIntent().getExtras().getString("ORGANIZATIONID");
			doctorName = getIntent().getExtras().getString("DOCTORNAME");
			doctorId = getIntent().getExtras().getString("DRID");
			designation = getIntent().getExtras().getString("DESIGNATION");
			logoUrl = getIntent().getExtras().getString("LOGOURL");
			portalType = getIntent().getExtras().getString("PORTAL_TYPE", portalType);
		}

		final ToolbarHelper toolbarHelper = new ToolbarHelper(this);
		toolbarHelper.setIcon(R.drawable.logo_back, 0, 0, 0);
		toolbarHelper.setTitle(R.string.book_appointment_title_bar_text);
		toolbarView = toolbarHelper.view;

		toolbarHelper.setBackListener(new BookNewAppointmentFinishListener(this));

		timingsInText = (MediumTextViewSecondary) findViewById(R.id.textViewTimingsIn);
		timeZoneText = (MediumTextViewSecondary) findViewById(R.id.textViewOrgTimeZone);
		chooseDoctorLabel = (MediumTextViewSecondary) findViewById(R.id.textViewChooseDoctorLabel);
		viaPhoneText = (MediumTextView) findViewById(R.id.textViewViaPhone);
		baseLayout = (LinearLayout) findViewById(R.id.linearLayoutBase);


		formLayout = (RelativeLayout) findViewById(R.id.relativeLayout7);
		RelativeLayout formDetailsLayout = (RelativeLayout) findViewById(R.id.relativeLayout8);

		RelativeLayout form = (RelativeLayout) findViewById(R.id.relativeLayout6);

		doctorLayout = (RelativeLayout) findViewById(R.id.relativeLayout5);
		locationButton = (RipplesButton) findViewById(R.id.imageViewLocation);
		arrowImage = (ImageView) findViewById(R.id.imageViewArrow);
		consultationTimeText = (LinkTypeText) findViewById(R.id.textViewConsultationTime);
		userImage = (CachedImageView) findViewById(R.id.imageViewUserImage);
		userImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		userImage.errorResId = R.drawable.default_doctor_icon_on_error_2;
		userImage.loadingResId = R.drawable.loading;
		// The error and loading drawables are set first so they apply to this load; logoUrl is
		// still empty when the identity extras are missing, and otherwise holds whatever LOGOURL
		// gave, null included.
		userImage.loadImage(logoUrl, 2);
		specializationText = (MediumTextViewSecondary) findViewById(R.id.textViewSpecialization);
		doctorDropDown = (DropDownView) findViewById(R.id.docOrConsultationDropDown);
		ageInput = (FloatingEditText) findViewById(R.id.editTextAskQuestionFormAge);
		// The list must exist before timingsAdapter is built from it.
		timings = new ArrayList<AppointmentTimingModel>();
		titleText = (MediumTextView) findViewById(R.id.textViewTitle2);
		titleText.setText(doctorName);

		subtitleText = (MediumTextViewSecondary) findViewById(R.id.textViewTitle3);
		subtitleText.setText(designation);

		qualificationsText = (SmallTextView) findViewById(R.id.textViewQualifications);

		timingsList = (ListView) findViewById(R.id.listViewVideoAppointmentTimings);
		timingsAdapter  = new AppointmentTimingsAdapter(this, timingsList, timings);
		timingsList.setAdapter( timingsAdapter);
		userNameOverlay = (RelativeLayout)findViewById(R.id.editTextUserNameOverLay);

		submitButton = (RipplesButton) findViewById(R.id.submitAddVideoAppointment);
		FloatingEditText name = (FloatingEditText) findViewById(R.id.editTextPhoneNo);
		reasonInput = (SquareEditText) findViewById(R.id.editTextResonBookVideo);

		// Each listener is given this activity and reaches the form through its public fields; the
		// location button gets SubmitClickListener while the submit button gets
		// ObriLioClickListener.
		timingsList.setOnTouchListener(new ParentTouchListener(this));
		locationButton.setOnClickListener( new SubmitClickListener(this));
		userNameOverlay.setOnClickListener(new ServicesDialogClickListener(this));
		submitButton.setOnClickListener(new ObriLioClickListener(this));
		consultationTimeText.setOnClickListener(new BookNewAppointmentClickListener(this));
		doctorLayout.setOnClickListener(new BookNewAppointmentTapListener(this));

		AppUtils.hideKeyboard(this);

		String url;
		// Both endpoints take the organization id, the device offset in minutes and the stored
		// auth token as query parameters; for organizationId 42 the individual URL carries
		// organizationId=42&timezoneOffset=<offset>&token=<token>. The organization branch also
		// shows the choose-doctor label and adds isForVideoAppointment=false.
		if (portalType.equalsIgnoreCase("individual")) {

			url = ApiUrls.doctorConsultationsUrl+"organizationId="+organizationId
					+"&timezoneOffset="+ AppUtils.getTimezoneOffsetMinutes()+"&token="+
					PreferenceStore.getUserAuthToken(this);
		} else {
			chooseDoctorLabel.setVisibility(View.VISIBLE);
			url = ApiUrls.orgAppointmentDetailsUrl + "organizationId=" + organizationId
					+"&timezoneOffset="+ AppUtils.getTimezoneOffsetMinutes()+"&token="+
					PreferenceStore.getUserAuthToken(this)+"&isForVideoAppointment="+false;
		}

		ApiRequester helper = new ApiRequester(this, url,
				false, toolbarView);

		// The request is sent last in onCreate, after every view and the adapter are bound, so a
		// handler working on this activity finds them set.
		helper.fetch(false,new AppointmentTimingResponse(this));

		// to make page active in start
		findViewById(R.id.editTextResonBookVideo).requestFocus();

	}

	/**
	 * Static and given the activity so callers outside it can flip the list. With at least one
	 * timing it switches between GONE and VISIBLE and swaps the arrow to match; any state other
	 * than VISIBLE, INVISIBLE included, counts as hidden. With no timings it only shows a
	 * not-available toast.
	 */
	public static void toggleTimings(final BookNewAppointment currentInstance) {

		if (currentInstance.timings.size() > 0) {

			if (currentInstance.timingsList.getVisibility() == View.VISIBLE) {
				currentInstance.timingsList.setVisibility(View.GONE);
				currentInstance.arrowImage.setImageResource(R.drawable.down_arrow_link);


			} else {
				currentInstance.timingsList.setVisibility(View.VISIBLE);
				currentInstance.arrowImage.setImageResource(R.drawable.up_arrow_link);

			}

		} else {
			AppUtils.showCustomToast(currentInstance,
					currentInstance.
							getResources()
							.getString(R.string.video_timing_not_avilable),0);
		}
	}

	/**
	 * Elements of doctors are cast to DoctorOrOrganizationModel, so any other element type throws
	 * ClassCastException. In both branches the first doctor becomes selectedDoctor and
	 * initialDoctor, its name goes into the drop-down and its timing JSON is parsed; an empty list
	 * skips this and leaves the drop-down with no items.
	 */
	public static void populateDoctors(BookNewAppointment currentInstance,
									   ArrayList doctors) {

		ArrayList<DropDownModel> remoteDataArray = new ArrayList<DropDownModel>();
		if (currentInstance.portalType.equalsIgnoreCase("individual")) {

			if (doctors.size() > 0) {
				currentInstance.selectedDoctor = (DoctorOrOrganizationModel) doctors
						.get(DEFAULT_INDEX);
				currentInstance.initialDoctor = (DoctorOrOrganizationModel) doctors
						.get(DEFAULT_INDEX);
				currentInstance.doctorDropDown
						.setText(((DoctorOrOrganizationModel) doctors
								.get(DEFAULT_INDEX)).getName());
				currentInstance.populateTimings(((DoctorOrOrganizationModel) doctors
						.get(DEFAULT_INDEX)).getTimeingResp());

				String time = ((DoctorOrOrganizationModel) doctors
						.get(DEFAULT_INDEX)).getAppointmentSlot();
				// Only the individual branch adapts the form: an on-call-only doctor gets the call
				// label, hides the form, reason field and base layout and shows the via-phone
				// text, and any other doctor gets the reverse, so a later call restores the form.
				if (currentInstance.selectedDoctor.isAppointmentOnCallOnly()) {
					currentInstance.submitButton.getTextView().setText(
							currentInstance.getResources().getString(
									R.string.video_consultation_CALL));
					currentInstance.formLayout.setVisibility(View.GONE);

					currentInstance.reasonInput.setVisibility(View.GONE);
					currentInstance.baseLayout.setVisibility(View.GONE);
					currentInstance.viaPhoneText.setVisibility(View.VISIBLE);
				} else {
					currentInstance.submitButton.getTextView().setText(
							currentInstance.getResources().getString(
									R.string.video_consultation_SUBMIT));
					currentInstance.formLayout.setVisibility(View.VISIBLE);

					currentInstance.reasonInput.setVisibility(View.VISIBLE);
					currentInstance.baseLayout.setVisibility(View.VISIBLE);
					currentInstance.viaPhoneText.setVisibility(View.GONE);
				}
			}

		} else {

			if (doctors.size() > 0) {
				currentInstance.selectedDoctor = (DoctorOrOrganizationModel) doctors
						.get(DEFAULT_INDEX);
				currentInstance.initialDoctor = (DoctorOrOrganizationModel) doctors
						.get(DEFAULT_INDEX);

				currentInstance.chooseDoctorLabel.setVisibility(View.GONE);
				currentInstance.doctorDropDown
						.setText(((DoctorOrOrganizationModel) doctors
								.get(DEFAULT_INDEX)).getName());
				currentInstance.populateTimings(((DoctorOrOrganizationModel) doctors
						.get(DEFAULT_INDEX)).getTimeingResp());
				String time = ((DoctorOrOrganizationModel) doctors
						.get(DEFAULT_INDEX)).getAppointmentSlot();
			}

		}

		// Every doctor becomes one drop-down item that holds the model itself, so a pick can hand
		// back the full doctor.
		DropDownModel ddModel;
		Iterator entries = doctors.iterator();
		while (entries.hasNext()) {
			DoctorOrOrganizationModel data = (DoctorOrOrganizationModel) entries
					.next();
			ddModel = new DropDownModel();
			ddModel.setText(data.getName()); // setText() set the title
			// in the drop down list

			ddModel.setObject(data);
			remoteDataArray.add(ddModel);

			// In organization mode a doctor whose employee id equals doctorId, ignoring case,
			// replaces the default selection and fills specialization and qualifications; the loop
			// does not stop, so the last match wins. In every other mode specialization is
			// overwritten per doctor and ends with the last doctor's designation.
			if (currentInstance.portalType.equalsIgnoreCase("organization")) {
				if (data.getEmployeeId().equalsIgnoreCase(
						currentInstance.doctorId)) {
					currentInstance.doctorDropDown.setText(data.getName());
					currentInstance.populateTimings(data.getTimeingResp());
					currentInstance.selectedDoctor = data;
					currentInstance.specializationText.setText(data
							.getDesignation());

					currentInstance.qualificationsText.setText(data
							.getQualifications());

				}
			} else {

				currentInstance.specializationText.setText(data.getDesignation());
			}

		}

		// The items are set after the loop, so the drop-down receives the complete list in one
		// call.
		currentInstance.doctorDropDown.setItems(currentInstance,
				remoteDataArray, new DoctorSelectListener(currentInstance));
	}

	/**
	 * Parses a JSON array of day objects into timings. Example:
	 * [{"day":"Monday","isWorking":true,"timeSlot":[{"beginTime":"09:00","endTime":"12:00"},{"beginTime":"14:00","endTime":"17:00"}]}]
	 * with timeZone "UTC" yields week Monday and time "09:00 - 12:00\n14:00 - 17:00 UTC".
	 */
	public final void populateTimings(String responseMessage) {

		String week = "";
		String time = "";
		try {
			// Clearing comes before parsing, so input that is not a JSON array leaves the list
			// empty; an exception partway keeps the entries added so far, and the finally block
			// notifies the adapter either way.
			timings.clear();
			JSONArray orgArray = new JSONArray(responseMessage);
			for (int i = 0; i < orgArray.length(); i++) {
				AppointmentTimingModel orgDataModel = new AppointmentTimingModel();

				JSONObject obj = orgArray.getJSONObject(i);

				// week and time outlive each iteration but reach the model only right after being
				// assigned, so nothing carries over between days.
				if (obj.has("day")) {
					week = obj.optString("day");
					orgDataModel.setWeek(week);
				}

				// A day without isWorking, or working without timeSlot, is still added but with no
				// time set; a non-working day gets the not-available text.
				if (obj.has("isWorking")) {
					if (!obj.optBoolean("isWorking")) {
						time = getString(R.string.time_not_avilable);
						orgDataModel.setTime(time);

					} else {

						if (obj.has("timeSlot")) {
							JSONArray timwslotArray = obj.optJSONArray("timeSlot");
							StringBuilder sb = new StringBuilder();
							for (int j = 0; j < timwslotArray.length(); j++) {
								JSONObject timeObj = timwslotArray.getJSONObject(j);

								// The newline is added only once earlier text exists, so slots are
								// joined with no leading line break.
								if (!sb.toString().trim().isEmpty()){
									sb.append("\n");
								}
								sb.append(timeObj.optString("beginTime"));
								sb.append(" - ");
								sb.append(timeObj.optString("endTime"));

							}
							time = TextUtils.concat(sb.toString().trim(), " ",timeZone).toString().trim();
							orgDataModel.setTime(time);
						}
					}

				}

				timings.add(orgDataModel);
				timingsAdapter.notifyDataSetChanged();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			timingsAdapter.notifyDataSetChanged();
		}

	}

}
