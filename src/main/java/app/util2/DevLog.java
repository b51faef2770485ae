package app.util2;

/**
 * Switch for the device screens' debug logging.
 */
public class DevLog {

    public static boolean enabled;
}
