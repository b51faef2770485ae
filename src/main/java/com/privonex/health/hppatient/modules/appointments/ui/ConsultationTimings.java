/*
 * Shows a doctor's weekly consultation hours. onCreate sets up the toolbar, fills the doctor
 * header from intent extras, loads the profile image, then walks the serialized
 * ConsultationTimingsModel list, formatting each slot with formatTime and appending it to the
 * builder for its day. Each day's text view is reset on every slot to that builder's whole trimmed
 * text, passed through ensureNotEmpty. An empty list hides the timings layout and shows an error
 * text and toast instead.
 */
package com.privonex.health.hppatient.modules.appointments.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.appointments.booking.ConsultationFinishListener;
import app.toolbar.ToolbarHelper;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.imageview.CachedBoxImageView;
import com.privonex.health.hppatient.customview.textview.MediumTextView;
import com.privonex.health.hppatient.customview.textview.MediumTextViewSecondary;
import com.privonex.health.hppatient.customview.textview.TextViewBase;
import com.privonex.health.hppatient.models.ConsultationTimingsModel;

import java.util.ArrayList;

public class ConsultationTimings extends BaseActivity {

	public TextViewBase doctorNameText;
	public  TextViewBase departmentText;
	public  TextViewBase academicsText;
	public MediumTextView errorText;
	public MediumTextView mondayText;
	public MediumTextView tuesdayText;
	public MediumTextView wednesdayText;
	public MediumTextView thursdayText;
	public MediumTextView fridayText;
	public MediumTextView saturdayText;
	public MediumTextView sundayText;
	public TextViewBase  serviceText;
	public TextViewBase  practiceLocationText;
	public MediumTextViewSecondary timeZoneText;
	public CachedBoxImageView profileImage;
	public LinearLayout timingsLayout;
	/**
	 * Filled from the name, designation, qualification, selectedService, selectedPracticeLocation
	 * and LOGOURL extras; each is null when its extra is absent.
	 */
	public String doctorName,designation,qualification,selectedService,selectedPracticeLocation,logoUrl;

	public ArrayList<ConsultationTimingsModel> timingsModels;

	/**
	 * One builder per weekday, so several slots on the same day collect into a multi-line text.
	 */
	public StringBuilder mondayBuilder = new StringBuilder();
	public StringBuilder tuesdayBuilder = new StringBuilder();
	public StringBuilder wednesdayBuilder = new StringBuilder();
	public StringBuilder thursdayBuilder = new StringBuilder();
	public StringBuilder fridayBuilder = new StringBuilder();
	public StringBuilder saturdayBuilder = new StringBuilder();
	public StringBuilder sundayBuilder = new StringBuilder();

	public String timeZoneId = "";

	/**
	 * Set to 1 before the list is examined, so an empty list always reaches the error branch.
	 */
	public int dataState = 0;
	@Override
	public int getLayoutResourceId() {
		return R.layout.activity_consultation_timing;
	}
	
