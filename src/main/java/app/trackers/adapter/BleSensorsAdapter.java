/*
 * Fixes the sensor list adapter's item type to BleDevice, which its row binding casts each item
 * to.
 */
package app.trackers.adapter;

import com.google.android.gms.fitness.data.BleDevice;
import com.privonex.health.hppatient.controller.BaseActivity;

import java.util.List;

public class BleSensorsAdapter extends BleSensorsAdapterBase<BleDevice> {

    public BleSensorsAdapter(BaseActivity activity, List<BleDevice> items) {
        super(activity, items);
    }
}
