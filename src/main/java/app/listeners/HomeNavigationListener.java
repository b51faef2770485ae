/*
 * Handles a tab selection on the home screen. It sets the drawer icon and a title for each tab,
 * then clears that tab's unread indicators. The badge is set to zero, and the tab's counter in the
 * stored notification JSON is zeroed. Finally it asks the home screen to schedule the tab switch.
 */
package app.listeners;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelHome;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.AnalyticsEvents;
import app.prefs.PreferenceStore;
import app.ui.navigation.NavigationItemSelectedListener;

public class HomeNavigationListener implements NavigationItemSelectedListener {
    public final MelsaVelHome homeScreen;

    @Override
    public void selectTab(int id) {
        // Holds the key of the tab's counter in the stored notification JSON. It stays null for
        // tabs that have no counter.
        String countJsonKey = null;
        String tabName = null;
        switch (id) {
            case R.id.tabConsultation:
                homeScreen.toolbarBuilder.setNavigationIcon(R.drawable.ic_drawer, 0, 0, 0);
                tabName = homeScreen.getString(R.string.home_title_bar_text_my_consultation);
                countJsonKey = "totalConsultationCount";
                break;
            case R.id.tabRemoteMonitoring:
                homeScreen.toolbarBuilder.setNavigationIcon(R.drawable.ic_drawer, 0, 0, 0);
                tabName = homeScreen.getString(R.string.home_title_bar_text_monitoring);
                countJsonKey = "trackersUnreadCount";
                // Selecting the monitoring tab also records an analytics event, with "from" set to
                // "dashboard".
                homeScreen.trackWithProperties(AnalyticsEvents.EVENT_HEALTH_NETWORK_MONITORING).properties.put("from", "dashboard");
                break;
            case R.id.tabHealthLine:
                homeScreen.toolbarBuilder.setNavigationIcon(R.drawable.ic_drawer, 0, 0, 0);
                tabName = homeScreen.getString(R.string.home_title_bar_text_health_line);
                countJsonKey = "missedTrackerEntryCount";
                break;
            case R.id.tabPHR:
                homeScreen.toolbarBuilder.setNavigationIcon(R.drawable.ic_drawer, 0, 0, 0);
                tabName = homeScreen.getString(R.string.home_title_bar_text_phr);
                countJsonKey = "totalPhrCount";
                break;
            // The blog tab sets no counter key, so only its badge is reset.
            case R.id.tabBlog:
                homeScreen.toolbarBuilder.setNavigationIcon(R.drawable.ic_drawer, 0, 0, 0);
                tabName = homeScreen.getString(R.string.home_title_bar_text_my_blog);
                break;
            case R.id.tabBelmeVex:
                homeScreen.toolbarBuilder.setNavigationIcon(R.drawable.ic_drawer, 0, 0, 0);
                tabName = homeScreen.getString(R.string.home_title_bar_text_my_doctors);
                countJsonKey = "belmevex";
                break;
            case R.id.tabAppointments:
                homeScreen.toolbarBuilder.setNavigationIcon(R.drawable.ic_drawer, 0, 0, 0);
                tabName = homeScreen.getString(R.string.home_title_bar_text_my_appointments);
                // An empty key fails the same check as null below, so appointments has no stored
                // counter reset.
                countJsonKey = "";
                break;
            // The contacts tab also has no counter key.
            case R.id.tabContacts:
                homeScreen.toolbarBuilder.setNavigationIcon(R.drawable.ic_drawer, 0, 0, 0);
                tabName = homeScreen.getString(R.string.home_title_bar_text_my_contacts);
                break;
            default:
                // An unknown id returns before any badge, title or scheduling change.
                return;
        }

        // resets the badge count of the selected tab
        if (homeScreen.badgeByTabId.get(id) != null) {
            // Only tabs that have an entry in badgeByTabId get their badge reset.
            homeScreen.badgeByTabId.get(id).setBadgeCount(0);
        }

        // Rejects both null and blank keys before the stored JSON is read.
        if (countJsonKey != null && !countJsonKey.trim().isEmpty()) {
            try {
                // If the stored text cannot be parsed, the JSONException is swallowed and the
                // stored value stays unchanged.
                JSONObject notificationJson = new JSONObject(
                        PreferenceStore.getNotificationJson(homeScreen));
                // Only a key already present is zeroed, and missing keys are not added. For
                // example, selecting the PHR tab with {"totalPhrCount":5,"trackersUnreadCount":2}
                // stored writes back {"totalPhrCount":0,"trackersUnreadCount":2}.
                if (notificationJson.has(countJsonKey)) {
                    notificationJson.put(countJsonKey, 0);
                    PreferenceStore.setNotificationJson(notificationJson.toString(), homeScreen);
                }
            } catch (JSONException e) {
                // ignore
            }
        }
        homeScreen.toolbarBuilder.setTitle(tabName);
        // The title is set first, then the tab switch is handed to the home screen's scheduler.
        homeScreen.scheduleTabSelect(id, true);
    }

    public HomeNavigationListener(MelsaVelHome homeScreen) {
        this.homeScreen = homeScreen;
    }
}
