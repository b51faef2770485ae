/*
 * Drawer toggle that, on each open, refills the fragment's header from stored preferences (profile
 * image, full name and username). It also records that the user has opened the drawer and rebuilds
 * the options menu. Closing only rebuilds the menu.
 */
package app.health.patient.core.drawer;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.legacy.app.ActionBarDrawerToggle;

import app.prefs.PreferenceStore;

import com.privonex.health.hppatient.fragments.NavigationDrawerFragment;

public class NavigationDrawerToggle extends ActionBarDrawerToggle
{
    public final NavigationDrawerFragment fragment;
    
    public NavigationDrawerToggle(final NavigationDrawerFragment fragment, final Activity activity, final DrawerLayout drawerLayout, final int drawerImageRes, final int openDrawerContentDescRes, final int closeDrawerContentDescRes) {
        super(activity, drawerLayout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.fragment = fragment;
    }

    @Override
    public void onDrawerOpened(final View view) {
        super.onDrawerOpened(view);
        // Callbacks can arrive after the fragment is detached, when getActivity may be null, so
        // the work is skipped.
        if (!this.fragment.isAdded()) {
            return;
        }
        this.fragment.profileImageView.loadImage(PreferenceStore.getUserProfileImage(this.fragment.getActivity()), 2);
        this.fragment.detailNameView.setText(PreferenceStore.getUserFullName(this.fragment.getActivity()));
        this.fragment.userNameView.setText(PreferenceStore.getUsername(this.fragment.getActivity()));
        // Only the first open writes the flag, under navigation_drawer_learned in default shared
        // preferences, so it persists across restarts.
        if (!this.fragment.userLearnedDrawer) {
            this.fragment.userLearnedDrawer = true;
            PreferenceManager.getDefaultSharedPreferences(this.fragment.getActivity()).edit().putBoolean("navigation_drawer_learned", true).apply();
        }
        // Asks the activity to recreate its options menu for the new drawer state.
        this.fragment.getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onDrawerClosed(final View view) {
        super.onDrawerClosed(view);
        if (!this.fragment.isAdded()) {
            return;
        }
        this.fragment.getActivity().invalidateOptionsMenu();
    }
}
