// Stand-in for the vendor BLE library's GATT error (no published library): why a session with a device failed.
package ble.peripheral;

public enum GattError {
    GattConnectionFailure,
    ServiceNotFound,
    CharacteristicNotFound,
    DescriptorWriteFailure,
    PairingFailure,
    Disconnected,
    LinkLoss,
    BondFailure,
    Timeout
}
