/*
 * Handles the home toolbar's two buttons. The action button opens a screen chosen by the selected
 * tab, and the navigation button toggles the side drawer. For the consultation tab, the toolbar's
 * current title decides which consultation list opens and which TYPE extra it gets.
 */
package app.listeners;

import android.content.Intent;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.fragments.NavigationDrawerFragment;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.modules.hplist.ui.HPListTypeList;
import com.privonex.health.hppatient.modules.mydoctor.ui.SearchDoctorList;

import app.util3.AppUtils;
import app.toolbar.ToolbarHelper;

public class HomeDrawerListener implements ToolbarHelper.ActivityCallback {
    public final MelsaVelHome homeScreen;

    @Override
    public void onActionClick() {
        // On the blog tab, the action button opens the doctor search list. Tabs other than blog
        // and consultation do nothing.
        if (homeScreen.selectedTab == R.id.tabBlog) {
            Intent intent = new Intent(homeScreen, SearchDoctorList.class);
            homeScreen.startActivity(intent);
        } else if (homeScreen.selectedTab == R.id.tabConsultation) {

            Intent intent = new Intent(MelsaVelHome.instance,
                    HPListTypeList.class);
            // The title text is compared with the localized strings for the three consultation
            // kinds. For example, a title equal to Text_Consultations sends TYPE "QUESTIONS".
            String category = homeScreen.toolbarBuilder.titleView.getText().toString();
            String type = "";
            if (category.equals(homeScreen.getString(R.string.Video_Consultations))) {
                type = "VIDEO_CONSULTATION";
            } else if (category.equals(homeScreen.getString(R.string.Clinic_Consultation))) {
                type = "PHYSICAL_CONSULTATION";
            } else if (category.equals(homeScreen.getString(R.string.Text_Consultations))) {
                type = "QUESTIONS";
            } else {
                // Any other title returns without starting an activity.
                return;
            }
            intent.putExtra("TYPE", type);
            // Starts the list through the debounced helper rather than calling startActivity
            // directly as the blog branch does.
            AppUtils.startActivityDebounced(MelsaVelHome.instance,
                    intent);
        }
    }

    @Override
    public void onNavigationClick() {
        // Closes the drawer if it is open. Otherwise it opens the drawer through the fragment's
        // DrawerLayout, using the fragment's container view as the drawer to open.
        if (homeScreen.drawerFragment.isDrawerOpen()) {
            homeScreen.drawerFragment.closeDrawer();
        } else {
            NavigationDrawerFragment drawerFragment = homeScreen.drawerFragment;
            drawerFragment.drawerLayout.openDrawer(drawerFragment.fragmentContainerView);
        }
    }

    @Override
    public void onBackClick() {

    }

    @Override
    public void onTitleChanged(String title) {

    }

    public HomeDrawerListener(MelsaVelHome homeScreen) {
        this.homeScreen = homeScreen;
    }
}
