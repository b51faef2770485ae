/*
 * Mutable holder for one device id and whether its binding is primary. DeviceListLoader fills it
 * from the "id" and "p" fields of the list reply.
 */
package app.data;

import app.text.StringUtils2;

public class Device {

    public String devId;
    public boolean isPrimaryBind;

    /**
     * Defaults to an empty id and a non-primary binding.
     */
    public Device() { devId = ""; isPrimaryBind = false; }

    public Device(String id, boolean isPrimaryBind) {
        this.devId = id;
        this.isPrimaryBind = isPrimaryBind;
    }

    @Override
    public String toString() {
        return StringUtils2.newBuilder("Device{").
                append("devId='").append(devId).append('\'').
                append(", isPrimaryBind=").append(isPrimaryBind).
                append('}').toString();
    }
}
