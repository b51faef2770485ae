/*
 * Displays a blood pressure device's connection state inside the tracker-entry host activity and
 * handles the user's responses to it. An integer status comes from the host or from the "STATUS"
 * argument. showState maps it to one of three panels (connecting, Bluetooth issue, location
 * issue), sets their texts, the toolbar scan icon and the sync flag, and then saveStatus copies it
 * to the host's currentStatus. getBleHost and getScanner return the host's toolbar and scanner
 * only while the activity is alive and of the expected type, and null otherwise. A
 * BluetoothStateReceiver is created in onViewCreated, registered in onResume and unregistered in
 * onPause. Button taps turn Bluetooth on, request location, or ask the host to check again.
 */
package app.tracker.bloodpressure.entry;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.ble.gatt.BleScanner;
import app.common.CommonUtils;
import app.toolbar.ToolbarHelper;
import app.util.AppUtils;

import ble.peripheral.BleDevice;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.textview.TextViewBase;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.bloodPressureTracker.activity.AddBloodPressureTrackerEntry;

public class OmronConnectionFragment extends Fragment implements View.OnClickListener {
    /**
     * The two scan-mode constants are drawable ids for the toolbar's third icon slot.
     * BUTTON_NORMAL_MODE is 0, the same value passed to setIcons for the second and fourth slots.
     */
    private static final int BUTTON_NORMAL_MODE = 0;
    private static final int BUTTON_STOP_SCAN_MODE = R.drawable.stop_ble_scan;
    private static final int BUTTON_START_SCAN_MODE = R.drawable.start_ble_scan;

    /**
     * Handed to the host as discoveredDevice when sync is tapped. While it is non-null, a
     * scan-stopped status (7) leaves the panel unchanged.
     */
    public BleDevice bleDevice;
    /**
     * The toolbar's current action icon, kept so that onStart can apply it again when the fragment
     * returns.
     */
    public int buttonIconRes = BUTTON_NORMAL_MODE;
    /**
     * Created in onViewCreated, registered with the activity in onResume and unregistered in
     * onPause.
     */
    public BroadcastReceiver statusReceiver;

    public TextViewBase connectionTitleLabel;
    public TextViewBase connectionInfoLabel;

    public TextViewBase bleIssueTitleLabel;
    public TextViewBase bleIssueInfoLabel;
    public TextViewBase bleIssueButtonLabel;

    public TextViewBase locationIssueTitleLabel;
    public TextViewBase locationIssueInfoLabel;
    public TextViewBase locationIssueButtonLabel;

    public View syncDataButton;
    public View connectingLayout;
    public View bleIssueLayout;
    public View locationIssueLayout;
    public View bleIssueButton;
    public View locationIssueButton;

    /**
     * onClick sets these to true when the matching issue button is tapped; this class never resets
     * them.
     */
    public boolean bleIssueTapped;
    public boolean locationIssueTapped;

    /**
     * The last status shown, with -1 meaning none. showState ignores a call that repeats it.
     */
    public int currentStatus;

    /**
     * Loaded in onActivityCreated. switchVisibleLayout skips whichever one is still null.
     */
    public Animation leftOutAnimation;
    public Animation rightInAnimation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_omron_device_connection, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applies the toolbar icons from buttonIconRes again, so the start/stop scan icon matches
        // the last state shown before the fragment was stopped.
        if (isAdded() && getBleHost() != null) {
            getBleHost().setIcons(R.drawable.logo_back, 0, buttonIconRes, 0);
        }

        // Replays the status stored in the arguments. A missing key gives -1, which showState
        // ignores.
        if (getArguments() != null) {
            int status = getArguments().getInt("STATUS", -1);
            showState(status);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // UI Texts
        connectionTitleLabel = view.findViewById(R.id.lblConnectionTitle);
        connectionInfoLabel = view.findViewById(R.id.lblConnectionInfo);
        bleIssueTitleLabel = view.findViewById(R.id.lblBleIssueTitle);
        bleIssueInfoLabel = view.findViewById(R.id.lblBleIssueInfo);
        bleIssueButtonLabel = view.findViewById(R.id.lblBtnBleIssue);
        locationIssueTitleLabel = view.findViewById(R.id.lblLocationIssueTitle);
        locationIssueInfoLabel = view.findViewById(R.id.lblLocationIssueInfo);
        locationIssueButtonLabel = view.findViewById(R.id.lblBtnLocationIssue);



        syncDataButton = view.findViewById(R.id.btnSyncData);
        connectingLayout = view.findViewById(R.id.lytConnecting);
        bleIssueLayout = view.findViewById(R.id.lytBLEIssue);
        locationIssueLayout = view.findViewById(R.id.lytLocationIssue);
        bleIssueButton = view.findViewById(R.id.btnBleIssue);
        locationIssueButton = view.findViewById(R.id.btnLocationIssue);




        // The sync button starts inactive. onClick checks this tag, not the view's enabled flag,
        // before syncing.
        syncDataButton.setTag(R.id.isViewActive, false);
        statusReceiver = new BluetoothStateReceiver(this);

        // Listeners
        syncDataButton.setOnClickListener(this);
        bleIssueButton.setOnClickListener(this);
        locationIssueButton.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Writes -1 back into the arguments, so a later onStart with the same Bundle replays
        // nothing until a new status arrives.
        if (getArguments() != null) {
            currentStatus = -1;
            getArguments().putInt("STATUS", currentStatus);
        }
    }

