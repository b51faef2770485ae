/*
 * Lets the user record or edit one tracker reading, made of a choice among up to three radio
 * options, an optional value field, a date, notes and attachments. onCreate reads the log being
 * edited, the tracker type and the ids from the intent extras, then builds the
 * TrackerEntryPresenter with this view. The AddTrackerView methods (bindField, setValueField,
 * setupUnitDropDown and the show…Error methods) fill the layout and report problems. Picking a
 * radio shows or hides the value group according to that option's getShowSecondary flag.
 * submitTracker checks the inputs in a fixed order and sends an add or update request, and
 * returnResult merges a server reply into the edited log before finishing with RESULT_OK.
 */
package com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.addTrackerChoiceWithSingleField;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Toast;

import app.consultation.dialogs.DateTimePickerDialog;
import app.brivavio.entry.AddTrackerView;
import app.brivavio.entry.LayoutReadyCallback;
import app.brivavio.entry.RadioAnimationListener;
import app.brivavio.entry.TrackerEntryPresenter;
import app.brivavio.entry.TrackerEntryPresenterContract;
import app.brivavio.entry.TrackerEntryRepository;
import app.brivavio.entry.TrackerEntryRequest;
import app.brivavio.entry.ToolbarListener;
import app.brivavio.entry.UnitSettingsCallback;
import app.brivavio.entry.SaveButtonClickListener;
import app.brivavio.entry.RadioCheckedListener;
import app.net.request.ApiRequester;
import app.api.ApiUrls;
import app.prefs.PreferenceStore;
import app.text.StringUtils2;
import app.toolbar.ToolbarHelper;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.customview.dropdown.DropDownView;
import com.privonex.health.hppatient.customview.edittext.NumericEditText;
import com.privonex.health.hppatient.customview.edittext.SquareEditTextExt;
import com.privonex.health.hppatient.customview.fileuploadview.FileUploadView;
import com.privonex.health.hppatient.customview.radiobutton.RadioButtonCustom;
import com.privonex.health.hppatient.customview.textview.TextViewBase;
import com.privonex.health.hppatient.models.AttachImageModel;
import com.privonex.health.hppatient.models.DropDownModel;
import com.privonex.health.hppatient.modules.brivavio.models.Attachments;
import com.privonex.health.hppatient.modules.brivavio.models.IndividualTrackerLogModel;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.model.TrackableFieldModel;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.model.TrackableFieldOptionModel;
import com.privonex.health.hppatient.modules.settings.models.UserUnitSettingsModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the AddTrackerView passed to the presenter and as the click listener for the date row.
 * Its fields are public, and the static submitTracker reads the views and state through the
 * instance passed to it.
 */
public class AddTrackerChoiceWithSingleFieldActivity extends BaseActivity implements AddTrackerView, View.OnClickListener {
    /**
     * Raw unit entries from the string array, each in "label=id" form. setupUnitDropDown fills it
     * and selectUnitByValue searches it, so selectUnitByValue relies on setupUnitDropDown having
     * run with a non-zero resource.
     */
    public String[] unitOptions;
    /**
     * Log being edited, read from the MODEL extra, and null for a new entry. returnResult updates
     * it from the server reply and sends it back under the same MODEL key.
     */
    public IndividualTrackerLogModel trackerLog;
    /**
     * Tracker label from the TYPE extra. onCreate maps three localized labels back to their
     * English keys before the value reaches the presenter, the request and getTrackableModel.
     */
    public String trackerType;
    /**
     * Trackable id from TRACKER_ID, compared as a string with "51", "53", "54" and "55" to choose
     * the validation, the notes hint and the result formatting.
     */
    public String trackerId = "";
    public TrackerEntryPresenterContract presenter;
    /**
     * Decides whether the attachment upload view is shown, and is sent back to the caller under
     * HAS_ATTACHMENT whatever the outcome.
     */
    public boolean hasAttachment;
    public ToolbarHelper actionBar;
    public NumericEditText dateField, valueField;
    public TextViewBase resultLabel, unitsLabel;
    public RadioButtonCustom firstRadio, secondRadio, thirdRadio;
    public DropDownView unitsDropDown;
    public SquareEditTextExt notesField;
    public RipplesButton saveButton;
    public FileUploadView attachmentUpload;
    /**
     * True when a MODEL extra was present. It decides between the update and add requests, and it
     * swaps the unit dropdown for the fixed unit label.
     */
    public boolean hasExistingLog = false;
    /**
     * Sent as packageId, and only with the add request for a new entry.
     */
    public String monitoringPackageId = "";
    /**
     * Vertical shift applied to belowValueLayout while a non-animated radio selection hides the
     * value group.
     */
    public float translationOffset;
    /**
     * The three radios in display order; selectRadio walks this array to check one radio and clear
     * the rest.
     */
    public RadioButtonCustom[] radioButtons;
    public View dateTopLayout, valueFieldsGroup, radioButtonsGroup;
    public View belowValueLayout;
    /**
     * Zero. The unit listener ignores a selected unit id equal to this, and a failed id parse
     * leaves exactly this value behind.
     */
    public static final int NO_SELECTION = 0;
    /**
     * Set from ADD_MISSED_ENTRY. A missed entry keeps the date supplied by the caller and sends
     * missedEntryId with the add request.
     */
    public boolean isMissedEntry = false;
    public String missedEntryId = "";
    /**
     * Same object as this, used for the label lookups in onCreate.
     */
    public Activity activityContext;


