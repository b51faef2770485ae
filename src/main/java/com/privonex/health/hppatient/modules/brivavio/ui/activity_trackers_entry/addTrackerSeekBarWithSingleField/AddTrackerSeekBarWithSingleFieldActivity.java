/*
 * Collects one tracker entry made of a date and time, one of up to three radio options, a seek bar
 * value, notes and optional attachments, and sends it to the add endpoint for new entries or the
 * update endpoint for existing ones. onCreate reads the launching intent's extras, fills the form
 * and then creates a TrackableSeekBarPresenter for the entry type. The TrackerEntryView callbacks
 * bindTrackable, bindField and showInfo set up the radio options, seek bar and info dialog.
 * saveEntry reads the form, validates it and posts it with the presenter's response listener.
 * handleSaveResponse returns the updated log model to the caller and closes the screen.
 */
package com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.addTrackerSeekBarWithSingleField;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import app.consultation.dialogs.ConfirmDialog;
import app.consultation.dialogs.DateTimePickerDialog;
import app.patient.main.common.modules.trackers.entry.forms.seekbar.AnimationListener;
import app.patient.main.common.modules.trackers.entry.forms.seekbar.LayoutPostRunnable;
import app.patient.main.common.modules.trackers.entry.forms.seekbar.RadioCheckListener;
import app.patient.main.common.modules.trackers.entry.forms.seekbar.SaveClickListener;
import app.patient.main.common.modules.trackers.entry.forms.seekbar.ToolbarActionListener;
import app.trackers.entry.serializer.TrackableFieldJsonBuilder;
import app.trackers.entry.serializer.TrackableFieldRequest;
import app.patient.main.common.modules.trackers.entry.forms.seekbar.TrackerEntryPresenter;
import app.patient.main.common.modules.trackers.entry.forms.seekbar.TrackerEntryView;
import app.patient.main.common.modules.trackers.entry.forms.seekbar.TrackableSeekBarPresenter;

import app.api.ApiUrls;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.text.StringUtils2;
import app.forms.tracker.utils.TrackerUtils;
import app.util3.AppUtils;
import app.toolbar.ToolbarHelper;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.AppController;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.customview.edittext.FloatingEditText;
import com.privonex.health.hppatient.customview.edittext.SquareEditTextExt;
import com.privonex.health.hppatient.customview.fileuploadview.FileUploadView;
import com.privonex.health.hppatient.customview.radiobutton.RadioButtonCustom;
import com.privonex.health.hppatient.customview.seekbar.SeekBarWithLabel;
import com.privonex.health.hppatient.customview.textview.TextViewBase;
import com.privonex.health.hppatient.models.AttachImageModel;
import com.privonex.health.hppatient.modules.brivavio.models.IndividualTrackerLogModel;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.model.TrackableFieldModel;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.model.TrackableFieldOptionModel;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.model.TrackableModel;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.fasterxml.jackson.core.JsonProcessingException;

/**
 * Serves as both the view the presenter drives and the click listener for the date row and the
 * info button. Save, toolbar, radio and layout events are handled by separate listener classes
 * that each receive this activity.
 */
public class AddTrackerSeekBarWithSingleFieldActivity extends BaseActivity implements View.OnClickListener, TrackerEntryView {
    public ToolbarHelper actionBar;
    public FloatingEditText dateEditText;
    public SeekBarWithLabel seekBar;
    public TextViewBase testResultLabel;
    public TextViewBase seekBarLabel;
    public TextViewBase seekBarValueLabel;
    public RadioButtonCustom firstRadio;
    public RadioButtonCustom secondRadio;
    public RadioButtonCustom thirdRadio;
    public SquareEditTextExt notesEditText;
    public RipplesButton saveButton;
    public FileUploadView fileUploadView;
    public View dateContainer;
    public ConfirmDialog infoDialog;
    /**
     * Keeps "" unless the MONITORING_PACKAGE_ID extra is present, and is sent as packageId only on
     * the add request.
     */
    public String monitoringPackageId = "";
    public String trackerId = "";
    /**
     * Comes from the "MODEL" extra. When it is non-null the screen edits that entry, and
     * handleSaveResponse replaces it with the updated model.
     */
    public IndividualTrackerLogModel trackerLog;
    /**
     * Comes from the "TYPE" extra and is passed to the presenter, shown as the toolbar title, sent
     * as the request type and used to look up the trackable model after saving.
     */
    public String entryType;
    /**
     * Keeps "" unless a missed entry is being added with an ADD_MISSED_ENTRY_ID extra.
     */
    public String missedEntryId = "";
    public View radioButtonsLayout;
    public View seekBarLayout;
    public TrackerEntryPresenter presenter;
    /**
     * isEditing follows whether trackerLog was supplied, and it chooses between the update and add
     * endpoints in saveEntry.
     */
    public boolean isEditing = false, addMissedEntry = false, hasAttachment = false;

