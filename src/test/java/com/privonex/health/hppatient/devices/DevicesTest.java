package com.privonex.health.hppatient.devices;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.homescreen.HomeTest;
import com.privonex.health.hppatient.modules.mydevices.ui.MyDevicesActivity;
import com.privonex.health.hppatient.modules.zenterex.ui.LoadingAccountActivity;
import com.privonex.health.hppatient.modules.zenterex.ui.ZalveTixActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.consultation.dialogs.ConfirmDialog;
import app.consultation.dialogs.SetupDialog;
import ihealth.sync.IHealthSyncManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The devices tests: the phone has Bluetooth LE, the patient signs in and opens My Devices from
 * the drawer (row 10), which asks the server for the patient's trackables.
 */
public abstract class DevicesTest extends HomeTest {

    @Before
    public void phoneWithBluetoothLe() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
    }

    @After
    public void noIHealthAccount() {
        IHealthSyncManager.forget();
    }

    /** Opens My Devices from the drawer and waits for the trackables reply. */
    public static MyDevicesActivity openMyDevices(MelsaVelHome home) {
        tapRow(home.drawerFragment.drawerListView, 10);
        final MyDevicesActivity devices = open(home, MyDevicesActivity.class);
        waitUntil("the trackables reply", new Condition() {
            public boolean holds() {
                return devices.getSharedPreferences("MELSAVEL", Activity.MODE_PRIVATE).contains("ACTIVETRACKERS")
                        || devices.lhpConnectButton.getVisibility() == View.GONE;
            }
        });
        return devices;
    }

    /** The tracker readings that the server keeps, one at a time or in bulk. */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> serverEntries() {
        List<Map<String, Object>> found = new ArrayList<>();
        Map<String, Object> records = serverPart("trackers");
        Object entries = records == null ? null : records.get("entries");
        for (Map<String, Object> e : entries == null ? new ArrayList<Map<String, Object>>() : (List<Map<String, Object>>) entries) {
            // The seeded readings (ids 9001 ...) are left out: only what the app sent counts.
            if (!String.valueOf(e.get("id")).startsWith("900")) {
                found.add(e);
            }
        }
        return found;
    }

    /** The values of a stored reading's fields, in order. */
    @SuppressWarnings("unchecked")
    public static List<String> values(Map<String, Object> entry) {
        List<String> values = new ArrayList<>();
        for (Map<String, Object> field : (List<Map<String, Object>>) ((Map<String, Object>) entry.get("data")).get("fields")) {
            values.add(String.valueOf(field.get("value")));
        }
        return values;
    }

    /** The confirmation dialog that shows now. */
    public static ConfirmDialog confirmation() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("a confirmation shows", dialog instanceof ConfirmDialog && dialog.isShowing());
        return (ConfirmDialog) dialog;
    }

    public static String message(ConfirmDialog dialog) {
        return dialog.messageText.getText().toString();
    }

    /** Laura switches to her son Lucas's profile from the family accounts (drawer row 1). */
    public static MelsaVelHome switchToLucas() {
        MelsaVelHome home = signIn(LAURA);
        tapRow(home.drawerFragment.drawerListView, 1);
        final ZalveTixActivity list = open(home, ZalveTixActivity.class);
        waitUntil("the family accounts", new Condition() {
            public boolean holds() {
                return !list.familyAccounts.isEmpty();
            }
        });
        ListView rows = layOut(list.listView.getListViewCustom());
        rows.getChildAt(0).findViewById(R.id.laySwitch).performClick();
        waitUntil("the switch question", new Condition() {
            public boolean holds() {
                return ShadowDialog.getLatestDialog() instanceof SetupDialog;
            }
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonSwitchOk).performClick();
        final LoadingAccountActivity loading = open(list, LoadingAccountActivity.class);
        waitUntil("the member's account to load", new Condition() {
            public boolean holds() {
                advance(100);
                return shadowOf(loading).peekNextStartedActivity() != null;
            }
        });
        return showsHealthRecord(open(loading, MelsaVelHome.class));
    }
}
