/*
 * Builds the device-settings screen and handles its follow-up results. onCreate finds the views
 * and sets each switch, button and section from stored preferences, Bluetooth support and the
 * user's tokens. It then wires the listeners and sends a tracker request whose response goes to
 * TrackersResponseHandler. Enabling Google Fit runs through onRequestPermissionsResult, which
 * connects or builds fitClient, and onActivityResult, which passes results to the
 * GoogleFitManager; both end in onGoogleFitConnected or in switching Google Fit off. Pairing
 * screens are started with request codes that onActivityResult reads to decide whether to close
 * this screen, and help buttons open MyDeviceFAQActivity through openFaq.
 */
package com.privonex.health.hppatient.modules.mydevices.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import app.analytics.AnalyticsEvents;
import app.api.ApiUrls;
import app.consultation.dialogs.ConfirmDialog;
import app.fit.auth.FitConnectionCallbacks;
import app.fit.auth.GoogleFitManager;
import app.mydevices.listeners.BloodPressureEntryClickListener;
import app.mydevices.listeners.ConnectionCallback;
import app.mydevices.listeners.DevicesNoOpCallback;
import app.mydevices.listeners.GoogleFitResetClickListener;
import app.mydevices.listeners.HealthMonitorEntryClickListener;
import app.mydevices.listeners.IHealthResetClickListener;
import app.mydevices.listeners.IHealthSwitchListener;
import app.mydevices.listeners.SensorSwitchListener;
import app.mydevices.listeners.SyncClickListener;
import app.mydevices.listeners.TrackersResponseHandler;
import app.mydevices.listeners.ViewActiveSwitchListener;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.toolbar.ToolbarHelper;
import app.util3.AppUtils;
import ihealth.sync.IHealthSyncManager;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.switchview.Switch;
import com.privonex.health.hppatient.customview.textview.DialogOkCancelTextView;
import com.privonex.health.hppatient.customview.textview.SmallTextView;
import com.privonex.health.hppatient.customview.textview.TextViewBase;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_main.BrivaVioActivity;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.IndividualTrackerLogWithGraph;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.dnurseBP.activity.DnurseBGActivity;
import com.privonex.health.hppatient.modules.polarble.ui.PolarDeviceListActivity;

import java.util.ArrayList;
import java.util.Date;

public class MyDevicesActivity extends BaseActivity implements View.OnClickListener {
  public static int requestCode;
  public ArrayList<String> deviceNames;
  public Switch googleFitSwitch;
  /**
   * Stays null until a granted permission result builds it through fitConnectionManager; when it
   * is already set, that path only connects it or reports it as connected.
   */
  public GoogleApiClient fitClient;
  /**
   * Only the value 1 lets onRequestPermissionsResult act on request 6000, and that method resets
   * it to 0.
   */
  public int pendingPermission = 0;
  public GoogleFitManager fitConnectionManager;
  public Switch iHealthSwitch;
  public IHealthSyncManager iHealthManager;
  public LinearLayout googleFitButtons;
  public SmallTextView lastSyncedText;
  public LinearLayout iHealthButtons;
  public DialogOkCancelTextView iHealthSyncButton;
  public DialogOkCancelTextView iHealthResetButton;
  public DialogOkCancelTextView googleFitResetButton;
  public Switch omronBPSwitch;
  /**
   * Both intents are built in onCreate but not started there.
   */
  public Intent trackersIntent;
  public Intent trackerLogIntent;
  public DialogOkCancelTextView omronBPConnectButton;
  public DialogOkCancelTextView lhpConnectButton;
  public DialogOkCancelTextView dnurseConnectButton;
  public DialogOkCancelTextView polarConnectButton;
  public TextViewBase omronBPDescription;
  public TextViewBase dnurseBGDescription;
  public View iHealthLayout;
  public View lhpLayout;
  public View googleFitLayout;
  public View omronBPLayout;
  public View dnurseBGLayout;
  public DialogOkCancelTextView dnurseHelpButton;
  public DialogOkCancelTextView omronHelpButton;
  public View titleBarView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarHelper toolbarHelper = new ToolbarHelper(this);
        toolbarHelper.setNavigationIcon(R.drawable.logo_back, 0, 0, 0);
        toolbarHelper.setTitle(R.string.my_devices_title_bar_text);
        titleBarView = toolbarHelper.progressView;
        setProgressViewLayout(titleBarView);
        toolbarHelper.setRightButtonListener(new ConnectionCallback(this));
        toolbarHelper.callback = new DevicesNoOpCallback(this);
        iHealthManager = new IHealthSyncManager(this);
        fitConnectionManager = new GoogleFitManager(this);
        // Restores the manager's connecting flag saved under "auth_state_pending", so state from
        // before the activity was recreated carries over.
        if (savedInstanceState != null && fitConnectionManager != null) {
            fitConnectionManager.connecting = savedInstanceState.getBoolean("auth_state_pending");
        }
        iHealthSwitch = (Switch) findViewById(R.id.switchiHealth);
        googleFitSwitch = (Switch) findViewById(R.id.switchGoogleFit);
        omronBPSwitch = (Switch) findViewById(R.id.switchOmronBP);
        omronBPDescription = (TextViewBase) findViewById(R.id.txtOmronBPDescription);
        dnurseBGDescription = (TextViewBase) findViewById(R.id.txtDnurseBGDescription);