	@Override
	public String getActivityId() {
		return "ConsultationTimings";
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final ToolbarHelper toolbarHelper = new ToolbarHelper(this);
		
		toolbarHelper.setIcon(R.drawable.logo_back, 0, 0, 0);
		toolbarHelper.setTitle(R.string.appointmnet_consultation_timings);
		
		toolbarHelper.setBackListener(new ConsultationFinishListener(this));
		
		doctorNameText = (TextViewBase)findViewById(R.id.tvDrName);
		departmentText = (TextViewBase)findViewById(R.id.tvDepartment);
		academicsText = (TextViewBase)findViewById(R.id.tvAcadamics);
		errorText = (MediumTextView)findViewById(R.id.textViewErrorTimings);
		mondayText = (MediumTextView)findViewById(R.id.timeViewMonday);
		tuesdayText = (MediumTextView)findViewById(R.id.timeViewTuesday);
		wednesdayText = (MediumTextView)findViewById(R.id.timeViewWednesday);
		thursdayText = (MediumTextView)findViewById(R.id.timeViewThursday);
		timeZoneText = (MediumTextViewSecondary)findViewById(R.id.textViewTimeZone_con);
		fridayText = (MediumTextView)findViewById(R.id.timeViewFriday);
		saturdayText = (MediumTextView)findViewById(R.id.timeViewSaturday);
		sundayText = (MediumTextView)findViewById(R.id.timeViewSunday);
		MediumTextViewSecondary timingLater = (MediumTextViewSecondary)
				findViewById(R.id.textViewSpecialization);
		serviceText = (TextViewBase)
				findViewById(R.id.textViewSelectedService);
		practiceLocationText = (TextViewBase)
				findViewById(R.id.textViewSelectedPracticeLocation);
		profileImage = (CachedBoxImageView) findViewById(R.id.ivProfile);
		profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		
		timingsLayout = (LinearLayout)findViewById(R.id.layoutTimings);

		timingsModels = (ArrayList<ConsultationTimingsModel>) getIntent()
				.getSerializableExtra("ConsultationTimingsModelsArray");
		dataState=1;
		doctorName = getIntent().getExtras().getString("name");
		designation = getIntent().getExtras().getString("designation");
		qualification = getIntent().getExtras().getString("qualification");
		selectedService = getIntent().getExtras().getString("selectedService");
		selectedPracticeLocation = getIntent().getExtras().getString("selectedPracticeLocation");
		logoUrl =  getIntent().getExtras().getString("LOGOURL");
		timeZoneId =  getIntent().getExtras().getString("timezoneId");

		String concat = getResources().getString(R.string.timezonetext_consultanttime);
		// String concatenation turns a missing timezoneId into the text null after the label.
		timeZoneText.setText(concat + " " + timeZoneId);

		doctorNameText.setText(doctorName);
		departmentText.setText(designation);
		academicsText.setText(qualification);
		serviceText.setText(selectedService);
		practiceLocationText.setText(selectedPracticeLocation);

		// Loading is skipped for a null URL and for the literal text "null"; then only the error
		// and loading drawables are set and no load is started here.
		if(logoUrl!=null&&!logoUrl.equalsIgnoreCase("null")){
			profileImage.loadImage(logoUrl, 2);
			}else{
				profileImage.errorResId = R.drawable.intersex_doc_avatar_sq_icon;
				profileImage.loadingResId = R.drawable.loading;

			}
		
		// A null list changes nothing, leaving the day views and error text as the layout defines
		// them.
		if (timingsModels != null) {
			if (timingsModels.size() > 0) {
				errorText.setVisibility(View.GONE);
				String consultationTimingsModelArrayList = "consultationTimingsModelArrayListIF" + timingsModels;

				for (int i = 0; i < timingsModels.size(); i++) {
					timingsModels.get(i).getDayOfWeek();
					// adding in Monday time section
					ConsultationTimingsModel consultationTimingsModel = timingsModels.get(i);
					// Day names are matched case-sensitively in upper case and any other value is
					// skipped. Example: MONDAY slots 540-720 and 840-1020 append two lines, and
					// the view shows ": \t09:00 AM - 12:00 PM \n: \t02:00 PM - 05:00 PM" because
					// trim removes only the final space and newline.
					if (consultationTimingsModel.getDayOfWeek().equals("MONDAY")) {

						String mondayStartTime = formatTime(consultationTimingsModel.getStartTime());
						String mondayEndTime = formatTime(consultationTimingsModel.getEndTime());
						mondayBuilder.append(": \t" + mondayStartTime + " - " + mondayEndTime + " \n");
						// The view is rewritten on each Monday slot, so it holds all Monday slots
						// seen so far; days with no slot keep their layout text because
						// ensureNotEmpty is never called for them.
						mondayText.setText(ensureNotEmpty(mondayBuilder.toString().trim()));

						// adding in Tuesday time section
					} else if (consultationTimingsModel.getDayOfWeek().equals("TUESDAY")) {

						String tuesdayStartTime = formatTime(consultationTimingsModel.getStartTime());
						String tuesdayEndTime = formatTime(consultationTimingsModel.getEndTime());

						tuesdayBuilder.append(": \t" + tuesdayStartTime
								+ " - " + tuesdayEndTime + " \n");

						tuesdayText.setText(ensureNotEmpty(tuesdayBuilder.toString().trim()));

						// adding in Wednesday time section
					} else if (consultationTimingsModel.getDayOfWeek().equals("WEDNESDAY")) {

						String wednesdayStartTime = formatTime(consultationTimingsModel.getStartTime());
						String wednesdayEndTime = formatTime(consultationTimingsModel.getEndTime());

						wednesdayBuilder.append(": \t" + wednesdayStartTime
								+ " - " + wednesdayEndTime + " \n");

						wednesdayText.setText(ensureNotEmpty(wednesdayBuilder.toString().trim()));

						// adding in Thursday time section
					} else if (consultationTimingsModel.getDayOfWeek().equals("THURSDAY")) {

						String thursdayStartTime = formatTime(consultationTimingsModel.getStartTime());
						String thursdayEndTime = formatTime(consultationTimingsModel.getEndTime());

						thursdayBuilder.append(": \t" + thursdayStartTime
								+ " - " + thursdayEndTime + " \n");
						thursdayText.setText(ensureNotEmpty(thursdayBuilder.toString().trim()));

						// adding in Friday time section
					} else if (consultationTimingsModel.getDayOfWeek().equals("FRIDAY")) {

						String fridayStartTime = formatTime(consultationTimingsModel.getStartTime());
						String fridayEndTime = formatTime(consultationTimingsModel.getEndTime());

						fridayBuilder.append(": \t" + fridayStartTime
								+ " - " + fridayEndTime + " \n");

						fridayText.setText(ensureNotEmpty(fridayBuilder.toString().trim()));

						// adding in SATURDAY time section
					} else if (consultationTimingsModel.getDayOfWeek().equals("SATURDAY")) {

						String mondayStartTime = formatTime(consultationTimingsModel.getStartTime());
						String mondayEndTime = formatTime(consultationTimingsModel.getEndTime());
						saturdayBuilder.append(": \t" + mondayStartTime
								+ " - " + mondayEndTime + " \n");

						saturdayText.setText(ensureNotEmpty(saturdayBuilder.toString().trim()));


						// adding in SUNDAY time section
					} else if (consultationTimingsModel.getDayOfWeek().equals("SUNDAY")) {

						String mondayStartTime = formatTime(consultationTimingsModel.getStartTime());
						String mondayEndTime = formatTime(consultationTimingsModel.getEndTime());
						sundayBuilder.append(": \t" + mondayStartTime
								+ " - " + mondayEndTime + " \n");

						sundayText.setText(ensureNotEmpty(sundayBuilder.toString().trim()));
					}
				}
			}

				else if (dataState != 0) {

					String consultationTimingsModelArrayListElse = "consultationTimingsModelArrayListElse" + timingsModels;

					timingsLayout.setVisibility(View.GONE);
					errorText.setVisibility(View.VISIBLE);
					errorText.setText(R.string.notiming);

					AppUtils.showCustomToast(this, getResources().
							getString(R.string.video_timing_not_avilable), 0);

				}

		}
	}

