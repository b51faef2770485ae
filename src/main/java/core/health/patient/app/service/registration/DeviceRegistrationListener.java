package core.health.patient.app.service.registration;

import android.util.Log;

import com.android.volley.VolleyError;

import app.net.request.ApiClient;

/**
 * Reply of the push registration sent by AppController.addDeviceForUserWithUUID. A failure is only
 * logged; the registration is sent again on the next home screen start.
 */
public class DeviceRegistrationListener implements ApiClient.ResponseCallback {

    public final DeviceRegistration registration;

    public DeviceRegistrationListener(DeviceRegistration registration) {
        this.registration = registration;
    }

    @Override
    public void responseSuccess(String result) {
        registration.registered = true;
    }

    @Override
    public void responseFailure(VolleyError result) {
        Log.w("DeviceRegistration", "push registration failed: " + result);
    }
}
