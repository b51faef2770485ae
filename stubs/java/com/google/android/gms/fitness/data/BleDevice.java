// Stand-in for Google Fit's Bluetooth sensor (com.google.android.gms.fitness.data.BleDevice; play-services-fitness is not served): its address, name and the data types it offers. Only a test's own call (Fitness.putSensorInRange) makes one.
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BleDevice implements Parcelable {

    private final String address;
    private final String name;
    private final List<DataType> dataTypes;

    BleDevice(String address, String name, List<DataType> dataTypes) {
        this.address = address;
        this.name = name;
        this.dataTypes = Collections.unmodifiableList(dataTypes);
    }

    /** Not public in the library: the stand-in's Fitness makes a heart rate sensor with this. */
    public static BleDevice heartRateSensor(String address, String name) {
        return new BleDevice(address, name, Collections.singletonList(DataType.TYPE_HEART_RATE_BPM));
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public List<DataType> getDataTypes() {
        return dataTypes;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BleDevice)) {
            return false;
        }
        BleDevice other = (BleDevice) o;
        return address.equals(other.address) && name.equals(other.name) && dataTypes.equals(other.dataTypes);
    }

    @Override
    public int hashCode() {
        return address.hashCode() * 31 + name.hashCode();
    }

    @Override
    public String toString() {
        return "BleDevice{" + name + ", " + address + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(address);
        out.writeString(name);
        List<String> names = new ArrayList<>();
        for (DataType type : dataTypes) {
            names.add(type.getName());
        }
        out.writeStringList(names);
    }

    public static final Creator<BleDevice> CREATOR = new Creator<BleDevice>() {
        @Override
        public BleDevice createFromParcel(Parcel in) {
            String address = in.readString();
            String name = in.readString();
            List<String> names = new ArrayList<>();
            in.readStringList(names);
            List<DataType> types = new ArrayList<>();
            for (String typeName : names) {
                types.add(DataType.forName(typeName));
            }
            return new BleDevice(address, name, types);
        }

        @Override
        public BleDevice[] newArray(int size) {
            return new BleDevice[size];
        }
    };
}
