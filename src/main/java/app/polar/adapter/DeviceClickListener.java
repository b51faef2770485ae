/*
 * Click handler for one device row. When the adapter's activity is the device list screen, it
 * opens the sensor tracker for the device at this row's position. The device name and address go
 * as extras, and the tracker is started for a result with request code 1002.
 */
package app.polar.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;

import com.privonex.health.hppatient.modules.polarble.ui.PolarDeviceListActivity;
import com.privonex.health.hppatient.modules.polarble.ui.PolarSensorTrackerActivity;

public class DeviceClickListener implements View.OnClickListener {

    public final DeviceListAdapter adapter;
    public final int position;

    @Override
    public void onClick(View v) {
        // Clicks from any other activity type do nothing.
        if (adapter.activity instanceof PolarDeviceListActivity) {
            PolarDeviceListActivity activity = (PolarDeviceListActivity) adapter.activity;
            // The position is resolved at click time, so it must still index the adapter's device
            // list then.
            BluetoothDevice device = adapter.devices.get(position);
            Intent intent = new Intent(activity, PolarSensorTrackerActivity.class);
            intent.putExtra("DEVICE_NAME", device.getName());
            intent.putExtra("DEVICE_ADDRESS", device.getAddress());
            activity.startActivityForResult(intent, 1002);
        }
    }

    public DeviceClickListener(DeviceListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
