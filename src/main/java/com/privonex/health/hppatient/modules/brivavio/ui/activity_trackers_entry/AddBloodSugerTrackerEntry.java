package com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.brivavio.entry.BloodSugarDropDownListener;
import app.brivavio.entry.BloodSugarOptionClickListener;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.dropdown.DropDownView;
import com.privonex.health.hppatient.customview.edittext.NumericEditText;
import com.privonex.health.hppatient.models.DropDownModel;
import com.privonex.health.hppatient.modules.brivavio.models.sensor.BloodSugarModel;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.dnurseBP.activity.DnurseBGActivity;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.model.TrackableFieldModel;

import java.util.ArrayList;

/**
 * Logs a blood sugar reading by hand: when it was taken (fasting, after a meal ... or a basal
 * insulin dose, which shows the insulin units instead), the reading from the tracker template,
 * or a reading from a meter (the audio-jack meter or the health monitor).
 */
public class AddBloodSugerTrackerEntry extends TrackerFieldsEntry {
    public DropDownView trackerTypeDropDown, bloodSugarUnitDropDown;
    public NumericEditText readingEditText;
    public View basalInsulinLayout, optionLayoutOne, optionLayoutTwo, optionLayoutThree;
    public TextView unitsTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readingEditText = valueFields.isEmpty() ? new NumericEditText(this) : valueFields.get(0);
        trackerTypeDropDown = new DropDownView(this);
        ArrayList<DropDownModel> types = new ArrayList<>();
        for (String type : getResources().getStringArray(R.array.tracker_blood_sugar_types)) {
            DropDownModel model = new DropDownModel();
            model.setObject(AppUtils.getDosageTakenLabel(this, type));
            model.setText(AppUtils.getDosageTakenLabel(this, type));
            types.add(model);
        }
        trackerTypeDropDown.setItems(this, types, new BloodSugarDropDownListener(this));
        trackerTypeDropDown.setText((String) types.get(0).getObject());
        fieldsLayout.addView(trackerTypeDropDown, 0);
        bloodSugarUnitDropDown = new DropDownView(this);
        bloodSugarUnitDropDown.setText(valueFields.isEmpty() ? "" : fields.get(0).getUnit());
        fieldsLayout.addView(bloodSugarUnitDropDown);
        unitsTextView = new TextView(this);
        unitsTextView.setVisibility(View.GONE);
        fieldsLayout.addView(unitsTextView);
        basalInsulinLayout = new LinearLayout(this);
        basalInsulinLayout.setVisibility(View.GONE);
        fieldsLayout.addView(basalInsulinLayout);
        // A reading from the audio-jack meter (mmol/L) fills the reading as the meter's screen showed it.
        BloodSugarModel dnurseReading = (BloodSugarModel) getIntent().getSerializableExtra("DNURSE_READING");
        if (dnurseReading != null) {
            readingEditText.setText(app.util.AppUtils.getUserUnitValue(this, "3") == 2 ? dnurseReading.getValue() : app.util.AppUtils.convertBloodSugarUnit(dnurseReading.getValue()));
        }
        optionLayoutOne = option(R.string.tracker_blood_sugar_read_meter);
        optionLayoutTwo = new View(this);
        optionLayoutThree = new View(this);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        String value = monitorReading(this);
        if (!value.equals("")) {
            readingEditText.setText(value);
        }
    }

    /** The button that offers the meters. */
    public View option(int text) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CharSequence[] options = new CharSequence[]{getString(R.string.omron), getString(R.string.hm)};
                new AlertDialog.Builder(AddBloodSugerTrackerEntry.this).setItems(options,
                        new BloodSugarOptionClickListener(AddBloodSugerTrackerEntry.this, options)).show();
            }
        });
        fieldsLayout.addView(button);
        return button;
    }

    /** Reads the blood sugar from the audio-jack meter; its reading comes back to this screen. */
    public static void startDnurseReading(AddBloodSugerTrackerEntry entry) {
        entry.startActivityForResult(new Intent(entry, DnurseBGActivity.class), 1256);
    }

    /** The time of the reading (fasting, after a meal ...). */
    @Override
    public String scaleValue(TrackableFieldModel field) {
        return trackerTypeDropDown.getText();
    }
}
