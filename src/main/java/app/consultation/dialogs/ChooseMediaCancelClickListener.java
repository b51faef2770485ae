/*
 * Reports a cancel-button tap to the ChooseMediaDialog listener as negativeClicked and then closes
 * the dialog.
 */
package app.consultation.dialogs;

import android.view.View;

public class ChooseMediaCancelClickListener implements View.OnClickListener
{
    public final ChooseMediaDialog dialog;

    @Override
    public void onClick(View v)
    {
        dialog.listener.negativeClicked();
        dialog.dismiss();
    }

    public ChooseMediaCancelClickListener(ChooseMediaDialog dialog)
    {
        this.dialog = dialog;
    }
}
