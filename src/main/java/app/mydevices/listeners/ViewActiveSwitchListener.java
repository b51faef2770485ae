/*
 * Keeps omronBPConnectButton in step with its switch. It stores the switch state through
 * setOmronHem9210Enabled, recolors the button, and sets the isViewActive tag that
 * BloodPressureEntryClickListener checks before opening an entry.
 */
package app.mydevices.listeners;


import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.switchview.Switch;
import com.privonex.health.hppatient.modules.mydevices.ui.MyDevicesActivity;

import app.prefs.PreferenceStore;
import app.util3.AppUtils;

public class ViewActiveSwitchListener implements Switch.OnCheckListener {
    public final MyDevicesActivity activity;

    public ViewActiveSwitchListener(final MyDevicesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheck(Switch view, boolean isOn) {
        PreferenceStore.setOmronHem9210Enabled(activity, isOn);
        if (isOn) {
            activity.omronBPConnectButton.setTextColor(AppUtils.getColorCompat(activity, R.color.button_enabled));
            activity.omronBPConnectButton.setTag(R.id.isViewActive, true);
            // The Bluetooth checks run only when switching on and after the tag is set, so the
            // button is active even on a device without a Bluetooth adapter.
            if (!app.util.AppUtils.hasBluetoothAdapter(activity)) {
                return;
            }
            if (!app.util.AppUtils.hasBluetoothLe(activity)) {

            }
        } else {
            activity.omronBPConnectButton.setTextColor(AppUtils.getColorCompat(activity, R.color.button_disabled));
            activity.omronBPConnectButton.setTag(R.id.isViewActive, false);
        }
    }
}
