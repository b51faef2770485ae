package com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.api.ApiUrls;
import app.consultation.dialogs.ConfirmDialog;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.toolbar.ToolbarHelper;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.customview.edittext.NumericEditText;
import com.privonex.health.hppatient.customview.edittext.SquareEditTextExt;
import com.privonex.health.hppatient.customview.textview.TextViewBase;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.model.TrackableFieldModel;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.model.TrackableModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * What the entry screens of a tracker with several values (cholesterol, thyroid, creatinine, ECG)
 * share: date and time, one number field for each field of the tracker in the tracker template
 * (labelled, with its unit; a field of another kind, such as a scale or a time, is the screen's own), a note and a save button; the values are checked against the fields'
 * limits and stored as one reading; leaving without saving is asked first.
 */
public class TrackerFieldsEntry extends BaseActivity {
    public BaseActivity activity;
    public ToolbarHelper toolbar;
    public String trackerType = "", trackerId = "";
    public boolean hasAttachment;
    public NumericEditText dateField;
    public SquareEditTextExt notesField;
    public RipplesButton saveButton;
    public LinearLayout fieldsLayout;
    public List<TrackableFieldModel> fields = new ArrayList<>();
    public List<NumericEditText> valueFields = new ArrayList<>();
    public List<TrackableFieldModel> scaleFields = new ArrayList<>();
    public boolean isSubmitting = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        toolbar = new ToolbarHelper(this);
        toolbar.setIcons(R.drawable.logo_back, 0, R.drawable.notifications_save_icon, 0);
        setProgressViewLayout(toolbar.progressView);
        if (getIntent().getExtras() != null) {
            trackerType = getIntent().getStringExtra("TYPE") == null ? "" : getIntent().getStringExtra("TYPE");
            trackerId = getIntent().getStringExtra("TRACKER_ID") == null ? "" : getIntent().getStringExtra("TRACKER_ID");
            hasAttachment = getIntent().getBooleanExtra("HAS_ATTACHMENT", false);
        }
        toolbar.setTitle(AppUtils.getDosageTakenLabel(this, trackerType));
        dateField = (NumericEditText) findViewById(R.id.editTextDate);
        notesField = (SquareEditTextExt) findViewById(R.id.editTextNotes);
        saveButton = (RipplesButton) findViewById(R.id.saveButton);
        fieldsLayout = (LinearLayout) findViewById(R.id.lytTrackerFields);
        notesField.getTextViewInfoText().setText(R.string.add_tracker_note_hint);
        dateField.setText(AppUtils.formatDate(AppUtils.getCurrentTimeMillisString(), "dd/MMM/yyyy hh:mm a"));
        TrackableModel model = app.util.AppUtils.getTrackableModel(trackerId);
        if (model != null && model.getFields() != null) {
            for (TrackableFieldModel field : model.getFields()) {
                if (!"Decimal".equalsIgnoreCase(field.getType()) && !"number".equalsIgnoreCase(field.getType())) {
                    scaleFields.add(field);
                    continue;
                }
                View row = LayoutInflater.from(this).inflate(R.layout.adapter_tracker_field_row, fieldsLayout, false);
                ((TextViewBase) row.findViewById(R.id.lblFieldUnit)).setText(field.getUnit());
                NumericEditText value = (NumericEditText) row.findViewById(R.id.txtFieldValue);
                value.setHint(AppUtils.getHealthConditionLabel(this, field.getLabel()));
                fieldsLayout.addView(row);
                fields.add(field);
                valueFields.add(value);
            }
        }
    }

    /**
     * Checks the date and each value (a number within its field's limits; a mandatory one given),
     * then stores the reading; the answer closes the screen with RESULT_OK.
     */
    public void submit() {
        if (isSubmitting) {
            AppUtils.showCustomToast(this, getString(R.string.info_server_call_in_progress), Toast.LENGTH_SHORT);
            return;
        }
        String date = dateField.getText().toString();
        if (date.trim().isEmpty()) {
            dateField.setValidity(false, getString(R.string.error_text_date_missing));
            return;
        }
        if (AppUtils.isDateInFuture(date, "dd/MMM/yyyy hh:mm a")) {
            dateField.setValidity(false, getString(R.string.error_text_future_date));
            return;
        }
        JSONArray values = new JSONArray();
        boolean anyValue = false;
        try {
            for (int i = 0; i < fields.size(); i++) {
                TrackableFieldModel field = fields.get(i);
                NumericEditText input = valueFields.get(i);
                String value = AppUtils.parseNumberLocale(this, input.getText().toString()).trim();
                if (value.isEmpty()) {
                    if (field.getMandatory()) {
                        input.setValidity(false, getString(R.string.error_mandatory_field_missing));
                        return;
                    }
                } else {
                    double reading;
                    try {
                        reading = Double.parseDouble(value);
                    } catch (NumberFormatException e) {
                        input.setValidity(false, getString(R.string.err_invalid_reading));
                        return;
                    }
                    if (field.getAbsMin() != null && reading < field.getAbsMin()) {
                        input.setValidity(false, getString(R.string.error_value_less));
                        return;
                    }
                    if (field.getAbsMax() != null && reading > field.getAbsMax()) {
                        input.setValidity(false, getString(R.string.error_value_greater));
                        return;
                    }
                    anyValue = true;
                }
                values.put(new JSONObject().put("name", field.getName()).put("label", field.getLabel()).put("value", value)
                        .put("unit", field.getUnit() == null ? "" : field.getUnit()));
            }
            for (TrackableFieldModel field : scaleFields) {
                String scale = scaleValue(field);
                values.put(new JSONObject().put("name", field.getName()).put("label", field.getLabel()).put("value", scale)
                        .put("unit", field.getUnit() == null ? "" : field.getUnit()));
                if (scale != null && !scale.trim().isEmpty()) {
                    anyValue = true;
                }
            }
            if (!anyValue) {
                AppUtils.showCustomToast(this, getString(R.string.error_mandatory_field_missing), Toast.LENGTH_SHORT);
                return;
            }
            String data = new JSONObject().put("version", 1).put("fields", values).put("note", notesField.getText()).toString();
            isSubmitting = true;
            new ApiRequester(this, ApiUrls.addTrackerEntryUrl, false, getProgressViewLayout())
                    .sendRequest(new String[]{"trackerId", "trackableId", "data", "attachmentId", "date", "token", "timezoneOffset", "tz"},
                            new String[]{"-1", trackerId, data, "", AppUtils.formatDateForServer(date, "dd/MMM/yyyy hh:mm a"),
                                    PreferenceStore.getUserAuthToken(this), AppUtils.getTimezoneOffset(), AppUtils.getTimezoneId()},
                            saveListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The value of a field of the screen's own (a scale, a time ...; the screens that show one give it). */
    public String scaleValue(TrackableFieldModel field) {
        return "";
    }

    /** Where the answer to the save goes (the screens whose own listeners read it give those). */
    public ApiRequester.ResponseListener saveListener() {
        return new ApiRequester.ResponseListener() {
            @Override
            public void responseFromCache(String response) {
            }

            @Override
            public void responseFromLive(String response) {
                isSubmitting = false;
                onSaveAnswer(response);
            }

            @Override
            public void responseFromLiveError(String errorMessage) {
                isSubmitting = false;
                onSaveAnswer("");
            }
        };
    }

    /** A stored reading closes the screen with RESULT_OK; otherwise the user may save again. */
    public void onSaveAnswer(String response) {
        try {
            if (new JSONObject(response).optBoolean("status")) {
                Intent data = new Intent();
                data.putExtra("HAS_ATTACHMENT", hasAttachment);
                setResult(RESULT_OK, data);
                finish();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppUtils.showCustomToast(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT);
    }

    /** Asks before leaving without saving. */
    public void confirmExit() {
        confirmExit(this);
    }

    /** The reading that the health monitor handed on in TRACKER_VALUE ("value##..."), or "". */
    public static String monitorReading(Context context) {
        return PreferenceStore.getStringByKey(context, "TRACKER_VALUE").split("##")[0];
    }

    /** Asks before leaving the entry screen without saving; yes finishes it. */
    public static void confirmExit(final Activity screen) {
        String[] texts = new String[]{screen.getString(R.string.add_tracker_exit_title), screen.getString(R.string.add_tracker_exit_desc),
                screen.getString(R.string.tracker_delete_dialog_cancel_button), screen.getString(R.string.add_tracker_exit_ok)};
        int[] colors = new int[]{screen.getResources().getColor(R.color.app_label_color), screen.getResources().getColor(R.color.app_label_color_secondary),
                screen.getResources().getColor(R.color.app_label_color), screen.getResources().getColor(R.color.app_label_color)};
        ConfirmDialog dialog = new ConfirmDialog(screen, texts, colors, new ConfirmDialog.DialogClickListener() {
            @Override
            public void negativeClicked() {
            }

            @Override
            public void positiveClicked() {
                screen.finish();
            }
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_add_tracker_fields;
    }

    @Override
    public String getActivityId() {
        return getClass().getSimpleName();
    }
}
