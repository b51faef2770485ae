/*
 * Runs the connection screen for a BLE device hosted by OmronHEM9200BLEActivity.
 * checkPermissionsAndConnect checks the adapter, Bluetooth state and permissions, then calls
 * setConnectionState. That method swaps between three layouts (connecting, Bluetooth issue,
 * location issue), updates toolbar icons, and starts connecting or scanning through the BleScanner
 * stored on the host activity. Connection progress comes back through ConnectionCallbacks and
 * Bluetooth changes through BluetoothStateReceiver, and both are given this fragment. Once
 * connected, the sync button is enabled and navigateToDataFragment replaces this fragment with
 * OmronDataCollectionFragment, passing the connected device.
 */
package app.tracker.omron.connect;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.textview.TextViewBase;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.omronHEM9210.activity.OmronHEM9200BLEActivity;

import app.ble.core.BleService;
import app.ble.gatt.BleScanner;
import app.common.CommonUtils;
import app.util.AppUtils;
import ble.peripheral.BleDevice;

public class OmronHem9200ConnectionFragment extends Fragment implements View.OnClickListener {
  /**
   * Values held in connectionState. The field starts at 0, which matches none of them, so the
   * first setConnectionState call with any of them always runs.
   */
  private static final int CONNECTION_STATE_BLUETOOTH_OFF = 1;
  private static final int CONNECTION_STATE_LOCATION_OFF = 2;
  private static final int CONNECTION_STATE_LOCATION_REQUIRED = 3;
  private static final int CONNECTION_STATE_CONNECTING = 4;
  private static final int CONNECTION_STATE_CONNECTED = 5;
  private static final int CONNECTION_STATE_SCAN_STOPPED = 6;
  /**
   * Request code that onActivityResult accepts, together with RESULT_OK, before it reruns
   * checkPermissionsAndConnect.
   */
  private static final int REQUEST_ENABLE_LOCATION = 2;

  //region Fields

  public int connectionState;

  /**
   * Taken from the NAVIGATION_FROM argument, defaulting to 0. A value of 1 makes the CONNECTED
   * state open the data screen without a tap.
   */
  public int navigationFrom;
  /**
   * Set to true when the user taps the location or Bluetooth issue button.
   */
  public boolean locationRequested;
  public boolean bleIssueRequested;
  /**
   * Set by onStop when it interrupts a connection attempt. The next onStart consumes it once to
   * restart the flow.
   */
  private boolean reconnectOnStart;
  /**
   * Passed to the data fragment as a Parcelable. While it is non-null, the SCAN_STOPPED state is
   * ignored.
   */
  public BleDevice connectRequest;
  /**
   * Loaded in onActivityCreated. switchVisibleLayout skips any animation that is still null.
   */
  public Animation slideInAnimation;
  public Animation slideOutAnimation;
  /**
   * Created in onViewCreated, registered in onStart and unregistered in onStop.
   */
  public BroadcastReceiver bluetoothReceiver;
  public View connectingLayout, bleIssueLayout, locationIssueLayout;
  public View bleIssueButton, locationIssueButton, syncDataButton;
  public TextViewBase connectionTitleView, connectionInfoView;
  public TextViewBase bleIssueTitleView, bleIssueInfoView, bleIssueButtonView;
  public TextViewBase locationIssueTitleView, locationIssueInfoView, locationIssueButtonView;

  //endregion Fields

