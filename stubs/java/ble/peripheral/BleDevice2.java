// Stand-in for the vendor BLE library's peripheral (no published library): a found Bluetooth device and its address.
package ble.peripheral;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

public class BleDevice2 implements Parcelable {
    public final BluetoothDevice device;
    /** What the app asked of a session with the device: whether it goes on once the device's notifications are on. */
    public final Settings settings = new Settings();

    public static class Settings {
        public boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }

    public BleDevice2(BluetoothDevice device) {
        this.device = device;
    }

    public String getAddress() {
        return device.getAddress();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(device, flags);
    }

    public static final Creator<BleDevice2> CREATOR = new Creator<BleDevice2>() {
        public BleDevice2 createFromParcel(Parcel in) {
            return new BleDevice2((BluetoothDevice) in.readParcelable(BluetoothDevice.class.getClassLoader()));
        }

        public BleDevice2[] newArray(int size) {
            return new BleDevice2[size];
        }
    };
}