    /**
     * Set by bindField from the field's absolute bounds. onCreate uses them to turn a stored value
     * into a percentage seek position.
     */
    public int minValue, maxValue;
    /**
     * Used as the stored value when an edited log has no third data value.
     */
    public static final int INITIAL_VALUE = 0;
    public View infoButton, infoImage;
    public View belowValueLayout;
    /**
     * Built in onCreate in first, second, third order so that selectRadio can check one button and
     * uncheck the rest.
     */
    public RadioButtonCustom[] radioButtons;
    /**
     * Applied to belowValueLayout when the selected option hides the seek bar. This class only
     * reads it.
     */
    public float hiddenTranslationY;

    /**
     * Picks the selected option by checking the second radio, then the third, then the first. If
     * two are checked the earlier one in that order wins, and if none is checked the option is
     * null. After that it builds a request from the form and, if no request is already running,
     * validates it and sends it.
     */
    public static void saveEntry(AddTrackerSeekBarWithSingleFieldActivity activity) {
        TrackableFieldOptionModel selectedOption;
        if (activity.secondRadio.getChecked()) {
            selectedOption = (TrackableFieldOptionModel) activity.secondRadio.getTag();
        } else if (activity.thirdRadio.getChecked()) {
            selectedOption = (TrackableFieldOptionModel) activity.thirdRadio.getTag();
        } else if (!activity.firstRadio.getChecked()) {
            selectedOption = null;
        } else {
            selectedOption = (TrackableFieldOptionModel) activity.firstRadio.getTag();
        }
        // The cast assumes onCreate has created a TrackableSeekBarPresenter. While its
        // requestInProgress flag is set, a tap only shows a toast.
        TrackableSeekBarPresenter presenter = (TrackableSeekBarPresenter) activity.presenter;
        if (!presenter.requestInProgress) {
            TrackableFieldRequest request = new TrackableFieldRequest();
            IndividualTrackerLogModel log = activity.trackerLog;
            // "-1" marks a new entry. Existing entries send the log's id.
            request.entryId = log == null ? "-1" : log.getId();
            request.dateTime = activity.dateEditText.getText().toString();
            request.selectedOption = selectedOption;
            request.seekPosition = activity.seekBar.getSeekPosition();
            request.attachments = activity.fileUploadView.getAttachImages();
            request.notes = activity.notesEditText.getText();
            request.type = activity.entryType;
            request.trackerId = activity.trackerId;
            request.missedEntryId = activity.missedEntryId;
            request.packageId = activity.monitoringPackageId;
            // Captured before validation because it decides which endpoint and which parameter set
            // are used.
            boolean isNewEntry = !activity.isEditing;
            AppUtils.hideKeyboard(presenter.activity);
            // Checks run in this order: a blank date, then a date after now in the form's
            // "dd/MMM/yyyy hh:mm a" format, then an attachment upload still running. Only the
            // first failing check reports an error.
            if (request.dateTime.trim().isEmpty()) {
                presenter.view.showDateMissingError();
            } else if (AppUtils.isDateInFuture(request.dateTime, "dd/MMM/yyyy hh:mm a")) {
                presenter.view.showFutureDateError();
            } else if (presenter.view.canNavigateBack()) {
                // Set before the request goes out, so a second save tap while it runs falls into
                // the toast branch.
                presenter.requestInProgress = true;
                String attachmentIds = "";
                // New entries go to the add endpoint, existing ones to the update endpoint
                if (isNewEntry) {
                    TrackableFieldJsonBuilder builder = (TrackableFieldJsonBuilder) presenter.serializer;
                    List<AttachImageModel> attachments = request.attachments;
                    if (attachments != null && !attachments.isEmpty()) {
                        for (AttachImageModel attachment : request.attachments) {
                            // The separator is empty while the collected ids are still blank and a
                            // comma for each later attachment. The ids therefore end up joined by
                            // commas with no leading comma.
                            attachmentIds = StringUtils2.appendAttachmentId(StringUtils2.newBuilder(attachmentIds),
                                    attachmentIds.trim().isEmpty() ? "" : ",", attachment);
                        }
                    }
                    BaseActivity requestActivity = builder.activity;
                    // The key and value arrays are matched by position, so each entry in one must
                    // stay aligned with the other. The add request sends "-1" as trackerId, puts
                    // the activity's trackerId under trackableId, converts the date to server
                    // format and includes the missed-entry and package ids.
                    new ApiRequester(requestActivity, ApiUrls.addTrackerEntryUrl, false, requestActivity.getProgressViewLayout())
                            .sendRequest(new String[]{"trackerId", "trackableId", "data", "attachmentId", "date", "token",
                                    "timezoneOffset", "tz", "missedEntryId", "packageId"},
                                    new String[]{"-1", request.trackerId, builder.buildData(request), attachmentIds,
                                            AppUtils.toServerDateFormat(request.dateTime, "dd/MMM/yyyy hh:mm a"),
                                            PreferenceStore.getUserAuthToken(builder.activity), AppUtils.getTimezoneOffset(),
                                            AppUtils.getTimezoneName(), request.missedEntryId, request.packageId},
                                    presenter.responseListener);
                } else {
                    // This branch builds the comma-joined attachment ids in the same way as the
                    // add branch, but under its own variable.
                    TrackableFieldJsonBuilder builder = (TrackableFieldJsonBuilder) presenter.serializer;
                    List<AttachImageModel> attachments = request.attachments;
                    String updatedAttachmentIds = "";
                    if (attachments != null && !attachments.isEmpty()) {
                        for (AttachImageModel attachment : request.attachments) {
                            updatedAttachmentIds = StringUtils2.appendAttachmentId(StringUtils2.newBuilder(updatedAttachmentIds),
                                    updatedAttachmentIds.trim().isEmpty() ? "" : ",", attachment);
                        }
                    }
                    BaseActivity requestActivity = builder.activity;
                    // The update request identifies the entry by entryId and sends the attachment
                    // ids for updateAttachmentid, or "0" when there are none.
                    new ApiRequester(requestActivity, ApiUrls.updateTrackerEntryUrl, false, requestActivity.getProgressViewLayout())
                            .sendRequest(new String[]{"trackerEntryId", "trackableId", "data", "updateAttachmentid", "date",
                                    "token", "timezoneOffset", "tz"},
                                    new String[]{request.entryId, request.trackerId, builder.buildData(request),
                                            updatedAttachmentIds.trim().isEmpty() ? "0" : updatedAttachmentIds,
                                            AppUtils.toServerDateFormat(request.dateTime, "dd/MMM/yyyy hh:mm a"),
                                            PreferenceStore.getUserAuthToken(builder.activity), AppUtils.getTimezoneOffset(),
                                            AppUtils.getTimezoneName()},
                                    presenter.responseListener);
                }
            } else {
                // Reached when canNavigateBack reports an upload still in progress, so the entry
                // is not sent.
                presenter.view.showUploadIncompleteError();
            }
        } else {
            // Shown when an earlier save's request has not finished yet.
            AppUtils.showCustomToast(activity, activity.getString(R.string.info_server_call_in_progress), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_add_tracker_seek_bar_with_single_field;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar supplies the back and save icons and the progress view, which becomes this
        // activity's progressViewLayout for requests that use it.
        actionBar = new ToolbarHelper(this);
        actionBar.setIcons(R.drawable.logo_back, 0, 0, R.drawable.notifications_save_icon);
        actionBar.setTitle(R.string.add_tracker_activity_title);
        progressViewLayout = actionBar.progressView;
        actionBar.setActionListener(new ToolbarActionListener(this));
        dateEditText = (FloatingEditText) findViewById(R.id.editTextDate);
        seekBar = (SeekBarWithLabel) findViewById(R.id.seekBar);
        testResultLabel = (TextViewBase) findViewById(R.id.lblTestResult);
        seekBarLabel = (TextViewBase) findViewById(R.id.lblSeekBar);
        seekBarValueLabel = (TextViewBase) findViewById(R.id.lblSeekBarValue);
        firstRadio = (RadioButtonCustom) findViewById(R.id.rad1);
        secondRadio = (RadioButtonCustom) findViewById(R.id.rad2);
        thirdRadio = (RadioButtonCustom) findViewById(R.id.rad3);
        notesEditText = (SquareEditTextExt) findViewById(R.id.editTextNotes);
        saveButton = (RipplesButton) findViewById(R.id.saveButton);
        fileUploadView = (FileUploadView) findViewById(R.id.fileUploadView);
        dateContainer = findViewById(R.id.relDateTop);
        belowValueLayout = findViewById(R.id.lytBelowValue);
        radioButtonsLayout = findViewById(R.id.lytRadioButtons);
        seekBarLayout = findViewById(R.id.lytSeekbar);
        infoButton = findViewById(R.id.btnInfo);
        infoImage = findViewById(R.id.imgInfo);
        // Runs after the layout pass, when the measured sizes of belowValueLayout are available.
        belowValueLayout.post(new LayoutPostRunnable(this));
        radioButtons = new RadioButtonCustom[]{firstRadio, secondRadio, thirdRadio};
        dateContainer.setOnClickListener(this);
        infoButton.setOnClickListener(this);
        saveButton.setOnClickListener(new SaveClickListener(this));
        for (RadioButtonCustom radio : radioButtons) {
            // Each radio gets its own listener holding that button, so a change can be traced back
            // to the radio that caused it.
            radio.setOnCheckedChangeListener(new RadioCheckListener(this, radio));
        }
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getExtras() != null) {
                Bundle bundle = intent.getExtras();
                trackerLog = (IndividualTrackerLogModel) bundle
                        .getSerializable("MODEL");
                // Fills the date from the log only when it has a creation date. For an edit, the
                // date set near the end of onCreate replaces it later anyway.
                if (trackerLog != null && !trackerLog.getDateCreated().equals("")) {
                    StringBuilder builder = new StringBuilder();
                    StringUtils2.appendRecordedDateTimezone(trackerLog, builder, " ");
                    dateEditText.setText(AppUtils.convertDateWithLocale(builder
                            .append(trackerLog.getRecordedTimeTimezone())
                            .toString(), "dd/MMM/yyyy hh:mm a", "dd MMM yyyy hh:mm a"));
                }
                entryType = bundle.getString("TYPE");
                trackerId = intent.getExtras().getString("TRACKER_ID");
                addMissedEntry = intent.getExtras().getBoolean(
                        "ADD_MISSED_ENTRY", false);
                hasAttachment = intent.getExtras().getBoolean("HAS_ATTACHMENT", false);
                if (addMissedEntry) {
                    if (intent.getExtras().getString(
                            "ADD_MISSED_ENTRY_DATE_TIME") != null) {
                        dateEditText
                                .setText(AppUtils
                                        .convertDateWithLocale(
                                                intent.getExtras().getString(
                                                        "ADD_MISSED_ENTRY_DATE_TIME"),
                                                "dd/MMM/yyyy hh:mm a",
                                                "dd MMM yyyy hh:mm a"));
                        // A missed entry's date is fixed by the caller, so the date picker is
                        // disabled by removing the click listener.
                        dateContainer.setOnClickListener(null);
                    }
                    if (intent.getExtras().getString("ADD_MISSED_ENTRY_ID") != null) {
                        missedEntryId = intent.getExtras().getString("ADD_MISSED_ENTRY_ID");
                    }
                }
                // A non-blank entry type replaces the default title.
                if (entryType != null && !entryType.trim().isEmpty()) {
                    actionBar.titleView.setText(entryType);
                }
                if (intent.getExtras().getString("MONITORING_PACKAGE_ID") != null) {
                    monitoringPackageId = intent.getExtras().getString("MONITORING_PACKAGE_ID");
                }
            }
        }
        // Created only after the extras are read, so the presenter receives the entry type.
        presenter = new TrackableSeekBarPresenter(this, entryType);
        if (!addMissedEntry) {
            // Final date text: an edited entry gets its recorded date and time (set below), a
            // missed entry keeps its given date, and any other entry gets the current time. For
            // example, a new entry made at 9:05 in the evening shows that time in "dd/MMM/yyyy
            // hh:mm a" form.
            dateEditText.setText(AppUtils.formatDate(AppUtils
                    .getCurrentTimeMillisString(), "dd/MMM/yyyy hh:mm a"));
        }
        // The attachment picker is shown only when the HAS_ATTACHMENT extra is true.
        fileUploadView.setVisibility(hasAttachment ? View.VISIBLE : View.GONE);
        notesEditText.requestFocus();
        if (trackerLog != null) {
            isEditing = true;
            // Restores the radio choice from the log's second data value without animation.
            selectDefaultOption(trackerLog.getDataTwo());
            int value = INITIAL_VALUE;
            if (trackerLog.getDataThree() != null && !trackerLog.getDataThree().trim().isEmpty()) {
                // The third data value must be integer text for parseInt. The fourth is shown
                // directly as the value label.
                value = Integer.parseInt(trackerLog.getDataThree());
                seekBarValueLabel.setText(trackerLog.getDataFour());
            }
            // Maps the stored value to a percentage of the minValue to maxValue range, using
            // whatever bounds are set at this point. For example, value 30 with min 0 and max 60
            // gives (30-0)/(60-0)*100 = 50.
            seekBar.setSeekPosition((int) (((double) (value - minValue) / (double) (maxValue - minValue)) * 100d));
            // Rebuilds the text as "dd/MMM/yyyy hh:mm a", the same format that saveEntry validates
            // and converts.
            dateEditText.setText(String
                    .format("%s %s", AppUtils.formatDate(trackerLog
                            .getRecordedDate(), "dd/MMM/yyyy"), AppUtils
                            .formatDate(trackerLog.getRecordedTime(),
                                    "hh:mm a")));
            notesEditText.setText(trackerLog.getDataNoteCommentFromDr());
        }
    }

