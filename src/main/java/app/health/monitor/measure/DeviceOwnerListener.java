/*
 * DeviceCallback that only keeps a reference to its owner fragment and overrides nothing.
 */
package app.health.monitor.measure;

import app.health.listener.DeviceCallback;

public class DeviceOwnerListener implements DeviceCallback {
	
	public final MonitorInfoFragment owner;
	
    public DeviceOwnerListener(MonitorInfoFragment owner) {
    	this.owner = owner;
    }
}
