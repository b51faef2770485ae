/*
 * Receives a Device from an RxJava stream and copies it into the given fragment: its id becomes
 * the shown device name and its bind kind sets statusCode. Errors and completion do nothing.
 */
package app.health.monitor.measure;

import app.data.Device;
import app.util.AppUtils;
import rx.Subscriber;

public class BindingCallback extends Subscriber {
	
	public final MonitorInfoFragment fragment;
	public final boolean showToast;
	
    public BindingCallback(MonitorInfoFragment fragment, boolean showToast) {
    	this.fragment = fragment;
    	this.showToast = showToast;
    }
    
    @Override
    public void onError(Throwable th) {
    }

    @Override
    public void onNext(Object o) {
        Device device = (Device) o;
    	fragment.deviceNameText.setContent(device.devId);
    	// A primary bind maps to 1 and any other bind to 2.
    	fragment.statusCode.set(device.isPrimaryBind ? 1 : 2);
        if (showToast) {
        	AppUtils.showToast(fragment.getActivity(), device.isPrimaryBind ? "Binding success" : "Follow success");
        }
    }

    @Override
    public void onCompleted() {
    }
}
