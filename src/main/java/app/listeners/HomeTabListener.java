/*
 * Takes a notification route and stores its tab id as the home screen's selected tab. It does not
 * switch the displayed tab itself.
 */
package app.listeners;

import app.notify.NotificationRouter;

import com.privonex.health.hppatient.home.MelsaVelHome;

public class HomeTabListener implements NotificationRouter.Navigator {
    public final MelsaVelHome homeScreen;

    @Override
    public void navigate(NotificationRouter.RouteTarget target) {
        homeScreen.selectedTab = target.tabId;
    }

    public HomeTabListener(MelsaVelHome homeScreen) {
        this.homeScreen = homeScreen;
    }
}
