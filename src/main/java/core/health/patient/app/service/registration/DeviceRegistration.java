package core.health.patient.app.service.registration;

/**
 * One registration of this phone for push (patients/addDeviceForUserWithUUID). Marked registered
 * once the server has accepted it.
 */
public class DeviceRegistration {

    public boolean registered;
}
