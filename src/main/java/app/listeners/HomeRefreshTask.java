/*
 * Refreshes the home screen's badges through an AsyncTask. doInBackground only publishes progress,
 * so refreshBadges runs in onProgressUpdate on the UI thread, and only while the screen has a
 * current fragment.
 */
package app.listeners;

import android.os.AsyncTask;

import com.privonex.health.hppatient.home.MelsaVelHome;

public class HomeRefreshTask extends AsyncTask<Void, Void, Void> {
    public final MelsaVelHome homeScreen;

    @Override
    public Void doInBackground(Void... params) {
        this.publishProgress();
        return null;
    }

    @Override
    public void onProgressUpdate(Void... progress) {
        super.onProgressUpdate(progress);
        if (homeScreen.currentFragment != null) {
            homeScreen.refreshBadges();
        }
    }

    public HomeRefreshTask(MelsaVelHome homeScreen) {
        this.homeScreen = homeScreen;
    }
}