  //region Overridden methods 0f Fragment

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Registration errors are swallowed so that onStart still reaches the reconnect check.
    try {
      if (getActivity() != null && !getActivity().isDestroyed()) {
        getActivity().registerReceiver(bluetoothReceiver, AppUtils.getBluetoothIntentFilter());
      }
    } catch (Exception e) {
      // ignore
    }
    // Resumes a connection attempt that onStop cut short. The flag is cleared first so the restart
    // happens only once.
    if (reconnectOnStart) {
      reconnectOnStart = false;
      checkPermissionsAndConnect();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    try {
      if (getActivity() != null && !getActivity().isDestroyed()) {
        getActivity().unregisterReceiver(bluetoothReceiver);
      }
      // Dropping to 0 lets the later CONNECTING transition pass the same-state guard in
      // setConnectionState. For example, 4 becomes 0 here, then 4 again starts connect.
      if (connectionState == CONNECTION_STATE_CONNECTING) {
        connectionState = 0;
        reconnectOnStart = true;
      }
      // Releases the scanner at every stop. The scanner object stays on the activity and
      // getBleController returns it again later.
      getBleController().release();
    } catch (Exception e) {
      // ignore
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    //Get text view references
    connectionTitleView = view.findViewById(R.id.lblConnectionTitle);
    connectionInfoView = view.findViewById(R.id.lblConnectionInfo);
    bleIssueTitleView = view.findViewById(R.id.lblBleIssueTitle);
    bleIssueInfoView = view.findViewById(R.id.lblBleIssueInfo);
    bleIssueButtonView = view.findViewById(R.id.lblBtnBleIssue);
    locationIssueTitleView = view.findViewById(R.id.lblLocationIssueTitle);
    locationIssueInfoView = view.findViewById(R.id.lblLocationIssueInfo);
    locationIssueButtonView = view.findViewById(R.id.lblBtnLocationIssue);
    //Get button references
    syncDataButton = view.findViewById(R.id.btnSyncData);
    //Get layout references
    connectingLayout = view.findViewById(R.id.lytConnecting);
    bleIssueLayout = view.findViewById(R.id.lytBLEIssue);
    locationIssueLayout = view.findViewById(R.id.lytLocationIssue);
    bleIssueButton = view.findViewById(R.id.btnBleIssue);
    locationIssueButton = view.findViewById(R.id.btnLocationIssue);
    //Set default active status on button
    syncDataButton.setTag(R.id.isViewActive, false);
    // Created here so that it exists before onStart registers it.
    bluetoothReceiver = new BluetoothStateReceiver(this);
    //Assign click listener
    syncDataButton.setOnClickListener(this);
    bleIssueButton.setOnClickListener(this);
    locationIssueButton.setOnClickListener(this);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Missing arguments act as navigation source 0, so CONNECTED will not navigate on its own.
    if (getArguments() != null) {
      navigationFrom = getArguments().getInt("NAVIGATION_FROM", 0);
    } else {
      navigationFrom = 0;
    }
    //Initialize animations
    slideOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.activity_left_out);
    // Both animations are loaded before checkPermissionsAndConnect, so the first layout switch can
    // animate.
    slideInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.activiyt_right_in);
    //Request permission and start ble process
    checkPermissionsAndConnect();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Only a single granted permission restarts the checks. Any request code is accepted, and a
    // denial leaves the screen unchanged.
    if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      checkPermissionsAndConnect();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_ENABLE_LOCATION) {
      checkPermissionsAndConnect();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    AppUtils.getBluetoothIntentFilter().countActions();
    return inflater.inflate(R.layout.fragment_omron_hem_9200_ble_device_connection, container, false);
  }

  //endregion

  //region Helper methods

  public final BleScanner getBleController() {
    // Creates the scanner lazily on the host activity, so it lives beyond this fragment. Returns
    // null when the host is absent, destroyed or of another activity type.
    if (getActivity() != null && !getActivity().isDestroyed() && getActivity() instanceof OmronHEM9200BLEActivity) {
      OmronHEM9200BLEActivity activity = (OmronHEM9200BLEActivity) getActivity();
      if (activity.bleScanner == null) {
        activity.bleScanner = new BleScanner(activity, "1");
      }
      return activity.bleScanner;
    }
    return null;
  }

  public final void navigateToDataFragment() {
    if (getActivity() != null && !getActivity().isDestroyed() && getActivity() instanceof OmronHEM9200BLEActivity) {
      OmronHEM9200BLEActivity activity = (OmronHEM9200BLEActivity) getActivity();
      // The navigation source placed in the bundle comes from the activity, not from this
      // fragment's own argument.
      BleDevice connectRequest = this.connectRequest;
      activity.toolbarTitle.setDrawables(R.drawable.logo_back, 0, 0, 0);
      Fragment fragment = new OmronDataCollectionFragment();
      FragmentManager fragmentManager = activity.getSupportFragmentManager();
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.setCustomAnimations(R.anim.activiyt_right_in, R.anim.activity_left_out);
      Bundle bundle = new Bundle();
      bundle.putInt("NAVIGATION_FROM", activity.navigationFrom);
      bundle.putParcelable("extra_connect_request_peripheral", connectRequest);
      fragment.setArguments(bundle);
      transaction.replace(R.id.fragmentContainer, fragment);
      // commitAllowingStateLoss does not throw when the activity has already saved its state, so
      // callbacks that arrive late can still navigate.
      transaction.commitAllowingStateLoss();
    }
  }

  public final void checkPermissionsAndConnect() {
    Context context = getContext();
    //Load BLE availability
    if (!AppUtils.hasBluetoothAdapter(context)) {
      if (getActivity() != null && !getActivity().isDestroyed()) {
        getActivity().finish();
      }
      return;
    }

    if (!AppUtils.hasBluetoothLe(context)) {
      if (getActivity() != null && !getActivity().isDestroyed()) {
        getActivity().finish();
      }
      return;
    }
    // This local shadows the field; only setConnectionState writes the field.
    int connectionState;
    if (!AppUtils.isBluetoothEnabled(context)) {
      connectionState = CONNECTION_STATE_BLUETOOTH_OFF;
    } else {
      // With runtime permission, connecting starts only if checkManifestPermition also passes, and
      // the method returns here either way, skipping the final call. For example, Bluetooth on but
      // no runtime permission gives LOCATION_OFF (2), which shows the location issue layout.
      if (AppUtils.hasRuntimePermission(context)) {
        if (getActivity() != null && !getActivity().isDestroyed()) {
          if (((BaseActivity) getActivity()).checkManifestPermition(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            setConnectionState(CONNECTION_STATE_CONNECTING);
          }
        }
        return;
      } else {
        connectionState = CONNECTION_STATE_LOCATION_OFF;
      }
    }
    setConnectionState(connectionState);
  }

  public final void setSyncEnabled(boolean enable) {
    //Set button state
    syncDataButton.setTag(R.id.isViewActive, enable);
    if (getContext() != null) {
      syncDataButton.setBackgroundColor(CommonUtils.getColorCompat(getContext(),
        enable ? R.color.button_enabled : R.color.button_disabled));
    }
  }

  public final void setProgressVisible(int visibility) {
    if (getActivity() != null && !getActivity().isDestroyed()) {
      ((BaseActivity) getActivity()).getProgressViewLayout().setVisibility(visibility);
    }
  }

  public final void switchVisibleLayout(View newLayout) {
    View oldLayout;
    // Finds the current layout in a fixed order: connecting, then location, then Bluetooth. If
    // none of the three is visible, nothing changes, so one must already be shown for any switch
    // to happen.
    if (connectingLayout.getVisibility() == View.VISIBLE) {
      oldLayout = connectingLayout;
    } else if (locationIssueLayout.getVisibility() == View.VISIBLE) {
      oldLayout = locationIssueLayout;
    } else if (bleIssueLayout.getVisibility() == View.VISIBLE) {
      oldLayout = bleIssueLayout;
    } else {
      return;
    }
    // Switching to the layout already shown does nothing, so no animation replays.
    if (oldLayout.getId() == newLayout.getId())
      return;
    if (slideOutAnimation != null) {
      oldLayout.startAnimation(slideOutAnimation);
    }
    if (slideInAnimation != null) {
      newLayout.startAnimation(slideInAnimation);
    }
    //Setup visibility
    oldLayout.setVisibility(View.GONE);
    newLayout.setVisibility(View.VISIBLE);
  }

  //endregion Helper methods

  //region Public methods

  /*
   * Load information and setup layout visibility
   * w.r.t the current connection state
   */
  public void setConnectionState(int state) {
    // Repeated states are ignored, so the side effects of each state (connect, scan, teardown) run
    // once per change.
    if (connectionState == state)
      return;
    connectionState = state;
    switch (state) {
      case CONNECTION_STATE_LOCATION_REQUIRED:
      case CONNECTION_STATE_LOCATION_OFF:
        // Location issue: hides the progress overlay, fills in the texts and tags the button with
        // the state that caused it.
        setProgressVisible(View.GONE);
        if (state == CONNECTION_STATE_LOCATION_REQUIRED || state == CONNECTION_STATE_LOCATION_OFF) {
          locationIssueTitleView.setText(R.string.omron_hem_9200_ble_device_err_title_location_off);
          locationIssueInfoView.setText(R.string.omron_hem_9200_ble_device_err_info_location_off);
          locationIssueButtonView.setText(R.string.omron_hem_9200_ble_device_err_button_location_off);
          locationIssueButtonView.setTag(state);
        }
        setSyncEnabled(false);
        switchVisibleLayout(locationIssueLayout);
        break;

      case CONNECTION_STATE_BLUETOOTH_OFF:
        // Bluetooth issue: same pattern, shown in the Bluetooth layout, and sync stays disabled.
        setProgressVisible(View.GONE);
        if (state == CONNECTION_STATE_BLUETOOTH_OFF) {
          bleIssueTitleView.setText(R.string.omron_hem_9200_ble_device_err_title_bluetooth_off);
          bleIssueInfoView.setText(R.string.omron_hem_9200_ble_device_err_info_bluetooth_off);
          bleIssueButtonView.setText(R.string.omron_hem_9200_ble_device_err_button_bluetooth_off);
        }
        setSyncEnabled(false);
        switchVisibleLayout(bleIssueLayout);
        break;

      // Starts connecting through the activity's scanner, and ConnectionCallbacks receives the
      // outcome. The toolbar shows the stop-scan icon meanwhile.
      case CONNECTION_STATE_CONNECTING:
        setSyncEnabled(false);
        switchVisibleLayout(connectingLayout);
        connectionTitleView.setText(R.string.omron_hem_9200_ble_device_connection_title_connecting_device);
        connectionInfoView.setText(R.string.omron_hem_9200_ble_device_connection_info_connecting_device);
        if (getActivity() != null && !getActivity().isDestroyed() && getActivity() instanceof OmronHEM9200BLEActivity) {
          ((OmronHEM9200BLEActivity) getActivity()).toolbarTitle.setDrawables(R.drawable.logo_back, 0, R.drawable.stop_ble_scan, 0);
        }
        //Start connection process
        getBleController().connect(new ConnectionCallbacks(this));
        break;

      case CONNECTION_STATE_SCAN_STOPPED:
        // Once a device is known, a stopped scan does not reset the screen.
        if (connectRequest != null) {
          break;
        }
        setSyncEnabled(false);
        switchVisibleLayout(connectingLayout);
        connectionTitleView.setText(R.string.omron_hem_9200_ble_device_connection_title_scan_stopped);
        connectionInfoView.setText(R.string.omron_hem_9200_ble_device_connection_info_scan_stopped);
        // Shows scan-stopped texts, hides the progress overlay and swaps the toolbar icon to
        // start-scan before scanning again.
        setProgressVisible(View.GONE);
        if (getActivity() != null && !getActivity().isDestroyed() && getActivity() instanceof OmronHEM9200BLEActivity) {
          ((OmronHEM9200BLEActivity) getActivity()).toolbarTitle.setDrawables(R.drawable.logo_back, 0, R.drawable.start_ble_scan, 0);
        }
        // Scanning restarts only while the host activity is alive.
        if (getActivity() != null && !getActivity().isDestroyed()) {
          //Start scanning
          getBleController().startScan();
        }
        break;

      case CONNECTION_STATE_CONNECTED:
        setSyncEnabled(true);

        switchVisibleLayout(connectingLayout);

        // Tears down the scanner's service in order: stop request if it is running, cancel the
        // scan timeout, unregister its receiver, send Destroy, then drop the reference.
        BleScanner controller = getBleController();
        if (controller.service != null && controller.isRunning()) {
          controller.service.handler.sendMessage(Message.obtain(controller.service.handler,
            1, BleService.BleCommand.StopRequest));
        }
        if (controller.handler != null) {
          controller.handler.removeCallbacks(controller.scanTimeoutTask);
        }
        if (controller.service != null) {
          // Errors here are ignored so that the service reference is still cleared.
          try {
            controller.service.handler.context.unregisterReceiver(controller.service.handler.receiver);
            controller.service.handler.sendMessage(Message.obtain(controller.service.handler,
              1, BleService.BleCommand.Destroy));
          } catch (Exception e) {
            // ignore
          }
          controller.service = null;
        }

        // The connecting layout is reused, now with connected texts and no scan icon in the
        // toolbar.
        connectionTitleView.setText(R.string.omron_hem_9200_ble_device_connection_title_connected_device);
        connectionInfoView.setText(getText(R.string.omron_hem_9200_ble_device_connection_info_connected_device));

        if (getActivity() != null && !getActivity().isDestroyed() && getActivity() instanceof OmronHEM9200BLEActivity) {
          ((OmronHEM9200BLEActivity) getActivity()).toolbarTitle.setDrawables(R.drawable.logo_back, 0, 0, 0);
        }

        // Navigates automatically for source 1; otherwise the user taps the now-enabled sync
        // button.
        if (navigationFrom == 1) {
          navigateToDataFragment();
        }
        break;
    }
  }

  //endregion Public methods

  //region OnClickListener methods

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btnSyncData:
        // The tag may be unset and read as null; only true navigates.
        Boolean isActive = (Boolean) syncDataButton.getTag(R.id.isViewActive);
        if (isActive != null && isActive) {
          navigateToDataFragment();
        }
        break;

      case R.id.btnBleIssue:
        bleIssueRequested = true;
        //request bluetooth
        if (AppUtils.isBluetoothEnabled(getContext())) {
          checkPermissionsAndConnect();
        } else {
          //Request for bluetooth turn on
          AppUtils.setBluetoothEnabled(getContext(), true);
        }
        break;

      case R.id.btnLocationIssue:
        locationRequested = true;
        // The location request receives a ResolutionCallback bound to this fragment.
        CommonUtils.requestLocationUpdates(getContext(), new ResolutionCallback(this));
        break;
    }
  }

  //endregion OnClickListener methods
}
