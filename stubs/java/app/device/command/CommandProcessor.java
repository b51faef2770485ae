// Stand-in for the "Health Monitor" vendor cloud SDK's command processor (app.device.command.CommandProcessor): it receives no commands here.
package app.device.command;

import android.content.Context;

import device.command.BaseCallback;

public class CommandProcessor {

    public static CommandProcessor instance;

    public CommandProcessor(Context context, DeviceState state, BaseCallback listener) {
    }
}