        iHealthButtons = (LinearLayout) findViewById(R.id.lytiHealthButtons);
        googleFitButtons = (LinearLayout) findViewById(R.id.lytGoogleFitButtons);
        lastSyncedText = (SmallTextView) findViewById(R.id.txtiHealthLastSynced);
        iHealthSyncButton = (DialogOkCancelTextView) findViewById(R.id.btniHealthSync);
        iHealthResetButton = (DialogOkCancelTextView) findViewById(R.id.btniHealthReset);
        googleFitResetButton = (DialogOkCancelTextView) findViewById(R.id.btnGoogleFitReset);
        omronBPConnectButton = (DialogOkCancelTextView) findViewById(R.id.btnOmronBPConnect);
        omronHelpButton = (DialogOkCancelTextView) findViewById(R.id.btnOmronHelp);
        dnurseConnectButton = (DialogOkCancelTextView) findViewById(R.id.btnDNurseConnect);
        polarConnectButton = (DialogOkCancelTextView) findViewById(R.id.btnPolarConnect);
        dnurseHelpButton = (DialogOkCancelTextView) findViewById(R.id.btnDNurseHelp);

        //Layouts
        iHealthLayout = findViewById(R.id.lytiHealth);
        googleFitLayout = findViewById(R.id.lytGoogleFit);
        omronBPLayout = findViewById(R.id.lytOmronBP);
        dnurseBGLayout = findViewById(R.id.lytDnurseBG);
        lhpLayout = findViewById(R.id.lytLHP);

        lhpConnectButton = (DialogOkCancelTextView) findViewById(R.id.btnLHPConnect);

        googleFitResetButton.setVisibility(View.GONE);

        // Switch states come from stored settings first; the button rows below are then shown or
        // hidden from these checked states.
        iHealthSwitch.setChecked(iHealthManager.isEnabled());

        googleFitSwitch.setChecked(PreferenceStore.isGoogleFitEnabled(this));
        // The switch is forced on, so the next lines always give the connect button the enabled
        // colour and set its isViewActive tag to true.
        omronBPSwitch.setChecked(true);
        String strLastSynced = getLastSyncedText();
        lastSyncedText.setText(strLastSynced);
        // getLastSyncedText returns an empty string when nothing is stored, and the label is then
        // hidden instead of shown blank.
        lastSyncedText.setVisibility((strLastSynced.trim().isEmpty() ? View.GONE : View.VISIBLE));
        if (iHealthSwitch.isChecked) {
            iHealthButtons.setVisibility(View.VISIBLE);
        } else {
            iHealthButtons.setVisibility(View.GONE);
        }
        if (googleFitSwitch.isChecked) {
            googleFitButtons.setVisibility(View.VISIBLE);
        } else {
            googleFitButtons.setVisibility(View.GONE);
        }

        //Classes and Variables
        omronBPConnectButton.setTextColor(AppUtils.getColorCompat(this, omronBPSwitch.isChecked ? R.color.button_enabled : R.color.button_disabled));
        omronBPConnectButton.setTag(R.id.isViewActive, omronBPSwitch.isChecked);
        trackersIntent = new Intent(MyDevicesActivity.this, BrivaVioActivity.class);
        PreferenceStore.setIHealthPage(1, this);

