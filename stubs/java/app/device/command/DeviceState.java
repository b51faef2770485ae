// Stand-in for the "Health Monitor" vendor cloud SDK's shared device state (app.device.command.DeviceState): plain flags and the hosts an activation hands back.
package app.device.command;

public class DeviceState {

    public static DeviceState instance;

    public boolean cyclingActive;
    public boolean sosActive;
    public boolean cancelRequested;
    public boolean environmentMonitoring;
    public String platAddress;
    public String devHost;
    public String activeHost;
    public int serverType;
}
