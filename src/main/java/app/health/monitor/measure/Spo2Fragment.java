/*
 * Shows a live blood-oxygen reading from the oximeter. SpO2 callbacks, registered in
 * onActivityCreated and removed in onDestroy, update an OxygenRecord bound to the fragment_spo2h
 * layout, and reported values are added to the waveform. The SpO2 value is kept in currentOxygen
 * for the skip button, which saves it and then either finishes the tracker activities or opens the
 * oxygen-level tracker entry. onStepClick uploads only a complete record, canStart starts device
 * task 4, and stopMeasure stops it.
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

public class Spo2Fragment extends MeasureFragmentBase implements SpO2ResultListener {

    public OxygenRecord oxygenData;
    public OxMeasureBindingBase binding;

    /**
     * Holds the latest SpO2 value from onSpO2Progress (the progress argument, not pr). It stays 0
     * until the first reading.
     */
    public int currentOxygen;

    public int uploadRequestCode = 1991;

    @Override
    public void onDestroy() {
        HealthDeviceManager.getInstance().setSpO2Listener(null);
        super.onDestroy();
    }

    @Override
    public void onSpO2Progress(int progress, int pr) {
        // Seconds since the epoch; dividing by 1000 drops the milliseconds.
        oxygenData.timestamp = System.currentTimeMillis() / 1000;
        // Fields are written and notified only when their values change.
        if (oxygenData.spo2 != progress) {
            oxygenData.spo2 = progress;
            oxygenData.notifyPropertyChanged(50);
        }

        if (oxygenData.heartRate != pr) {
            oxygenData.heartRate = pr;
            oxygenData.notifyPropertyChanged(15);
        }
        currentOxygen = progress;

        showStartState();

        // showResult runs only once the record is complete; earlier readings just refresh the
        // start state.
        if (!oxygenData.isIncomplete()) {
            showResult();
        }
    }

    @Override
    public void onSpO2Finish() {
        oxygenData.timestamp = System.currentTimeMillis() / 1000;
        showStartState();
    }

    @Override
    public void loadData() {
        // Zeros the record, notifies all its bindings at once, and clears the wave buffers and
        // range before redrawing.
        oxygenData.spo2 = 0;
        oxygenData.heartRate = 0;
        oxygenData.timestamp = 0L;
        oxygenData.notifyChange();

        binding.oxWaveView.minWave = 0;
        binding.oxWaveView.maxWave = 0;
        binding.oxWaveView.valueWaveFirst.clear();
        binding.oxWaveView.valueWaveSecond.clear();
        binding.oxWaveView.invalidate();

    }

    @Override
    public void onStepClick(View view) {
        // A null or incomplete record is never sent; a toast is shown instead.
        if (oxygenData != null && !oxygenData.isIncomplete()) {
            CssSocketManager.getInstance().uploadData(DataFile.DATA_SPO2, oxygenData);
        } else {
            AppUtils.showToast(getActivity(), "Cannot upload empty data");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = (HealthSelectTracker) getActivity();
        // The callbacks use oxygenData, which createBinding creates, so readings must not arrive
        // before the binding exists.
        HealthDeviceManager.getInstance().setSpO2Listener(this);
    }

    @Override
    public ViewDataBinding createBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (OxMeasureBindingBase) inflateBinding(inflater, R.layout.fragment_spo2h, container);
        binding.setViewModel(this);
        binding.setShowUploadButton(AppController.isShowUploadButton);
        actionButton = binding.btnContinue;
        skipButton = binding.btnAction;

        footerText = binding.txtTab;
        progressBar = binding.progressBar;
        // Hides the layout's rate heading and heart-rate value, which belong to the pulse view.
        progressText = binding.txtRatesHead;
        progressText.setVisibility(View.GONE);

        resultText = binding.txtHeartRateValue;
        resultText.setVisibility(View.GONE);
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the oxygen value plus ## under TRACKER_VALUE before choosing where to go;
                // for example, 97 becomes 97##.
                PreferenceStore.setStringByKey(currentOxygen + "##", activity, "TRACKER_VALUE");
                // If tracker id 15 is already stored, the monitor, tracker-entry and current
                // activities are finished. Otherwise a new entry for tracker 15 opens with request
                // code 1991.
                if (PreferenceStore.getStringByKey(activity, "TRACKER_ID").equals("15")) {
                    HealthMonitorActivity.instance.finish();
                    HealthMonitorTrackerEntry.activeInstance.finish();
                    getActivity().finish();
                    return;
                }
                Intent intent = new IntentFactory(getActivity()).createIntent("15");
                intent.putExtra("TYPE", "Oxygen Level");
                intent.putExtra("TRACKER_ID", "15");
                intent.putExtra("HAS_ATTACHMENT", true);
                startActivityForResult(intent, uploadRequestCode);
            }
        });

        oxygenData = new OxygenRecord();
        binding.setOxygen(oxygenData);

        return binding;
    }

    @Override
    public void onSpO2Error(int i) {
        // Appends each reported value to the waveform view.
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
