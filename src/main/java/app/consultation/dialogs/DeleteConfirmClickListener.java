/*
 * Confirms a deletion: calls the DeleteDialog listener's onConfirm with an empty note string, then
 * dismisses the dialog.
 */
package app.consultation.dialogs;

import android.view.View;

public class DeleteConfirmClickListener implements View.OnClickListener
{
    public final DeleteDialog dialog;

    @Override
    public void onClick(View v)
    {
        dialog.listener.onConfirm("");
        dialog.dismiss();
    }

    public DeleteConfirmClickListener(DeleteDialog dialog)
    {
        this.dialog = dialog;
    }
}
