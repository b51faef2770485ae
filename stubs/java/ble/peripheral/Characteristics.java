// Stand-in for the vendor BLE GATT library's characteristics (no registry serves it): the Bluetooth SIG UUIDs of the characteristics the app reads.
package ble.peripheral;

import java.util.UUID;

public class Characteristics {
    static UUID sig(String shortId) {
        return UUID.fromString("0000" + shortId + "-0000-1000-8000-00805f9b34fb");
    }

    public static class BloodPressureMeasurementCharacteristic {
        public static final UUID uuid = sig("2a35");
    }

    public static class BloodPressureFeatureCharacteristic {
        public static final UUID uuid = sig("2a49");
    }

    public static class CurrentTimeCharacteristic {
        public static final UUID uuid = sig("2a2b");
    }

    public static class BatteryLevelCharacteristic {
        public static final UUID uuid = sig("2a19");
    }

    public static class WeightMeasurementCharacteristic {
        public static final UUID uuid = sig("2a9d");
    }

    public static class WeightScaleFeatureCharacteristic {
        public static final UUID uuid = sig("2a9e");
    }
}
