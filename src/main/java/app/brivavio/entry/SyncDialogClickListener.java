package app.brivavio.entry;

import app.consultation.dialogs.ConfirmDialog;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.IndividualTrackerLogWithGraph;

/** The iHealth sync result dialog has only an OK button, which just closes it. */
public class SyncDialogClickListener implements ConfirmDialog.DialogClickListener {
    public final IndividualTrackerLogWithGraph activity;

    public SyncDialogClickListener(IndividualTrackerLogWithGraph activity) {
        this.activity = activity;
    }

    @Override
    public void negativeClicked() {
    }

    @Override
    public void positiveClicked() {
    }
}
