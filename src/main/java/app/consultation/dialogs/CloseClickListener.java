/*
 * Closes the second reschedule dialog on click and does nothing else; no result is reported.
 */
package app.consultation.dialogs;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final RescheduleDialog2 dialog;

    public CloseClickListener(RescheduleDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
