/*
 * Binds a RecyclerView of video-consultation appointments. Each row's layout comes from its
 * model's numeric view type: 1 is a section title, 2 is a full appointment row, and 3 and 4 are
 * placeholder messages. For an appointment row, onBindViewHolder fills the labels and then runs
 * layered state and payment rules that set the text and visibility of three action buttons and a
 * reschedule control, with later rules able to undo earlier ones. Button taps dispatch on the
 * button's current text to cancel, confirm, reschedule, pay, open a summary or start a call.
 * Starting a call goes through startObriLio, which checks permissions and the shared callStarted
 * flag before requesting a session. The host activity is cast to ObriLioListActivity and
 * BaseActivity in several places, so the adapter only works inside an activity of both kinds.
 */
package app.obrilio.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsErrorCodes;
import app.analytics.AnalyticsEvents;
import app.api.ApiUrls;
import app.consultation.dialogs.AppointmentDialog;
import app.consultation.dialogs.CancelDialog;
import app.consultation.dialogs.ConfirmDialog;
import app.net.request.ApiRequester;
import app.session.SessionPrefs;
import app.status.StatusColors;
import app.text.StringUtils2;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.AppController;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.imageview.CachedImageView;
import com.privonex.health.hppatient.customview.textview.TextViewBase;
import com.privonex.health.hppatient.modules.obrilio.model.ListModel;
import com.privonex.health.hppatient.modules.obrilio.model.WraperClass;
import com.privonex.health.hppatient.modules.obrilio.model.WraperClassTwo;
import com.privonex.health.hppatient.modules.obrilio.ui.ObriLioListActivity;
import com.privonex.health.hppatient.payment.AppPaymentGatewayActivity;

import java.util.ArrayList;

