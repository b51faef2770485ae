/*
 * Hosts the blood pressure entry screen and switches its single fragmentContainer between a manual
 * entry fragment and a device connection fragment. onCreate reads the tracker extras, copies them
 * into the two fragments' argument bundles, and then either shows the entry fragment directly or,
 * when NAVIGATION_FROM is 1, checks Bluetooth, GPS and the location permission. Each resulting
 * integer state goes through setState, which records it in currentStatus and passes it to
 * showStatusFragment to pick and update a fragment. Back presses go through exitFlow, and onResume
 * refills the entry fragment's static input views from the TRACKER_VALUE preference.
 */
package com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.bloodPressureTracker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.tracker.bloodpressure.entry.BloodPressureEntryFragment;
import app.tracker.bloodpressure.entry.OmronConnectionFragment;
import app.tracker.bloodpressure.entry.BpEntryActionHandler;

import app.ble.gatt.BleScanner;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;
import app.toolbar.ToolbarHelper;
import ble.peripheral.BleDevice;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.modules.brivavio.models.IndividualTrackerLogModel;

import java.util.Objects;

/**
 * This class is used to log the blood pressure
 */
public class AddBloodPressureTrackerEntry extends BaseActivity {

    // Internal fields (configurations)
    public Activity hostActivity;

    // Tracker fields
    public String trackerId = "";
    public String trackerType = "";
    public String monitoringPackageId = "";
    public String addMissedEntryId = "";
    /**
     * Stays null unless ADD_MISSED_ENTRY is true, but it is put into the entry fragment's
     * arguments either way.
     */
    public String addMissedEntryDateTime;
    public boolean addMissedEntry = false;
    public boolean hasAttachment;
    public IndividualTrackerLogModel trackerLogModel;
    /**
     * Static, so the last TRACKER_VALUE read in onResume is shared by every instance of this
     * activity.
     */
    public static String trackerValue = "";

    // Pressure fragment
    public BloodPressureEntryFragment entryFragment;

    // Device fragment
    public OmronConnectionFragment deviceFragment;
    /**
     * Read from NAVIGATION_FROM with default 0. With 0, states 4 and 7 go to the entry fragment;
     * with any other value they go to the device fragment. Only 1 starts with the device checks
     * and makes back finish the screen.
     */
    public int navigationFrom;

    // Device
    public BleScanner deviceManager;

    // Device status fields
    public int currentStatus;
    /**
     * Put into the entry fragment's arguments under DISCOVEREDS_DEVICE whenever state 6 is shown.
     */
    public BleDevice discoveredDevice;

    // Header bar
    public ToolbarHelper headerBar;