    @Override
    public String getActivityId() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void bindField(final TrackableFieldModel field) {
        seekBarLayout.setVisibility(View.VISIBLE);
        // The label is hidden when it is null or blank, and is trimmed when shown.
        seekBarLabel.setVisibility(field.getLabel() != null && !field.getLabel().trim().isEmpty() ? View.VISIBLE : View.GONE);
        if (field.getLabel() != null && !field.getLabel().trim().isEmpty()) {
            seekBarLabel.setText(field.getLabel().trim());
        }
        // A null bound leaves both the stored field and the seek bar's own limit unchanged.
        if (field.getAbsMin() != null) {
            minValue = field.getAbsMin().intValue();
            seekBar.setMinValue(minValue);
        }
        if (field.getAbsMax() != null) {
            maxValue = field.getAbsMax().intValue();
            seekBar.setMaxValue(maxValue);
        }
        List<TrackableFieldOptionModel> options = field.getOptions();
        int seekPosition = seekBar.getSeekPosition();
        String currentLabel = "";
        if (options != null && !options.isEmpty()) {
            for (TrackableFieldOptionModel option : options) {
                // The first label comes from the option whose value equals the current seek position
                // as text. For example, position 3 matches value "3". If no option matches, the label
                // stays empty.
                if (StringUtils2.appendIntTo(new StringBuilder(), seekPosition, "").equalsIgnoreCase(option.getValue())) {
                    currentLabel = option.getLabel();
                    break;
                }
            }
        }
        seekBarValueLabel.setText(currentLabel);
        seekBar.setOnSeekBarChangeListener(new SeekBarWithLabel.OnSeekListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Reads the position from the seek bar wrapper instead of the raw progress
                // argument, so the label matches the same value that saveEntry sends.
                String value = "" + AddTrackerSeekBarWithSingleFieldActivity.this.seekBar.getSeekPosition();
                String label = "";
                if (field != null && value != null && !value.trim().isEmpty() && field.getOptions() != null
                        && !field.getOptions().isEmpty()) {
                    for (TrackableFieldOptionModel option : field.getOptions()) {
                        if (value.equalsIgnoreCase(option.getValue())) {
                            label = option.getLabel();
                            break;
                        }
                    }
                }
                // Clears the label when no option value equals the position.
                seekBarValueLabel.setText(label);
            }
        });
        seekBar.getProgressBar().setProgressDrawable(TrackerUtils.createSeekBarGradient(this, trackerId));
    }

    /**
     * Checks the given radio and unchecks the others, each after a 100 ms delay. It then shows or
     * hides the seek bar according to the selected option's showSecondary flag, but only once
     * bindField has made the seek bar visible.
     */
    public void selectRadio(RadioButtonCustom buttonCustom, boolean animated) {
        for (final RadioButtonCustom radio : radioButtons) {
            radio.postDelayed(radio == buttonCustom ? new Runnable() {
                @Override
                public void run() {
                    radio.setChecked(true);
                }
            } : new Runnable() {
                @Override
                public void run() {
                    radio.setChecked(false);
                }
            }, 100);
        }

        // The tag is the option model set by bindOption, so the button must have been bound first.
        final boolean showSecondary = ((TrackableFieldOptionModel) buttonCustom.getTag()).getShowSecondary();
        if (seekBarLayout.getVisibility() == View.VISIBLE) {
            if (animated) {
                // Clearing pending animations first stops an earlier fade from finishing after
                // this one.
                seekBarLayout.clearAnimation();
                belowValueLayout.clearAnimation();
                // Fades over 750 ms to full or zero alpha, and the AnimationListener receives the
                // target state for the end of the fade.
                seekBarLayout.animate().alpha(showSecondary ? 1f : 0).setDuration(750L)
                        .setListener(new AnimationListener(this, showSecondary)).start();
            } else {
                seekBarLayout.setAlpha(showSecondary ? 1f : 0);
                // Posted so the translation is applied after layout, when hiddenTranslationY can
                // be used against measured views.
                belowValueLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        belowValueLayout.setTranslationY(showSecondary ? 0 : hiddenTranslationY);
                    }
                });
            }
        }
    }

    @Override
    public void bindTrackable(TrackableFieldModel field) {
        radioButtonsLayout.setVisibility(View.VISIBLE);
        testResultLabel.setText(field.getLabel());
        if (field.getOptions() != null) {
            if (field.getOptions().size() > 0) {
                bindOption(firstRadio, field.getOptions(), 0);
            } else {
                firstRadio.setVisibility(View.GONE);
            }
            if (field.getOptions().size() > 1) {
                bindOption(secondRadio, field.getOptions(), 1);
            } else {
                secondRadio.setVisibility(View.GONE);
            }
            if (field.getOptions().size() > 2) {
                bindOption(thirdRadio, field.getOptions(), 2);
            } else {
                thirdRadio.setVisibility(View.GONE);
            }
        }
        selectDefaultOption(field.getDefaultValue());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relDateTop:
                DateTimePickerDialog datePicker = new DateTimePickerDialog(
                        AddTrackerSeekBarWithSingleFieldActivity.this, false,
                        new DateTimePickerDialog.DateChangeCallback() {

                            @Override
                            public void onDateChanged(String type, String date) {
                                // The picker returns "dd-MM-yyyy HH:mm", which is converted to the
                                // form's "dd/MMM/yyyy hh:mm a" display format.
                                dateEditText.setText(AppUtils
                                        .convertDateWithLocale(date, "dd/MMM/yyyy hh:mm a",
                                                "dd-MM-yyyy HH:mm"));

                                // A future date is still written into the field but marked
                                // invalid. saveEntry checks it again before sending.
                                if (AppUtils.isDateInFuture(date, "dd-MM-yyyy HH:mm")) {
                                    AddTrackerSeekBarWithSingleFieldActivity.this.dateEditText
                                            .setValidState(false, getString(R.string.error_text_future_date));
                                }
                            }

                        });
                StringUtils2.showDateTimePickerDialog(0, datePicker.getWindow(), datePicker);
                break;

            case R.id.btnInfo:
                // The dialog exists only after showInfo has built it, so the button does nothing
                // before then.
                if (infoDialog != null) {
                    infoDialog.show();
                }
                break;
        }
    }

    @Override
    public void showInfo(String paramId) {
        if (paramId.trim().isEmpty()) {
            infoImage.setVisibility(View.GONE);
        } else if (paramId.equalsIgnoreCase("71")) {
            infoImage.setVisibility(View.VISIBLE);
            // text0 is the title. text1 gets three bold headings, each followed by its
            // description, with a blank line between the groups.
            SpannableString text0 = new SpannableString(paramId.trim().isEmpty() || !paramId.equals("71") ? "" : getString(R.string.add_tracker_hypoglycemia_episode_info_title));
            SpannableString text1 = new SpannableString("");
            if (!paramId.trim().isEmpty() && paramId.equals("71")) {
                SpannableString spannableStringMild = new SpannableString(getString(R.string.add_tracker_hypoglycemia_episode_info_desc_mild));
                SpannableString spannableStringMildDesc = new SpannableString(getString(R.string.add_tracker_hypoglycemia_episode_info_desc_mild_desc));
                SpannableString spannableStringModerate = new SpannableString(getString(R.string.add_tracker_hypoglycemia_episode_info_desc_moderate));
                SpannableString spannableStringModerateDesc = new SpannableString(getString(R.string.add_tracker_hypoglycemia_episode_info_desc_moderate_desc));
                SpannableString spannableStringSevere = new SpannableString(getString(R.string.add_tracker_hypoglycemia_episode_info_desc_severe));
                SpannableString spannableStringSevereDesc = new SpannableString(getString(R.string.add_tracker_hypoglycemia_episode_info_desc_severe_desc));

                // Each bold span covers the whole heading string, from index 0 to its length.
                spannableStringMild.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableStringMild.length(), 0);
                spannableStringModerate.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableStringModerate.length(), 0);
                spannableStringSevere.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableStringSevere.length(), 0);
                text1 = new SpannableString(TextUtils.concat(
                        spannableStringMild, "\n",
                        spannableStringMildDesc, "\n\n",
                        spannableStringModerate, "\n",
                        spannableStringModerateDesc, "\n\n",
                        spannableStringSevere, "\n",
                        spannableStringSevereDesc));
            }
            SpannableString text2 = new SpannableString(getString(R.string.add_tracker_info_button_negative));
            SpannableString text3 = new SpannableString(getString(R.string.add_tracker_info_button_positive));
            // There is one color per text, in the same order as the texts. The second text, the
            // descriptions, uses the secondary label color.
            int[] colors = new int[]{
                    AppUtils.getColorCompat(this, R.color.app_label_color),
                    AppUtils.getColorCompat(this, R.color.app_label_color_secondary),
                    AppUtils.getColorCompat(this, R.color.app_label_color),
                    AppUtils.getColorCompat(this, R.color.app_label_color)
            };
            infoDialog = new ConfirmDialog(this, new SpannableString[]{text0, text1, text2, text3}, colors, null);
            // A transparent window background lets the dialog's own layout supply the visible
            // frame.
            infoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            infoImage.setVisibility(View.GONE);
        }
    }

    /**
     * When an upload is running, asks before leaving. Only the positive choice finishes the
     * activity, and the negative choice keeps the screen open.
     */
    public final void confirmExit() {
        if (fileUploadView.isUploadInProgress()) {
            fileUploadView.showConfirmDialog(this, new FileUploadView.ConfirmDialogListener() {
                @Override
                public void negativeClicked() {

                }

                @Override
                public void positiveClicked() {
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    @Override
    public boolean canNavigateBack() {
        return !fileUploadView.isUploadInProgress();
    }

    @Override
    public void onEntryAccepted() {

    }

    @Override
    public void showFutureDateError() {
        dateEditText.setValidState(false, getString(R.string.error_text_future_date));
    }

    @Override
    public void showDateMissingError() {
        dateEditText.setValidState(false, getString(R.string.error_text_date_missing));
    }

    @Override
    public void showUploadIncompleteError() {
        AppUtils.showCustomToast(this, getString(R.string.err_upload_incomplete), Toast.LENGTH_SHORT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        fileUploadView.handleActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * Out-of-range indexes and null options leave the button's label and tag unchanged. An
     * untagged button is then skipped by selectDefaultOption, and saveEntry sends a null option
     * for it.
     */
    public final void bindOption(RadioButtonCustom button, List<TrackableFieldOptionModel> options, int i) {
        if (options.size() > i) {
            TrackableFieldOptionModel option = options.get(i);
            if (option != null) {
                button.getTextView().setText(option.getLabel());
                button.setTag(option);
            }
        }
    }
    /**
     * Treats null as "" and trims the id, then compares it case-insensitively with each tagged
     * radio's value in first, second, third order. For example, " yes " selects the radio whose
     * value is "YES". The first match wins, and no match leaves the current selection as it is.
     */
    public final void selectDefaultOption(String defaultId) {
        RadioButtonCustom selectedOption = null;
        if (defaultId == null) {
            defaultId = "";
        } else {
            defaultId = defaultId.trim();
        }
        if (firstRadio.getTag() != null && ((TrackableFieldOptionModel) firstRadio.getTag()).getValue().equalsIgnoreCase(defaultId)) {
            selectedOption = firstRadio;
        } else if (secondRadio.getTag() != null && ((TrackableFieldOptionModel) secondRadio.getTag()).getValue().equalsIgnoreCase(defaultId)) {
            selectedOption = secondRadio;
        } else if (thirdRadio.getTag() != null && ((TrackableFieldOptionModel) thirdRadio.getTag()).getValue().equalsIgnoreCase(defaultId)) {
            selectedOption = thirdRadio;
        }
        if (selectedOption != null) {
            // Called without animation because this runs while the form is first being filled.
            selectRadio(selectedOption, false);
        }
    }

    @Override
    public void handleSaveResponse(String result) {
        Intent intent = new Intent();
        if (trackerLog != null) {
            JSONObject json = null;
            try {
                json = new JSONObject(result);
                if (AppUtils.hasValidJsonValue(json, "entry")) {
                    json = json.optJSONObject("entry");
                    if (AppUtils.hasValidJsonValue(json, "recordedDate")) {
                        trackerLog.setRecordedDate(json.optString("recordedDate"));
                    }
                    if (AppUtils.hasValidJsonValue(json, "recordedTime")) {
                        trackerLog.setRecordedTime(json.optString("recordedTime"));
                    }
                    if (AppUtils.hasValidJsonValue(json, "data")) {
                        JSONObject dataJson = json.optJSONObject("data");
                        if (AppUtils.hasValidJsonValue(dataJson, "note")) {
                            trackerLog.setDataNoteCommentFromDr(dataJson.optString("note"));
                        }
                        TrackableModel trackableModel = TrackerUtils.getTrackableModel(entryType);
                        try {
                            // The trackable model is written to a JSON string by the shared
                            // ObjectMapper and parsed back into a JSONObject for the filling
                            // helper.
                            trackerLog = TrackerUtils.fillTrackerLogModel(trackerLog, dataJson, new JSONObject(AppController.getObjectMapper().writeValueAsString(trackableModel)));
                        } catch (JSONException | JsonProcessingException e) {
                            e.printStackTrace();
                            // If conversion fails, the model is dropped and the result carries a
                            // null MODEL extra.
                            trackerLog = null;
                        }
                    }
                }
                // Skipped when parsing the response throws, in which case the intent has no MODEL
                // extra.
                intent.putExtra("MODEL", trackerLog);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The result is OK even when the response could not be parsed.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

}
