package app.patient.android.common.modules.profile.listener;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.jalsalio.activitys.MyHealthProfileMain;

/**
 * The title bar listener of the older health record menu.
 */
public class ProfileTitleBarListener implements ToolbarHelper.CreditsDialogListener {
    public final MyHealthProfileMain activity;

    public ProfileTitleBarListener(MyHealthProfileMain activity) {
        this.activity = activity;
    }
}
