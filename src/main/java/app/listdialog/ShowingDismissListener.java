/*
 * Installed on the dialog's add-item button when a model is present. It closes the dialog only
 * while it is showing, so a click after dismissal does nothing.
 */
package app.listdialog;

import android.view.View;

import app.monitoring.logs.UpdateDialogCallback;

/**
 * Dismisses the dialog on click if it is showing
 */
public class ShowingDismissListener implements View.OnClickListener {

    public final MultiItemListDialog dialog;

    public ShowingDismissListener(MultiItemListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.model != null) {
            UpdateDialogCallback ped = (UpdateDialogCallback) dialog.model;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
