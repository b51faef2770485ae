/*
 * Fills the monitor screen's bound-device list from a device-list result and, when no device name
 * is shown yet, takes the name and bind status from the first device. Load failures show a toast
 * chosen by the result code, and errors are only logged.
 */
package app.health.monitor.measure;

import android.text.TextUtils;
import android.util.Log;

import com.midoctor24h.midoctor24h.R;

import app.ui.adapter.BindDeviceAdapter;
import rx.Observable;
import app.data.Device;
import app.core.SimpleSubscriber;

import java.util.List;

public class DeviceListSubscriber extends SimpleSubscriber {
    public final MonitorInfoFragment monitorFragment;
    public final boolean notifyOnLoad;

    public DeviceListSubscriber(MonitorInfoFragment monitorFragment, boolean notifyOnLoad) {
        this.monitorFragment = monitorFragment;
        this.notifyOnLoad = notifyOnLoad;
    }

    @Override
    public void onSuccess(Object o) {
        // The same adapter is cleared and then refilled, so a repeated load replaces the list
        // rather than appending to it.
        List<Device> data = (List<Device>) o;
        monitorFragment.deviceAdapter.clearItems();

        BindDeviceAdapter adapter = monitorFragment.deviceAdapter;
        adapter.items.addAll(data);
        adapter.notifyDataSetChanged();

        if (TextUtils.isEmpty(monitorFragment.deviceNameText.content)) {
            // An empty list leaves the name and statusCode unchanged. For example, [A primary, B]
            // sets the name to A.devId and statusCode to 1, while a non-primary first device gives
            // 2.
            if (data.size() > 0) {
                Device device = data.get(0);
                monitorFragment.deviceNameText.setContent(device.devId);
                monitorFragment.statusCode.set(device.isPrimaryBind ? 1 : 2);
            }
        } else {
            // When a name is already shown, only devices that pass DeviceIdMatcher reach
            // BindingCallback, which receives notifyOnLoad.
            Observable.from(data)
                    .filter(new DeviceIdMatcher(monitorFragment))
                    .subscribe(new BindingCallback(monitorFragment, notifyOnLoad));
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e("getDevList - onError", String.valueOf(e.getMessage()));

    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onFailure(int result) {
        int messageId;
        // -1 selects the connection-refused message, and every other code selects the
        // pairing-failed message.
        if (result != -1) {
            messageId = R.string.tracker_entry_pairing_device_failed_title;
        } else {
            messageId = R.string.err_opentok_session_connection_refused;
        }
        monitorFragment.showToast(monitorFragment.getString(messageId));
    }
}
