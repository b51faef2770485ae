/*
 * Shows the Bluetooth connection state for a health monitor inside a HealthMonitorTrackerEntry
 * host and lets the user retry or continue. An integer status, from the "STATUS" argument or a
 * direct updateStatus call, picks one of three panels: connecting, Bluetooth issue or location
 * issue. The same status also sets the title bar icon, the sync button state and the host's
 * progress overlay, and is then recorded on both fragment and host. A BluetoothStateReceiver is
 * registered while the fragment is resumed. Button taps either move the host to state 6, turn
 * Bluetooth on, request location, or end the flow through cancelConnection.
 */
package app.health.monitor.measure;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.ble.gatt.BleScanner;
import app.toolbar.ToolbarHelper;
import app.common.CommonUtils;
import app.util.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.textview.TextViewBase;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity.HealthMonitorActivity;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity.HealthMonitorTrackerEntry;

public class OmronConnectionFragment extends Fragment implements View.OnClickListener {
    /**
     * Icon for the title bar's status slot: the start-scan icon after a timeout or stop, the
     * stop-scan icon while connecting, and 0 once connected. onStart applies it again.
     */
    public int statusIconRes=0;
    /**
     * Static so that the static setProgressVisibility can reach the host. It holds the activity
     * most recently set in onActivityCreated, until that fragment is destroyed.
     */
    public  static Activity currentActivity;
    /**
     * Last status applied by updateStatus. -1 means none, so any next status is applied, while a
     * repeat of the current value is skipped.
     */
    public int connectionStatus;
    /**
     * Created in onViewCreated, registered in onResume and unregistered in onPause.
     */
    public BroadcastReceiver bluetoothReceiver;

    /**
     * Loaded in onActivityCreated. switchVisibleLayout skips an animation that is still null.
     */
    public Animation leftOutAnimation;
    public Animation rightInAnimation;

    public TextViewBase connectionTitleView;
    public TextViewBase connectionInfoView;
    public TextViewBase bleIssueTitleView;
    public TextViewBase bleIssueInfoView;
    public TextViewBase bleIssueButtonView;

    public TextViewBase locationIssueTitleView;
    public TextViewBase locationIssueInfoView;
    public TextViewBase locationIssueButtonView;

    public View syncDataButton;
    public View connectingLayout;
    public View bleIssueLayout;
    public View locationIssueLayout;
    public View bleIssueRetryButton;
    public View locationRetryButton;

