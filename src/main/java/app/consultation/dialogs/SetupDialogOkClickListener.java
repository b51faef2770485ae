package app.consultation.dialogs;

import android.view.View;

/**
 * Confirms the profile switch of a SetupDialog.
 */
public class SetupDialogOkClickListener implements View.OnClickListener {
    public final SetupDialog dialog;

    public SetupDialogOkClickListener(SetupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.confirm();
    }
}
