/*
 * MultiItemListDialog puts this on its cancel button; unlike ShowingDismissListener, it dismisses
 * without checking whether the dialog is showing.
 */
package app.listdialog;

import android.view.View;

/**
 * Dismisses dialog on click
 */
public class DismissClickListener implements View.OnClickListener {

    public final MultiItemListDialog dialog;

    public DismissClickListener(MultiItemListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