    /**
     * This method is used to set a state
     * @param state
     */
    public final void setState(int state){

        // currentStatus starts at 0, so a first setState(0) returns here without showing anything.
        // Repeating the current state never swaps or updates a fragment.
        if (currentStatus == state){
            return;
        }

        currentStatus = state;
        // Any other value, such as 5, is still stored in currentStatus but leaves the screen
        // unchanged.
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
     * This method is used to close all open fragment
     */
    public final void exitFlow(){
        // A visible entry fragment handles back itself first.
        if (entryFragment != null && entryFragment.isVisible()){
            entryFragment.onBackPressed();
        }
        if (deviceFragment != null && deviceFragment.isAdded()){
            // With the device fragment added, NAVIGATION_FROM 1 ends the whole screen, stopping an
            // active scan first. Any other origin returns to the entry fragment through state 0.
            if(navigationFrom == 1) {
                    OmronConnectionFragment fragment = deviceFragment;
                    if (fragment.getScanner() != null && fragment.getScanner().isScanning()) {
                        fragment.getScanner().stopScan();
                    }
                    // Finishing is skipped when the fragment is detached or its host is already
                    // destroyed.
                    if (fragment.getActivity() != null && !fragment.getActivity().isDestroyed()) {
                        fragment.getActivity().finish();
                    }
            }
            else{
                // setState ignores this when currentStatus is already 0.
                setState(0);
            }
        }
    }// END OF exitFlow() METHOD

    /**
     * This method is used to check the bluetooth state and the location permission
     */
    public void checkBluetoothAndLocation(){
        int state;

        // The checks run in order and the first failure decides. Bluetooth off gives 1, GPS off
        // gives 2, a missing coarse location permission gives 3, and all passing gives 4. For
        // example, Bluetooth on with GPS off yields 2, which shows the device fragment.
        if (!app.util.AppUtils.isBluetoothEnabled(this).booleanValue()){
            state = 1;

        } else if (!app.util.AppUtils.isGpsEnabled(this)){
            state = 2;

        } else {
            boolean isLocationEnabled = checkManifestPermition(android.Manifest.permission.ACCESS_COARSE_LOCATION);

            if (isLocationEnabled){
                state = 4;

            } else {
                state = 3;
            }
        }

        setState(state);
    }// END ON checkBluetoothAndLocation() METHOD

    /**
     * This method is used to check state and show status based on that
     * @param state
     */
    public void showStatusFragment(int state){
        Fragment selectedFragment;

        // Example: with navigationFrom 0, state 4 selects entryFragment and state 2 selects
        // deviceFragment. With navigationFrom 1, state 4 selects deviceFragment instead.
        switch (state) {
            case 4:
            case 7:
                if (navigationFrom == 0){
                    selectedFragment = entryFragment;
                }
                else{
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

            // Unlisted states leave the current fragment as it is.
            default:
                return;
        }

        // The status is written into the fragment's own argument bundle, which onCreate sets for
        // both fragments, so the state travels with the fragment when it is added.
        selectedFragment.getArguments().putInt("STATUS", state);
        if (state == 6){
            selectedFragment.getArguments().putParcelable("DISCOVEREDS_DEVICE", discoveredDevice);
        }

        // A fragment not yet added replaces whatever is in the container. commitAllowingStateLoss
        // lets this run even after the activity's state has been saved, but then the change is not
        // kept on restore.
        if (!selectedFragment.isAdded()){
            FragmentManager fragmentManager = getSupportFragmentManager();
            Objects.requireNonNull(fragmentManager);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragmentContainer, selectedFragment);
            fragmentTransaction.commitAllowingStateLoss();

        } else {
            // An already added fragment gets the new state directly instead of being replaced.
            if (selectedFragment instanceof BloodPressureEntryFragment){
                BloodPressureEntryFragment fragment = (BloodPressureEntryFragment) selectedFragment;
                fragment.handleDeviceStatus(state);

            } else if (selectedFragment instanceof OmronConnectionFragment){
                OmronConnectionFragment fragment = (OmronConnectionFragment) selectedFragment;
                fragment.showState(state);
            }
        }
    }// END OF showStatusFragment() METHOD

    @Override
    public int getLayoutResourceId() {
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

        hostActivity = this;
        headerBar = new ToolbarHelper(this);
        headerBar.setTitle(R.string.add_tracker_activity_title);
        // The header bar's progress view is stored in progressViewLayout and registered as the
        // activity's progress view.
        setProgressViewLayout(progressViewLayout = headerBar.progressView);
        headerBar.setNavigationListener(new BpEntryActionHandler(this));

        Intent intent = getIntent();
        // Each extra is read only when present, so missing extras keep the field defaults.
        if (intent.getExtras() != null){
            if (intent.getExtras().getString("TYPE") != null) {
                trackerType = intent.getExtras().getString("TYPE");
                headerBar.titleView.setText(AppUtils.getDosageTakenLabel(hostActivity, trackerType));
            }

            if (intent.getExtras().getString("TRACKER_ID") != null) {
                trackerId = intent.getExtras().getString("TRACKER_ID");
            }

            if (intent.getExtras().getString("MONITORING_PACKAGE_ID") != null){
                monitoringPackageId = intent.getExtras().getString("MONITORING_PACKAGE_ID");
            }

            hasAttachment = intent.getExtras().getBoolean("HAS_ATTACHMENT", false);

            if (intent.getExtras().getSerializable("MODEL") != null) {
                trackerLogModel = (IndividualTrackerLogModel) intent.getExtras().getSerializable("MODEL");
            }


            addMissedEntry = intent.getExtras().getBoolean("ADD_MISSED_ENTRY", false);

            // The missed-entry id and time are read only for missed entries and default to empty
            // strings there.
            if (addMissedEntry) {
                addMissedEntryId = intent.getExtras().getString("ADD_MISSED_ENTRY_ID", "");
                addMissedEntryDateTime = intent.getExtras().getString("ADD_MISSED_ENTRY_DATE_TIME", "");
            }

            navigationFrom = intent.getExtras().getInt("NAVIGATION_FROM", 0);
        }

        // Create the fragments
        entryFragment = new BloodPressureEntryFragment();
        deviceFragment = new OmronConnectionFragment();
        // The entry fragment receives every tracker field; the device fragment receives only
        // NAVIGATION_FROM.
        Bundle arguments = new Bundle();


        arguments.putString("TYPE", trackerType);
        arguments.putString("TRACKER_ID", trackerId);
        arguments.putString("MONITORING_PACKAGE_ID", monitoringPackageId);
        arguments.putString("ADD_MISSED_ENTRY_ID", addMissedEntryId);
        arguments.putString("ADD_MISSED_ENTRY_DATE_TIME", addMissedEntryDateTime);
        arguments.putBoolean("HAS_ATTACHMENT", hasAttachment);
        arguments.putBoolean("ADD_MISSED_ENTRY", addMissedEntry);
        arguments.putSerializable("MODEL",trackerLogModel);
        entryFragment.setArguments(arguments);

        Bundle arguments1 = new Bundle();
        arguments1.putInt("NAVIGATION_FROM", navigationFrom);
        deviceFragment.setArguments(arguments1);

        // The header has four icon slots. Origin 1 shows only back; otherwise PAGE_ID "0" adds the
        // save icon, and any other PAGE_ID also adds the FAQ icon.
        if(navigationFrom == 1) {
            headerBar.setIcons(R.drawable.logo_back, 0, 0, 0);
        }
        else {

            if (PreferenceStore.getStringByKey(AddBloodPressureTrackerEntry.this, "PAGE_ID").equals("0")) {
                headerBar.setIcons(R.drawable.logo_back, 0, 0, R.drawable.notifications_save_icon);
            } else {
                headerBar.setIcons(R.drawable.logo_back, 0, R.drawable.my_devices_faq_icon, R.drawable.notifications_save_icon);
            }
        }

        // The entry flow calls showStatusFragment directly because setState(0) would be ignored
        // while currentStatus is still 0.
        if(navigationFrom == 1)
        checkBluetoothAndLocation();
        else
        showStatusFragment(0);

    }// END OF onCreate() MEHTOD

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results go to the entry fragment's attachment upload view only while that fragment is
        // added.
        if (entryFragment != null && entryFragment.isAdded()) {
            entryFragment.attachmentUploadView.handleActivityResult(requestCode, resultCode, data);
        }

    }// END OF onActivityResult() METHOD