        trackerLogIntent = new Intent(MyDevicesActivity.this, IndividualTrackerLogWithGraph.class);
        trackerLogIntent.putExtra("TYPE", "Pulse");
        trackerLogIntent.putExtra("ISMONITORED", false);
        trackerLogIntent.putExtra("TRACKER_ID", "8");
        omronBPSwitch = (Switch) findViewById(R.id.switchOmronBP);
        // Both device flags live in the "MELSAVEL" preferences and default to false when missing.
        boolean hasDevice = getSharedPreferences("MELSAVEL", MODE_PRIVATE).getBoolean("HAS_BLOOD_PRESSURE", false);
        // Three outcomes: with no device, the connect button and switch are hidden and a "don't
        // have tracker" text is shown; with a device and full Bluetooth LE support, the connect
        // button is shown; otherwise both are hidden and the text explains why.
        if (!hasDevice) {
            omronBPConnectButton.setVisibility(View.GONE);
            omronBPSwitch.setVisibility(View.GONE);
            omronBPDescription.setText(R.string.my_devices_omron_hem_9210_desc_dont_have_tracker);
        } else {
            // True only when the device has a Bluetooth adapter and also supports Bluetooth LE.
            boolean safeToUse = app.util.AppUtils.hasBluetoothAdapter(MyDevicesActivity.this) && app.util.AppUtils.hasBluetoothLe(MyDevicesActivity.this);
            if (safeToUse) {
                omronBPDescription.setText(R.string.my_devices_omron_hem_9210_desc);
                omronBPConnectButton.setVisibility(View.VISIBLE);
                omronBPSwitch.setVisibility(View.GONE);
            } else {
                omronBPConnectButton.setVisibility(View.GONE);
                omronBPSwitch.setVisibility(View.GONE);
                int descResId = 0;
                // A missing adapter is checked first. For example, with an adapter but no LE
                // support, descResId becomes the no_ble_comp text and the description stays
                // visible.
                if (!app.util.AppUtils.hasBluetoothAdapter(MyDevicesActivity.this)) {
                    descResId = R.string.my_devices_omron_hem_9210_desc_no_bt;
                } else if (!app.util.AppUtils.hasBluetoothLe(MyDevicesActivity.this)) {
                    descResId = R.string.my_devices_omron_hem_9210_desc_no_ble_comp;
                }
                // descResId stays 0 only if both capability checks pass when queried again here,
                // and then the description is hidden.
                if (descResId == 0) {
                    omronBPDescription.setVisibility(View.GONE);
                } else {
                    omronBPDescription.setVisibility(View.VISIBLE);
                    omronBPDescription.setText(descResId);
                }
            }
        }

        // This branch only fills the blood-sugar section, because that whole layout is set to GONE
        // further down whatever this flag holds.
        hasDevice = getSharedPreferences("MELSAVEL", MODE_PRIVATE).getBoolean("HAS_BLOOD_SUGAR", false);
        if (!hasDevice) {
            dnurseBGDescription.setText(R.string.dnurse_activity_description_dont_have_tracker);
            dnurseConnectButton.setVisibility(View.GONE);
        } else {
            dnurseBGDescription.setText(R.string.dnurse_activity_description);
            dnurseConnectButton.setVisibility(View.VISIBLE);
        }


        //Listeners
        omronBPSwitch.setOncheckListener(new ViewActiveSwitchListener(this));
        iHealthSwitch.setOncheckListener(new IHealthSwitchListener(this));
        iHealthResetButton.setOnClickListener(new IHealthResetClickListener(this));
        iHealthSyncButton.setOnClickListener(new SyncClickListener(this));
        googleFitSwitch.setOncheckListener(new SensorSwitchListener(this));
        googleFitResetButton.setOnClickListener(new GoogleFitResetClickListener(this));
        omronBPConnectButton.setOnClickListener(new BloodPressureEntryClickListener(this));
        lhpConnectButton.setOnClickListener(new HealthMonitorEntryClickListener(this));
        dnurseConnectButton.setOnClickListener(this);
        dnurseHelpButton.setOnClickListener(this);
        omronHelpButton.setOnClickListener(this);
        polarConnectButton.setOnClickListener(this);

        //Layout Visibility
        omronBPLayout.setVisibility(View.VISIBLE); //Set GONE to disable Omron from MyDevices
        dnurseBGLayout.setVisibility(View.GONE);
        iHealthLayout.setVisibility(View.VISIBLE);

