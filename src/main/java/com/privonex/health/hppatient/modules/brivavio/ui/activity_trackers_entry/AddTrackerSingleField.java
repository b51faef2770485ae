package com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.api.ApiUrls;
import app.brivavio.entry.AddTrackerSingleFieldCallback;
import app.brivavio.entry.HealthMonitorOpenClickListener;
import app.consultation.dialogs.DateTimePickerDialog;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.toolbar.ToolbarHelper;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.edittext.NumericEditText;
import com.privonex.health.hppatient.customview.edittext.SquareEditTextExt;
import com.privonex.health.hppatient.customview.textview.TextViewBase;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.model.TrackableFieldModel;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.model.TrackableModel;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Logs one reading of a single-value tracker (weight, height, temperature, a lab value ...) by
 * hand: date and time, the value in the unit of the tracker's field in the tracker template, and a
 * note. Temperature can also be measured with the health monitor. The toolbar's action and the save
 * button save, back asks before leaving.
 */
public class AddTrackerSingleField extends BaseActivity {
    public BaseActivity activity;
    public ToolbarHelper toolbar;
    public String trackerType = "", trackerId = "";
    public boolean hasAttachment;
    public TrackableFieldModel field;
    public NumericEditText dateField, valueField;
    public TextViewBase valueLabel, unitLabel;
    public SquareEditTextExt notesField;
    public View healthMonitorButton;
    public boolean isSubmitting = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        toolbar = new ToolbarHelper(this);
        toolbar.setIcons(R.drawable.logo_back, 0, R.drawable.notifications_save_icon, 0);
        toolbar.setListener(new AddTrackerSingleFieldCallback(this));
        if (getIntent().getExtras() != null) {
            trackerType = getIntent().getStringExtra("TYPE") == null ? "" : getIntent().getStringExtra("TYPE");
            trackerId = getIntent().getStringExtra("TRACKER_ID") == null ? "" : getIntent().getStringExtra("TRACKER_ID");
            hasAttachment = getIntent().getBooleanExtra("HAS_ATTACHMENT", false);
        }
        toolbar.setTitle(AppUtils.getDosageTakenLabel(this, trackerType));
        dateField = (NumericEditText) findViewById(R.id.editTextDate);
        valueField = (NumericEditText) findViewById(R.id.txtValue);
        valueLabel = (TextViewBase) findViewById(R.id.lblTestResult);
        unitLabel = (TextViewBase) findViewById(R.id.lblUnits);
        notesField = (SquareEditTextExt) findViewById(R.id.editTextNotes);
        healthMonitorButton = findViewById(R.id.btnHealthMonitor);
        notesField.getTextViewInfoText().setText(R.string.add_tracker_note_hint);
        dateField.setText(AppUtils.formatDate(AppUtils.getCurrentTimeMillisString(), "dd/MMM/yyyy hh:mm a"));
        findViewById(R.id.relDateTop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateTimePickerDialog dialog = new DateTimePickerDialog(AddTrackerSingleField.this, false, new DateTimePickerDialog.DateChangeCallback() {
                    @Override
                    public void onDateChanged(String date, String backendFormatDate) {
                        dateField.setText(date);
                    }
                });
                dialog.show();
            }
        });
        // The tracker's first field, named by its display name in the tracker template.
        TrackableModel model = app.util.AppUtils.getTrackableModel(trackerId);
        if (model == null) {
            model = app.util.AppUtils.getTrackableModel(trackerType);
        }
        if (model != null && model.getFields() != null && !model.getFields().isEmpty()) {
            field = model.getFields().get(0);
            valueLabel.setText(AppUtils.getHealthConditionLabel(this, field.getLabel()));
            unitLabel.setText(field.getUnit());
        }
        // Only temperature (43) can be measured with the health monitor.
        healthMonitorButton.setVisibility("43".equals(trackerId) ? View.VISIBLE : View.GONE);
        healthMonitorButton.setOnClickListener(new HealthMonitorOpenClickListener(this));
        findViewById(R.id.saveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitEntry(AddTrackerSingleField.this);
            }
        });
    }

    /**
     * Checks the date (given, not in the future) and the value (a number within the field's
     * limits), then stores the reading; the answer closes the screen with RESULT_OK.
     */
    public static void submitEntry(final AddTrackerSingleField screen) {
        if (screen.isSubmitting || screen.field == null) {
            return;
        }
        String date = screen.dateField.getText().toString();
        String value = AppUtils.parseNumberLocale(screen, screen.valueField.getText().toString());
        if (date.trim().isEmpty()) {
            screen.dateField.setValidity(false, screen.getString(R.string.error_text_date_missing));
            return;
        }
        if (AppUtils.isDateInFuture(date, "dd/MMM/yyyy hh:mm a")) {
            screen.dateField.setValidity(false, screen.getString(R.string.error_text_future_date));
            return;
        }
        if (value.trim().isEmpty()) {
            screen.valueField.setValidity(false, screen.getString(R.string.error_mandatory_field_missing));
            return;
        }
        double reading;
        try {
            reading = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            screen.valueField.setValidity(false, screen.getString(R.string.err_invalid_reading));
            return;
        }
        if (screen.field.getAbsMin() != null && reading < screen.field.getAbsMin()) {
            screen.valueField.setValidity(false, screen.getString(R.string.error_value_less));
            return;
        }
        if (screen.field.getAbsMax() != null && reading > screen.field.getAbsMax()) {
            screen.valueField.setValidity(false, screen.getString(R.string.error_value_greater));
            return;
        }
        String data;
        try {
            data = new JSONObject().put("version", 1).put("note", screen.notesField.getText())
                    .put("fields", new JSONArray().put(new JSONObject().put("name", screen.field.getName())
                            .put("label", screen.field.getLabel()).put("value", value).put("unit", screen.field.getUnit()))).toString();
        } catch (Exception e) {
            return;
        }
        screen.isSubmitting = true;
        new ApiRequester(screen, ApiUrls.addTrackerEntryUrl, false, screen.getProgressViewLayout())
                .sendRequest(new String[]{"trackerId", "trackableId", "data", "attachmentId", "date", "token", "timezoneOffset", "tz"},
                        new String[]{"-1", screen.trackerId, data, "", AppUtils.formatDateForServer(date, "dd/MMM/yyyy hh:mm a"),
                                PreferenceStore.getUserAuthToken(screen), AppUtils.getTimezoneOffset(), AppUtils.getTimezoneId()},
                        new ApiRequester.ResponseListener() {
                            @Override
                            public void responseFromCache(String response) {
                            }

                            @Override
                            public void responseFromLive(String response) {
                                screen.isSubmitting = false;
                                try {
                                    if (new JSONObject(response).optBoolean("status")) {
                                        Intent data = new Intent();
                                        data.putExtra("HAS_ATTACHMENT", screen.hasAttachment);
                                        screen.setResult(RESULT_OK, data);
                                        screen.finish();
                                        return;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                AppUtils.showCustomToast(screen, screen.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void responseFromLiveError(String errorMessage) {
                                screen.isSubmitting = false;
                            }
                        });
    }

    @Override
    public void onResume() {
        super.onResume();
        String value = TrackerFieldsEntry.monitorReading(this);
        if (!value.equals("")) {
            valueField.setText(value);
        }
    }

    /** Asks before leaving without saving. */
    public void confirmExit() {
        TrackerFieldsEntry.confirmExit(this);
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_add_tracker_single_field;
    }

    @Override
    public String getActivityId() {
        return "AddTrackerSingleField";
    }
}
