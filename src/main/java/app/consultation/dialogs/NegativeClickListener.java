/*
 * Reports the negative choice to the image dialog's listener and then closes the dialog, so the
 * listener runs while the dialog is still showing.
 */
package app.consultation.dialogs;

import android.view.View;

public class NegativeClickListener implements View.OnClickListener {
        public final ImageDialog dialog;

        public NegativeClickListener(ImageDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            dialog.listener.negativeClicked();
            dialog.dismiss();
        }
    }
