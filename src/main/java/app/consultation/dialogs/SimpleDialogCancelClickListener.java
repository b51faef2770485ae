/*
 * Closes the SetupDialog it holds when tapped, without notifying anything else.
 */
package app.consultation.dialogs;

import android.view.View;

public class SimpleDialogCancelClickListener implements View.OnClickListener
{
    public final SetupDialog dialog;

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }

    public SimpleDialogCancelClickListener(SetupDialog dialog)
    {
        this.dialog = dialog;
    }
}
