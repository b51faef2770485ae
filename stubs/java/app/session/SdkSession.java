// Stand-in for the "Health Monitor" vendor cloud SDK's session (app.session.SdkSession): no one signs in to the vendor cloud here, so it has no uploader.
package app.session;

public class SdkSession {

    private static SdkSession instance;

    public Object uploader;

    public static synchronized SdkSession getInstance() {
        if (instance == null) {
            instance = new SdkSession();
        }
        return instance;
    }

    public static synchronized void release() {
        instance = null;
    }
}
