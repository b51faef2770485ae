package app.health.monitor.measure;

import android.util.Log;

import app.data.Device;
import app.text.StringUtils;

public class DeviceIdMatcher implements k.j.d_2 {
	
	public final MonitorInfoFragment owner;
	
    public DeviceIdMatcher(MonitorInfoFragment owner) {
    	this.owner = owner;
    }

    /**
     * True when the device id equals the fragment's current name value. devId must be non-null,
     * while the name may be null and then gives false.
     */
    @Override
    public Object d(Object o) {
        Device device = (Device) o;
    	Log.e("checkDevIsBind - call", StringUtils.newBuilder("mDevId:").append (owner.deviceNameText.value).append(", deviceId:").append(device.devId).toString());
         return device.devId.equals(owner.deviceNameText.value);
    }
}
