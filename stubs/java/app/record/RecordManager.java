// Stand-in for the "Health Monitor" vendor cloud SDK's record manager (app.record.RecordManager): it keeps no records here.
package app.record;

import android.content.Context;

import app.device.command.DeviceState;

import device.command.BaseCallback;

public class RecordManager {

    public static RecordManager instance;

    public RecordManager(Context context, DeviceState state, BaseCallback listener) {
    }
}