public class ObriLioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Host activity, used for resources, dialogs and API requests. The click handlers cast it to
	 * ObriLioListActivity to reach its rootView.
	 */
	public Activity activity;
	/**
	 * Rows actually shown; getItemCount and every bind read this list. The constructor leaves it
	 * empty, so rows appear only once entries are put into it.
	 */
	public ArrayList<ListModel> models;
	/**
	 * Holds the entries of the list passed to the constructor.
	 */
	public ArrayList<ListModel> originalModels;

	//request codes
	public int payRequestCode = 1985;
	public int scheduleRequestCode = 1986;
	/**
	 * Set to true by startObriLio just before it sends the session request. While it is true,
	 * further start requests return at once. It is the only state shared between separate calls.
	 */
	public boolean callStarted = false;

	//Appointment status and payment constants
	private static final String STATUS_PENDING_APPROVAL = "1";
	/**
	 * State ids are compared case-insensitively with ListModel.getStateId(). Each id from "1" to
	 * "10" selects one branch of the button rules in onBindViewHolder.
	 */
	private static final String STATUS_CONFIRM = "2",
			STATUS_CANCEL = "3",
			STATUS_RESCHEDULED = "4",
			STATUS_REJECTED = "5",
			STATUS_NO_SHOW = "6",
			STATUS_ON_GOING = "7";
	private static final String STATUS_CONSULTATION_DONE = "8",
			STATUS_PRE = "9",
			STATUS_COMPLETED = "10";
	/**
	 * Consultation payment status ids, compared with getConsuStatus(). Unpaid ("1") also appears
	 * as a bare literal in the fee colour check and the online-payment check.
	 */
	private static final String CON_UNPAID = "1",
			CON_PAID = "2",
			CON_FAILED = "3";
	private static final String CON_REFUNDED = "4",
			CON_CANCELLED = "5";

	/**
	 * The getPayOnline() value that allows the online Pay button.
	 */
	private static final String PAY_ONLINE = "1";

	/**
	 * Copies the given list's entries into originalModels and starts models empty, so getItemCount
	 * returns 0 until models is filled. Passing a null list throws from addAll.
	 */
	public ObriLioAdapter(Activity activity,
									ArrayList<ListModel> models) {
		this.activity = activity;
		this.models = new ArrayList<ListModel>();
		this.originalModels = new ArrayList<ListModel>();
		this.originalModels.addAll(models);
	}

	@Override
	public int getItemCount() {
		// A null models list counts as zero rows instead of throwing.
		return (models != null) ? models.size() : 0;
	}

	@Override
	public int getItemViewType(int position) {
		// The view type string must parse as an int, or NumberFormatException is thrown during
		// layout. The value returned here is what both onCreateViewHolder and onBindViewHolder
		// switch on.
		int itemViewType = Integer.parseInt(models.get(position).getViewType());
		return itemViewType;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Type 1 gets a WraperClassTwo title holder. Type 2 gets a WraperClass appointment holder.
		// Types 3 and 4 share a placeholder layout and differ only in the text bound later.
		if (viewType == 1) {
			return new WraperClassTwo(LayoutInflater.from(parent.getContext())
					.inflate(R.layout.adapter_video_list_view_two, null));
		} else if (viewType == 2) {
			return new WraperClass(LayoutInflater.from(parent.getContext())
					.inflate(R.layout.adapter_video_consultation_row, null));
		} else if (viewType == 3) {
			return new PlaceholderViewHolder(LayoutInflater.from(parent.getContext())
					.inflate(R.layout.adapter_video_list_view_three, null));
		} else if (viewType == 4) {
			return new PlaceholderViewHolder(LayoutInflater.from(parent.getContext())
					.inflate(R.layout.adapter_video_list_view_three, null));
		}
		// Any other type falls back to a placeholder holder on the title layout. onBindViewHolder
		// has no case for such types, so these rows are left unbound.
		return new PlaceholderViewHolder(LayoutInflater.from(parent.getContext())
				.inflate(R.layout.adapter_video_list_view_two, null));
	}


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		// The model is fetched once, but most of the code below reads models.get(position) again,
		// which returns the same entry.
		final ListModel model = models.get(position);
		switch (holder.getItemViewType()) {
			case 1:
				((WraperClassTwo) holder).getTextViewTitle().setText(model.getViewTypeTitle());
				break;
			case 2:
				// Type 2 holders are always created as WraperClass by onCreateViewHolder, which is
				// what this cast relies on.
				final WraperClass wraperClass = (WraperClass) holder;

				wraperClass.getTextViewName().setText(activity.getString(R.string.with) + " " + models.get(position).getDrName());
				wraperClass.getTextViewName().setTypeface(Typeface.DEFAULT_BOLD);

				//rescheduled date
				if (models.get(position).getStateId().equalsIgnoreCase(STATUS_RESCHEDULED)) {
					if (!models.get(position).getScheduledDateStringcc().equals("")) {
						// Example: date "D", a time formatting as "10:30 AM" and timezone "IST"
						// give the rescheduled_to text directly followed by "D  @ 10:30 AM, IST".
						// The scheduled time must be a numeric string accepted by Long.parseLong.
						wraperClass.getTextViewAt().setText(activity.getResources().getString(R.string.rescheduled_to) +
								TextUtils.concat(models.get(position).getScheduledDateStringcc(), " ",
										StringUtils2.newBuilder(" @ ").append(
												AppUtils.formatTime(Long.parseLong(models.get(position).getScheduledTime()))).toString(),
										models.get(position).getTimezone().trim().isEmpty() ? "" : StringUtils2.newBuilder(", ").append(models.get(position).getTimezone().trim()).toString()));
						wraperClass.getTextViewAt().setTextColor(activity.getResources().getColor(R.color.app_red));
					} else {
						// An empty rescheduled date clears the label text; the text colour is not
						// changed in this branch.
						wraperClass.getTextViewAt().setText("");
					}

				} else {
					// Every other state shows the R.string.at resource followed by the branch
					// name, in the small label colour.
					wraperClass.getTextViewAt().setTextColor(activity.getResources().getColor(R.color.app_small_label_color));
					StringBuilder atBuilder = new StringBuilder();
					StringUtils2.appendResourceString(activity, R.string.at, atBuilder, " ");
					wraperClass.getTextViewAt().setText(atBuilder.append(models.get(position).getBranchName()).toString());
				}

				// Example: service "General" with a duration of 30 shows "General (30 mins)".
				wraperClass.getTextViewService().setText(models.get(position).getServicesModel().getName()+" ("+models.get(position).getServicesModel().getScheduledDurationInMins()
				+" mins)");
				wraperClass.getTextViewPaid().setText(models.get(position).getConsultationFee());

				// "1" is the unpaid status: the fee is shown in red with the unpaid icon. Any
				// other status uses the label colour and the plan indicator icon.
				if (models.get(position).getConsuStatus().equalsIgnoreCase("1")) {
					wraperClass.getTextViewPaid().setTextColor(Color.parseColor("#FF5151"));
					wraperClass.geticonPaid().setImageResource(R.drawable.unpaid_icon);
				} else {
					wraperClass.getTextViewPaid().setTextColor(activity.getResources().getColor(R.color.app_label_color));
					wraperClass.geticonPaid().setImageResource(R.drawable.active_monitoring_plan_indicator);
				}
				// Only the part of getDateString before the first comma is kept, so "A, B" shows
				// "A". The formatted consultation time follows, then ", zone" when the timezone is
				// not blank. The timezone must be non-null because it is trimmed.
				wraperClass.getTextViewTime().setText(TextUtils.concat(models.get(position).getDateString().split(",")[0], " ",
						AppUtils.formatTime(Long.parseLong(models.get(position).getConsuTime())), models.get(position).getTimezone().trim().isEmpty() ? "" : StringUtils2.newBuilder(", ").append(models.get(position).getTimezone().trim()).toString()));
				wraperClass.getTextViewTime().setTypeface(Typeface.DEFAULT_BOLD);
				wraperClass.getTextViewTime().setTextColor(activity.getResources().getColor(R.color.textdatecolor));
				// The status colour is looked up by state id, while the status text comes from the
				// state name.
				wraperClass.getTextViewStatus().setTextColor(AppUtils.getColorCompat(activity,
						StatusColors.getStatusColorRes(models.get(position).getStateId())));
				// Underscores become spaces before the name is localised, so a state "X_Y" is
				// looked up as "X Y". The second replace covers underscores in the localised
				// result.
				String dashValue = models.get(position).getState().replace("_", " ");
				String state = AppUtils.getLocalizedState(activity, dashValue);
				wraperClass.getTextViewStatus().setText(AppUtils.capitalize(state.replace("_", " ")));

				// The note is captured when the row is bound, but the state id is read again from
				// models when the row is clicked. The note icon is shown only when the note is not
				// blank.
				final String organizationNote = models.get(position).getOrganizationNote();
				wraperClass.getStatusNote().setVisibility((organizationNote != null && !organizationNote.trim()
						.isEmpty()) ? View.VISIBLE : View.GONE);
				wraperClass.getStatusNote().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The dialog title follows the state id: "2" gives the confirmation title,
						// "4" the reschedule title, "3" or "5" the cancel title, and anything else
						// the generic note title.
						if (null != models.get(position).getStateId() && null != organizationNote && !models.get(position).getStateId().trim()
								.isEmpty() && !organizationNote.trim().isEmpty()) {
							int titleResId = R.string.appointment_status_empty_note_dialog_title;
							if (!models.get(position).getStateId().trim().isEmpty()) {
								switch (models.get(position).getStateId().trim()) {
									case "2":
										titleResId = R.string.appointment_status_confirmation_note_dialog_title;
										break;
									case "4":
										titleResId = R.string.appointment_status_reschedule_note_dialog_title;
										break;
									case "3":
									case "5":
										titleResId = R.string.appointment_status_cancel_note_dialog_title;
										break;
									default:
										titleResId = R.string.appointment_status_empty_note_dialog_title;
										break;
								}
							}
							// The texts and colours are parallel arrays, passed in this order:
							// title, message, an empty third entry (colour 0) and the OK label.
							String[] texts = new String[]{activity.getString(titleResId),
									organizationNote, "", activity.getString(R.string.video_comsultation_status_ok)};
							int texColors[] = new int[]{AppUtils.getColorCompat(activity, R.color.app_label_color),
									AppUtils.getColorCompat(activity, R.color.app_label_color_secondary), 0, AppUtils.getColorCompat(activity, R.color.app_label_color)};
							ConfirmDialog confirmDialog = new ConfirmDialog(activity, texts, texColors, null);
							StringUtils2.showConfirmDialog(0, confirmDialog.getWindow(), confirmDialog);
						}
					}
				});

				// The error and placeholder avatars are set before any load. A null, empty or
				// literal "null" URL skips loading and shows the avatar chosen for the doctor's
				// gender.
				String imgUrl = models.get(position).getProfileImage();
				CachedImageView userImageView = wraperClass.getImageViewUser();
				userImageView.errorResId = R.drawable.neutral_doc_avatar_sq_icon;
				userImageView.placeholderResId = R.drawable.neutral_doc_avatar_sq_icon;
				if (imgUrl == null || imgUrl.length() == 0 ||
						imgUrl.equalsIgnoreCase("null")) {
					wraperClass.getImageViewUser().imageView.setImageResource(
							AppUtils.getAvatarResForGender(activity, models.get(position).getDrGender(), false));

				} else {
					wraperClass.getImageViewUser().loadImage(imgUrl, 2);
				}
				wraperClass.getImageViewUser().setScaleType(ImageView.ScaleType.CENTER_CROP);
				// The reason must be non-null because it is trimmed. The reason icon shows only
				// when the trimmed reason is non-empty, and tapping it shows the reason in the
				// same kind of dialog as the note.
				if (models.get(position).getReason().trim().length() != 0) {
					wraperClass.getImageViewResonForAppointment().setVisibility(View.VISIBLE);
				} else {
					wraperClass.getImageViewResonForAppointment().setVisibility(View.GONE);
				}
				wraperClass.getImageViewResonForAppointment().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						String reasonText = models.get(position).getReason();
						String[] texts = new String[]{activity.getString(R.string.appointment_reson_title_text),
								reasonText, "", activity.getString(R.string.video_comsultation_status_ok)};
						int texColors[] = new int[]{AppUtils.getColorCompat(activity, R.color.app_label_color),
								AppUtils.getColorCompat(activity, R.color.app_label_color_secondary), 0, AppUtils.getColorCompat(activity, R.color.app_label_color)};
						ConfirmDialog confirmDialog = new ConfirmDialog(activity, texts, texColors, null);
						StringUtils2.showConfirmDialog(0, confirmDialog.getWindow(), confirmDialog);
					}
				});

				//Reschedule Appointment
				wraperClass.getImageViewReschedule().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The appointment UUID is the key passed to the reschedule callback,
						// despite the variable name.
						String scheduledDate = models.get(position).getUUID();
						ListModel listModel = models.get(position);
						// The activity must be a ObriLioListActivity.
						View rootView = ((ObriLioListActivity) activity).rootView;
						String organizationTimezoneName;
						// Builds the organisation timezone label. Code "IST" with difference
						// "+05:30" gives "IST (+05:30)". A difference alone gives "(+05:30)" after
						// the trim, and a null model gives "".
						if (listModel != null) {
							StringBuilder timezoneBuilder = new StringBuilder();
							if (listModel.getOrganizationTimezoneCode() != null
									&& !listModel.getOrganizationTimezoneCode().trim().isEmpty()) {
								timezoneBuilder.append(listModel.getOrganizationTimezoneCode().trim());
							}
							if (listModel.getOrganizationTimeDifference() != null
									&& !listModel.getOrganizationTimeDifference().trim().isEmpty()) {
								timezoneBuilder.append(TextUtils.concat(" (", listModel.getOrganizationTimeDifference().trim(), ")"));
							}
							organizationTimezoneName = timezoneBuilder.toString().trim();
						} else {
							organizationTimezoneName = "";
						}
						// The callback holds this adapter, the UUID and the model. The dialog
						// window gets a transparent background so that only the dialog's own
						// layout is drawn.
						RescheduleCallback rescheduleCallback = new RescheduleCallback(ObriLioAdapter.this, scheduledDate, listModel);
						Dialog d = new AppointmentDialog(activity, rootView, false, listModel, organizationTimezoneName, "VIDEO_APPOINTMENT", rescheduleCallback);
						d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
						d.show();
					}
				});

				// textViewThree serves as Start, Resume, Pay and View summary. The click handler
				// picks its action by comparing the button's current text, case-insensitively,
				// with those localised labels, so the text set during binding decides what a tap
				// does.
				wraperClass.getBaseText().findViewById(R.id.textViewThree).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						TextView textview = (TextView) v;
						if (textview.getText().toString().equalsIgnoreCase(
								activity.getString(R.string.video_consultation_START_SESSION)) ||
								textview.getText().toString().equalsIgnoreCase(
										activity.getString(R.string.video_consultation_RESUME_SESSION))) {
							//start Video Call
							PartyInfo provider = new PartyInfo();
							models.get(position).getRequestedForEmployeeId();
							provider.name = models.get(position).getDrName();
							provider.imageUrl = models.get(position).getProfileImage();

							// Only the patient's image is filled in; the patient's name stays
							// null.
							PartyInfo patient = new PartyInfo();
							patient.imageUrl = models.get(position).getPatientProfileImage();

							// Both labels pass the appointment id. canResume is true only when the
							// label is Resume session rather than Start session, and showForce and
							// fromCache are both false.
							startObriLio(ObriLioAdapter.this,
									textview.getText().toString().equalsIgnoreCase(
									activity.getString(R.string.video_consultation_START_SESSION)) ?
											models.get(position).getId() : models.get(position).getId(),
									provider,
									patient,
									false,
									false,
									!textview.getText().toString().equalsIgnoreCase(
											activity.getString(R.string.video_consultation_START_SESSION)) ?
											true : false);

						} else if (textview.getText().toString().equalsIgnoreCase(
								activity.getString(R.string.video_consultation_VIEW_CONSULTATION_SUMMARY))) {
							//open the consultation summary
							ObriLioListActivity listActivity = (ObriLioListActivity) activity;
							// The summary link is the summary PDF URL plus the encounter id,
							// followed by query parameters for the session token, the language
							// code, sourceType 5 and the user agent, and it is opened through
							// AppUtils.openUrl.
							String encounterId = models.get(position).getEncounterId();
							String language = AppUtils.toLanguageCode(SessionPrefs.getLanguage(AppController.getInstance()
									.getBaseContext()));
							StringBuilder urlBuilder = new StringBuilder();
							urlBuilder.append(ApiUrls.logConsultationSummaryPdfSlashUrl);
							urlBuilder.append(encounterId);
							urlBuilder.append("?&token=");
							urlBuilder.append(SessionPrefs.getToken(listActivity));
							urlBuilder.append("&");
							StringUtils2.appendFour(urlBuilder, "lang", "=", language, "&");
							StringUtils2.appendFour(urlBuilder, "sourceType", "=", "5", "&");
							AppUtils.openUrl(urlBuilder.append("User-agent").append("=")
									.append(AppUtils.getUserAgent(listActivity)).toString(), listActivity);
						} else if (textview.getText().toString().equalsIgnoreCase(activity.getString(R.string.video_consultation_PAY))) {
							// Pay opens the payment gateway with the model and its UUID. The
							// result returns to the host activity's onActivityResult with
							// payRequestCode 1985.
							Intent intent = new Intent(activity, AppPaymentGatewayActivity.class);
							intent.putExtra("MODEL", models.get(position));
							intent.putExtra("APPOINTMENT_UUID", models.get(position).getUUID());
							activity.startActivityForResult(intent, payRequestCode);
						}
					}
				});

				wraperClass.getBaseText().findViewById(R.id.textViewOne).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						TextView textview = (TextView) v;
						// Acts only when the button currently reads Cancel. The cancel dialog gets
						// a listener holding this adapter and the appointment UUID.
						if (textview.getText().toString().equalsIgnoreCase(
								activity.getString(R.string.video_consultation_CANCEL))) {
							//Cancel Appointment
							String scheduledDate = models.get(position).getUUID();
							Dialog cd = new CancelDialog(
									activity,
									new CancelAppointmentListener(ObriLioAdapter.this, scheduledDate));
							cd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
							cd.show();
						}
					}
				});
				wraperClass.getBaseText().findViewById(R.id.textViewTwo).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						TextView textview = (TextView) v;
						if (textview.getText().toString().equalsIgnoreCase(
								activity.getString(R.string.video_consultation_CONFIRM))) {
							//Confirm Appointment
							String scheduledDate = models.get(position).getUUID();
							StringBuilder urlBuilder = new StringBuilder();
							// The confirm URL is adminConfirmAppointmentUrl plus the UUID plus
							// "&token=", completed by StringUtils2.buildUrl. The request is sent
							// at once, with no dialog, and its response goes to
							// ConfirmAppointmentListener.
							StringUtils2.appendThree(urlBuilder, ApiUrls.adminConfirmAppointmentUrl, scheduledDate, "&token=");
							String apiUrl = StringUtils2.buildUrl(activity, urlBuilder);
							new ApiRequester(activity, apiUrl,
									false, ((ObriLioListActivity) activity).rootView).fetch(
									false, new ConfirmAppointmentListener(ObriLioAdapter.this));
						}
					}
				});

				View view = wraperClass.itemView;
				LinearLayout cText = wraperClass.getBaseText();
				TextView textViewStatus = wraperClass.getTextViewPayStatus();
				ListModel listModel = models.get(position);
				AppUtils.parseDate(models.get(position).getConsuDate(), "dd-MM-yyyy");
				AppUtils.formatTime(Long.parseLong(models.get(position).getConsuTime()));

				//Adapter action buttons
				TextView textViewOne = (TextView) cText.findViewById(R.id.textViewOne);
				TextView textViewTwo = (TextView) cText.findViewById(R.id.textViewTwo);
				TextView textViewThree = (TextView) cText.findViewById(R.id.textViewThree);
				// Hidden at the start of every bind so a recycled row cannot keep the state of a
				// previous appointment. Only the pending approval, rescheduled and no-show
				// branches show it again.
				TextView textViewReschedule = (TextView) view.findViewById(R.id.imageViewReschedule);
				textViewReschedule.setVisibility(View.GONE);

				// The button state below is decided in layered passes: a per-state block, a
				// payment pass, past-appointment overrides, a Cancel pass, an online-payment pass
				// and a final rule for textViewOne. Any later pass can undo an earlier one, so a
				// change must be checked against all of them.
				String stateId = listModel.getStateId();
				String conStatus = listModel.getConsuStatus();
				boolean isPaid = listModel.isPaid();
				boolean isPastApp = listModel.isPastAppointments();

				//STATUS_PENDING_APPROVAL State
				if (STATUS_PENDING_APPROVAL.equalsIgnoreCase(stateId)) {
					textViewOne.setText(R.string.video_consultation_CANCEL);
					textViewTwo.setText(R.string.video_consultation_CONFIRM);
					textViewThree.setText(R.string.video_consultation_START_SESSION);
					textViewOne.setVisibility(View.VISIBLE);
					textViewTwo.setVisibility(View.GONE);
					textViewThree.setVisibility(View.GONE);
					textViewThree.setTextColor(activity.getResources().getColor(R.color.app_label_color));
					if (!conStatus.equalsIgnoreCase(CON_UNPAID)) {
						textViewThree.setTextColor(Color.GRAY);
					}
					textViewReschedule.setVisibility(View.VISIBLE);
				} else if (STATUS_CONFIRM.equalsIgnoreCase(stateId)) {
					//STATUS_CONFIRM State
					textViewOne.setText(R.string.video_consultation_CANCEL);
					textViewTwo.setText("");
					textViewOne.setVisibility(View.VISIBLE);
					textViewTwo.setVisibility(View.GONE);

					// Confirmed shows Start session only when the appointment is not past and
					// AppUtils.isSessionAvailable accepts the consultation date. The button is
					// greyed unless the consultation is unpaid.
					boolean isTwentyFiveMin = AppUtils.isSessionAvailable(listModel.getConsuDate());
					Log.e("listModel.isPastAp", "" + listModel.isPastAppointments());
					if (!listModel.isPastAppointments() && isTwentyFiveMin) {
						textViewThree.setText(R.string.video_consultation_START_SESSION);
						textViewThree.setVisibility(View.VISIBLE);
						textViewThree.setTextColor(activity.getResources().getColor(R.color.app_label_color));
						textViewThree.setTextColor(activity.getResources().getColor(R.color.app_label_color));
						if (!conStatus.equalsIgnoreCase(CON_UNPAID)) {
							textViewThree.setTextColor(Color.GRAY);
						}
					} else {
						textViewThree.setText("");
						textViewThree.setVisibility(View.GONE);
					}
				} else if (STATUS_CANCEL.equalsIgnoreCase(stateId)) {
					//STATUS_CANCEL State
					textViewOne.setText(R.string.video_consultation_CANCEL);
					textViewTwo.setText(R.string.video_consultation_CONFIRM);
					textViewThree.setText(R.string.video_consultation_START_SESSION);
					// Cancelled shows none of the three buttons.
					textViewOne.setVisibility(View.GONE);
					textViewTwo.setVisibility(View.GONE);
					textViewThree.setVisibility(View.GONE);
					textViewThree.setTextColor(Color.GRAY);

				} else if (STATUS_RESCHEDULED.equalsIgnoreCase(stateId)) {
					//STATUS_RESCHEDULED State
					textViewOne.setText(R.string.video_consultation_CANCEL);
					textViewThree.setText(R.string.video_consultation_START_SESSION);

					textViewOne.setVisibility(View.VISIBLE);
					textViewThree.setVisibility(View.GONE);
					textViewReschedule.setVisibility(View.VISIBLE);

					// Rescheduled offers Confirm only when the doctor did the rescheduling and
					// isWithinJoinWindow is true.
					if (listModel.isRescheduledByDoctor() && isWithinJoinWindow(listModel)) {
						textViewTwo.setText(R.string.video_consultation_CONFIRM);
						textViewTwo.setVisibility(View.VISIBLE);
					} else {
						textViewTwo.setText("");
						textViewTwo.setVisibility(View.GONE);
					}
				} else if (STATUS_REJECTED.equalsIgnoreCase(stateId)) {
					//STATUS_REJECTED State
					textViewOne.setText(R.string.video_consultation_CANCEL);
					textViewTwo.setText(R.string.video_consultation_CONFIRM);
					textViewThree.setText(R.string.video_consultation_START_SESSION);
					textViewOne.setVisibility(View.GONE);
					textViewTwo.setVisibility(View.GONE);
					textViewThree.setVisibility(View.GONE);
				} else if (STATUS_NO_SHOW.equalsIgnoreCase(stateId)) {
					//STATUS_NO_SHOW State
					textViewOne.setText(R.string.video_consultation_CANCEL);
					textViewThree.setText(R.string.video_consultation_START_SESSION);
					textViewOne.setVisibility(View.VISIBLE);
					textViewThree.setVisibility(View.GONE);

					// For no-show, the join window sets Confirm here, but the last line of this
					// branch then sets its visibility from isRescheduledByDoctor alone.
					if (isWithinJoinWindow(listModel)) {
						textViewTwo.setText(R.string.video_consultation_CONFIRM);
						textViewTwo.setVisibility(View.VISIBLE);
					} else {
						textViewTwo.setText("");
						textViewTwo.setVisibility(View.GONE);
					}
					// The net colour is grey unless the consultation is unpaid.
					textViewThree.setTextColor(Color.GRAY);
					textViewThree.setTextColor(activity.getResources().getColor(R.color.app_label_color));
					if (!conStatus.equalsIgnoreCase(CON_UNPAID)) {
						textViewThree.setTextColor(Color.GRAY);
					}
					textViewReschedule.setVisibility(View.VISIBLE);
					textViewTwo.setVisibility(listModel.isRescheduledByDoctor() ? View.VISIBLE : View.GONE);
				} else if (STATUS_ON_GOING.equalsIgnoreCase(stateId)) {
					//STATUS_ON_GOING State
					textViewOne.setText(R.string.video_consultation_CANCEL);
					textViewTwo.setText(R.string.video_consultation_CONFIRM);
					// Ongoing shows Resume session, which the click handler turns into a call with
					// canResume true.
					textViewThree.setText(R.string.video_consultation_RESUME_SESSION);
					textViewOne.setVisibility(View.VISIBLE);
					textViewTwo.setVisibility(View.GONE);
					textViewThree.setVisibility(View.VISIBLE);
					textViewThree.setTextColor(activity.getResources().getColor(R.color.app_label_color));

				} else if (STATUS_CONSULTATION_DONE.equalsIgnoreCase(stateId)) {
					textViewOne.setText(R.string.video_consultation_CANCEL);
					textViewTwo.setText(R.string.video_consultation_CONFIRM);
					textViewThree.setText(R.string.video_consultation_START_SESSION);
					textViewOne.setVisibility(View.GONE);
					textViewTwo.setVisibility(View.GONE);
					textViewThree.setVisibility(View.GONE);

				} else if (STATUS_PRE.equalsIgnoreCase(stateId)) {
					// The pre state hides all three buttons; textViewOne keeps whatever text it
					// already had.
					textViewTwo.setText("");
					textViewThree.setText(R.string.video_consultation_START_SESSION);
					textViewOne.setVisibility(View.GONE);
					textViewTwo.setVisibility(View.GONE);
					textViewThree.setVisibility(View.GONE);

				} else if (STATUS_COMPLETED.equalsIgnoreCase(stateId)) {
					textViewTwo.setText("");
					textViewThree.setText("");
					// A completed appointment offers the summary only when its encounter's publish
					// status equals "2", which must be non-null.
					if (listModel.getEncounter() != null) {
						if (listModel.getEncounter().getPublishStatus().equals("2")) {
							textViewThree.setText(R.string.video_consultation_VIEW_CONSULTATION_SUMMARY);
							textViewThree.setVisibility(View.VISIBLE);
							textViewThree.setTextColor(AppUtils.getColorCompat(activity, R.color.app_label_color));
						} else {
							textViewThree.setText("");
							textViewThree.setVisibility(View.GONE);
						}
					} else {
						textViewOne.setVisibility(View.GONE);
						textViewTwo.setVisibility(View.GONE);
						textViewThree.setText("");
						textViewThree.setVisibility(View.GONE);
					}
				} else {
					// Any unrecognised state id hides all three buttons.
					textViewOne.setVisibility(View.GONE);
					textViewTwo.setVisibility(View.GONE);
					textViewThree.setVisibility(View.GONE);
				}

				//Enable cases - Status, pay confirm, pay for consultation
				if (!STATUS_COMPLETED.equalsIgnoreCase(stateId)  && !STATUS_CANCEL.equalsIgnoreCase(stateId) && !STATUS_REJECTED.equalsIgnoreCase(stateId)) {
					textViewThree.setVisibility(View.GONE);
					//Cases - Payment Status
					if (conStatus.equalsIgnoreCase(CON_UNPAID)) {
						textViewThree.setText(R.string.video_consultation_PAY);
						textViewThree.setVisibility(View.VISIBLE);
						textViewThree.setTextColor(AppUtils.getColorCompat(activity, R.color.app_label_color));
						textViewStatus.setText(R.string.video_consultation_UNPAID);
					}
					if (conStatus.equalsIgnoreCase(CON_PAID)) {
						// Paid keeps the label set by the state block (Start or Resume). It is
						// visible only for confirmed and ongoing states, because completed never
						// reaches this pass.
						textViewThree.setVisibility(STATUS_COMPLETED.equalsIgnoreCase(stateId)
								|| STATUS_CONFIRM.equalsIgnoreCase(stateId)
								|| STATUS_ON_GOING.equalsIgnoreCase(stateId) ? View.VISIBLE : View.GONE);
						if (STATUS_NO_SHOW.equalsIgnoreCase(stateId)) {
							textViewThree.setTextColor(Color.GRAY);
						} else {
							textViewThree.setTextColor(AppUtils.getColorCompat(activity, R.color.app_label_color));
						}
						if (!STATUS_NO_SHOW.equalsIgnoreCase(stateId)) {
							STATUS_CONSULTATION_DONE.equalsIgnoreCase(stateId);
						}
						// A paid status reads Paid when isPaid is true, and Free otherwise.
						textViewStatus.setText(isPaid ?
								R.string.video_consultation_PAID : R.string.video_consultation_FREE);
					}
					if (conStatus.equalsIgnoreCase(CON_FAILED)) {
						textViewThree.setText(R.string.video_consultation_PAY);
						textViewThree.setVisibility(View.VISIBLE);
						textViewThree.setTextColor(AppUtils.getColorCompat(activity, R.color.app_label_color));
						textViewStatus.setText(R.string.video_consultation_PAYMENT_FAILED);
					}
					if (conStatus.equalsIgnoreCase(CON_REFUNDED)) {
						// Refunded shows textViewThree with whatever label it already holds.
						textViewThree.setVisibility(View.VISIBLE);
						textViewThree.setTextColor(AppUtils.getColorCompat(activity, R.color.app_label_color));
						textViewStatus.setText(R.string.video_consultation_PAYMENT_REFUNDED);
					}
					if (conStatus.equalsIgnoreCase(CON_CANCELLED)) {
						textViewThree.setText(R.string.video_consultation_PAY);
						textViewThree.setVisibility(View.VISIBLE);
						textViewThree.setTextColor(AppUtils.getColorCompat(activity, R.color.app_label_color));
						textViewStatus.setText(R.string.video_consultation_PAYMENT_CANCELLED);
					}
				} else {
					//Completed, cancelled or rejected: payment label only
					if (conStatus.equalsIgnoreCase(CON_PAID) && !isPaid) {
						textViewStatus.setText(R.string.video_consultation_FREE);
					} else if (conStatus.equalsIgnoreCase(CON_PAID) && isPaid) {
						textViewStatus.setText(R.string.video_consultation_PAID);
					} else if (conStatus.equalsIgnoreCase(CON_UNPAID) && !isPaid) {
						textViewStatus.setText(R.string.video_consultation_UNPAID);
					}
					//Hide the pay button
					if (textViewThree.getText().equals(R.string.video_consultation_PAY)) {
						textViewThree.setVisibility(View.GONE);
					}
				}

				//past appointments
				if (listModel.isPastAppointments()) {
					textViewOne.setVisibility(View.GONE);
					textViewTwo.setVisibility(View.GONE);
					textViewThree.setVisibility(View.GONE);
					if (textViewThree.getText().toString().equalsIgnoreCase(activity.getString(R.string.video_consultation_VIEW_CONSULTATION_SUMMARY))) {
						if (listModel.getEncounter() != null) {
							if (listModel.getEncounter().getPublishStatus().equals("2")) {
								textViewThree.setText(R.string.video_consultation_VIEW_CONSULTATION_SUMMARY);
								textViewThree.setVisibility(View.VISIBLE);
								textViewThree.setTextColor(AppUtils.getColorCompat(activity, R.color.app_label_color));
							} else {
								textViewThree.setText("");
								textViewThree.setVisibility(View.GONE);
							}
						} else {
							textViewOne.setVisibility(View.GONE);
							textViewTwo.setVisibility(View.GONE);
							textViewThree.setText("");
							textViewThree.setVisibility(View.GONE);
						}
					}

					// Past confirmed or ongoing rows show textViewOne and textViewThree again;
					// textViewOne is then decided by the final rule at the end.
					if (STATUS_ON_GOING.equalsIgnoreCase(stateId) || STATUS_CONFIRM.equalsIgnoreCase(stateId)) {
						textViewOne.setVisibility(View.VISIBLE);
						textViewThree.setVisibility(View.VISIBLE);
					}
				}
				if (listModel.isPastAppointments()) {
					textViewReschedule.setVisibility(View.GONE);
				}
				// This pass runs only while textViewOne reads Cancel. Paid appointments lose
				// Cancel, and past ones lose every control, with the summary recomputed for
				// completed rows.
				String textOne = textViewOne.getText().toString();
				if (StringUtils2.equalsResourceString(activity, R.string.video_consultation_CANCEL, textOne)) {
					if (conStatus.equalsIgnoreCase(CON_PAID) && isPaid) {
						//hide the cancel button for a paid consultation
						textViewOne.setVisibility(View.GONE);
					}

					if (isPastApp) {
						textViewOne.setVisibility(View.GONE);
						textViewTwo.setVisibility(View.GONE);
						textViewThree.setVisibility(View.GONE);
						textViewReschedule.setVisibility(View.GONE);
						if (STATUS_COMPLETED.equalsIgnoreCase(stateId) && listModel.getEncounter() != null) {
							if (listModel.getEncounter().getPublishStatus().equals("2")) {
								textViewThree.setText(R.string.video_consultation_VIEW_CONSULTATION_SUMMARY);
								textViewThree.setVisibility(View.VISIBLE);
							} else {
								textViewThree.setText("");
								textViewThree.setVisibility(View.GONE);
							}
						}
					}
				}

				//Unpaid appointment payable online
				if (listModel.getConsuStatus().equalsIgnoreCase("1") &&
						!AppUtils.isNullOrEmpty(listModel.getInvoice()) &&
						listModel.getPayOnline().equalsIgnoreCase(PAY_ONLINE) &&
						!listModel.getConsultationFee().contains("Free") && !isPastApp) {
					// Reached when the status is "1" (unpaid), an invoice exists, payOnline is
					// "1", the fee text does not contain "Free" and the appointment is not past.
					// Pay is then shown only for states other than completed, cancelled and
					// rejected.
					if (!STATUS_COMPLETED.equalsIgnoreCase(stateId)
							&& !STATUS_CANCEL.equalsIgnoreCase(stateId)
							&& !STATUS_REJECTED.equalsIgnoreCase(stateId)) {
						textViewThree.setText(R.string.video_consultation_PAY);
						textViewThree.setVisibility(View.VISIBLE);
					} else {
						textViewThree.setVisibility(View.GONE);
					}
				} else if (textViewThree.getText().toString().equalsIgnoreCase(
						activity.getString(R.string.video_consultation_PAY))) {
					// Otherwise, any Pay label left from the earlier passes is hidden.
					textViewThree.setVisibility(View.GONE);
				}

				// Final word on textViewOne, overriding every pass above. Example: pending
				// approval, unpaid and not past gives VISIBLE; an ongoing row gives GONE even if
				// the past pass showed it.
				textViewOne.setVisibility((STATUS_CANCEL.equalsIgnoreCase(stateId)
						|| STATUS_REJECTED.equalsIgnoreCase(stateId)
						|| STATUS_CONSULTATION_DONE.equalsIgnoreCase(stateId)
						|| STATUS_ON_GOING.equalsIgnoreCase(stateId)
						|| STATUS_COMPLETED.equalsIgnoreCase(stateId)
						|| isPaid || isPastApp) ?
						View.GONE : View.VISIBLE);
				break;
			case 3:
				((PlaceholderViewHolder) holder).placeholderView.setText(activity.getString(R.string.no_video_consultations_to_show));
				break;
			case 4:
				((PlaceholderViewHolder) holder).placeholderView.setText(activity.getString(R.string.loading));
				break;
		}
	}

	/**
	 * Starts a call only if both the camera and microphone checks pass and no call is already
	 * marked started. The adapter's activity must be both a BaseActivity and a
	 * ObriLioListActivity, or the casts throw.
	 */
	public static void startObriLio(final ObriLioAdapter adapter,
										final String appointmentId,
										final PartyInfo doctorInfo,
										final PartyInfo patientInfo,
										final boolean showForce,
										final boolean fromCache,
										final boolean canResume) {

		if (!((BaseActivity) adapter.activity).checkManifestPermition("android.permission.CAMERA") ||
				!((BaseActivity) adapter.activity).checkManifestPermition("android.permission.RECORD_AUDIO")) {
			return;
		}
		if (adapter.callStarted) {
			return;
		}
		((BaseActivity) adapter.activity).trackWithProperties(AnalyticsEvents.EVENT_START_VIDEO_CONSULTATION_BUTTON_CLICKED)
				.properties.put("appointment_Id", appointmentId);
		int errorCode = AnalyticsErrorCodes.VIDEO_CONSULTATION_ERROR;
		// The flag is set before the request is sent, so a second tap while the request is in
		// flight returns at the callStarted check. This method never clears the flag.
		adapter.callStarted = true;
		StringBuilder urlBuilder = new StringBuilder();
		// The session URL is obriLioSessionUrl plus the appointment id plus "&token=", completed
		// by buildUrl. showForce and fromCache go to ApiRequester, and ReponseHandler receives
		// both parties and canResume.
		StringUtils2.appendThree(urlBuilder, ApiUrls.obriLioSessionUrl, appointmentId, "&token=");
		String encodedUrl = StringUtils2.buildUrl(adapter.activity, urlBuilder);
		new ApiRequester(adapter.activity, encodedUrl,
				showForce, ((ObriLioListActivity) adapter.activity).rootView)
				.fetch(fromCache, new ReponseHandler(adapter, doctorInfo, patientInfo, canResume));
	}

	/**
	 * Display name and image URL for one party of a call.
	 */
	public class PartyInfo {
		public String name;
		public String imageUrl;
	}

	// Compares the current time in the appointment's timezone with the appointment time, in seconds
	public final boolean isWithinJoinWindow(ListModel model) {
		// Joins consuDateCC and the formatted consultation time with a space. The current time is
		// converted using the "dd MMM yyyy hh:mm a" pattern and the appointment's timezone name,
		// or "" when that name is blank.
		String dateTime = StringUtils2.concatThree(
				model.getConsuDateCC(), " ", AppUtils.formatTime(Long.parseLong(model.getConsuTime())));
		String organizationTimezone = model.getAppointmentTimezoneName() == null || model.getAppointmentTimezoneName().trim()
				.isEmpty() ? "" : model.getAppointmentTimezoneName().trim();
		long timeDiffMinutes = AppUtils.getTimeDifference(AppUtils.convertToTimezone(
				AppUtils.getCurrentDateTime(), "dd MMM yyyy hh:mm a", organizationTimezone),
				dateTime, "seconds", "dd MMM yyyy hh:mm a");
		// The difference is requested in seconds, so -900 is 15 minutes. For example, -600 returns
		// true, -1200 returns false, and any non-negative difference returns true.
		return timeDiffMinutes >= -900L;
	}

	/**
	 * Holder for the message rows (types 3 and 4) and for unknown view types.
	 */
	public class PlaceholderViewHolder extends RecyclerView.ViewHolder {
		public TextViewBase placeholderView;

		public PlaceholderViewHolder(View view) {
			super(view);
			// Expects a tvPlaceHolder view of type TextViewBase in the inflated layout.
			placeholderView = (TextViewBase) view.findViewById(R.id.tvPlaceHolder);
		}
	}

}
