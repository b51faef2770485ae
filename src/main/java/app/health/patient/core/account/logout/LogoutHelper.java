package app.health.patient.core.account.logout;

import android.content.Context;

import com.privonex.health.hppatient.controller.BaseActivity;

/**
 * Holds the screen that asked to log out and signs out from it once the user confirms.
 */
public class LogoutHelper {
    public final Context context;

    public LogoutHelper(Context context) {
        this.context = context;
    }

    /**
     * Signs out as the manual logout of the subscription screen does (reason 1899): the server is
     * told, the stored user data is cleared and the login screen opens.
     */
    public void logout() {
        ((BaseActivity) context).signout(1899);
    }
}
