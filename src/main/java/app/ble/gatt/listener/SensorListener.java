/*
 * Callbacks for connection state changes, lists of found sensor models, and GATT errors.
 */
package app.ble.gatt.listener;

import com.privonex.health.hppatient.modules.brivavio.models.sensor.BaseSensorModel;

import ble.peripheral.GattError;

import java.util.List;

public interface SensorListener {

    void onStateChanged(ConnectionState state);

    void onSensorsFound(List<BaseSensorModel> sensors);

    void onError(GattError error);
}
