// Stand-in for the "Health Monitor" vendor cloud SDK's command listener type (device.command.FullCallback).
package device.command;

public interface FullCallback extends BaseCallback {
}
