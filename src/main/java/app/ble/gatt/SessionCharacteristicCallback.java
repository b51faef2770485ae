/*
 * Bridges GATT session value callbacks to the session handler. Data completion posts message 6
 * with no payload. Each characteristic change posts the characteristic's raw value, with a message
 * code chosen by its UUID: 13 for blood pressure, 14 for weight, 16 for battery level and 17 for
 * current time.
 */
package app.ble.gatt;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import ble.peripheral.Characteristics;
import ble.peripheral.GattSession;

public class SessionCharacteristicCallback implements GattSession.ValueCallback {
    public final BleScanner session;

    @Override
    public void onDataComplete(String mac) {
        Handler handler = session.handler;
        handler.sendMessage(Message.obtain(handler, 6));
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onCharacteristicChanged(String mac, BluetoothGattCharacteristic characteristic) {
        String tag = "onCharacteristicChanged " + characteristic;
        // Only the first matching UUID posts a message; changes on any other characteristic are
        // dropped without notice.
        if (Characteristics.BloodPressureMeasurementCharacteristic.uuid.equals(characteristic.getUuid())) {
            Handler handler = session.handler;
            handler.sendMessage(Message.obtain(handler,  13, characteristic.getValue()));
        }
        else if (Characteristics.WeightMeasurementCharacteristic.uuid.equals(characteristic.getUuid())) {
            Handler handler = session.handler;
            handler.sendMessage(Message.obtain(handler, 14, characteristic.getValue()));
        }
        else if (Characteristics.BatteryLevelCharacteristic.uuid.equals(characteristic.getUuid())) {
            Handler handler = session.handler;
            handler.sendMessage(Message.obtain(handler, 16, characteristic.getValue()));
        }
        else if (Characteristics.CurrentTimeCharacteristic.uuid.equals(characteristic.getUuid())) {
            Handler handler = session.handler;
            handler.sendMessage(Message.obtain(handler, 17, characteristic.getValue()));
        }
    }

    public SessionCharacteristicCallback(BleScanner session) {
        this.session = session;
    }
}
