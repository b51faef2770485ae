package com.privonex.health.hppatient.modules.jalsalio.activitys.health_profile;

import app.toolbar.ToolbarHelper;

/**
 * The profile page's left title bar button listener.
 */
public class BackButtonClickListener implements ToolbarHelper.CreditsDialogListener {
    public final MyHealthProfileDetailPage page;

    public BackButtonClickListener(MyHealthProfileDetailPage page) {
        this.page = page;
    }
}
