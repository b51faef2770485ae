/*
 * Handles the result of a queued GATT operation on the handler's looper thread. Each message
 * carries an operation type ordinal in what, and the characteristic, status and error in obj. A
 * non-null error fails the session at once. Otherwise a zero status advances the session's
 * operation queue and any other status fails the device with a connection failure. Feature reads
 * are also forwarded as raw bytes to the session handler.
 */
package app.ble.gatt;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.Message;

import ble.peripheral.Characteristics;
import ble.peripheral.GattError;

public class GattHandler extends Handler {
    public final BleScanner session;

    @Override
    public void handleMessage(Message message) {
        BleScanner session = this.session;
        GattError connectFailure = GattError.GattConnectionFailure;
        // what must be a valid Type ordinal; any other value throws ArrayIndexOutOfBoundsException
        // before obj is read.
        BleScanner.GattOperation.Type operation = BleScanner.GattOperation.Type.values()[message.what];
        // obj must be an Object[] holding the characteristic, an Integer status and a nullable GattError
        // error, in that order.
        Object[] arr = (Object[]) message.obj;
        BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) arr[0];
        int status = ((Integer) arr[1]).intValue();
        GattError error = (GattError) arr[2];
        if (error != null) {
            error.name();
            session.fail(session.device, error);
        } else {
            String tag2 = operation.name();
            int ordinal = operation.ordinal();
            // Branches go by ordinal, so reordering Type constants changes which branch runs;
            // ordinals above 3 fall through with no queue advance and no failure.
            if (ordinal == 0) {
                if (status == 0) {
                    session.operationQueue.next();
                } else {
                    session.fail(session.device, connectFailure);
                }
            } else if (ordinal == 1) {
                if (status == 0) {
                    session.operationQueue.next();
                    // proceed is called only after the queue has advanced, and only when the
                    // device settings are enabled.
                    if (session.device.settings.isEnabled()) {
                        session.proceed();
                    }
                } else {
                    session.fail(session.device, connectFailure);
                }
            } else if (ordinal == 2) {
                if (Characteristics.CurrentTimeCharacteristic.uuid.equals(characteristic.getUuid())) {
                    // Set before the status check, so a failed time write (for example status 5)
                    // still marks the time as written and then reaches the failure below.
                    session.timeWritten = true;
                    // the current time write also accepts status 128 and 133
                    if (status == 0 || 128 == status || 133 == status) {
                        session.operationQueue.next();
                        return;
                    }
                } else if (status == 0) {
                    session.operationQueue.next();
                    return;
                }
                // Reached by any status the branch above did not accept, for the time
                // characteristic or any other.
                session.fail(session.device, connectFailure);
            } else if (ordinal == 3) {
                if (status == 0) {
                    if (Characteristics.BloodPressureFeatureCharacteristic.uuid.equals(characteristic.getUuid())) {
                        Handler handler = session.handler;
                        // Feature values go to the session handler as message 12 (blood pressure)
                        // or 15 (weight scale) before the queue advances; other characteristics
                        // are read without being forwarded.
                        handler.sendMessage(Message.obtain(handler,  12, characteristic.getValue()));
                    }
                    if (Characteristics.WeightScaleFeatureCharacteristic.uuid.equals(characteristic.getUuid())) {
                        Handler handler = session.handler;
                        handler.sendMessage(Message.obtain(handler,  15, characteristic.getValue()));
                    }
                    session.operationQueue.next();
                    return;
                }
                session.fail(session.device, connectFailure);
            }
        }
    }

    public GattHandler(BleScanner session) {
        // The no-argument Handler constructor binds to the creating thread's looper, so this must
        // be built on a looper thread, and messages run there.
        super();
        this.session = session;
    }
}
