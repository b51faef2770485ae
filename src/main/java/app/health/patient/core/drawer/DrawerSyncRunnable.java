/*
 * Runnable that calls syncState on the given fragment's drawerToggle, so the toggle's indicator
 * matches the drawer's open or closed state at the moment it runs.
 */
package app.health.patient.core.drawer;

import com.privonex.health.hppatient.fragments.NavigationDrawerFragment;

public class DrawerSyncRunnable implements Runnable
{
    public final NavigationDrawerFragment fragment;
    
    public DrawerSyncRunnable(final NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void run() {
        this.fragment.drawerToggle.syncState();
    }
}
