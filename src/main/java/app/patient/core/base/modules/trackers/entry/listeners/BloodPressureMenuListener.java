package app.patient.core.base.modules.trackers.entry.listeners;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddBloodPresureTrackerEntry;

/** The older blood pressure entry shows no menu, so confirm and cancel do nothing. */
public class BloodPressureMenuListener implements ToolbarHelper.CreditsDialogListener {
    public final AddBloodPresureTrackerEntry entry;

    public BloodPressureMenuListener(AddBloodPresureTrackerEntry entry) {
        this.entry = entry;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
