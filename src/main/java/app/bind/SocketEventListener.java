/*
 * Relays device callbacks to the owning CssSocketManager as handler messages, while keeping its
 * ready and uploading flags in step. onSleep clears ready and onShutdown sets it. uploading is
 * cleared by whichever of onTimeout or onSosTriggered fires first. The two error-text callbacks
 * and onConnected also call owner.reset() after posting their message.
 */
package app.bind;

import device.command.ExtendedCallback;

public class SocketEventListener implements ExtendedCallback {

    public final CssSocketManager owner;

    public SocketEventListener(CssSocketManager socket) {
        owner = socket;
    }

    @Override
    public void onSleep() {
        CssSocketManager socket = owner;
        // Clearing ready lets the next onShutdown post message 2 again.
        socket.ready = false;
        owner.handler.sendEmptyMessage(3);
    }

    @Override
    public void onGnssReady() {
        owner.handler.sendEmptyMessage(8);
    }

    @Override
    public void onReset() {
        owner.handler.sendEmptyMessage(6);
    }

    @Override
    public void onTimeout() {
        CssSocketManager socket = owner;
        // Only the first of onTimeout and onSosTriggered after uploading is set posts a message;
        // the other then finds the flag false.
        if (socket.uploading) {
            socket.uploading = false;
            socket.handler.sendEmptyMessage(0x0);
        }
    }

    @Override
    public void onDataReceived(String reason, String errorCode) {
        // Posts status 4 with both values in the text, then resets the owner.
        owner.handler.sendStatus(
                4, "errorCode:" + errorCode + ", reason:" + reason);
        owner.reset();
    }

    @Override
    public void onFileSaved(String reason, String errorCode) {
        owner.handler.sendStatus(
                7, "errorCode:" + errorCode + ", reason:" + reason);
        owner.reset();
    }

    @Override
    public void onSosTriggered() {
        CssSocketManager socket = owner;
        if (socket.uploading) {
            socket.uploading = false;
            socket.handler.sendEmptyMessage(0x1);
        }
    }

    @Override
    public void onConnected() {
        owner.handler.sendEmptyMessage(5);
        owner.reset();
    }

    @Override
    public void onShutdown() {
        CssSocketManager socket = owner;
        // This guard makes message 2 post once per sleep-to-shutdown cycle.
        if (socket.ready) {
            return;
        }
        socket.ready = true;
        owner.handler.sendEmptyMessage(2);
    }
}
