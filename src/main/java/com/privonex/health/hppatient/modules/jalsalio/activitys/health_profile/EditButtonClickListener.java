package com.privonex.health.hppatient.modules.jalsalio.activitys.health_profile;

import app.toolbar.ToolbarHelper;

/**
 * The profile page's title bar: the pencil opens the edit page, the back arrow goes back with the
 * profile as it now is.
 */
public class EditButtonClickListener implements ToolbarHelper.ActivityCallback {
    public final MyHealthProfileDetailPage page;

    public EditButtonClickListener(MyHealthProfileDetailPage page) {
        this.page = page;
    }

    @Override
    public void onActionClick() {
        page.openEditProfile();
    }

    @Override
    public void onBackClick() {
        page.onBackPressed();
    }
}
