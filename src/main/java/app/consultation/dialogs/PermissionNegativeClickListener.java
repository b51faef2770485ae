/*
 * Attached to PermissionDialog's OK button: reports positiveClicked to the dialog's listener and
 * then dismisses the dialog.
 */
package app.consultation.dialogs;

import android.view.View;

public class PermissionNegativeClickListener implements View.OnClickListener
{
    public final PermissionDialog dialog;

    @Override
    public void onClick(View v)
    {
        dialog.listener.positiveClicked();
        dialog.dismiss();
    }

    public PermissionNegativeClickListener(PermissionDialog dialog)
    {
        this.dialog = dialog;
    }
}
