/*
 * Implements every sensor listener callback as a no-op, so a subclass overrides only the callbacks
 * it needs and the rest do nothing.
 */
package app.ble.gatt.sensor;

import app.ble.gatt.listener.ConnectionState;
import app.ble.gatt.listener.SensorListener;

import com.privonex.health.hppatient.modules.brivavio.models.sensor.BaseSensorModel;

import ble.peripheral.GattError;

import java.util.List;

public class SensorCallbackBase implements SensorListener {

    @Override
    public void onStateChanged(ConnectionState state) {
        // by default nothing
    }

    @Override
    public void onSensorsFound(List<BaseSensorModel> sensors) {
        // by default nothing
    }

    @Override
    public void onError(GattError error) {
        // by default nothing
    }
}
