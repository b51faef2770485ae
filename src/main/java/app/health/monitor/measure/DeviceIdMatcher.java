/*
 * Acts as an RxJava filter predicate. It logs both ids and passes a Device only when its id equals
 * the device name the owner fragment currently shows.
 */
package app.health.monitor.measure;

import android.util.Log;

import app.data.Device;
import app.text.StringUtils2;
import rx.functions.Func1;

public class DeviceIdMatcher implements Func1 {
	
	public final MonitorInfoFragment owner;
	
    public DeviceIdMatcher(MonitorInfoFragment owner) {
    	this.owner = owner;
    }

    @Override
    public Object call(Object o) {
        Device device = (Device) o;
    	Log.e("checkDevIsBind - call", StringUtils2.newBuilder("mDevId:").append (owner.deviceNameText.content).append(", deviceId:").append(device.devId).toString());
         // A null shown name gives false. A null devId throws NullPointerException.
         return device.devId.equals(owner.deviceNameText.content);
    }
}
