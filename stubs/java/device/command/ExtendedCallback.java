// Stand-in for the "Health Monitor" vendor cloud SDK's full socket listener (device.command.ExtendedCallback).
package device.command;

public interface ExtendedCallback extends BaseCallback {

    void onSleep();

    void onTimeout();

    void onDataReceived(String reason, String errorCode);

    void onSosTriggered();

    void onConnected();

    void onShutdown();
}