    /**
     * Returns early on -1 and on the status already shown. For example, status 2 followed by 2
     * again stops at the guard, so the panel, texts and scanner listener are not reapplied.
     * Statuses with no case, such as 6, change no panel but are still saved as current.
     */
    public void showState(int status) {
        if (status == -1 || currentStatus == status) {
            return;
        }

        // Statuses 1, 2, 3 and 8 hide the host's progress view here. Status 7 hides it only inside
        // showScanStopped, and statuses 4 and 5 leave it as it is.
        switch (status) {
            // connecting to the device
            case 4 :
                showConnecting();
                break;

            // scan timed out
            case 8 :
                hideProgress();
                showScanTimeOut();
                break;

            // location off / location permission denied
            case 2 :
            case 3 :
                hideProgress();
                showLocationDirective(status);
                break;

            // bluetooth off
            case 1 :
                hideProgress();
                showBLEIssue();
                break;

            // scan stopped
            case 7 :
                // When a device is already set, a scan stop leaves the current panel as it is; the
                // status is still saved below.
                if (bleDevice == null) {
                    showScanStopped();
                }
                break;

            // device connected
            case 5:
                showConnected();
                break;

            default: break;
        }

        // Runs for every status that passed the guard, including unmatched ones, so the next
        // identical status is skipped.
        saveStatus(status);
    }

    /**
     * The active flag lives in the R.id.isViewActive tag and is shown only by the background
     * colour; the view stays clickable either way. When detached, the tag is still set but the
     * colour is not.
     */
    public final void setSyncEnabled(boolean enabled) {
        syncDataButton.setTag(R.id.isViewActive, enabled);
        if (getContext() != null) {
            @ColorRes int bgColor = enabled
                    ? R.color.button_enabled : R.color.button_disabled;
            syncDataButton.setBackgroundColor(CommonUtils.getColorCompat(getContext(), bgColor));
        }
    }

    /**
     * Casts the host to BaseActivity to reach its shared progress layout. Does nothing when
     * detached or destroyed.
     */
    public final void setProgressVisibility(int visibility) {
        if (getActivity() != null && !getActivity().isDestroyed()) {
            ((BaseActivity) getActivity()).getProgressViewLayout().setVisibility(visibility);
        }
    }

    /**
     * Disables sync and shows the Bluetooth panel. Its button later turns Bluetooth on, or
     * restarts the check if Bluetooth is already on.
     */
    private void showBLEIssue() {
        setSyncEnabled(false);
        switchVisibleLayout(bleIssueLayout);

        bleIssueTitleLabel.setText(
                R.string.omron_hem_9200_ble_device_err_title_bluetooth_off);
        bleIssueInfoLabel.setText(
                R.string.omron_hem_9200_ble_device_err_info_bluetooth_off);
        bleIssueButtonLabel.setText(
                R.string.omron_hem_9200_ble_device_err_button_bluetooth_off);
    }

    /**
     * Status 2 gets the location-off texts and any other value (3 from showState) gets the
     * permission-denied texts. In both cases the status is stored as the button label's tag, which
     * onClick reads to choose the action.
     */
    private void showLocationDirective(int status) {
        setSyncEnabled(false);
        switchVisibleLayout(locationIssueLayout);

        if (status == 2) {
            locationIssueTitleLabel.setText(
                    R.string.omron_hem_9200_ble_device_err_title_location_off);
            locationIssueInfoLabel.setText(
                    R.string.omron_hem_9200_ble_device_err_info_location_off);
            locationIssueButtonLabel.setText(
                    R.string.omron_hem_9200_ble_device_err_button_location_off);
            locationIssueButtonLabel.setTag(status);
        } else {
            locationIssueTitleLabel.setText(
                    R.string.omron_hem_9200_ble_device_err_title_location_permission_denied);
            locationIssueInfoLabel.setText(
                    R.string.omron_hem_9200_ble_device_err_info_location_permission_denied);
            locationIssueButtonLabel.setText(
                    R.string.omron_hem_9200_ble_device_err_button_location_permission_denied);
            locationIssueButtonLabel.setTag(status);
        }
    }

