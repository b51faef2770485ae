/*
 * Drives one blood glucose reading on a Bluetooth health monitor and shows it on screen.
 * createBinding wires the layout views into the base class fields, fills the test-paper spinner
 * and pushes the chosen paper to the device. onActivityCreated registers this fragment as the
 * device's result listener for measure type 3, and onDestroy removes it. canStart stamps the
 * record's time and starts task 3; the device then reports progress through onEcgResult and
 * problems through onEcgStatus, which flip the three step icons through updateIcons. A reading is
 * formatted only when both its value and that timestamp are nonzero, so loadData resets both
 * between runs.
 */
package app.health.monitor.measure;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.databinding.ViewDataBinding;

import app.binding.oximeter.DeviceSettingsBinding;
import app.health.DeviceException;
import app.health.HealthDeviceManager;
import app.health.listener.MeasureListener;
import app.health.reading.TestPaper;
import app.prefs.PreferenceStore;
import app.trackers.entry.IntentFactory;
import app.ui.image.QrCodeInfo;
import app.ui.model.GlucoseRecord;
import app.util.AppUtils;

import com.zendatro.whealthService.util.IBleDev;
import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity.HealthMonitorActivity;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity.HealthMonitorTrackerEntry;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity.HealthSelectTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.NoSuchElementException;

import org.json.JSONObject;

