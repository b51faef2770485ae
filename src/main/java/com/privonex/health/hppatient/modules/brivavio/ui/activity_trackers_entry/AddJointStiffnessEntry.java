package com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry;

import android.os.Bundle;
import android.widget.TextView;

import app.brivavio.entry.JointStiffnessResponseListener;
import app.brivavio.entry.JointStiffnessSaveClickListener;
import app.brivavio.entry.JointStiffnessSeekBarListener;
import app.net.request.ApiRequester;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.seekbar.SeekBarWithLabel;
import com.privonex.health.hppatient.modules.brivavio.models.IndividualTrackerLogModel;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.model.TrackableFieldModel;

/**
 * Logs joint stiffness by hand: how long it lasted (from the tracker template) and how severe it
 * was on a seek bar whose position shows its label; the save button saves.
 */
public class AddJointStiffnessEntry extends TrackerFieldsEntry {
    public IndividualTrackerLogModel trackerModel = new IndividualTrackerLogModel();
    public boolean submitFailed = false;
    public SeekBarWithLabel seekBar;
    public TextView valueText;
    public String[] labels;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        labels = getResources().getStringArray(R.array.tracker_joint_stiffness_labels);
        seekBar = new SeekBarWithLabel(this);
        seekBar.setMinValue(0);
        seekBar.setMaxValue(labels.length - 1);
        valueText = new TextView(this);
        valueText.setText(labels[seekBar.getSeekPosition()]);
        fieldsLayout.addView(seekBar);
        fieldsLayout.addView(valueText);
        seekBar.setOnSeekBarChangeListener(new JointStiffnessSeekBarListener(this));
        saveButton.setOnClickListener(new JointStiffnessSaveClickListener(this));
    }

    public static void saveEntry(AddJointStiffnessEntry entry) {
        entry.submit();
    }

    @Override
    public String scaleValue(TrackableFieldModel field) {
        return String.valueOf(seekBar.getSeekPosition());
    }

    @Override
    public ApiRequester.ResponseListener saveListener() {
        submitFailed = false;
        return new JointStiffnessResponseListener(this);
    }

    @Override
    public void finish() {
        isSubmitting = false;
        super.finish();
    }
}
