package com.privonex.health.hppatient.models;

/**
 * One row of the navigation drawer: its icon and its title.
 */
public class DrawerListModel {
    public int iconResId;
    public String title;

    public DrawerListModel(int iconResId, String title) {
        this.iconResId = iconResId;
        this.title = title;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getTitle() {
        return title;
    }
}