	/**
	 * Returns the text unchanged unless it is empty, blank or exactly ":\t Not Available", in
	 * which case it becomes the padded localized not-available text. Builder text starts with ":
	 * \t" and a time, so after trim it matches none of these.
	 */
	public String ensureNotEmpty(String currentString) {

		if (currentString.isEmpty() || currentString.equals(":\t Not Available") ||
				currentString.trim().equals("")) {
			currentString = ":\t\t\t " + getResources().
					getString(R.string.time_not_avilable);

		}
		return currentString;

	}

	/**
	 * Turns minutes since midnight into 12-hour text. Example: 810 gives min 30 and hour 13; 13 is
	 * past 11, so PM, and 13 % 12 is 1, giving "01:30 PM"; 0 gives hour 0, shown as 12, so "12:00
	 * AM".
	 */
	public String formatTime(long time){

		int min=(int)time%60;

		int hour=(int)time/60;
		int pm=0;
		if(hour>11){
			pm=1;
		}
		// Hour 12 becomes 0 here and is restored to 12, so noon shows as 12:xx PM and midnight as
		// 12:xx AM.
		hour=hour%12;
		if(hour==0)
			hour=12;

		StringBuilder sb=new StringBuilder();
		sb.append((hour<10?"0":"")+hour+":");
		sb.append((min<10?"0":"")+min);
		sb.append(" "+(pm==1?"PM":"AM"));
		return sb.toString();
	}

}
