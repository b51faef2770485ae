// Stand-in for the vendor BLE library's peripheral (no published library): a found Bluetooth device and its address.
package ble.peripheral;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

public class BleDevice implements Parcelable {
    public final BluetoothDevice device;
    /** What the app asked of a session with the device: whether it goes on once the device's notifications are on. */
    public final Settings settings = new Settings();

    public static class Settings {
        public boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }

    public BleDevice(BluetoothDevice device) {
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

    public static final Creator<BleDevice> CREATOR = new Creator<BleDevice>() {
        public BleDevice createFromParcel(Parcel in) {
            return new BleDevice((BluetoothDevice) in.readParcelable(BluetoothDevice.class.getClassLoader()));
        }

        public BleDevice[] newArray(int size) {
            return new BleDevice[size];
        }
    };
}
