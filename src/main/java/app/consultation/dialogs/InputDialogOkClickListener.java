/*
 * On OK, passes the current text of the CancelDialog's inputText, which may be empty, to the
 * listener's onSubmit, then dismisses the dialog.
 */
package app.consultation.dialogs;

import android.view.View;

public class InputDialogOkClickListener implements View.OnClickListener
{
    public final CancelDialog dialog;

    @Override
    public void onClick(View v)
    {
        dialog.listener.onSubmit(dialog.inputText.getText().toString());
        dialog.dismiss();
    }

    public InputDialogOkClickListener(CancelDialog dialog)
    {
        this.dialog = dialog;
    }
}
