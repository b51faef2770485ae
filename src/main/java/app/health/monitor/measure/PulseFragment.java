/*
 * Shows a live pulse reading from the oximeter. It registers for SpO2 callbacks in
 * onActivityCreated and clears the listener in onDestroy, copies each reading into an OxygenRecord
 * bound to the shared fragment_spo2h layout, and feeds the waveform view. The pr value is kept in
 * currentPulse for the skip button, which stores it and then either closes the tracker activities
 * or opens the pulse tracker entry. onStepClick uploads only a complete record, canStart starts
 * device task 4, and stopMeasure stops the task.
 */
package app.health.monitor.measure;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.util.AppUtils;
import app.health.HealthDeviceManager;
import app.health.listener.SpO2ResultListener;
import app.binding.oximeter.OxMeasureBindingBase;
import app.trackers.entry.IntentFactory;
import app.ui.model.OxygenRecord;
import app.prefs.PreferenceStore;
import app.bind.CssSocketManager;
import app.data.DataFile;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.AppController;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity.HealthMonitorActivity;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity.HealthMonitorTrackerEntry;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity.HealthSelectTracker;

public class PulseFragment extends MeasureFragmentBase implements SpO2ResultListener {

    public OxygenRecord pulseData;
    public OxMeasureBindingBase binding;


    /**
     * Holds the last pr value from onSpO2Progress, which the skip button writes as the tracker
     * value. It stays 0 until a reading arrives.
     */
    public int currentPulse;

    /**
     * Request code for the tracker-entry activity that the skip button starts.
     */
    public int uploadRequestCode = 1991;

    @Override
    public void onDestroy() {
        HealthDeviceManager.getInstance().setSpO2Listener(null);
        super.onDestroy();
    }

    @Override
    public void onSpO2Progress(int progress, int pr) {
        // Whole seconds since the epoch; integer division by 1000 drops the milliseconds.
        pulseData.timestamp = System.currentTimeMillis() / 1000;
        // Each field is written and notified only when its value changes, so repeated identical
        // readings cause no per-field update.
        if (pulseData.spo2 != progress) {
            pulseData.spo2 = progress;
            pulseData.notifyPropertyChanged(50);
        }

        if (pulseData.heartRate != pr) {
            pulseData.heartRate = pr;
            pulseData.notifyPropertyChanged(15);
        }
        currentPulse = pr;

        showStartState();

        // The result view is shown once the record counts as complete. Until then, only the start
        // state is refreshed.
        if (!pulseData.isIncomplete()) {
            showResult();
        }
    }

    @Override
    public void onSpO2Finish() {
        pulseData.timestamp = System.currentTimeMillis() / 1000;
        showStartState();
    }

    @Override
    public void loadData() {
        // Resets the record to zeros with a single notifyChange, and clears both waveform buffers
        // and the range, so the next measurement draws from scratch.
        pulseData.spo2 = 0;
        pulseData.heartRate = 0;
        pulseData.timestamp = 0L;
        pulseData.notifyChange();

        binding.oxWaveView.minWave = 0;
        binding.oxWaveView.maxWave = 0;
        binding.oxWaveView.valueWaveFirst.clear();
        binding.oxWaveView.valueWaveSecond.clear();
        binding.oxWaveView.invalidate();

    }

    @Override
    public void onStepClick(View view) {
        // Missing or incomplete data is not uploaded; a toast is shown instead.
        if (pulseData != null && !pulseData.isIncomplete())
            CssSocketManager.getInstance().uploadData(DataFile.DATA_SPO2, pulseData);
        else {
            AppUtils.showToast(getActivity(), "Cannot upload empty data");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = (HealthSelectTracker) getActivity();
        // The callbacks dereference pulseData, which createBinding creates, so the binding must
        // exist before readings arrive.
        HealthDeviceManager.getInstance().setSpO2Listener(this);
    }

    @Override
    public ViewDataBinding createBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (OxMeasureBindingBase) inflateBinding(inflater, R.layout.fragment_spo2h, container);
        binding.setViewModel(this);
        binding.setShowUploadButton(AppController.isShowUploadButton);
        actionButton = binding.btnContinue;
        infoText = binding.txtSpoHead;
        footerText = binding.txtTab;
        progressBar = binding.progressBar;
        // The shared layout also carries SpO2 fields; these lines hide them and show the
        // heart-rate icon for the pulse view.
        infoText.setVisibility(View.GONE);
        batteryText = binding.txtSpo2Value;
        batteryText.setVisibility(View.GONE);
        skipButton = binding.btnAction;
        binding.txtTitle.setText(R.string.pulse_reading);
        binding.imgHeartRate.setVisibility(View.VISIBLE);
        binding.imgOxygen.setVisibility(View.GONE);
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the pulse with a ## suffix under TRACKER_VALUE; for example, 72 becomes
                // 72##.
                PreferenceStore.setStringByKey(currentPulse + "##", activity, "TRACKER_VALUE");
                // When the stored tracker id is already 8, the monitor, tracker-entry and current
                // activities are finished instead of opening a new entry.
                if (PreferenceStore.getStringByKey(activity, "TRACKER_ID").equals("8")) {
                    HealthMonitorActivity.instance.finish();
                    HealthMonitorTrackerEntry.activeInstance.finish();
                    getActivity().finish();
                    return;
                }
                Intent intent = new IntentFactory(getActivity()).createIntent("8");
                intent.putExtra("TYPE", "Pulse");
                intent.putExtra("TRACKER_ID", "8");
                intent.putExtra("HAS_ATTACHMENT", true);
                startActivityForResult(intent, uploadRequestCode);
            }
        });

        pulseData = new OxygenRecord();
        binding.setOxygen(pulseData);

        return binding;
    }

    @Override
    public void onSpO2Error(int i) {
        // Each value reported through this callback is appended to the waveform view.
        binding.oxWaveView.addValue(i);
    }

    @Override
    public boolean canStart() {
        HealthDeviceManager.getInstance().startTask(4);
        return true;
    }

    @Override
    public void stopMeasure() {
        HealthDeviceManager.getInstance().stopTask();
    }

}
