/*
 * Closes the delete dialog when its view is clicked; no other action runs.
 */
package app.consultation.dialogs;

import android.view.View;

public class DialogDismissListener implements View.OnClickListener {
        public final DeleteDialog dialog;

        public DialogDismissListener(DeleteDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            dialog.dismiss();
        }
    }
