package app.brivavio.entry;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.IndividualTrackerLogWithGraph;

/** The log screen's toolbar action: the screen sets no action icon, so confirm and cancel do nothing. */
public class HeaderClickListener implements ToolbarHelper.CreditsDialogListener {
    public final IndividualTrackerLogWithGraph activity;

    public HeaderClickListener(IndividualTrackerLogWithGraph activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
