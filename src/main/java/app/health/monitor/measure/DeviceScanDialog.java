/*
 * Lists Bluetooth devices found by the health device manager's sensor and connects to the one
 * tapped. onCreateView turns the sensor on and fills the adapter, and onDestroy turns it off, so
 * the sensor stays on as long as the dialog exists. No view is returned, so the AlertDialog
 * content built in onCreateDialog stays in place.
 */
package app.health.monitor.measure;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zendatro.whealthService.OnBLEService;
import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.recyclerview.CustomRecyclerView;

import app.health.HealthDeviceManager;
import app.ui.adapter.DataBindingAdapter;

public class DeviceScanDialog extends BleDevListDialog implements CustomRecyclerView.ActionButtonClickListener {
    public DataBindingAdapter<OnBLEService.DeviceSort> deviceAdapter;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, so the sensor is turned off however the dialog was closed.
        HealthDeviceManager.getInstance().setSensorEnabled(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title is applied only when k1 (onCreateDialog) has already built the dialog.
        if (dialog != null) {
            dialog.setTitle("设备扫描列表");
        }
        // Uses the binding created in onCreateDialog, so that must run before this.
        deviceAdapter = new DataBindingAdapter<>(getContext(),R.layout.item_ble_dev);
        // data-binding variables of the dialog layout
        binding.setVariable(38, deviceAdapter);
        binding.setVariable(27, deviceAdapter.observableCount);
        binding.setVariable(23, this);

        HealthDeviceManager.getInstance().setSensorEnabled(true);
        updateDeviceList();
        return null;
    }

    /**
     * With no connected manager the adapter gets null instead of the sensor's device list.
     */
    public void updateDeviceList() {
        HealthDeviceManager manager = HealthDeviceManager.getInstance();
        deviceAdapter.replaceItems(manager.isConnected() ? manager.sensor.devices : null);
    }

    @Override
    public void onItemClick(View v, int position) {
        // The device is taken from the adapter first; the dialog then closes even when no
        // connection is attempted.
        BluetoothDevice ble_device = deviceAdapter.items.get(position).bleDevice;
        this.dismiss();
        HealthDeviceManager manager = HealthDeviceManager.getInstance();
        if (manager.isConnected()) {
            manager.sensor.connect(ble_device);
        }
    }

}
