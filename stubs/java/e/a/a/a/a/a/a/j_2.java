// Stand-in for the vendor BLE GATT library's peripheral (device) class, which no registry serves: a device known by its address.
package e.a.a.a.a.a.a;

public class j_2 {
    public String address;

    /** The device's address. */
    public String a() {
        return address;
    }
}
