package app.ble.gatt.listener;

import com.privonex.health.hppatient.modules.brivavio.models.sensor.BaseSensorModel;

import e.a.a.a.a.a.a.k_2;

import java.util.List;

/**
 * Callbacks for connection state changes, discovered sensors and errors.
 */
public interface SensorListener {

    void onStateChanged(ConnectionState state);

    void onSensorsFound(List<BaseSensorModel> sensors);

    void onError(k_2 error);
}
