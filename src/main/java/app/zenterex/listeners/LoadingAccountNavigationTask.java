/*
 * Runs only while the loading activity is marked as loading. It saves the selected account's id
 * and token, then either opens the home screen or hands off to the NotificationRouter, and
 * finishes the loading activity.
 */
package app.zenterex.listeners;

import android.content.Intent;

import app.notify.NotificationRouter;
import app.prefs.PreferenceStore;

import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.modules.zenterex.ui.LoadingAccountActivity;

public class LoadingAccountNavigationTask implements Runnable {

    public final LoadingAccountActivity activity;

    public LoadingAccountNavigationTask(LoadingAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // If loading is false, the task does nothing.
        if (activity.loading) {
            try {
                PreferenceStore.setUserUuid(activity.account.getId(), activity.activity);
                PreferenceStore.setUserAuthToken(activity.account.getToken(), activity.activity);

                // Statuses 0 and 3 go home; every other status goes through routeNotification.
                if (activity.status == 0 || activity.status == 3) {
                    Intent refresh = new Intent(activity.activity, MelsaVelHome.class);
                    refresh.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    refresh.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // -1 is Activity.RESULT_OK.
                    activity.activity.setResult(-1);
                    activity.activity.startActivity(refresh);
                } else {
                    activity.notificationRouter = NotificationRouter.instance;
                    activity.notificationRouter.routeNotification();
                }

                // An exception anywhere above skips finish, leaving the loading screen open.
                activity.finish();
            } catch (Exception e) {
            }
        }
    }

}