    /**
     * Offers a new scan. The toolbar's third slot switches to the start-scan icon, but the scanner
     * itself is not stopped here.
     */
    private void showScanTimeOut() {
        setSyncEnabled(false);
        switchVisibleLayout(connectingLayout);

        connectionTitleLabel.setText(
                R.string.omron_hem_9200_ble_device_connection_title_scan_timeout);
        connectionInfoLabel.setText(
                R.string.omron_hem_9200_ble_device_connection_info_scan_timeout);

        buttonIconRes = BUTTON_START_SCAN_MODE;
        if (getActivity() != null && !getActivity().isDestroyed())
            getBleHost().setIcons(R.drawable.logo_back, BUTTON_NORMAL_MODE, buttonIconRes, BUTTON_NORMAL_MODE);
    }

    /**
     * Unlike the timeout case, this also hides progress and stops the scanner while the host is
     * alive.
     */
    private void showScanStopped() {
        setSyncEnabled(false);
        switchVisibleLayout(connectingLayout);

        connectionTitleLabel.setText(
                R.string.omron_hem_9200_ble_device_connection_title_scan_stopped);
        connectionInfoLabel.setText(
                R.string.omron_hem_9200_ble_device_connection_info_scan_stopped);

        hideProgress();

        buttonIconRes = BUTTON_START_SCAN_MODE;
        if (getActivity() != null && !getActivity().isDestroyed()) {
            getBleHost().setIcons(R.drawable.logo_back, BUTTON_NORMAL_MODE, buttonIconRes, BUTTON_NORMAL_MODE);
            getScanner().stopScan();
        }
    }

    /**
     * Switches the toolbar to the stop-scan icon and registers a ScanStateUiListener with the
     * host's scanner.
     */
    private void showConnecting() {
        setSyncEnabled(false);
        switchVisibleLayout(connectingLayout);

        connectionTitleLabel.setText(
                R.string.omron_hem_9200_ble_device_connection_title_connecting_device);
        connectionInfoLabel.setText(
                R.string.omron_hem_9200_ble_device_connection_info_connecting_device);

        buttonIconRes = BUTTON_STOP_SCAN_MODE;
        getBleHost().setIcons(R.drawable.logo_back, BUTTON_NORMAL_MODE, buttonIconRes, BUTTON_NORMAL_MODE);

        getScanner().addStateListener(new ScanStateUiListener(this));
    }

    /**
     * The only state that marks sync active. It also stops scanning and clears the toolbar action
     * icon.
     */
    private void showConnected() {
        setSyncEnabled(true);
        switchVisibleLayout(connectingLayout);

        getScanner().stopScan();

        connectionTitleLabel.setText(
                R.string.omron_hem_9200_ble_device_connection_title_connected_device);
        connectionInfoLabel.setText(getString(R.string.omron_hem_9200_ble_device_connection_info_connected_device));

        buttonIconRes = BUTTON_NORMAL_MODE;
        if (getBleHost() != null)
            getBleHost().setIcons(R.drawable.logo_back, BUTTON_NORMAL_MODE, buttonIconRes, BUTTON_NORMAL_MODE);
    }

    private void hideProgress() {
        setProgressVisibility(View.GONE);
    }

    /**
     * Returns the host's headerBar only for a live AddBloodPressureTrackerEntry host, and null
     * otherwise.
     */
    @Nullable
    public ToolbarHelper getBleHost() {
        if (this.getActivity() != null && !this.getActivity().isDestroyed()
                && getActivity() instanceof AddBloodPressureTrackerEntry) {
            return ((AddBloodPressureTrackerEntry) getActivity()).headerBar;
        }
        return null;
    }

    /**
     * Creates the host's BleScanner on first use with the argument "1" and stores it on the host,
     * so later calls return the same instance while the host lives.
     */
    public final BleScanner getScanner() {
        if (this.getActivity() != null && !this.getActivity().isDestroyed()
                && getActivity() instanceof AddBloodPressureTrackerEntry) {
            AddBloodPressureTrackerEntry activity =
                    (AddBloodPressureTrackerEntry) getActivity();

            if (activity.deviceManager == null)
                activity.deviceManager = new BleScanner(activity, "1");

            return activity.deviceManager;
        }
        return null;
    }

