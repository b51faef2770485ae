/*
 * Attached to PermissionDialog's cancel button: reports negativeClicked to the dialog's listener
 * and then dismisses the dialog.
 */
package app.consultation.dialogs;

import android.view.View;

public class PermissionPositiveClickListener implements View.OnClickListener
{
    public final PermissionDialog dialog;

    @Override
    public void onClick(View v)
    {
        dialog.listener.negativeClicked();
        dialog.dismiss();
    }

    public PermissionPositiveClickListener(PermissionDialog dialog)
    {
        this.dialog = dialog;
    }
}
