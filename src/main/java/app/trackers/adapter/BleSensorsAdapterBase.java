/*
 * Shows Bluetooth sensors as list rows and opens the sensor tracker screen when one is tapped.
 * getView inflates a row only when there is no recycled view, keeping a view holder in the row's
 * tag so reused rows skip the lookup. Each item is cast to BleDevice for its name and for the
 * click. A tap starts AddSensorTrackerActivity for a result only if the hosting activity is a
 * BleSensorsListingActivity.
 */
package app.trackers.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.google.android.gms.fitness.data.BleDevice;
import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddSensorTrackerActivity;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.BleSensorsListingActivity;

import app.trackers.adapter.holder.SensorViewHolder;

import java.util.List;

public abstract class BleSensorsAdapterBase<T> extends BaseAdapter {
    public BaseActivity activity;

    public List<T> items;

    public BleSensorsAdapterBase(BaseActivity activity, List<T> items) {
        this.activity = activity;

        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final T getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every item has id 0, so list position is the only way to tell rows apart.
        return 0;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        SensorViewHolder viewHolder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.adapter_ble_sensors_list, null);
            viewHolder = new SensorViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries the holder set when it was first inflated.
            viewHolder = (SensorViewHolder) convertView.getTag();
        }
        T item = getItem(position);
        // Items must be BleDevice instances, whatever T is, or this cast throws.
        BleDevice bleDevice = (BleDevice) item;
        viewHolder.textViewName.setText(bleDevice.getName());

        // The listener is replaced on every bind, so a reused row opens the device now at this
        // position, not the one it first showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity instanceof BleSensorsListingActivity) {
                    BleSensorsListingActivity listingActivity = (BleSensorsListingActivity) activity;
                    BleDevice device = (BleDevice) items.get(position);
                    Intent intent = new Intent(listingActivity, AddSensorTrackerActivity.class);
                    intent.putExtra("bleDevice", device);
                    // The scan type and tracker id come from the listing activity's fields and
                    // travel with the chosen device.
                    intent.putExtra("TYPE", listingActivity.scanType);
                    intent.putExtra("TRACKER_ID", listingActivity.trackerId);
                    listingActivity.startActivityForResult(intent, 1002);
                }
            }
        });
        return convertView;
    }

}
