/*
 * Hosts the health monitor entry screen. It uses the same state-driven switch between a blood
 * pressure entry fragment and a device connection fragment as the blood pressure screen, but with
 * another connection fragment class and a fixed back-only header. onCreate copies the tracker
 * extras into the entry fragment's arguments and gives the device fragment only NAVIGATION_FROM.
 * It also stores itself in the static activeInstance, then starts either on the entry fragment or
 * with the Bluetooth, GPS and permission checks. setState feeds showStatusFragment, exitFlow
 * handles back, and onDestroy clears AppController.isShowUploadButton.
 */
package com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.healthmonitor.ui.TrackerEntryCallback;
import app.health.monitor.measure.OmronConnectionFragment;
import app.tracker.bloodpressure.entry.BloodPressureEntryFragment;

import app.ble.gatt.BleScanner;
import app.toolbar.ToolbarHelper;
import ble.peripheral.BleDevice;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.AppController;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.modules.brivavio.models.IndividualTrackerLogModel;

import java.util.Objects;

/**
 * This class is used for the log the health monitoring
 */
public class HealthMonitorTrackerEntry extends BaseActivity {

    // Tracker fields
    public String trackerId = "";
    public String trackerType = "";
    public String monitoringPackageId = "";
    public String addMissedEntryId = "";
    /**
     * Null unless ADD_MISSED_ENTRY is true; it is passed to the entry fragment either way.
     */
    public String addMissedEntryDateTime;
    public boolean addMissedEntry = false;
    public boolean hasAttachment;
    public IndividualTrackerLogModel trackerLogModel;

    // Pressure fragment
    public BloodPressureEntryFragment entryFragment;

    // Device fragment
    public OmronConnectionFragment deviceFragment;
    /**
     * From NAVIGATION_FROM, default 0. It picks the fragment for states 4 and 7, and 1 starts with
     * the device checks and makes back finish the screen.
     */
    public int navigationFrom;
    /**
     * Static, and reassigned in each onCreate, so it refers to the most recently created instance.
     */
    public static Activity activeInstance;

    // Device
    public BleScanner deviceManager;

    // Device status fields
    public int currentStatus;
    public BleDevice discoveredDevice;

    // Header bar
    public ToolbarHelper headerBar;

