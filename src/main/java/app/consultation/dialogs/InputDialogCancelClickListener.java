/*
 * Closes the CancelDialog it holds when its cancel button is tapped, without calling any dialog
 * listener.
 */
package app.consultation.dialogs;

import android.view.View;

public class InputDialogCancelClickListener implements View.OnClickListener
{
    public final CancelDialog dialog;

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }

    public InputDialogCancelClickListener(CancelDialog dialog)
    {
        this.dialog = dialog;
    }
}