    /* *************************************************
        METHODS DECLARATIONS AND DEFINITIONS
   ***************************************************/

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_add_tracker_choice_with_single_field;
    }

    @Override
    public String getActivityId() {
        // The simple class name serves as this screen's id.
        return getClass().getSimpleName();
    }

    /**
     * Method used to display a dialog for user to pick appropriate date/time.
     *
     * @param view Current view being used.
     */
    @Override
    public void onClick(View view) {

        // Pattern passed to the date conversion and to the future-date check below.
        final String format = "dd-MM-yyyy HH:mm";

        //if user clicks on the top date selection option
        if (view.getId() == R.id.relDateTop) {
            DateTimePickerDialog dialog = new DateTimePickerDialog(this, false, new DateTimePickerDialog.DateChangeCallback() {
                @Override
                public void onDateChanged(String date, String backendFormatDate) {
                    // The picker's backend-format string goes through the locale-aware converter
                    // before it is shown.
                    dateField.setText(AppUtils.convertDateWithLocale(backendFormatDate, "dd/MMM/yyyy hh:mm a", format));

                    // A future date only marks the field invalid here and the text stays.
                    // submitTracker checks the date again before anything is sent.
                    if (AppUtils.isDateInFuture(backendFormatDate, format)) {
                        String errorString = getString(R.string.error_text_future_date);
                        dateField.setValidity(false, errorString);
                    }
                }
            });
            StringUtils2.showDateTimePickerDialog(NO_SELECTION, dialog.getWindow(), dialog);
        }
    }

    /* *************************************************
          METHODS DECLARATIONS AND DEFINITIONS
   ***************************************************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class is set up first, because the view lookups below depend on the layout that
        // getLayoutResourceId supplies.
        super.onCreate(savedInstanceState);
        activityContext = this;
        //initializing toolbar
        actionBar = new ToolbarHelper(this);
        actionBar.setIcons(R.drawable.logo_back, 0, 0, R.drawable.notifications_save_icon);
        actionBar.setTitle(R.string.add_tracker_activity_title);
        // The toolbar's progress view becomes this activity's progress layout.
        this.progressViewLayout = actionBar.progressView;
        actionBar.setListener(new ToolbarListener(this));
        //
        dateField = (NumericEditText) findViewById(R.id.editTextDate);
        valueField = (NumericEditText) findViewById(R.id.txtValue);
        firstRadio = (RadioButtonCustom) findViewById(R.id.rad1);
        secondRadio = (RadioButtonCustom) findViewById(R.id.rad2);
        thirdRadio = (RadioButtonCustom) findViewById(R.id.rad3);
        unitsDropDown = (DropDownView) findViewById(R.id.ddvUnits);
        resultLabel = (TextViewBase) findViewById(R.id.lblTestResult);
        unitsLabel = (TextViewBase) findViewById(R.id.lblUnits);
        notesField = (SquareEditTextExt) findViewById(R.id.editTextNotes);
        saveButton = (RipplesButton) findViewById(R.id.saveButton);
        attachmentUpload = (FileUploadView) findViewById(R.id.fileUploadView);
        dateTopLayout = findViewById(R.id.relDateTop);
        belowValueLayout = findViewById(R.id.lytBelowValue);
        valueFieldsGroup = findViewById(R.id.grpValueFields);
        radioButtonsGroup = findViewById(R.id.grpRadioButtons);
        findViewById(R.id.lytBaseAttachment);

        // Deferred with post so LayoutReadyCallback runs after belowValueLayout has been attached
        // and laid out.
        belowValueLayout.post(new LayoutReadyCallback(this));
        //
        radioButtons = new RadioButtonCustom[]{firstRadio, secondRadio, thirdRadio};
        //
        dateTopLayout.setOnClickListener(this);
        saveButton.setOnClickListener(new SaveButtonClickListener(this));
        //listen to check changes
        for (RadioButtonCustom custom : radioButtons) {
            // Each radio gets its own listener instance that holds a reference to that radio.
            custom.setOnCheckedChangeListener(new RadioCheckedListener(this, custom));
        }
        //
        Intent intent = getIntent();
        // Without extras nothing below is set: trackerType stays null, trackerId stays empty and
        // hasExistingLog stays false.
        if (intent != null && intent.getExtras() != null) {
            Bundle extras = intent.getExtras();
            // Null when the caller starts a new entry instead of passing a log to edit.
            trackerLog = (IndividualTrackerLogModel) extras.getSerializable("MODEL");
            // Display the date is selected then
            try {
                // An empty creation date leaves the field blank so the default current date
                // applies. A null trackerLog throws here and the catch absorbs it, with the same
                // effect.
                if (!trackerLog.getDateCreated().equals("")) {
                    // The recorded date and time are joined with a space and reformatted into the
                    // display pattern that submitTracker later parses.
                    dateField.setText(AppUtils.convertDateWithLocale(trackerLog.getRecordedDateTimezone() + " " + trackerLog.getRecordedTimeTimezone(), "dd/MMM/yyyy hh:mm a", "dd MMM yyyy hh:mm a"));
                }

                System.out.println(trackerLog.getRecordedTimeTimezone() + " 15072019");

            } catch (Exception e) {
            }
            // Both values are read before the presenter is built, because it receives them in its
            // constructor.
            trackerType = extras.getString("TYPE");
            trackerId = extras.getString("TRACKER_ID");
            //initialize attachment boolean
            hasAttachment = extras.getBoolean("HAS_ATTACHMENT", false);
            //
            isMissedEntry = extras.getBoolean("ADD_MISSED_ENTRY", false);
            //
            if (isMissedEntry) {

                // The caller's missed-entry date is shown, and the date row loses its click
                // listener so that date stays fixed for this entry.
                if (getIntent().getExtras().getString("ADD_MISSED_ENTRY_DATE_TIME") != null) {

                    dateField.setText(AppUtils.convertDateWithLocale(getIntent().getExtras().getString("ADD_MISSED_ENTRY_DATE_TIME"), "dd/MMM/yyyy hh:mm a", "dd MMM yyyy hh:mm a"));

                    System.out.println(getIntent().getExtras().getString("ADD_MISSED_ENTRY_DATE_TIME") + " 150720192019");

                    dateTopLayout.setOnClickListener(null);
                }
                if (getIntent().getExtras().getString("ADD_MISSED_ENTRY_ID") != null) {
                    missedEntryId = getIntent().getExtras().getString("ADD_MISSED_ENTRY_ID");
                }
            }
            //
            if (trackerType != null && !trackerType.trim().isEmpty()) {
                // The title shows the TYPE extra as received, before the mapping below rewrites
                // trackerType.
                actionBar.titleView.setText(trackerType);
            }

            // Each of these three trackers may arrive with a localized label. That label is
            // compared with getDosageTakenLabel for the English key and replaced by the key, so
            // later model lookups and requests use the key.
            if (trackerType.equalsIgnoreCase(AppUtils.getDosageTakenLabel(activityContext, "Total Protein"))) {
                trackerType = "Total Protein";
            }

            if (trackerType.equalsIgnoreCase(AppUtils.getDosageTakenLabel(activityContext, "Urine Glucose"))) {
                trackerType = "Urine Glucose";
            }

            if (trackerType.equalsIgnoreCase(AppUtils.getDosageTakenLabel(activityContext, "Blood Ketone"))) {
                trackerType = "Blood Ketone";
            }

            // Optional; without it the package id keeps its empty default.
            if (getIntent().getExtras().getString("MONITORING_PACKAGE_ID") != null) {
                monitoringPackageId = getIntent().getExtras().getString("MONITORING_PACKAGE_ID");
            }

            hasExistingLog = trackerLog != null ? true : false;
        }
        //
        presenter = new TrackerEntryPresenter(this, trackerType, trackerId);
        //
        if (!isMissedEntry && dateField.getText().toString().trim().isEmpty()) {
            // Missed entries keep the date taken from the extras, and an edited log keeps its
            // recorded date. Any other entry starts with the current time in the display pattern.
            dateField.setText(AppUtils.formatDate(AppUtils.getCurrentTimeMillisString(),
                    "dd/MMM/yyyy hh:mm a"));
        }

        // Focus starts on the value field, and selectRadio moves it to the notes when the value
        // group gets hidden.
        valueField.requestFocus();
        //
        int visibilityType = hasAttachment ? View.VISIBLE : View.GONE;
        // GONE instead of INVISIBLE, so the upload view takes no space when attachments are off.
        attachmentUpload.setVisibility(visibilityType);
        //
        if ("54".equalsIgnoreCase(trackerId)) {
            // Tracker id 54 gets its own notes hint, and every other id uses the general one.
            notesField.getTextViewInfoText().setText(R.string.add_tracker_note_hint_urine_output);
        } else {
            notesField.getTextViewInfoText().setText(R.string.add_tracker_note_hint);
        }
        //

        if (trackerLog != null) {
            // dataTwo holds the chosen option value and dataThree the reading, just as
            // returnResult stores them, so an edit starts from the saved choice.
            // selectDefaultRadio only matches radios that setRadioOption has already tagged; with
            // untagged radios nothing is checked.
            selectDefaultRadio(trackerLog.getDataTwo());
            valueField.setText(AppUtils.getHealthConditionLabel(this, trackerLog.getDataThree()));
            //
            ArrayList<AttachImageModel> attachments = StringUtils2.showDoctorComment(trackerLog, notesField);
            for (Attachments attachment : trackerLog.getAttachments()) {
                AttachImageModel attachmentModel = new AttachImageModel();
                StringUtils2.fillAttachImageModel(attachment, attachmentModel, "ON_ATTACHMENTS", trackerLog, false);
                attachmentModel.setDefaultErrorIcon(R.drawable.no_image_error);
                attachments.add(attachmentModel);
            }
            //
            attachmentUpload.setAttachments(attachments);
        }
    }

    /**
     * This method updates the tracker log from the server response
     * and returns it to the calling screen.
     *
     * @param response Tracker log response received from server.
     */
    @Override
    public void returnResult(String response) {
        // Only an edited log is rebuilt from the reply. For a new entry the result carries only
        // HAS_ATTACHMENT.
        Intent data = new Intent();
        if (trackerLog != null) {
            try {

                // Any parsing failure, including an attachment entry that is not an object, jumps
                // to the catch before MODEL is added, so the caller then receives no model.
                JSONObject mainObj = new JSONObject(response);

                // Without a valid entry object, the log goes back under MODEL unchanged.
                if (AppUtils.hasValidJsonValue(mainObj, "entry")) {
                    JSONObject entryObj = mainObj.optJSONObject("entry");
                    if (AppUtils.hasValidJsonValue(entryObj, "recordedDate")) {
                        trackerLog.setRecordedDate(entryObj.optString("recordedDate"));
                    }
                    if (AppUtils.hasValidJsonValue(entryObj, "recordedTime")) {
                        trackerLog.setRecordedTime(entryObj.optString("recordedTime"));
                    }
                    if (AppUtils.hasValidJsonValue(entryObj, "data")) {
                        JSONObject entryDataObj = entryObj.optJSONObject("data");
                        if (AppUtils.hasValidJsonValue(entryDataObj, "note")) {

                            // The reply's note is stored as the doctor's comment on the log.
                            trackerLog.setDataNoteCommentFromDr(entryDataObj.optString("note"));
                        }
                        if (AppUtils.hasValidJsonValue(entryDataObj, "fields")) {
                            JSONArray fieldsArray = entryDataObj.optJSONArray("fields");
                            //
                            String primaryFieldName = app.util.AppUtils.getPrimaryFieldName(trackerId);
                            String valueFieldName = app.util.AppUtils.getValueFieldName(trackerId);
                            String primaryFieldValue = "";
                            String valueFieldValue = "";
                            String log_val = "";

                            // For ids 51 and 53 the log's unit is taken from the dropdown text
                            // before log_val is built, so the summary uses the unit currently
                            // shown on screen.
                            if ("51".equalsIgnoreCase(trackerId) || "53".equalsIgnoreCase(trackerId)) {
                                trackerLog.setDataUnit(unitsDropDown.getText());
                            }
                            //
                            if (fieldsArray != null) {
                                // Names compare case-insensitively. A later field with the same
                                // name overwrites an earlier value, and a field that matches the
                                // primary name is never also taken as the reading.
                                for (int i = 0; i < fieldsArray.length(); i++) {
                                    JSONObject fieldObj = fieldsArray.optJSONObject(i);
                                    if (fieldObj != null && primaryFieldName.equalsIgnoreCase(fieldObj.optString("name"))) {
                                        primaryFieldValue = fieldObj.optString("value").trim();
                                    } else if (fieldObj != null && valueFieldName.equalsIgnoreCase(fieldObj.optString("name"))) {
                                        valueFieldValue = fieldObj.optString("value").trim();
                                    }
                                }
                            }
                            //
                            TrackableFieldOptionModel currentlySelectedOption = null;

                            //extracting field that contains the options
                            List<TrackableFieldModel> trackableFields = app.util.AppUtils.getTrackableModel(trackerType).getFields();
                            // Looks for the option whose value equals the saved primary value
                            // among the tracker type's fields that carry the primary name. The
                            // first match wins, and no match leaves the option null.
                            if (trackableFields != null) {
                                for (TrackableFieldModel currentField : trackableFields) {
                                    if (primaryFieldName.equalsIgnoreCase(currentField.getName())) {
                                        for (TrackableFieldOptionModel currentOption : currentField.getOptions()) {
                                            if (primaryFieldValue.equalsIgnoreCase(currentOption.getValue())) {
                                                currentlySelectedOption = currentOption;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            // Ids 54 and 55 summarise only the reading with its unit, or an empty
                            // string when no reading came back.
                            if ("54".equalsIgnoreCase(trackerId)) {

                                log_val = !valueFieldValue.trim().isEmpty() ?
                                        (valueFieldValue + " " + trackerLog.getDataUnit()) : "";
                            } else if ("55".equalsIgnoreCase(trackerId)) {

                                log_val = !valueFieldValue.trim().isEmpty() ?
                                        (valueFieldValue + " " + trackerLog.getDataUnit()) : "";
                            } else {

                                // Other ids show the option value and add the reading and unit
                                // only when the matched option shows the secondary field and a
                                // reading exists. Example: option "P", reading "5" and unit "U"
                                // give "P - 5 U"; with getShowSecondary false the result is just
                                // "P".
                                log_val = primaryFieldValue +
                                        (currentlySelectedOption != null && currentlySelectedOption.getShowSecondary() && valueFieldValue != null && !valueFieldValue.trim().isEmpty() ? " - " + valueFieldValue + " " + trackerLog.getDataUnit() : "");
                            }

                            // data holds the display summary, dataTwo the raw option value and
                            // dataThree the raw reading; onCreate reads dataTwo and dataThree back
                            // when this log is edited again.
                            trackerLog.setData(log_val);
                            trackerLog.setDataTwo(primaryFieldValue);
                            trackerLog.setDataThree(valueFieldValue);
                            // The breach flag defaults to false when the reply leaves it out.
                            trackerLog.setValueBreached(entryObj.optBoolean("isValueBreached", false));
                        }
                    }
                    //
                    ArrayList<Attachments> attachments = new ArrayList<>();
                    JSONArray attachmentsArray = entryObj.optJSONArray("attachments");
                    if (attachmentsArray != null) {
                        for (int i = 0; i < attachmentsArray.length(); i++) {
                            JSONObject attachmentObj = attachmentsArray.getJSONObject(i);
                            Attachments attachment = new Attachments();
                            attachment.setId(attachmentObj.optString("id"));
                            attachment.setTitle(attachmentObj.optString("title"));
                            // The reply's link field becomes the attachment URL.
                            attachment.setUrl(attachmentObj.optString("link"));
                            attachments.add(attachment);
                        }
                    }
                    //
                    trackerLog.setAttachments(attachments);
                }
                data.putExtra("MODEL", trackerLog);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //
        data.putExtra("HAS_ATTACHMENT", hasAttachment);
        //
        setResult(Activity.RESULT_OK, data);
        // RESULT_OK and HAS_ATTACHMENT are set on every path before the screen closes, including
        // after a failed parse.
        finish();
    }

    /**
     * This method is used to parse the trackable model
     * and populate the fields in the current layout.
     *
     * @param model Trackable model containing info received from the server.
     */
    @Override
    public void bindField(TrackableFieldModel model) {
        // The label is translated before it is shown above the radios. After the radios are
        // tagged, the model's default value is matched against them, so an unmatched default
        // leaves every radio unchecked, and only then is the radio group made visible.
        String title = model.getLabel();
        resultLabel.setText(AppUtils.getHealthConditionLabel(this, title));

        //
        if (model.getOptions() != null) {
            // Only the first three options are shown, and any radio without an option is hidden.
            // Example: two options fill the first two radios and hide the third. A null option
            // list leaves all three radios as laid out and untagged.
            if (model.getOptions().size() > 0) {
                setRadioOption(firstRadio, model.getOptions(), 0);
            } else {
                firstRadio.setVisibility(View.GONE);
            }
            //
            if (model.getOptions().size() > 1) {
                setRadioOption(secondRadio, model.getOptions(), 1);
            } else {
                secondRadio.setVisibility(View.GONE);
            }
            //
            if (model.getOptions().size() > 2) {
                setRadioOption(thirdRadio, model.getOptions(), 2);
            } else {
                thirdRadio.setVisibility(View.GONE);
            }
        }
        //
        selectDefaultRadio(model.getDefaultValue());
        //
        radioButtonsGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Method used to set options for radio buttons. The options
     * are received from the trackable model and populated
     * in the radio buttons.
     *
     * @param radio    Radio button to be populated.
     * @param options  List of options received from server.
     * @param position Position/index of the option in the option list.
     */
    public final void setRadioOption(RadioButtonCustom radio, List<TrackableFieldOptionModel> options, int position) {
        // An index past the end of the list or a null entry leaves the radio untouched, with its
        // layout text and no tag.
        if (options.size() > position) {
            TrackableFieldOptionModel option = options.get(position);
            if (option != null) {
                radio.getTextView().setText(AppUtils.getHealthConditionLabel(this, option.getLabel()));
                // selectDefaultRadio, selectRadio and submitTracker read this tag back and cast it
                // to TrackableFieldOptionModel.
                radio.setTag(option);
            }
        }
    }

    /**
     * This method is used to select the radio button
     * whose option value matches the given value.
     *
     * @param default_value Default selected option.
     */
    public final void selectDefaultRadio(String default_value) {
        // A null value becomes empty, and the value is trimmed before comparison.
        if (default_value == null) {
            default_value = "";
        }
        default_value = default_value.trim();
        RadioButtonCustom selectedRadio = null;
        // Radios are tried in order, untagged ones are skipped, and the first case-insensitive
        // match wins. With no match selectedRadio stays null and selectRadio returns without
        // changes. A match is applied with animate false, so the layout jumps straight to its
        // state.
        if (firstRadio.getTag() != null && ((TrackableFieldOptionModel) firstRadio.getTag()).getValue().equalsIgnoreCase(default_value)) {
            selectedRadio = firstRadio;
        } else if (secondRadio.getTag() != null && ((TrackableFieldOptionModel) secondRadio.getTag()).getValue().equalsIgnoreCase(default_value)) {
            selectedRadio = secondRadio;
        } else if (thirdRadio.getTag() != null && ((TrackableFieldOptionModel) thirdRadio.getTag()).getValue().equalsIgnoreCase(default_value)) {
            selectedRadio = thirdRadio;
        }
        //

        selectRadio(selectedRadio, false);
    }

    /**
     * This method is to change layout when a user
     * selects a radio button.
     *
     * @param selectedRadio Radio button selected by user.
     * @param animate       Animation flag to enable animation.
     */
    public void selectRadio(final RadioButtonCustom selectedRadio, boolean animate) {
        // A null radio means there was no match, so the current selection and layout stay as they
        // are.
        if (selectedRadio == null) {
            return;
        }
        //
        for (final RadioButtonCustom radio : radioButtons) {
            // Each radio is checked or cleared 100 ms later through postDelayed instead of at
            // once. The selected radio ends checked and every other radio in the array ends
            // cleared.
            Runnable r = radio == selectedRadio ? new Runnable() {
                public void run() {
                    radio.setChecked(true);
                }
            } : new Runnable() {
                public void run() {
                    radio.setChecked(false);
                }
            };
            radio.postDelayed(r, 100);
        }
        //
        final boolean show = ((TrackableFieldOptionModel) selectedRadio.getTag()).getShowSecondary();
        if (animate) {
            // Running animations are cleared first so a new selection starts from the current
            // state. RadioAnimationListener receives the same flag for the end of the 750 ms fade.
            valueFieldsGroup.clearAnimation();
            belowValueLayout.clearAnimation();
            valueFieldsGroup.animate()
                    .alpha(show ? 1 : 0)
                    .setDuration(750L)
                    .setListener(new RadioAnimationListener(this, show)).start();
        } else {
            valueFieldsGroup.setAlpha(show ? 1 : 0);
            // Posted to the view's queue. A hidden value group moves belowValueLayout by
            // translationOffset, and a shown group resets the offset to zero.
            belowValueLayout.post(new Runnable() {
                @Override
                public void run() {
                    belowValueLayout.setTranslationY(show ? 0 : translationOffset);
                }
            });
        }
        //if a layout is not available for input
        //then we simply hide the keyboard
        if (!show) {
            // When the value is hidden the keyboard closes. If the value field held focus, focus
            // moves to the notes on the next post, so the hidden field does not keep it.
            AppUtils.hideKeyboard(this);
            if (valueField.hasFocus()) {
                valueField.post(new Runnable() {
                    @Override
                    public void run() {
                        notesField.requestFocus();
                    }
                });
            }
        }
    }

    /**
     * This method is used to display the appropriate
     * input field based on trackable model. The presenter
     * uses this model to apply validation rules to the inputs.
     *
     * @param model Trackable model of the tracker.
     */
    @Override
    public void setValueField(TrackableFieldModel model) {
        // The hint is the translated field label, and showEmptyFormError later reads this hint
        // into its message.
        valueField.setHint(AppUtils.getHealthConditionLabel(this, model.getLabel()));
        //set field for use in selection listener
        valueField.setTag(model);
        //
        String inputType = model.getType();
        // Only a "Decimal" type keeps the input type from the layout. Any other type switches to
        // plain text, so submitTracker can receive text that does not parse and then reports an
        // invalid reading.
        if (!"Decimal".equalsIgnoreCase(inputType)) {
            valueField.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        // setupUnitDropDown also writes this label when a unit matches, so whichever of the two
        // runs last decides the text.
        unitsLabel.setText(model.getUnit());
    }

    /**
     * Method used to display an error when
     * no option is selected by the user.
     */
    @Override
    public void showEmptyRadioError() {
        // The message includes resultLabel's text, which is the field label set in bindField.
        AppUtils.showCustomToast(this,
                getString(R.string.err_empty_radio_buttons_message, resultLabel.getText()),
                Toast.LENGTH_SHORT);
    }

    /**
     * Method used to display an error when the user
     * chooses an option and doesn't enter a value.
     */
    @Override
    public void showEmptyFormError() {
        // Both the value field's hint and the result label are formatted into the message.
        AppUtils.showCustomToast(this,
                getString(R.string.err_empty_form_message, valueField.getHint().toString(),
                        resultLabel.getText()),
                Toast.LENGTH_SHORT);
    }

    /**
     * Method used to display an error when an invalid
     * reading is entered by the user.
     */
    @Override
    public void showInvalidReadingError() {
        // This error is shown on the value field itself, not as a toast.
        valueField.setValidity(false,
                getString(R.string.err_invalid_reading));
    }

    /**
     * Method used to display error when a field
     * is left blank or empty by the user.
     */
    @Override
    public void showMandatoryFieldError() {
        valueField.setValidity(false,
                getString(R.string.error_mandatory_field_missing));
    }

    /**
     * Method used to display an error when a future
     * date is selected by the user.
     */
    @Override
    public void showFutureDateError() {
        dateField.setValidity(false,
                getString(R.string.error_text_future_date));
    }

    /**
     * Method used to display an error when the date
     * field is left empty.
     */
    @Override
    public void showDateMissingError() {
        dateField.setValidity(false,
                getString(R.string.error_text_date_missing));
    }

    /**
     * Method used to display an error when a value entered
     * lower than the minimum threshold for that tracker.
     */
    @Override
    public void showValueTooLowError() {
        valueField.setValidity(false,
                getString(R.string.error_value_less));
    }

    /**
     * Method used to display an error when a value entered
     * is higher than the maximum threshold for that tracker.
     */
    @Override
    public void showValueTooHighError() {
        valueField.setValidity(false,
                getString(R.string.error_value_greater));
    }

    /**
     * Method used to display an error when an attachment
     * has not been uploaded completely to the server.
     */
    @Override
    public void showUploadIncompleteError() {
        AppUtils.showCustomToast(this,
                getString(R.string.err_upload_incomplete),
                Toast.LENGTH_SHORT);
    }

    /**
     * Method used to display the default unit set
     * by the user in his test settings.
     *
     * @param unitsValue Default units set by the user.
     * @param resId      String array resource with the unit options.
     */
    @Override
    public void setupUnitDropDown(int unitsValue, int resId) {
        //instantiating and initializing the units dropdown
        if (resId != 0) {
            // Each array entry must read "label=id" with an integer id. The label becomes the
            // dropdown text and the id is compared with unitsValue. Example: "A=2" shows "A", and
            // with unitsValue 2 it sets both the dropdown text and the unit label to "A". A
            // non-integer id throws NumberFormatException out of this method.
            ArrayList<DropDownModel> models = new ArrayList<DropDownModel>();
            unitOptions = getResources().getStringArray(resId);
            for (String option : unitOptions) {
                DropDownModel currentModel = StringUtils2.newDropDownModel(option);
                String unitsText = option.split("=")[0];
                currentModel.setText(unitsText);
                models.add(currentModel);
                if (unitsValue == Integer.parseInt(option.split("=")[1])) {
                    String defaultValue = option.split("=")[0];
                    unitsDropDown.setText(defaultValue);
                    unitsLabel.setText(defaultValue);
                }
            }
            unitsDropDown.setItems(this, models, new DropDownView.DropDownSelectionListener() {
                @Override
                public void onItemSelected(DropDownModel model) {
                    // A failed parse leaves 0, which equals NO_SELECTION and makes the pick a
                    // no-op. Picking the presenter's current unit is also a no-op.
                    int selectionValue = 0;
                    try {
                        selectionValue = Integer.parseInt(((String) model.getObject()).split("=")[1]);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    //disabling the dropdown when a user changes units
                    if (selectionValue != NO_SELECTION && selectionValue != ((TrackerEntryPresenter) presenter).currentUnitId) {
                        // The dropdown and the save button stay disabled while the settings
                        // request runs. onUnitSettingsSaved enables both again, and
                        // selectUnitByValue enables only the dropdown.
                        unitsDropDown.setEnabled(false);//on disabling it
                        saveButton.setEnabled(false);
                        //marking the value field as empty
                        valueField.setValidity(true, "");
                        //
                        TrackerEntryPresenter entryPresenter = (TrackerEntryPresenter) presenter;
                        // selectUnit runs before unitSettings is read, so the request carries the
                        // presenter's settings as they stand after that call.
                        entryPresenter.selectUnit(selectionValue);
                        //making the call to sync the changed unit settings with the server
                        UserUnitSettingsModel settings = entryPresenter.unitSettings;
                        UnitSettingsCallback callback = new UnitSettingsCallback(entryPresenter, selectionValue);
                        TrackerEntryRepository repository = (TrackerEntryRepository) entryPresenter.dataSource;
                        BaseActivity requestActivity = repository.activity;
                        // The request runs with the repository's activity and that activity's
                        // progress layout.
                        ApiRequester requester = new ApiRequester(requestActivity, ApiUrls.setUnitSettingsUrl, false,
                                requestActivity.getProgressViewLayout());
                        // Keys and values pair by position, so both arrays must keep eleven
                        // entries in the same order; deviceType is always sent as "1".
                        String[] keys = {"height", "weight", "waist", "temperature", "bloodsugar", "cholesterol",
                                "bloodKetone", "urineGlucose", "timezoneOffset", "deviceType", "token"};
                        String[] values = new String[11];
                        values[0] = "" + settings.getHeight();
                        values[1] = "" + settings.getWeight();
                        values[2] = "" + settings.getWaist();
                        values[3] = "" + settings.getTemperature();
                        values[4] = "" + settings.getBloodsugar();
                        values[5] = "" + settings.getCholesterol();
                        values[6] = "" + settings.getBloodKetone();
                        values[7] = "" + settings.getUrineGlucose();
                        values[8] = AppUtils.getTimezoneOffset();
                        values[9] = "1";
                        values[10] = PreferenceStore.getUserAuthToken(repository.activity);
                        requester.sendRequest(keys, values, callback);
                        //
                        unitsDropDown.setText(((String) model.getObject()).split("=")[0]);
                    }
                }
            });
            // An existing log shows its unit as a fixed label and hides the dropdown. The
            // isViewActive tag records whether the dropdown is in use.
            unitsDropDown.setTag(R.id.isViewActive, !hasExistingLog);
            unitsDropDown.setVisibility(hasExistingLog ? View.GONE : View.VISIBLE);
            unitsLabel.setVisibility(hasExistingLog ? View.VISIBLE : View.GONE);
        } else {
            // Without a unit array only the label is shown, and the dropdown is marked inactive.
            unitsDropDown.setVisibility(View.GONE);
            unitsDropDown.setTag(R.id.isViewActive, false);
            unitsLabel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Method used to re-enable the units dropdown and display
     * the label of the given unit value.
     *
     * @param revertToUnitValue Unit value whose label is shown.
     */
    @Override
    public void selectUnitByValue(int revertToUnitValue) {
        // Enables the dropdown again after the selection listener disabled it.
        unitsDropDown.setEnabled(true);

        // Every fragment of every entry is compared, the label as well as the id, and the first
        // match ends both loops. Example: with "A=1" and "B=2", the value 2 gives "B"; with no
        // match the text becomes empty.
        String defaultLabel = "";
        //try to find default unit label
        outer:
        for (String option : unitOptions) {
            for (String fragment : option.split("=")) {
                if (fragment.equalsIgnoreCase("" + revertToUnitValue)) {
                    defaultLabel = option.split("=")[0];
                    break outer;
                }
            }
        }
        //
        unitsDropDown.setText(defaultLabel);
    }

    /**
     * Method getting called after unit settings are
     * successfully saved to the server.
     *
     * @param newSettingValue Unit selected by the user.
     */
    @Override
    public void onUnitSettingsSaved(int newSettingValue) {
        // Undoes the locking from the unit listener and confirms with a toast.
        saveButton.setEnabled(true);
        unitsDropDown.setEnabled(true);
        AppUtils.showCustomToast(this,
                getString(R.string.settings_unit_settings_saved), Toast.LENGTH_SHORT);
    }

    /**
     * Called when no attachment upload is pending; nothing to do here.
     */
    @Override
    public void onUploadsCleared() {
    }

    /**
     * Method used to check if an attachment
     * is being uploaded to our server.
     *
     * @return Boolean true if no file is being uploaded.
     */
    @Override
    public boolean hasNoPendingUploads() {
        // True when the upload view reports no transfer running; submitTracker checks this before
        // it sends anything.
        return !attachmentUpload.isUploadInProgress();
    }

    /**
     * Forwards activity results to the attachment upload view.
     *
     * @param requestCode Code which identifies the request.
     * @param resultCode  Code identifying the success or failure of the request.
     * @param data        Intent used to relay information between activities.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The upload view handles picker results before the base class sees them.
        attachmentUpload.handleActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Method used to handle back navigation.
     */
    @Override
    public void onBackPressed() {
        // Back goes through handleBackNavigation, so a running upload asks for confirmation first.
        handleBackNavigation();
    }

    /**
     * When user clicks on Submit button, validate the inputs and
     * add a new tracker log or update the existing one.
     */
    public static void submitTracker(AddTrackerChoiceWithSingleFieldActivity activity) {

        // isSubmitting blocks a second submit. It is set just before a request is sent; while it
        // is true, a toast reports that a call is in progress.
        if (!((TrackerEntryPresenter) activity.presenter).isSubmitting) {
            TrackableFieldOptionModel selected = null;
            // The first checked radio in display order supplies the option; with none checked the
            // option stays null.
            if (activity.firstRadio.getChecked()) {
                selected = (TrackableFieldOptionModel) activity.firstRadio.getTag();
            } else if (activity.secondRadio.getChecked()) {
                selected = (TrackableFieldOptionModel) activity.secondRadio.getTag();
            } else if (activity.thirdRadio.getChecked()) {
                selected = (TrackableFieldOptionModel) activity.thirdRadio.getTag();
            }

            TrackerEntryPresenterContract presenter = activity.presenter;
            TrackerEntryRequest inputs = new TrackerEntryRequest();
            // "-1" marks a new entry, and only the update request actually sends entryId.
            inputs.entryId = activity.trackerLog == null ? "-1" : activity.trackerLog.getId();
            inputs.dateText = activity.dateField.getText().toString();
            inputs.selectedOption = selected;
            // The reading is normalized through parseNumberLocale here and again before the range
            // check.
            inputs.valueText = AppUtils.parseNumberLocale(activity, activity.valueField.getText().toString());
            inputs.notes = activity.notesField.getText();
            inputs.attachments = activity.attachmentUpload.getAttachImages();
            inputs.trackerType = activity.trackerType;
            inputs.trackableId = activity.trackerId;
            inputs.missedEntryId = activity.missedEntryId;
            inputs.monitoringPackageId = activity.monitoringPackageId;
            // Add versus update is decided by hasExistingLog, not by entryId.
            boolean isNewEntry = !activity.hasExistingLog;

            TrackerEntryPresenter entryPresenter = (TrackerEntryPresenter) presenter;
            // The keyboard is hidden before any check runs.
            AppUtils.hideKeyboard(entryPresenter.context);
            // Checks run in a fixed order, and each failure stops with its own message: empty
            // date, future date, no option and no reading, per-tracker mandatory fields, reading
            // range, then pending uploads. The future check uses the display pattern that onCreate
            // writes into the field.
            if (inputs.dateText.trim().isEmpty()) {
                entryPresenter.view.showDateMissingError();
            } else if (AppUtils.isDateInFuture(inputs.dateText, "dd/MMM/yyyy hh:mm a")) {
                entryPresenter.view.showFutureDateError();
            } else {
                // With no option chosen a reading is required. With an option chosen, an empty
                // reading can still get past this point.
                if (inputs.selectedOption == null) {
                    String valueText = inputs.valueText;
                    if (valueText == null || valueText.trim().isEmpty()) {
                        entryPresenter.view.showEmptyFormError();
                        return;
                    }
                }
                //checking the mandatory fields for the tracker type
                boolean hasErrors;
                // Ids 51 and 53 check the tracker's fields and 54 and 55 skip this step. Any other
                // id counts as an error, so nothing is sent and no message is shown.
                switch (inputs.trackableId) {
                    case "51":
                    case "53":
                        hasErrors = false;
                        for (TrackableFieldModel field : entryPresenter.trackableModel.getFields()) {
                            // A mandatory radio field with no option fails with the radio error.
                            // Other fields need a reading only when the chosen option shows the
                            // secondary field.
                            if ("radio".equalsIgnoreCase(field.getType())) {
                                if (field.getMandatory() && inputs.selectedOption == null) {
                                    entryPresenter.view.showEmptyRadioError();
                                    hasErrors = true;
                                    break;
                                }
                            } else if (inputs.selectedOption.getShowSecondary()) {
                                String valueText = inputs.valueText;
                                if (valueText == null || valueText.trim().isEmpty()) {
                                    entryPresenter.view.showMandatoryFieldError();
                                    hasErrors = true;
                                    break;
                                }
                            }
                        }
                        break;
                    case "54":
                    case "55":
                        hasErrors = false;
                        break;
                    default:
                        hasErrors = true;
                        break;
                }
                if (!hasErrors) {
                    TrackableFieldOptionModel option = inputs.selectedOption;
                    // The range check runs only when the option shows the value field and a
                    // reading was typed. Example: with minValue 2 and maxValue 10, a reading of 12
                    // reports too high and 1 reports too low. A null bound is skipped.
                    if (option != null && option.getShowSecondary()) {
                        String valueText = inputs.valueText;
                        if (valueText != null && !valueText.trim().isEmpty()) {
                            try {
                                Double reading = Double.parseDouble(AppUtils.parseNumberLocale(entryPresenter.context, inputs.valueText));
                                if (entryPresenter.minValue != null && reading < entryPresenter.minValue) {
                                    entryPresenter.view.showValueTooLowError();
                                    return;
                                }
                                if (entryPresenter.maxValue != null && reading > entryPresenter.maxValue) {
                                    entryPresenter.view.showValueTooHighError();
                                    return;
                                }
                            } catch (NumberFormatException e) {
                                // Text that does not parse as a number reports an invalid reading;
                                // this can happen after setValueField switched to plain text
                                // input.
                                entryPresenter.view.showInvalidReadingError();
                                return;
                            }
                        }
                    }
                    // A pending upload blocks the request with its own toast and leaves
                    // isSubmitting false.
                    if (entryPresenter.view.hasNoPendingUploads()) {
                        entryPresenter.isSubmitting = true;
                        TrackerEntryRepository repository = (TrackerEntryRepository) entryPresenter.dataSource;
                        //comma separated ids of the attached files
                        String attachmentIds = "";
                        List<AttachImageModel> attachments = inputs.attachments;
                        if (attachments != null && !attachments.isEmpty()) {
                            for (AttachImageModel attachment : inputs.attachments) {
                                // Attachments are joined with commas in each model's string form,
                                // with no leading comma.
                                attachmentIds = attachmentIds + (attachmentIds.trim().isEmpty() ? "" : ",") + attachment;
                            }
                        }
                        BaseActivity requestActivity = repository.activity;
                        // New entries post to the add URL with trackerId "-1", the missed-entry id
                        // and the package id. Edits post to the update URL with the entry id. In
                        // both, keys and values pair by position, the date is converted from the
                        // display pattern for the server, and the reply goes to the presenter's
                        // responseListener.
                        if (isNewEntry) {
                            new ApiRequester(requestActivity, ApiUrls.addTrackerEntryUrl, false, requestActivity.getProgressViewLayout())
                                    .sendRequest(new String[]{"trackerId", "trackableId", "data", "attachmentId", "date", "token",
                                                    "timezoneOffset", "tz", "missedEntryId", "packageId"},
                                            new String[]{"-1", inputs.trackableId, repository.buildData(inputs), attachmentIds,
                                                    AppUtils.formatDateForServer(inputs.dateText, "dd/MMM/yyyy hh:mm a"),
                                                    PreferenceStore.getUserAuthToken(repository.activity),
                                                    AppUtils.getTimezoneOffset(), AppUtils.getTimezoneId(),
                                                    inputs.missedEntryId, inputs.monitoringPackageId},
                                            entryPresenter.responseListener);
                        } else {
                            new ApiRequester(requestActivity, ApiUrls.updateTrackerEntryUrl, false, requestActivity.getProgressViewLayout())
                                    .sendRequest(new String[]{"trackerEntryId", "trackableId", "data", "updateAttachmentid",
                                                    "date", "token", "timezoneOffset", "tz"},
                                            new String[]{inputs.entryId, inputs.trackableId, repository.buildData(inputs), attachmentIds,
                                                    AppUtils.formatDateForServer(inputs.dateText, "dd/MMM/yyyy hh:mm a"),
                                                    PreferenceStore.getUserAuthToken(repository.activity),
                                                    AppUtils.getTimezoneOffset(), AppUtils.getTimezoneId()},
                                            entryPresenter.responseListener);
                        }
                    } else {
                        entryPresenter.view.showUploadIncompleteError();
                    }
                }
            }
        } else {
            AppUtils.showCustomToast(activity, activity.getString(R.string.info_server_call_in_progress), Toast.LENGTH_SHORT);
        }
    }

    /**
     * This method is used to take appropriate actions
     * when the back button is clicked to navigate.
     */
    public final void handleBackNavigation() {
        // A unit change during this visit returns RESULT_OK even without a saved entry, whichever
        // way the screen then closes.
        if (((TrackerEntryPresenter) presenter).initialUnitId !=  ((TrackerEntryPresenter) presenter).currentUnitId) {
            setResult(RESULT_OK);
        }
        //
        if (attachmentUpload.isUploadInProgress()) {
            // Only the positive choice closes the screen; the negative one leaves it open with the
            // upload still running.
            attachmentUpload.showConfirmDialog(this, new FileUploadView.ConfirmDialogListener() {
                @Override
                public void negativeClicked() {
                    //do nothing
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

}