    /**
     * This method is used to set the default state
     *
     * @param state
     */
    public final void setState(int state) {

        // currentStatus starts at 0, so an initial setState(0) does nothing and a repeated state
        // never refreshes the screen.
        if (currentStatus == state) {
            return;
        }

        currentStatus = state;
        // Other values are stored but leave the displayed fragment unchanged.
        switch (state) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
                showStatusFragment(currentStatus);
                break;
        }
    }// END OF setState() METHOD

    /**
     * This class is used for fragment close and open accordingly
     */
    public final void exitFlow() {
        // A visible entry fragment handles back first.
        if (entryFragment != null && entryFragment.isVisible()) {
            entryFragment.onBackPressed();
        }
        if (deviceFragment != null && deviceFragment.isAdded()) {
            // Origin 1 stops any running scan and finishes the host; other origins fall back to
            // the entry fragment via state 0.
            if(navigationFrom == 1) {
                OmronConnectionFragment fragment = deviceFragment;
                if (fragment.getBleManager() != null && fragment.getBleManager().isScanning()) {
                    fragment.getBleManager().stopScan();
                }
                if (fragment.getActivity() != null && !fragment.getActivity().isDestroyed()) {
                    fragment.getActivity().finish();
                }
            }
            else{
                setState(0);
            }
        }
    }// END OF exitFlow() METHOD

    /**
     * This method is used to check the bluetooth state and the location permission
     * and show the matching state
     */
    public void checkBluetoothAndLocation() {
        int state;

        // The first failing check wins: Bluetooth off 1, GPS off 2, coarse location not granted 3,
        // else 4. With everything ready and origin 1, state 4 shows the device fragment.
        if (!app.util.AppUtils.isBluetoothEnabled(this).booleanValue()) {
            state = 1;

        } else if (!app.util.AppUtils.isGpsEnabled(this)) {
            state = 2;

        } else {
            boolean isLocationEnabled = checkManifestPermition(android.Manifest.permission.ACCESS_COARSE_LOCATION);

            if (isLocationEnabled) {
                state = 4;

            } else {
                state = 3;
            }
        }

        setState(state);

    }// END OF checkBluetoothAndLocation() METHOD

    /**
     * This class is used of the show status fragment and based on that some functionality will perform
     * what needs to show
     *
     * @param state
     */
    public void showStatusFragment(int state) {
        Fragment selectedFragment;

        // States 4 and 7 depend on navigationFrom, 0 and 6 always use the entry fragment, and 1 to
        // 3 always use the device fragment.
        switch (state) {
            case 4:
            case 7:
                if (navigationFrom == 0) {
                    selectedFragment = entryFragment;
                } else {
                    selectedFragment = deviceFragment;
                }
                break;

            case 0:
            case 6:
                selectedFragment = entryFragment;
                break;

            case 1:
            case 2:
            case 3:
                selectedFragment = deviceFragment;
                break;

            default:
                return;
        }

        // The state is stored in the fragment's argument bundle, which onCreate always sets, and
        // state 6 also carries discoveredDevice.
        selectedFragment.getArguments().putInt("STATUS", state);
        if (state == 6) {
            selectedFragment.getArguments().putParcelable("DISCOVEREDS_DEVICE", discoveredDevice);
        }

        // A fragment that is not yet added replaces the container content with state loss allowed.
        // An added fragment is updated in place.
        if (!selectedFragment.isAdded()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Objects.requireNonNull(fragmentManager);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragmentContainer, selectedFragment);
            fragmentTransaction.commitAllowingStateLoss();

        } else {
            if (selectedFragment instanceof BloodPressureEntryFragment) {
                BloodPressureEntryFragment fragment = (BloodPressureEntryFragment) selectedFragment;
                fragment.handleDeviceStatus(state);

            } else if (selectedFragment instanceof OmronConnectionFragment) {
                OmronConnectionFragment fragment = (OmronConnectionFragment) selectedFragment;
                fragment.updateStatus(state);
            }
        }
    }// END OF showStatusFragment() METHOD

    @Override
    public int getLayoutResourceId() {
        // Same layout as the blood pressure entry screen, which provides fragmentContainer.
        return R.layout.activity_add_blood_pressure_tracker_entry;
    }

    @Override
    public String getActivityId() {
        return "AddBloodPressureTrackerEntry";
    }

    @Override
    public void onBackPressed() {
        exitFlow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        headerBar = new ToolbarHelper(this);
        headerBar.setTitle(R.string.add_tracker_activity_title);
        setProgressViewLayout(progressViewLayout = headerBar.progressView);
        // The title is replaced with the health monitor string only when a TYPE extra is present.
        headerBar.setNavigationListener(new TrackerEntryCallback(this));

        Intent intent = getIntent();
        // Absent extras keep the field defaults.
        if (intent.getExtras() != null) {
            if (intent.getExtras().getString("TYPE") != null) {
                trackerType = intent.getExtras().getString("TYPE");
                headerBar.titleView.setText(this.getResources().getString(R.string.healthmonitor));
            }

            if (intent.getExtras().getString("TRACKER_ID") != null) {
                trackerId = intent.getExtras().getString("TRACKER_ID");
            }

            if (intent.getExtras().getString("MONITORING_PACKAGE_ID") != null) {
                monitoringPackageId = intent.getExtras().getString("MONITORING_PACKAGE_ID");
            }

            hasAttachment = intent.getExtras().getBoolean("HAS_ATTACHMENT", false);

            if (intent.getExtras().getSerializable("MODEL") != null) {
                trackerLogModel = (IndividualTrackerLogModel) intent.getExtras().getSerializable("MODEL");
            }


            addMissedEntry = intent.getExtras().getBoolean("ADD_MISSED_ENTRY", false);

            // Id and time are read only for missed entries, defaulting to empty strings.
            if (addMissedEntry) {
                addMissedEntryId = intent.getExtras().getString("ADD_MISSED_ENTRY_ID", "");
                addMissedEntryDateTime = intent.getExtras().getString("ADD_MISSED_ENTRY_DATE_TIME", "");
            }

            navigationFrom = intent.getExtras().getInt("NAVIGATION_FROM", 0);
        }

        // Create the fragments
        activeInstance = this;
        // The entry fragment receives all tracker fields; the device fragment only gets
        // NAVIGATION_FROM.
        entryFragment = new BloodPressureEntryFragment();
        deviceFragment = new OmronConnectionFragment();
        Bundle arguments = new Bundle();


        arguments.putString("TYPE", trackerType);
        arguments.putString("TRACKER_ID", trackerId);
        arguments.putString("MONITORING_PACKAGE_ID", monitoringPackageId);
        arguments.putString("ADD_MISSED_ENTRY_ID", addMissedEntryId);
        arguments.putString("ADD_MISSED_ENTRY_DATE_TIME", addMissedEntryDateTime);
        arguments.putBoolean("HAS_ATTACHMENT", hasAttachment);
        arguments.putBoolean("ADD_MISSED_ENTRY", addMissedEntry);
        arguments.putSerializable("MODEL", trackerLogModel);
        entryFragment.setArguments(arguments);

        Bundle arguments1 = new Bundle();
        arguments1.putInt("NAVIGATION_FROM", navigationFrom);
        deviceFragment.setArguments(arguments1);

        // The icons are back-only for every origin. The entry flow calls showStatusFragment(0)
        // directly because setState(0) is ignored while currentStatus is 0.
        headerBar.setIcons(R.drawable.logo_back, 0, 0, 0);
        // Set the start fragment of this activity.
        if (navigationFrom == 1)
            checkBluetoothAndLocation();
        else
            showStatusFragment(0);

    }// END OF onCreate() MEHTOD

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results reach the attachment upload view only while the entry fragment is added.
        if (entryFragment != null && entryFragment.isAdded()) {
            entryFragment.attachmentUploadView.handleActivityResult(requestCode, resultCode, data);
        }

    }// END OF onActivityResult() MEHTOD

    @Override
    public void onDestroy() {
        // The shared upload flag is reset before the base class teardown runs.
        AppController.isShowUploadButton.set(false);
        super.onDestroy();
    }

    /**
     * Pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}// END MAIN CLASS
