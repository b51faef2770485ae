/*
 * Drives a body temperature measurement on the health monitor device. onActivityCreated checks the
 * device type and registers the fragment as the BT result listener, and onDestroy clears it.
 * canStart starts task 2 at once, without checking for a device or its battery. Readings arrive in
 * onValue, which fills tempData and the locale-formatted text in tempInput. createBinding must run
 * first, because it creates tempData. The skip button parses the shown text, stores it, then
 * finishes the host screens or opens a tracker entry screen.
 */
package app.health.monitor.measure;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.data.DataFile;
import app.bind.CssSocketManager;
import app.binding.oximeter.BluetoothBinding;
import app.health.BleSession;
import app.health.DeviceException;
import app.health.HealthDeviceManager;
import app.health.listener.ValueListener;
import app.ui.image.QrCodeInfo;
import app.ui.model.TemperatureRecord;
import app.prefs.PreferenceStore;
import app.trackers.entry.IntentFactory;
import app.util3.AppUtils;

import com.zendatro.whealthService.util.IBleDev;
import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.AppController;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity.HealthMonitorActivity;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity.HealthMonitorTrackerEntry;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity.HealthSelectTracker;

import java.util.Objects;

/*
 * Fragment for the measurement of body temperature. Hosted by the
 * {@link HealthSelectTracker} class.
 */
public class TemperatureFragment extends MeasureFragmentBase implements
		ValueListener {
	/**
	 * Mirrors the checkbox through its change listener and is bound to the layout with
	 * setCheckedState.
	 */
	public final ObservableBoolean checkedState = new ObservableBoolean(false);
	/**
	 * Holds the locale-formatted reading bound through setStateInfo; it starts empty until onValue
	 * sets it.
	 */
	public QrCodeInfo tempInput = new QrCodeInfo(
			"");
	public TemperatureRecord tempData;
	/**
	 * Set only when the skip button parses the title text.
	 */
	public float temperature;
	public int requestCode=1991; 
	public TemperatureFragment() {
	}

	@Override
	public void onDestroy() {
		IBleDev bleDev = HealthDeviceManager.getInstance().device;
		if (bleDev != null) {
			bleDev.getBtTask().setOnBtResultListener(null);
		}
		super.onDestroy();
	}

	@Override
	public void loadData() {
		// tempData exists only after createBinding, so an earlier reset throws
		// NullPointerException.
		Objects.requireNonNull(tempData);
		Log.e("BT", "reset");
		tempData.temperature = 0.0;
		tempData.timestamp = 0L;
		// Pushes the cleared values to the views bound through setSettingsInfo.
		tempData.notifyChange();
	}

	@Override
	public void onStepClick(View view) {
		// Only a complete record is uploaded; unlike the BP fragment, nothing is shown otherwise.
		if (tempData != null && !tempData.isIncomplete()) {
			CssSocketManager.getInstance().uploadData(
					DataFile.DATA_BT, tempData);
		}
	}

	@Override
	public boolean canStart() {
		 // Starts the device task with code 2. The device type is checked only in
		 // onActivityCreated.
		 HealthDeviceManager.getInstance().startTask(2);
		return true;
	}

	@Override
	public void stopMeasure() {
		HealthDeviceManager.getInstance().stopTask();;
	}

	@Override
	public void onValue(double temp) {
		// tempData must already exist, so a reading that arrives before createBinding throws
		// NullPointerException.
		tempData.temperature = temp;
		tempData.notifyChange();
		System.out.println(String.valueOf(temp)+"hhhhhhh");;
		// The timestamp is stored in seconds: 1234567 ms becomes 1234.
		tempData.timestamp = System.currentTimeMillis() / 1000L;
		// temp + "" gives the Double text, for example "36.8", which is then formatted for the
		// locale.
		tempInput.setContent(AppUtils.formatNumberLocale(getActivity(), temp + ""));
		showStartState();	
		// showResult runs only once the record is complete.
		if (!tempData.isIncomplete())
		showResult();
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
		// Bind the listener to the measurement on BT
		IBleDev bleDev = session.device;
		if (bleDev != null) {
			// Without a device no listener is set, and onValue is never called.
			bleDev.getBtTask().setOnBtResultListener(this);
		}
	}

	@Override
	public ViewDataBinding createBinding(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {

		BluetoothBinding bpFragmentBinding = (BluetoothBinding) inflateBinding(inflater,
				R.layout.fragment_bt, container);
		bpFragmentBinding.setEntity(this);
		bpFragmentBinding.setOwnerListener(AppController.isShowUploadButton);
		actionButton = bpFragmentBinding.actionButton;
		skipButton = bpFragmentBinding.skipButton;
		// titleText is the view the skip button parses back into a number.
		titleText = bpFragmentBinding.titleText;
		footerText = bpFragmentBinding.footerText;

		progressBar = bpFragmentBinding.progressBar;

		// Created on each inflation; onValue and loadData write into this record.
		tempData = new TemperatureRecord();
		bpFragmentBinding.setCheckedState(checkedState);
		bpFragmentBinding.setSettingsInfo(tempData);
		bpFragmentBinding.setStateInfo(tempInput);
		bpFragmentBinding.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				// Keeps checkedState in step with the box, so views bound to it update.
				checkedState.set(b);
			}
		});
		skipButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The shown text is locale-formatted ("36,8" in Spanish), so a decimal comma is read
				// as a point. Text that is not a number, such as an empty field, throws
				// NumberFormatException here.
				temperature=Float.valueOf(titleText.getText().toString().replace(',', '.'));
				// Stores content##temperature, for example "36,8##36.8" when the shown text uses a
				// comma.
				PreferenceStore.setStringByKey(tempInput.content.toString()+"##"+String.valueOf(temperature),activity,"TRACKER_VALUE");
				// A stored tracker id of "43" finishes both host screens and this activity. Any
				// other id opens the entry screen for tracker "43".
				if (PreferenceStore.getStringByKey(activity,"TRACKER_ID").equals("43")) {
					HealthMonitorActivity.activeInstance.finish();
					HealthMonitorTrackerEntry.activeInstance.finish();
					getActivity().finish();
				}else{
				Intent intent = new IntentFactory(getActivity()).createIntent("43");
				intent.putExtra("TYPE","Temperature");
				intent.putExtra("TRACKER_ID","43");
				intent.putExtra("HAS_ATTACHMENT",true);
				startActivityForResult(intent,requestCode);
					}
		}
		});
		return bpFragmentBinding;
	}
}
