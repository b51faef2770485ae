package app.patient.core.base.modules.trackers.entry.listeners;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.BleSensorsListingActivity;

/** The sensor list shows no menu, so confirm and cancel do nothing. */
public class BleSensorsMenuListener implements ToolbarHelper.CreditsDialogListener {
    public final BleSensorsListingActivity activity;

    public BleSensorsMenuListener(BleSensorsListingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