    /**
     * Set when the user taps the matching issue button. This class sets them to true and never
     * clears them.
     */
    public boolean bleIssueClicked;
    public boolean locationIssueClicked;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_omron_device_connection, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        leftOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.activity_left_out);
        rightInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.activiyt_right_in);
        // onActivityCreated runs after onViewCreated, so syncDataButton below is already bound.
        currentActivity = getActivity();
        if (getArguments() != null){
            // The sync button shows only when NAVIGATION_FROM is present and non-zero. Without
            // arguments it keeps its layout visibility.
            syncDataButton.setVisibility(getArguments().getInt("NAVIGATION_FROM",0) != 0? View.VISIBLE:View.GONE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        connectionTitleView = view.findViewById(R.id.lblConnectionTitle);
        connectionInfoView = view.findViewById(R.id.lblConnectionInfo);
        bleIssueTitleView = view.findViewById(R.id.lblBleIssueTitle);
        bleIssueInfoView = view.findViewById(R.id.lblBleIssueInfo);
        bleIssueButtonView = view.findViewById(R.id.lblBtnBleIssue);
        locationIssueTitleView = view.findViewById(R.id.lblLocationIssueTitle);
        locationIssueInfoView = view.findViewById(R.id.lblLocationIssueInfo);
        locationIssueButtonView = view.findViewById(R.id.lblBtnLocationIssue);

        syncDataButton = view.findViewById(R.id.btnSyncData);
        connectingLayout = view.findViewById(R.id.lytConnecting);
        bleIssueLayout = view.findViewById(R.id.lytBLEIssue);
        locationIssueLayout = view.findViewById(R.id.lytLocationIssue);
        bleIssueRetryButton = view.findViewById(R.id.btnBleIssue);
        locationRetryButton = view.findViewById(R.id.btnLocationIssue);

        // Sync starts inactive. onClick reads this tag and ignores sync taps until a connected
        // status (5) sets it true through setSyncEnabled.
        syncDataButton.setTag(R.id.isViewActive, false);
        bluetoothReceiver = new BluetoothStateReceiver(this);

        syncDataButton.setOnClickListener(this);
        bleIssueRetryButton.setOnClickListener(this);
        locationRetryButton.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getTitleBar is null unless the host is a live HealthMonitorTrackerEntry.
        if (isAdded() && getTitleBar() != null) {
            getTitleBar().setIcons(R.drawable.logo_back, 0, statusIconRes, 0);
        }
        if (getArguments() != null) {
            // A missing key defaults to -1, which updateStatus ignores.
            updateStatus(getArguments().getInt("STATUS", -1));
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        // Clearing both the stored and current status means the next onStart applies nothing from
        // arguments, and any later status, even the same value, passes the repeat check in
        // updateStatus.
        if (getArguments() != null) {
            getArguments().putInt("STATUS", -1);
            connectionStatus = -1;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Exceptions are swallowed, so a failed registration leaves the screen without Bluetooth
        // state updates.
        try {
            if (getActivity() != null && !getActivity().isDestroyed()) {
                getActivity().registerReceiver(bluetoothReceiver, AppUtils.createStatusFilter());
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any scan before unregistering. Both steps share one try, so an exception from
        // stopScan also skips the unregister.
        try {
            if (getBleManager() != null) {
                getBleManager().stopScan();
            }
            if (getActivity() != null && !getActivity().isDestroyed()) {
                getActivity().unregisterReceiver(bluetoothReceiver);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        // Clears the static reference only if it still points at this fragment's host, so a newer
        // fragment's activity is kept.
        if (currentActivity == getActivity()) {
            currentActivity = null;
        }
        super.onDestroy();
    }

    public ToolbarHelper getTitleBar() {
        if (getActivity() != null && !getActivity().isDestroyed() && getActivity() instanceof HealthMonitorTrackerEntry) {
            return ((HealthMonitorTrackerEntry)getActivity()).headerBar;
        }
        return null;
    }

    /**
     * Creates the host's BleScanner on first use and caches it on the host, so every fragment of
     * that host shares one scanner. Returns null when the host is missing, destroyed or of another
     * type.
     */
    public final BleScanner getBleManager() {
        if (getActivity() != null && !getActivity().isDestroyed() && getActivity() instanceof HealthMonitorTrackerEntry) {
            HealthMonitorTrackerEntry host = (HealthMonitorTrackerEntry)getActivity();
            if (host.deviceManager == null) {
                host.deviceManager = new BleScanner(host, "1");
            }
            return host.deviceManager;
        }
        return null;
    }

    /**
     * Ignores -1 and a repeat of the current status. For example, after updateStatus(5) another 5
     * does nothing, while 7 switches back to the connecting panel with scan-stopped texts. Unknown
     * values change no views but are still recorded through setConnectionStatus.
     */
    public void updateStatus(int status) {
        if (status != -1 && connectionStatus != status) {
            switch (status) {
                // scan timed out
                case 8:
                    setSyncEnabled(false);
                    switchVisibleLayout(connectingLayout);
                    connectionTitleView.setText(R.string.hm_hem_9200_ble_device_connection_title_scan_timeout);
                    connectionInfoView.setText(R.string.hm_hem_9200_ble_device_connection_info_scan_timeout);
                    setProgressVisibility(View.GONE);
                    // Kept in statusIconRes so onStart shows the start-scan icon again after a
                    // restart.
                    this.statusIconRes = R.drawable.start_ble_scan;
                    if (getActivity() != null && !getActivity().isDestroyed()) {
                        getTitleBar().setIcons(R.drawable.logo_back, 0, statusIconRes, 0);
                    }
                    break;
                // bluetooth off
                case 1:
                    setProgressVisibility(View.GONE);
                    if (status == 1) {
                        bleIssueTitleView.setText(R.string.omron_hem_9200_ble_device_err_title_bluetooth_off);
                        bleIssueInfoView.setText(R.string.hm_hem_9200_ble_device_err_info_bluetooth_off);
                        bleIssueButtonView.setText(R.string.omron_hem_9200_ble_device_err_button_bluetooth_off);
                        setSyncEnabled(false);
                        switchVisibleLayout(bleIssueLayout);
                    }
                    break;
                // location off / location permission denied
                case 2:
                case 3:
                    setProgressVisibility(View.GONE);
                    if (status == 2) {
                        locationIssueTitleView.setText(R.string.omron_hem_9200_ble_device_err_title_location_off);
                        locationIssueInfoView.setText(R.string.hm_hem_9200_ble_device_err_info_location_off);
                        locationIssueButtonView.setText(R.string.omron_hem_9200_ble_device_err_button_location_off);
                    } else {
                        locationIssueTitleView.setText(R.string.omron_hem_9200_ble_device_err_title_location_permission_denied);
                        locationIssueInfoView.setText(R.string.omron_hem_9200_ble_device_err_info_location_permission_denied);
                        locationIssueButtonView.setText(R.string.omron_hem_9200_ble_device_err_button_location_permission_denied);
                    }
                    // The status is stored as the tag so onClick can tell a location-off retry (2)
                    // from a permission-denied retry (3).
                    locationIssueButtonView.setTag(status);
                    setSyncEnabled(false);
                    switchVisibleLayout(locationIssueLayout);
                    break;
                // device connected
                case 5:
                    // Only this status enables sync, so only after a connection does a sync tap
                    // move the host to state 6. Scanning is stopped because a device is already
                    // connected.
                    setSyncEnabled(true);
                    switchVisibleLayout(connectingLayout);
                    getBleManager().stopScan();
                    connectionTitleView.setText(R.string.hm_hem_9200_ble_device_connection_title_connected_device);
                    connectionInfoView.setText(getString(R.string.omron_hem_9200_ble_device_connection_info_connected_device));
                    this.statusIconRes = 0;
                    if (getTitleBar() != null) {
                        getTitleBar().setIcons(R.drawable.logo_back, 0, statusIconRes, 0);
                    }
                    break;
                // scan stopped
                case 7:
                    // Same panel and icon as a timeout, but with scan-stopped texts and an
                    // explicit stopScan.
                    setSyncEnabled(false);
                    switchVisibleLayout(connectingLayout);
                    connectionTitleView.setText(R.string.hm_hem_9200_ble_device_connection_title_scan_stopped);
                    connectionInfoView.setText(R.string.omron_hem_9200_ble_device_connection_info_scan_stopped);
                    setProgressVisibility(View.GONE);
                    this.statusIconRes = R.drawable.start_ble_scan;
                    if (getActivity() != null && !getActivity().isDestroyed()) {
                        getTitleBar().setIcons(R.drawable.logo_back, 0, statusIconRes, 0);
                        getBleManager().stopScan();
                    }
                    break;
                // connecting to device
                case 4:
                    this.setSyncEnabled(false);
                    switchVisibleLayout(connectingLayout);
                    connectionTitleView.setText(R.string.hm_hem_9200_ble_device_connection_title_connecting_device);
                    connectionInfoView.setText(R.string.omron_hem_9200_ble_device_connection_info_connecting_device);
                    // The stop-scan icon is shown while the connection is in progress.
                    this.statusIconRes = R.drawable.stop_ble_scan;
                    getTitleBar().setIcons(R.drawable.logo_back, 0, statusIconRes, 0);
                    Intent activity1 = new Intent(getActivity(), HealthMonitorActivity.class);
                    getActivity().startActivity(activity1);
                    // After HealthMonitorActivity is started, the texts, the connecting panel and
                    // the sync button are hidden. A later switchVisibleLayout that finds no
                    // visible panel then shows its target and the texts directly.
                    connectionTitleView.setVisibility(View.GONE);
                    connectionInfoView.setVisibility(View.GONE);
                    connectingLayout.setVisibility(View.GONE);
                    syncDataButton.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            setConnectionStatus(status);
        }
    }

    /**
     * Static so it can be reached without a fragment instance. It does nothing when no live host
     * is recorded, and the host must be a BaseActivity or the cast throws ClassCastException.
     */
    public static void setProgressVisibility(int visibility) {
        if (currentActivity != null && !currentActivity.isDestroyed()) {
            ((BaseActivity) currentActivity).getProgressViewLayout().setVisibility(visibility);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.btnSyncData == id) {
            setProgressVisibility(View.VISIBLE);
            // The tag is false until a connected status arrives. While it is false, or when the
            // host is of another type, the tap only shows the overlay.
            Boolean isActive = ((Boolean)syncDataButton.getTag(R.id.isViewActive));
            if (isActive != null && isActive && getActivity() != null && !getActivity().isDestroyed() && getActivity() instanceof HealthMonitorTrackerEntry) {
                HealthMonitorTrackerEntry host = (HealthMonitorTrackerEntry)getActivity();
                host.discoveredDevice = null;
                host.setState(6);
            }
        } else if (R.id.btnBleIssue == id) {
            setProgressVisibility(View.VISIBLE); bleIssueClicked = true;
            // If Bluetooth is off, the tap turns it on. If it is already on, the flow is
            // cancelled.
            if (!AppUtils.isBluetoothEnabled(getContext())) {
                AppUtils.setBluetoothEnabled(getContext(), true);
            } else {
                cancelConnection();
            }
        } else if (R.id.btnLocationIssue == id) {
            setProgressVisibility(View.VISIBLE); locationIssueClicked = true;
            // Tag 2 requests location through CommonUtils with a ResolutionCallback, and tag 3
            // cancels the connection. A missing or other tag returns with the overlay still shown.
            if (locationIssueButtonView.getTag() == null) return;
            if (2 == (int) locationIssueButtonView.getTag()) {
                CommonUtils.requestLocationUpdates(getContext(), new ResolutionCallback(this));
                return;
            } else if (3 != (int) locationIssueButtonView.getTag()) return;
            cancelConnection();
        }
    }


    /**
     * Hides the overlay and resets the status to -1 on fragment and host, so any next status is
     * applied. It then asks a HealthMonitorTrackerEntry host to exit the flow.
     */
    public final void cancelConnection() {
        setProgressVisibility(View.GONE);
        setConnectionStatus(-1);
        if (getActivity() != null && !getActivity().isDestroyed() && getActivity() instanceof HealthMonitorTrackerEntry) {
            ((HealthMonitorTrackerEntry)getActivity()).exitFlow();
        }
    }

    /**
     * The tag is what onClick checks, and the colour only reflects it. Errors, such as an unbound
     * button, are swallowed.
     */
    public final void setSyncEnabled(boolean enabled) {
        try {
            syncDataButton.setTag(R.id.isViewActive, enabled);
            Context context = this.getContext();
            if (context != null) {
                syncDataButton.setBackgroundColor(CommonUtils.getColorCompat(context, enabled ? R.color.button_enabled : R.color.button_disabled));
            }
        } catch (Exception ex) {
            // ignore exception
        }
    }

    /**
     * Copies the status into the host's currentStatus, so the host holds the same value as the
     * fragment.
     */
    public final void setConnectionStatus(int status) {
        connectionStatus = status;
        if (getActivity() != null && !getActivity().isDestroyed() && getActivity() instanceof HealthMonitorTrackerEntry) {
            ((HealthMonitorTrackerEntry)getActivity()).currentStatus = status;
        }
    }

    /**
     * Animates from the visible panel to showLayout. The check order decides which panel counts
     * when several are visible. If none is visible, the target and the connection texts are shown
     * without animation. If the target is already visible, nothing changes.
     */
    public final void switchVisibleLayout(View showLayout) {
        View visibleLayout = null;

        if (connectingLayout.getVisibility() == View.VISIBLE) {
            visibleLayout = connectingLayout;
        } else if (locationIssueLayout.getVisibility() == View.VISIBLE) {
            visibleLayout = locationIssueLayout;
        } else if (bleIssueLayout.getVisibility() == View.VISIBLE) {
            visibleLayout = bleIssueLayout;
        } else {
            connectionTitleView.setVisibility(View.VISIBLE);
            connectionInfoView.setVisibility(View.VISIBLE);
            showLayout.setVisibility(View.VISIBLE);
            return;
        }

        // Panels are compared by view id.
        if (visibleLayout.getId() == showLayout.getId()) {
            return;
        }

        // Animations start before the visibility change. A null animation just switches without
        // motion.
        if (leftOutAnimation != null) {
            visibleLayout.startAnimation(leftOutAnimation);
        }

        if (rightInAnimation != null) {
            showLayout.startAnimation(rightInAnimation);
        }

        visibleLayout.setVisibility(View.GONE);
        showLayout.setVisibility(View.VISIBLE);
    }
}
