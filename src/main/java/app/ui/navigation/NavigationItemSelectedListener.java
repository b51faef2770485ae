package app.ui.navigation;

/**
 * Told which bottom bar tab was selected (by its view id).
 */
public interface NavigationItemSelectedListener {
    void selectTab(int id);
}
