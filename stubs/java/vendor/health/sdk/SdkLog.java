// Stand-in for the vendor health-device SDK's log switch (vendor.health.sdk).
package vendor.health.sdk;

public class SdkLog {

    public static boolean enabled;
}