    @Override
    public void onResume() {
        super.onResume();

        // This block works on static views of BloodPressureEntryFragment. Any exception stops the
        // remaining steps and is ignored.
        try {
            if (PreferenceStore.getStringByKey(AddBloodPressureTrackerEntry.this, "PAGE_ID").equals("0")) {
                BloodPressureEntryFragment.syncDataLayout.setVisibility(View.GONE);
            }
            String[] totalMinutes;

            trackerValue = PreferenceStore.getStringByKey(AddBloodPressureTrackerEntry.this, "TRACKER_VALUE");

            // TRACKER_VALUE holds systolic and diastolic joined by "##". For example, "120##80"
            // splits to "120" and "80", which fill the two inputs and hide the sync layout. An
            // empty value splits to a single empty part and leaves the inputs unchanged.
            totalMinutes = trackerValue.split("##");
            if (!totalMinutes[0].equals("")) {
                BloodPressureEntryFragment.systolicInput.setText(totalMinutes[0]);
                BloodPressureEntryFragment.diastolicInput.setText(totalMinutes[1]);
                BloodPressureEntryFragment.syncDataLayout.setVisibility(View.GONE);
            }

            // Icons are set again on every resume; as in onCreate, navigationFrom 1 shows only
            // the back icon, otherwise PAGE_ID decides.
            if (navigationFrom == 1) {
                headerBar.setIcons(R.drawable.logo_back, 0, 0, 0);
            } else if (PreferenceStore.getStringByKey(AddBloodPressureTrackerEntry.this, "PAGE_ID").equals("0")) {
                headerBar.setIcons(R.drawable.logo_back, 0, 0, R.drawable.notifications_save_icon);
            } else {
                headerBar.setIcons(R.drawable.logo_back, 0, R.drawable.my_devices_faq_icon, R.drawable.notifications_save_icon);
            }

            // Text already in the systolic input also hides the sync layout, even without a stored
            // value.
            if (!BloodPressureEntryFragment.systolicInput.getText().toString().equals("")) {
                BloodPressureEntryFragment.syncDataLayout.setVisibility(View.GONE);
            }
        }catch (Exception e){

        }

    }// END OF onResume() MEHTOD

}// END OF AddBloodPressureTrackerEntry ACTIVITY CLASS
