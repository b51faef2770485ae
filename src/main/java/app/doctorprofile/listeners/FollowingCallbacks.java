/*
 * Toolbar callbacks for the following-doctors screen. Only the close action does anything: it
 * finishes the held activity. The start, error and retry hooks have empty bodies.
 */
package app.doctorprofile.listeners;

import com.privonex.health.hppatient.modules.doctorsprofile.ui.DoctorsProfileFollowing;
import app.toolbar.ToolbarHelper;

public class FollowingCallbacks implements ToolbarHelper.ActivityCallback {

    public final DoctorsProfileFollowing following;

    public FollowingCallbacks(DoctorsProfileFollowing followingDoctor) {
        this.following = followingDoctor;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void onClose() {
        // Closing the toolbar ends the whole following screen, not just a panel.
        following.finish();
    }

    @Override
    public void onRetry() {
    }
}