public class BloodSugarFragment extends MeasureFragmentBase implements MeasureListener {
    /**
     * Two observable texts bound to the layout: statusView carries the step prompts and resultView
     * the formatted reading.
     */
    public QrCodeInfo statusView = new QrCodeInfo("");
    public QrCodeInfo resultView = new QrCodeInfo("");
    public String[] testPapers;
    /**
     * Manufacturer the paper list was built for; the spinner listener reads it to build each
     * TestPaper.
     */
    public String manufacturer;
    public int bloodSugarType;
    /**
     * Last reading as text, in the user's chosen unit; the skip button stores it.
     */
    public String measureValue;
    public int requestCode;
    /**
     * Bound as the layout's button style; its value and timestamp hold the current reading and
     * decide whether a result is shown.
     */
    public GlucoseRecord bleDevAdapter;
    public BloodSugarFragment() {
        // Passed to startActivityForResult when the skip button opens a tracker entry.
        requestCode = 1991;

    }
    @Override
    public ViewDataBinding createBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DeviceSettingsBinding binding = inflateBinding(inflater, R.layout.fragment_bg, container);
        binding.setViewModel(this);
        actionButton = binding.confirmButton;
        skipButton = binding.cancelButton;
        stepText = binding.labelTwo;
        deviceImage2 = binding.iconClose;
        deviceImage1 = binding.iconBottom;
        deviceImage3 = binding.iconTop;
        deviceImage4 = binding.iconStart;
        deviceImage5 = binding.iconEnd;
        footerText = binding.labelThree;
        contentView = binding.divider;
        unitSpinner = binding.unitSpinner;
        errorText = binding.titleView;
        hintText = binding.labelFour;
        timeText = binding.labelOne;
        timeText.setText("@ "+ app.util3.AppUtils.formatDate(app.util3.AppUtils.getCurrentTimeMillisString(), "hh:mm a, dd MMM yyyy"));
        progressBar = binding.progressBar;
        // Every icon starts marked inactive, so the first updateIcons(true, false, false) flips
        // only the first icon.
        deviceImage1.setTag(R.id.isViewActive, false);
        deviceImage2.setTag(R.id.isViewActive, false);
        deviceImage3.setTag(R.id.isViewActive, false);
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the reading, joined to itself with "##", under TRACKER_VALUE before
                // leaving.
                PreferenceStore.setStringByKey(measureValue + "##" + measureValue, activity, "TRACKER_VALUE");
                System.out.println(measureValue + "6666");
                // When the stored tracker id is "3", the three open screens, reached through
                // static instance fields that must be non-null here, are closed; any other id
                // opens a blood sugar entry for tracker "3" with an attachment flag and waits for
                // its result.
                if (PreferenceStore.getStringByKey(activity, "TRACKER_ID").equals("3")) {
                    HealthMonitorActivity.instance.finish();
                    HealthMonitorTrackerEntry.activeInstance.finish();
                    BloodSugarFragment.this.getActivity().finish();
                } else {
                    Intent intent = new IntentFactory(getActivity()).createIntent("3");
                    intent.putExtra("TYPE", "Blood Sugar");
                    intent.putExtra("TRACKER_ID", "3");
                    intent.putExtra("HAS_ATTACHMENT", true);
                    startActivityForResult(intent, requestCode);
                }
            }
        });
        bleDevAdapter = new GlucoseRecord();
        binding.setButtonStyle(bleDevAdapter);

        binding.setPrimaryText(statusView);
        binding.setSecondaryText(resultView);

        // The spinners are filled only when getContext() is not null. Otherwise both stay empty and no
        // paper listener is set.
        if (getContext() != null) {
            // Only the names "Bene_Check" and "Yi_Cheng" reach the list; continue skips every
            // other name before add, and each match is added under the label its case assigns.
            final String[] manufacturers = TestPaper.Manufacturer.NAMES;

            ArrayList<String> items = new ArrayList<>();
            for (String s : manufacturers) {
                switch (s) {
                    case "Bene_Check":
                        s = "Yi Cheng";
                        break;
                    case "Yi_Cheng":
                        s = "Bene Check";
                        break;
                    default:
                        continue;
                }

                items.add(s);
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                    android.R.layout.simple_spinner_dropdown_item, items);
            binding.periodSpinner.setAdapter(adapter);
            // The manufacturer list is filled but hidden, so the user only picks a paper.
            binding.periodSpinner.setVisibility(View.GONE);

            // The manufacturer is fixed to the second NAMES entry; only the two known names select
            // a paper set and any other throws NoSuchElementException, so the name order in
            // TestPaper.Manufacturer decides which papers appear.
            String manufacturer = manufacturers[1];
            this.manufacturer = manufacturer;
            switch (manufacturer) {
                case "Bene_Check":
                    testPapers = TestPaper.Papers.BENE_CHECK;
                    break;
                case "Yi_Cheng":
                    testPapers = TestPaper.Papers.YI_CHENG;
                    break;
                default:
                    throw new NoSuchElementException("No such test paper collection for manufacturer = "
                            + manufacturer + ", measureType = " + 3);
            }

            adapter = new ArrayAdapter<>(getContext(),
                    android.R.layout.simple_spinner_dropdown_item, Arrays.asList(testPapers));
            binding.unitSpinner.setAdapter(adapter);
            // Preselects paper "C20" by position; for a list {"C10", "C20"} firstIndexOf gives 1.
            binding.unitSpinner.setSelection(firstIndexOf(testPapers, "C20"));
            binding.unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    HealthDeviceManager manager = HealthDeviceManager.getInstance();
                    // A new TestPaper is built on each selection from the stored manufacturer and
                    // the paper at that spinner position.
                    TestPaper testPaper = new TestPaper(BloodSugarFragment.this.manufacturer, testPapers[position]);
                    // A device manager of any other type is a hard error, not a skipped update,
                    // while a disconnected monitor silently skips the push.
                    if (!"HealthMonitor".equals(manager.deviceType)) {
                        throw new DeviceException("HealthMonitor");
                    }
                    if (manager.isConnected()) {
                        manager.device.getTestPaperTask().setTestPaper(3, testPaper);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {}
            });
            // This runs after the listener is set, so the selection is also pushed to the device.
            // The index is looked up in the paper list.
            binding.unitSpinner.setSelection(firstIndexOf(testPapers, "C20"));
        }

        // Start state: device registered, no strip, no pending result.
        updateIcons(true, false, false);
        statusView.setContent(getResources().getString(R.string.Insert_glucose_strip));

        return binding;
    }

    @Override
    public void loadData() {
        // With the timestamp cleared, a reading arriving before the next canStart still updates
        // the record and advances the step but is not formatted into resultView.
        bleDevAdapter.value = 0.0;
        bleDevAdapter.timestamp = 0L;
        bleDevAdapter.notifyChange();
    }

    // Returns the index of the first element equal to obj, or -1 if there is none
    private static int firstIndexOf(Object[] array, Object obj) {
        // Linear scan with equals; array elements must be non-null, and -1 comes back when obj is
        // absent.
        for (int i = 0; i < array.length; i++) {
            if (array[i].equals(obj)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onEcgResult(int type, Object result) {

        // Event 3 lights icons 1 and 2 and hides the action button, 1 returns to the idle icon
        // state, 13 lights all three icons for the countdown, and 5 carries the reading. Cases 3,
        // 1 and 13 then hide the time label after the switch, while 5 and unknown events return
        // early and leave it as it is.
        switch (type) {
            case 3:
                updateIcons(true, true, false);
                statusView.setContent(getResources().getString(R.string.dnurse_strips_inserted_desc));
                stepText.setText(getResources().getString(R.string.dnurse_strips_inserted));
                actionButton.setVisibility(View.GONE);
                break;
            case 1:
                updateIcons(true, false, false);
                statusView.setContent(getResources().getString(R.string.dnurse_strips_inserted));
                break;
            case 5:
                deviceImage1.setVisibility(View.GONE);
                deviceImage3.setVisibility(View.GONE);
                deviceImage2.setVisibility(View.GONE);
                stepText.setVisibility(View.VISIBLE);
                deviceImage4.setVisibility(View.GONE);
                deviceImage5.setVisibility(View.GONE);
                hintText.setVisibility(View.GONE);
                contentView.setVisibility(View.GONE);
                unitSpinner.setVisibility(View.GONE);
                timeText.setVisibility(View.VISIBLE);
                stepText.setText(getResources().getString(R.string.dnurse_result_title));
                hintText.setVisibility((View.GONE));
                statusView.setContent("");
                errorText.setVisibility((View.GONE));
                // The reading object must be a Double here; the record is updated and the next
                // step posted whether or not a result line follows.
                bleDevAdapter.value = (Double) result;
                bleDevAdapter.notifyChange();
                try {
                    activity.runOnUiThread(new NextStepRunnable(this));
                } catch (Exception e) {
                    stopMeasure();
                }
                // Both checks must pass: the value is nonzero and canStart has stamped a time
                // since the last loadData.
                if (bleDevAdapter.value != 0.0 && bleDevAdapter.timestamp != 0L) {
                    String[] BG_UNITS = getResources().getStringArray(R.array.dropDownBloodSugarUnit);
                    String value = "";
                    measureValue = String.valueOf(result);

                    // Default text: the raw reading with the second unit label, its "=2" marker
                    // stripped; this is also what shows if the unit settings fail to parse.
                    value = result + " " + BG_UNITS[1].replace("=2", "");
                    try {
                        JSONObject unitObject = new JSONObject(PreferenceStore.getUserUnitSettings(activity));
                        bloodSugarType = unitObject.optInt("bloodsugar");

                        // Setting 1 converts the reading through AppUtils and labels it with the
                        // first unit, so measureValue then holds the converted figure; any other
                        // value, or a missing key that optInt reads as 0, keeps the raw reading.
                        if(bloodSugarType == 1){
                            value = AppUtils.convertBloodSugarUnit(String.valueOf(result));
                            measureValue = value;
                            value = value + " " + BG_UNITS[0].replace("=1", "");
                        }
                        else {
                            measureValue = String.valueOf(result);
                            value = result + " " + BG_UNITS[1].replace("=2", "");
                        }
                        resultView.setContent(value);
                    } catch (Exception except) {
                        resultView.setContent(value);
                    }
                    // Reached only after resultView has its text, in both the normal and the
                    // failed-settings path.
                    showResult();
                }
                return;
            case 13:
                updateIcons(true, true, true);
                stepText.setVisibility(View.GONE);
                statusView.setContent(getResources().getString(R.string.dnurse_count_down));
                break;
            default:
                Log.e("onBsEvent", "eventId:" + type + ", obj:" + result);
                return;
        }
        timeText.setVisibility(View.GONE);
    }
    @Override
    public void onDestroy() {
        // Detaches this fragment as the type 3 result listener before the base teardown, when a
        // device object is present.
        IBleDev bleDev = HealthDeviceManager.getInstance().device;
        if (bleDev != null) {
            bleDev.getTestPaperTask().setTestPaperResultListener(3, null);
        }
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a HealthSelectTracker; any other activity fails this cast.
        activity = (HealthSelectTracker) getActivity();

        HealthDeviceManager dev = HealthDeviceManager.getInstance();
        if (!"HealthMonitor".equals(dev.deviceType)) {
            throw new DeviceException("HealthMonitor");
        }
        IBleDev bleDev = dev.device;
        if (bleDev != null) {
            // Registers for measure type 3 results, the same type canStart starts and the paper
            // listener configures; with no device object nothing is registered.
            bleDev.getTestPaperTask().setTestPaperResultListener(3, this);
        }
    }

    @Override
    public boolean canStart() {
        GlucoseRecord degClass = bleDevAdapter;
        // The timestamp is set before any check, so even a refused start leaves a nonzero time
        // that lets a later reading be shown.
        degClass.timestamp = System.currentTimeMillis();

        HealthDeviceManager dev = HealthDeviceManager.getInstance();
        if (!"HealthMonitor".equals(dev.deviceType)) {
            throw new DeviceException("HealthMonitor");
        }
        IBleDev bleDev = dev.device;
        // Starting needs a device, its test paper task and that task reporting its module present;
        // any missing piece shows the strips-removed message instead.
        boolean canStart = bleDev != null && bleDev.getTestPaperTask() != null
                && dev.device.getTestPaperTask().isModuleExist();
        if (canStart) {
            HealthDeviceManager.getInstance().startTask(3);
        } else {
            statusView.setContent(getResources().getString(R.string.dnurse_strips_removed));
            showToast(getResources().getString(R.string.dnurse_strips_removed));
        }

        return canStart;
    }

    @Override
    public void onStepClick(View v) {
    }

    @Override
    public void onEcgStatus(int status) {
        try {
            // Statuses 0 and 9 show their message without touching the action button, while 6 and
            // 16 also bring it back; unknown codes are only logged. Errors while updating views
            // are ignored so the step advance below still runs.
            switch (status) {
                case 0:
                    errorText.setText(getResources().getString(R.string.dnurse_strips_removed));
                    showToast(getResources().getString(R.string.dnurse_strips_removed));
                    break;
                case 6:
                    stepText.setVisibility(View.VISIBLE);
                    actionButton.setVisibility(View.VISIBLE);
                    errorText.setText(getResources().getString(R.string.paper_out));

                    showToast(getResources().getString(R.string.paper_out));
                    break;
                case 9:
                    stepText.setVisibility(View.VISIBLE);
                    errorText.setText(getResources().getString(R.string.dnurse_strips_used_desc));

                    showToast(getResources().getString(R.string.dnurse_strips_used_desc));
                    break;
                case 16:
                    stepText.setVisibility(View.VISIBLE);
                    actionButton.setVisibility(View.VISIBLE);
                    stepText.setText(getResources().getString(R.string.dnurse_strips_removed));
                    errorText.setText(getResources().getString(R.string.hm_calculate));
                    showToast(getResources().getString(R.string.hm_calculate));
                    break;
                default:
                    Log.e("onBsException", "exception:" + status);
                    break;
            }
        } catch (Exception e) {
        }
        try {
            // Every status, known or not, posts the next step; if posting fails the measurement is
            // stopped, and a failure there is ignored too.
            activity.runOnUiThread(new NextStepRunnable(this));
        } catch (Exception e) {
            try {
                stopMeasure();
            } catch (Exception except) {
            }
        }
    }

    @Override
    public void stopMeasure() {
        // Stops the device task and clears the status prompt; resultView keeps its last text.
        HealthDeviceManager.getInstance().stopTask();

        statusView.setContent("");
    }

    /**
     * Each flag drives one icon: registration on deviceImage1, strip presence on deviceImage2,
     * waiting for a result on deviceImage3. The last state is kept in the view's isViewActive tag,
     * read as false when absent, and an icon changes only when its flag differs: it spins 180
     * degrees about Y over 500 ms and its picture is swapped at once. For example, going from
     * (true, false, false) to (true, true, false) changes only deviceImage2.
     */
    public final void updateIcons(boolean isRegister, boolean isTestPaperExist, boolean isWaitingTestResult) {
        boolean lastViewRegister = (deviceImage1.getTag(R.id.isViewActive) == null) ? false : (boolean)deviceImage1.getTag(R.id.isViewActive);
        boolean lastViewTestPaperExist = (deviceImage2.getTag(R.id.isViewActive) == null) ? false : (boolean)deviceImage2.getTag(R.id.isViewActive);
        boolean lastViewWaitingTestResult = (deviceImage3.getTag(R.id.isViewActive) == null) ? false : (boolean)deviceImage3.getTag(R.id.isViewActive);

        if (isRegister != lastViewRegister) {
            deviceImage1.setTag(R.id.isViewActive, isRegister);
            deviceImage1.clearAnimation();
            deviceImage1.animate().rotationYBy(180).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    deviceImage1.setRotation(0f);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    deviceImage1.setRotation(0f);
                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            }).setDuration(500).start();
            deviceImage1.setImageResource(isRegister ? R.drawable.device_connected_success : R.drawable.device_connected_unsuccess);
        }

        // Same change-only flip for the strip icon.
        if (isTestPaperExist != lastViewTestPaperExist) {
            deviceImage2.setTag(R.id.isViewActive, isTestPaperExist);
            deviceImage2.clearAnimation();
            deviceImage2.animate().rotationYBy(180).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    deviceImage2.setRotation(0f);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    deviceImage2.setRotation(0f);
                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            }).setDuration(500).start();
            deviceImage2.setImageResource(isTestPaperExist ? R.drawable.strips_connected : R.drawable.strips_not_connected);
        }

        // Same for the result icon.
        if (isWaitingTestResult != lastViewWaitingTestResult) {
            deviceImage3.setTag(R.id.isViewActive, isWaitingTestResult);
            deviceImage3.clearAnimation();
            deviceImage3.animate().rotationYBy(180).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    deviceImage3.setRotation(0f);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    deviceImage3.setRotation(0f);
                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            }).setDuration(500).start();
            deviceImage3.setImageResource(isWaitingTestResult ? R.drawable.blood_reading_done : R.drawable.blood_reading_not_done);
        }
    }
}
