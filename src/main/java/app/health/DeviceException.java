package app.health;

/**
 * Thrown when a call needs another kind of device than the one the session is for.
 */
public class DeviceException extends RuntimeException {

    public DeviceException(String deviceType) {
        super("not a " + deviceType + " session");
    }
}