    /**
     * Finds the visible panel by checking connecting, then location issue, then Bluetooth issue.
     * If no panel is visible, or the target is already visible (compared by id), it returns
     * without change, so one panel must start visible. Example: with connecting visible and
     * bleIssueLayout as the target, connecting plays leftOut, the Bluetooth panel plays rightIn,
     * and the two visibilities swap.
     */
    public final void switchVisibleLayout(View nextView) {
        View currView = null;
        if (connectingLayout.getVisibility() == View.VISIBLE) {
            currView = connectingLayout;
        } else {
            if (locationIssueLayout.getVisibility() == View.VISIBLE) {
                currView = locationIssueLayout;
            } else if (bleIssueLayout.getVisibility() == View.VISIBLE) {
                currView = bleIssueLayout;
            }
        }

        if (currView == null || currView.getId() == nextView.getId()) {
            return;
        }

        if (leftOutAnimation != null) {
            currView.startAnimation(leftOutAnimation);
        }

        if (rightInAnimation != null) {
            nextView.startAnimation(rightInAnimation);
        }

        // Visibility is swapped right after the animations start, so the outgoing panel is hidden
        // at once.
        currView.setVisibility(View.GONE);
        nextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSyncData :
                // The tag is set only by onViewCreated and setSyncEnabled. Sync proceeds only when
                // it is true, which happens after showConnected.
                Boolean isActive = (Boolean) syncDataButton.getTag(R.id.isViewActive);

                if (isActive != null && isActive
                        && getActivity() != null
                        && !getActivity().isDestroyed()) {

                    if (getActivity() instanceof AddBloodPressureTrackerEntry) {
                        AddBloodPressureTrackerEntry mainActivity =
                                (AddBloodPressureTrackerEntry) getActivity();
                        mainActivity.discoveredDevice = bleDevice;
                        // Passes the found device to the host and moves it to state 6.
                        mainActivity.setState(6);
                    }
                }
                break;

            case R.id.btnBleIssue :
                bleIssueTapped = true;
                // Turns Bluetooth on when it is off. If it is already on, finishConnection asks
                // the host to check again.
                if (!AppUtils.isBluetoothEnabled(getContext())) {
                    AppUtils.setBluetoothEnabled(getContext(), true);
                } else {
                    finishConnection();
                }
                break;

            case R.id.btnLocationIssue :
                locationIssueTapped = true;
                // A null tag means showLocationDirective has not run yet, so the tap is ignored.
                if (locationIssueButtonLabel.getTag() == null) {
                    return;
                }

                // 2: location off, 3: location permission denied
                if (2 == (int) locationIssueButtonLabel.getTag()) {
                    // Location off: request location updates with a BluetoothResolutionListener as
                    // the callback. Permission denied: run the host check again.
                    CommonUtils.requestLocationUpdates(getContext(),
                            new BluetoothResolutionListener(this));
                } else if (3 == (int) locationIssueButtonLabel.getTag()) {
                    finishConnection();
                }

                break;

            default: break;
        }
    }

    /**
     * Keeps the host's currentStatus equal to this fragment's status whenever the host is alive
     * and of the expected type.
     */
    public final void saveStatus(int status) {
        currentStatus = status;
        if (getActivity() != null && !getActivity().isDestroyed()
                && getActivity() instanceof AddBloodPressureTrackerEntry) {
            ((AddBloodPressureTrackerEntry) getActivity()).currentStatus = currentStatus;
        }
    }

    /**
     * Clears the saved status to -1, so that the host's new check shows its state again.
     */
    public final void finishConnection() {
        saveStatus(-1);
        if (getActivity() != null && !getActivity().isDestroyed()
                && getActivity() instanceof AddBloodPressureTrackerEntry) {
            ((AddBloodPressureTrackerEntry) getActivity()).checkBluetoothAndLocation();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loaded here so that switchVisibleLayout animates any panel change after this point.
        leftOutAnimation = AnimationUtils.loadAnimation(
                getContext(), R.anim.activity_left_out);
        rightInAnimation = AnimationUtils.loadAnimation(
                getContext(), R.anim.activiyt_right_in);

        if (getArguments() != null) {
            // A NAVIGATION_FROM value of 0, or a missing key, hides the sync button; any other
            // value shows it.
            int navigationFrom = getArguments().getInt("NAVIGATION_FROM", 0);
            syncDataButton.setVisibility(navigationFrom == 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any exception during registration is caught and ignored, so onResume continues.
        try {
            if (getActivity() != null && !getActivity().isDestroyed()) {
                getActivity().registerReceiver(statusReceiver, AppUtils.createStatusFilter());
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // getScanner creates a scanner here if none exists yet, and then releases it. An
            // unregister call for a receiver that is not registered throws
            // IllegalArgumentException, which the catch absorbs.
            if (getScanner() != null) {
                getScanner().release();
            }
            if (getActivity() != null && !getActivity().isDestroyed()) {
                getActivity().unregisterReceiver(statusReceiver);
            }
        } catch (Exception e) {
            // do nothing
        }
    }
}
