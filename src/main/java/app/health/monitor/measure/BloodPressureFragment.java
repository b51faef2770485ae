/*
 * Drives a blood pressure measurement on the health monitor BLE device. onActivityCreated checks
 * the session's device type and registers the fragment as the BP result listener, and onDestroy
 * removes it. canStart checks for a device and enough battery before starting task 1, and
 * stopMeasure ends it. createBinding inflates the layout and creates bpData, so it must run before
 * loadData resets the record. onStepClick uploads a complete record, and the skip button stores
 * the values before either finishing the host screens or opening a tracker entry screen.
 */
package app.health.monitor.measure;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;

import app.data.DataFile;
import app.bind.CssSocketManager;
import app.binding.oximeter.MeasureBinding;
import app.health.BleSession;
import app.health.DeviceException;
import app.health.HealthDeviceManager;
import app.health.listener.BpResultListener;
import app.ui.model.BloodPressureRecord;
import app.prefs.PreferenceStore;
import app.trackers.entry.IntentFactory;

import com.zendatro.whealthService.util.IBleDev;
import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.AppController;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity.HealthMonitorActivity;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity.HealthMonitorTrackerEntry;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity.HealthSelectTracker;

import java.util.Objects;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/*
 * Fragment for the measurement of blood pressure and pulse. Hosted by the
 * {@link HealthSelectTracker} class.
 */
public class BloodPressureFragment extends MeasureFragmentBase implements
		BpResultListener {
	/**
	 * Joined into the TRACKER_VALUE preference by the skip button; 120 and 80 are stored as
	 * "120##80".
	 */
	public int systolic;
	public int diastolic;
	/**
	 * Request code for the tracker entry screen started by the skip button.
	 */
	public int requestCode=1991; 
	/**
	 * Record bound to the layout; it stays null until createBinding runs, which is why onStepClick
	 * checks for null.
	 */
	public BloodPressureRecord bpData;

	public BloodPressureFragment() {
	}

	@Override
	public void onDestroy() {
		// Clears the listener set in onActivityCreated, so the BP task no longer holds this
		// fragment after it is destroyed.
		IBleDev bleDev = HealthDeviceManager.getInstance().device;
		if (bleDev != null) {
			bleDev.getBpTask().setOnBpResultListener(null);
		}
		super.onDestroy();
	}

	@Override
	public void loadData() {
		// bpData is created only in createBinding, so a reset before the view is inflated throws
		// NullPointerException.
		Objects.requireNonNull(bpData);
		Log.e("BP", "reset");
		bpData.systolic = 0;
		bpData.diastolic = 0;
		bpData.heartRate = 0;
		bpData.timestamp = 0L;
		// Pushes the zeroed values to the views bound through setMeasureInfo.
		bpData.notifyChange();
	}

	@Override
	public void onStepClick(View view) {
		// Only a non-null, complete record is uploaded; a missing or incomplete one shows a toast
		// instead.
		if (bpData != null&& !bpData.isIncomplete()) {
			CssSocketManager.getInstance().uploadData(
					DataFile.DATA_BP,bpData);
		} else {
			app.util.AppUtils.showToast(getActivity(), "Cannot upload empty data");
		}

	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		BleSession session=HealthDeviceManager.getInstance();
		// Only the health monitor device is accepted
		if (!"HealthMonitor".equals(session.deviceType)) {
			// Any other device type stops here with DeviceException, before a listener is
			// registered.
			throw new DeviceException("HealthMonitor");
		}
		// Bind the listener to the measurement on BP
		IBleDev bleDev = session.device;
		if (bleDev != null) {
			// Without a device no listener is set, so no BP results reach this fragment.
			bleDev.getBpTask().setOnBpResultListener(this);
		}
	}

	@Override
	public boolean canStart() {
		BleSession healthDeviceManager = HealthDeviceManager.getInstance();
		if (!"HealthMonitor".equals(healthDeviceManager.deviceType)) {
			throw new DeviceException("HealthMonitor");
		}
		if (healthDeviceManager.device == null) {
			return false;
		}
		// Battery below 20 refuses to start after a toast; 19 is refused and 20 goes on.
		if (healthDeviceManager.device.getBatteryTask().getPower() < 20) {
			showToast(getResources().getString(R.string.low_power));
			return false;
		}
		// Starts the device task with code 1; the temperature fragment starts code 2 instead.
		HealthDeviceManager.getInstance().startTask(1);
		return true;
	}

	@Override
	public void stopMeasure() {
		HealthDeviceManager.getInstance().stopTask();
	}


	/**
	 * showStartState runs on the calling thread, while the toast is always posted to the main
	 * thread. Status 0 and 1 each have a message, and any other status shows nothing.
	 */
	public void showResult(int status) {
		showStartState();
		// Shows the message for the result status on the main thread
		Observable.just(status)
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Action1<Integer>() {
			@Override
			public void call(Integer integer) {
				int stringId = 0;
				switch (integer) {
				case 0:
					stringId = R.string.leak_and_check;
					break;
				case 1:
					stringId = R.string.measurement_void;
					break;
				}
				if (stringId != 0)
					Toast.makeText(getContext(),getString(stringId), Toast.LENGTH_SHORT).show();
			}
		});
	}


	@Override
	public ViewDataBinding createBinding(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {

		MeasureBinding bpFragmentBinding = (MeasureBinding) inflateBinding(inflater,
				R.layout.fragment_bp, container);
		bpFragmentBinding.setEntity(this);

		bpFragmentBinding.setShowUploadButton(AppController.isShowUploadButton);
		actionButton = bpFragmentBinding.nextButton;
		skipButton = bpFragmentBinding.cancelButton;
		footerText = bpFragmentBinding.titleText;
		progressBar = bpFragmentBinding.progressBar;
		// A fresh record is made on each inflation; loadData and onStepClick depend on this step
		// having run.
		bpData=new BloodPressureRecord();
		bpFragmentBinding.setMeasureInfo(bpData);
		skipButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The stored value takes the form systolic##diastolic.
				PreferenceStore.setStringByKey(String.valueOf(systolic)+"##"+String.valueOf(diastolic),activity,"TRACKER_VALUE");
				// A stored tracker id of "1" finishes both host screens through their
				// activeInstance fields and this activity. Any other id opens the entry screen for
				// tracker "1" with an attachment flag.
				if (PreferenceStore.getStringByKey(activity,"TRACKER_ID").equals("1")) {
					HealthMonitorActivity.activeInstance.finish();
					HealthMonitorTrackerEntry.activeInstance.finish();
					getActivity().finish();
				}else{
				Intent intent = new IntentFactory(getActivity()).createIntent("1");
				intent.putExtra("TYPE","Blood Pressure");
				intent.putExtra("TRACKER_ID","1");
				intent.putExtra("HAS_ATTACHMENT",true);
				startActivityForResult(intent,requestCode);
					}
		}
		});
		return bpFragmentBinding;
	}
}
