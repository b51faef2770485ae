package app.ble.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;

/**
 * A running Bluetooth service of a scan: its handler takes commands (message 1 with a
 * BleCommand) and keeps the receiver it registered on its context.
 */
public class BleService {
    public ServiceHandler handler;

    public enum BleCommand {
        StopRequest,
        Destroy
    }

    public static class ServiceHandler extends Handler {
        public Context context;
        public BroadcastReceiver receiver;
    }
}
