/*
 * Closes the reschedule dialog without calling its callback, so no date or notes are reported.
 */
package app.consultation.dialogs;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final RescheduleDialog dialog;

    public CancelClickListener(RescheduleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
