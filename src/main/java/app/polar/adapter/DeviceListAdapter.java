/*
 * List adapter that shows Bluetooth devices by name, backed by the activity and list passed in.
 * Each row keeps a view holder in its view tag so recycled rows skip lookups. Every bind installs
 * a click listener for that row's position.
 */
package app.polar.adapter;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.trackers.adapter.holder.SensorViewHolder;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;

import java.util.List;

public class DeviceListAdapter extends BaseAdapter {

    public BaseActivity activity;

    public List<BluetoothDevice> devices;

    public DeviceListAdapter(BaseActivity activity, List<BluetoothDevice> devices) {
        this.activity = activity;
        this.devices = devices;
    }

    @Override
    public int getCount() {
        return this.devices.size();
    }

    @Override
    public Object getItem(int position) {
        return this.devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public final View getView(int position, View row, ViewGroup parent) {
        SensorViewHolder viewHolder;
        // A recycled row must carry the SensorViewHolder tag set when it was inflated here.
        if (row == null) {
            row = activity.getLayoutInflater().inflate(R.layout.adapter_ble_sensors_list, null);
            viewHolder = new SensorViewHolder(row);
            row.setTag(viewHolder);
        } else {
            viewHolder = (SensorViewHolder) row.getTag();
        }

        BluetoothDevice device = devices.get(position);
        viewHolder.nameText.setText(device.getName());
        // A new listener is set on each bind so that a recycled row opens the device at its
        // current position, not its old one.
        viewHolder.rowLayout.setOnClickListener(new DeviceClickListener(this, position));

        return row;
    }
}
