package app.patient.core.base.modules.trackers.entry.listeners;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddBloodPresureTrackerEntry;

/** Back on the older blood pressure entry: leaves, asking first when files were attached. */
public class BloodPressureBackListener implements ToolbarHelper.ActivityCallback {
    public final AddBloodPresureTrackerEntry entry;

    public BloodPressureBackListener(AddBloodPresureTrackerEntry entry) {
        this.entry = entry;
    }

    @Override
    public void onBackClick() {
        entry.confirmExit();
    }

    @Override
    public void onTextAction(String value) {
    }

    @Override
    public void onSecondaryClick() {
    }

    @Override
    public void onActionClick() {
    }
}
