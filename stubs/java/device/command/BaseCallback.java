// Stand-in for the "Health Monitor" vendor cloud SDK's socket listener (device.command.BaseCallback).
package device.command;

public interface BaseCallback {

    void onGnssReady();

    void onReset();

    void onFileSaved(String reason, String errorCode);
}