        //GoogleFit Layout Visibility
        String strLoginUserToken = PreferenceStore.getUserAuthToken(this);
        String strPrimaryToken = PreferenceStore.getPrimaryToken(this);
        // The Google Fit section is made visible only when the signed-in token equals the primary
        // token; otherwise it keeps the visibility the layout gives it.
        if (strLoginUserToken.equals(strPrimaryToken)) {
            googleFitLayout.setVisibility(View.VISIBLE);
        }
        //LHP Layout Visibility
        if (readDeviceStatus()) {
            lhpLayout.setVisibility(View.VISIBLE);
        } else lhpLayout.setVisibility(View.GONE);
        track(AnalyticsEvents.EVENT_MY_DEVICE_CLICKED);
        //Tracker API Call
        deviceNames = new ArrayList<>();
        String url = ApiUrls.paypalPaymentUrl;
        String token = PreferenceStore.getUserAuthToken(getApplicationContext());

        // The base URL is expected to already carry a query string, since parameters are appended
        // with "&". For example, "…?a=b" becomes "…?a=b&token=T&apiVersion=1".
        String finalUrl = url + "&token=" + token + "&apiVersion=" +
                "1";
        new ApiRequester(this, finalUrl, false,
                null).fetch(true, new TrackersResponseHandler(this));
    }

    /**
     * Turns the stored sync time into a label such as "Last synced on: 3 Feb 2020, 4:05 PM". A
     * blank stored value is returned as it is. Any other value must parse as a long number of
     * milliseconds, or Long.parseLong throws NumberFormatException.
     */
    public final String getLastSyncedText() {
        String lastSyncedInMillis = iHealthManager.loadStoredData();
        if (!lastSyncedInMillis.trim().isEmpty()) {
            Date dateLastSynced = AppUtils.millisToDate(Long.parseLong(lastSyncedInMillis));
            lastSyncedInMillis = "Last synced on: " + AppUtils.formatDateObject(dateLastSynced, "d MMM yyyy, h:mm a");
        }
        return lastSyncedInMillis;
    }

    @Override
    public int getLayoutResourceId(){
        return R.layout.activity_my_devices;
    }

    @Override
    public String getActivityId() {
        return "MyDeviceActivity";
    }

    /**
     * Shared end point of a successful Google Fit connection, reached from onActivityResult, the
     * permission result and the new client's onConnected. It hides the progress view, saves the
     * enabled flag and shows the Google Fit buttons.
     */
    public final void onGoogleFitConnected() {
        getProgressViewLayout().setVisibility(View.GONE);
        googleFitSwitch.setChecked(true);
        PreferenceStore.setGoogleFitEnabled(true, this);
        googleFitButtons.setVisibility(View.VISIBLE);
        track(AnalyticsEvents.EVENT_GOOGLE_FIT_ENABLED);
    }

    /**
     * The context number becomes the "context" extra that MyDeviceFAQActivity uses to choose its
     * title and URL; the start goes through startActivityDebounced.
     */
    public final void openFaq(int context) {
        Intent intent = new Intent(this, MyDeviceFAQActivity.class);
        intent.putExtra("context", context);
        AppUtils.startActivityDebounced(this, intent);
    }

    /**
     * The dialog text is ordered title, subtitle, OK label, cancel label. With a null intentOk the
     * OK label is an empty string.
     */
    public void showSyncDialog(int titleTextId, int subTextId, final Intent intentOk) {
        String strTitle = getResources().getString(titleTextId);
        String strSub = getResources().getString(subTextId);
        String strOk = intentOk != null ? getResources().getString(R.string.my_devices_sync_dialog_go_to_tracker) : "";
        String strCancel = getResources().getString(R.string.my_devices_sync_dialog_ok);

        String[] text = {strTitle, strSub, strOk, strCancel};
        int[] colorCodes = {
                getResources().getColor(R.color.app_label_color),
                getResources().getColor(R.color.app_label_color_secondary),
                getResources().getColor(R.color.app_label_color),
                getResources().getColor(R.color.app_label_color),
                };

        ConfirmDialog confirmDialog = new ConfirmDialog(MyDevicesActivity.this, text, colorCodes, new ConfirmDialog.DialogClickListener() {
            @Override
            public void positiveClicked() {
            }

            @Override
            public void negativeClicked() {

                if (intentOk != null) {
                    MyDevicesActivity.this.startActivity(intentOk);
                }
                finish();
            }
        });

        // The transparent window background lets the dialog's own layout draw its shape.
        confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Showing a dialog on a destroyed activity fails with a window token error, so the show is
        // skipped then.
        if (!isDestroyed()) {
            confirmDialog.show();
        }
    }

    //----------------------------------------------------------------------------------------------
    // Activity results from tracker pairing and GoogleFit connection
    //----------------------------------------------------------------------------------------------
    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        switch (requestCode) {
            // A successful 403 result opens the blood pressure log and closes this screen. Any
            // other result falls into the 404 case, where it is not RESULT_OK and just returns,
            // leaving the screen open.
            case 403:
                // open the blood pressure tracker log page
                if (resultCode == RESULT_OK) {
                    Intent intent2 = new Intent(this, IndividualTrackerLogWithGraph.class);
                    intent2.putExtra("TYPE", "Blood Pressure");
                    intent2.putExtra("ISMONITORED", true);
                    intent2.putExtra("TRACKER_ID", "1");
                    intent2.putExtra("HAS_ATTACHMENT", true);
                    startActivity(intent2);
                    finish();
                    return;
                }
                // falls through
            case 404:
                // 404 is the code used when the blood-sugar pairing screen is started from
                // onClick; RESULT_OK there closes this screen.
                if (resultCode == RESULT_OK) {
                    finish();
                    return;
                }
                return;
            // These two codes break out of the switch and reach the Google Fit handling below.
            case 9929:
            case 65537:
                break;
            default:
                // Any unlisted request code turns Google Fit off in the UI without calling the
                // manager.
                getProgressViewLayout().setVisibility(View.GONE);
                googleFitSwitch.setChecked(false);
                googleFitButtons.setVisibility(View.GONE);
                return;
        }

        // The manager sees the result before the UI is updated for success or failure.
        fitConnectionManager.onActivityResult(resultCode);
        if (resultCode == RESULT_OK) {
            onGoogleFitConnected();
            return;
        }
        // goes here if cancelled or login failed
        getProgressViewLayout().setVisibility(View.GONE);
        googleFitSwitch.setChecked(false);
        googleFitButtons.setVisibility(View.GONE);
     }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        String requestCodeStr = "29Sep2016 " + permissions;

        // Only request 6000 with a pending request is handled. The flag is cleared before the
        // grant is checked, so a later duplicate callback is ignored, and a denial changes nothing
        // else.
        if (requestCode == 6000) {
            if (pendingPermission == 1) {
                pendingPermission = 0;
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // An existing client that is already connected finishes at once; one that is
                    // neither connected nor connecting is told to connect, and one still
                    // connecting is left alone.
                    if (fitClient != null) {
                        if (fitClient.isConnected()) {
                            onGoogleFitConnected();
                        } else if (!fitClient.isConnecting()) {
                            fitClient.connect();
                        }
                    } else {
                        // With no client yet, the switch stays off and the progress view shows
                        // until one of the callbacks below reports success or failure.
                        googleFitSwitch.setChecked(false);
                        getProgressViewLayout().setVisibility(View.VISIBLE);
                        fitClient = fitConnectionManager.getClient(new FitConnectionCallbacks() {
                            @Override
                            public void onConnected(Bundle bundle) {
                                onGoogleFitConnected();
                            }

                            @Override
                            public void onConnectionFailed(ConnectionResult result) {
                                googleFitSwitch.setChecked(false);
                                googleFitButtons.setVisibility(View.GONE);
                                getProgressViewLayout().setVisibility(View.GONE);
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;

        // The two help buttons pass 158 and 159, which MyDeviceFAQActivity maps to its two vendor
        // pages. The blood-sugar connect button uses request code 404 so that its result is read
        // in onActivityResult; the Polar screen is started without a result.
        switch (v.getId()) {
            case R.id.btnDNurseConnect:
                intent = new Intent(MyDevicesActivity.this, DnurseBGActivity.class);
                MyDevicesActivity.this.startActivityForResult(intent, 404);
                break;
            case R.id.btnOmronHelp:
                openFaq(158);
                break;
            case R.id.btnDNurseHelp:
                openFaq(159);
                break;
            case R.id.btnPolarConnect:
                intent = new Intent(MyDevicesActivity.this, PolarDeviceListActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
