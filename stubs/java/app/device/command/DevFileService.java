// Stand-in for the "Health Monitor" vendor cloud SDK's file cache (app.device.command.DevFileService): it caches nothing, so a flush does nothing.
package app.device.command;

public class DevFileService {

    public static void flush() {
    }
}
