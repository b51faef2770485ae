package com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.brivavio.entry.SleepEntrySimpleResponseListener;
import app.consultation.dialogs.DateTimePickerDialog;
import app.net.request.ApiRequester;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.edittext.NumericEditText;
import com.privonex.health.hppatient.customview.seekbar.SeekBarWithLabel;
import com.privonex.health.hppatient.modules.brivavio.models.IndividualTrackerLogModel;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.model.TrackableFieldModel;

/**
 * Logs a night's sleep by hand: when it started and ended (each date and time stored as
 * dd-MM-yyyy and HH:mm) and how good it was; the save button saves through the sleep listeners.
 */
public class AddSleepTrackerEntry extends TrackerFieldsEntry {
    public IndividualTrackerLogModel trackerModel = new IndividualTrackerLogModel();
    public boolean submitFailed = false;
    public NumericEditText startField, endField;
    public String start = "", end = "";
    public SeekBarWithLabel qualityBar;
    public TextView qualityText;
    public String[] qualities;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startField = timeField(R.string.tracker_sleep_start, true);
        endField = timeField(R.string.tracker_sleep_end, false);
        qualities = getResources().getStringArray(R.array.tracker_sleep_quality_labels);
        qualityBar = new SeekBarWithLabel(this);
        qualityBar.setMinValue(0);
        qualityBar.setMaxValue(qualities.length - 1);
        qualityText = new TextView(this);
        qualityText.setText(qualities[qualityBar.getSeekPosition()]);
        qualityBar.setOnSeekBarChangeListener(new SeekBarWithLabel.OnSeekListener() {
            @Override
            public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
                qualityText.setText(qualities[qualityBar.getSeekPosition()]);
            }

            @Override
            public void onStartTrackingTouch(android.widget.SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(android.widget.SeekBar seekBar) {
            }
        });
        fieldsLayout.addView(qualityBar);
        fieldsLayout.addView(qualityText);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (start.isEmpty()) {
                    startField.setValidity(false, getString(R.string.error_mandatory_field_missing));
                } else if (end.isEmpty()) {
                    endField.setValidity(false, getString(R.string.error_mandatory_field_missing));
                } else {
                    submit();
                }
            }
        });
    }

    /** A field whose tap asks for a date and time, kept as dd-MM-yyyy HH:mm for the start or the end. */
    public NumericEditText timeField(int hint, final boolean isStart) {
        final NumericEditText field = new NumericEditText(this);
        field.setHint(hint);
        field.setFocusable(false);
        field.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DateTimePickerDialog(AddSleepTrackerEntry.this, false, new DateTimePickerDialog.DateChangeCallback() {
                    @Override
                    public void onDateChanged(String date, String backendFormatDate) {
                        setTime(field, isStart, date, backendFormatDate);
                    }
                }).show();
            }
        });
        fieldsLayout.addView(field);
        return field;
    }

    public void setTime(NumericEditText field, boolean isStart, String shown, String backendFormatDate) {
        field.setText(shown);
        field.setValidity(true, "");
        if (isStart) {
            start = backendFormatDate;
        } else {
            end = backendFormatDate;
        }
    }

    @Override
    public String scaleValue(TrackableFieldModel field) {
        switch (field.getName()) {
            case "sleepStartDate":
                return start.split(" ")[0];
            case "sleepStartTime":
                return start.split(" ")[1];
            case "sleepEndDate":
                return end.split(" ")[0];
            case "sleepEndTime":
                return end.split(" ")[1];
            default:
                return qualities[qualityBar.getSeekPosition()];
        }
    }

    @Override
    public ApiRequester.ResponseListener saveListener() {
        submitFailed = false;
        return new SleepEntrySimpleResponseListener(this);
    }

    @Override
    public void finish() {
        isSubmitting = false;
        super.finish();
    }
}
