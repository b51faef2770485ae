package com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry;

import android.os.Bundle;
import android.view.View;


import app.brivavio.entry.PulseEntrySimpleResponseListener;
import app.brivavio.entry.PulseHealthMonitorClickListener;
import app.net.request.ApiRequester;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.brivavio.models.IndividualTrackerLogModel;

/**
 * Logs a pulse reading by hand, or measures it with the health monitor; the answer to the save
 * goes to the pulse listeners, which close the screen.
 */
public class AddPulseTrackerEntry extends TrackerFieldsEntry {
    public IndividualTrackerLogModel trackerModel = new IndividualTrackerLogModel();
    public boolean submitFailed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        View healthMonitor = findViewById(R.id.btnHealthMonitor);
        healthMonitor.setVisibility(View.VISIBLE);
        healthMonitor.setOnClickListener(new PulseHealthMonitorClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        String value = monitorReading(this);
        if (!value.equals("") && !valueFields.isEmpty()) {
            valueFields.get(0).setText(value);
        }
    }

    @Override
    public ApiRequester.ResponseListener saveListener() {
        submitFailed = false;
        return new PulseEntrySimpleResponseListener(this);
    }

    public void finishEntry() {
        isSubmitting = false;
        finish();
    }
}
