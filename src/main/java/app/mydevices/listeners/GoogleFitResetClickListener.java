/*
 * Asks the user to confirm a Google Fit reset by building and showing a ConfirmDialog, whose
 * button choice is handled by GoogleFitResetDialogListener.
 */
package app.mydevices.listeners;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import app.consultation.dialogs.ConfirmDialog;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.mydevices.ui.MyDevicesActivity;

public class GoogleFitResetClickListener implements View.OnClickListener {
    public final MyDevicesActivity activity;

    public GoogleFitResetClickListener(final MyDevicesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String[] dialog_strings = {
                activity.getResources().getString(R.string.my_devices_reset_dialog_title_google_fit),
                activity.getResources().getString(R.string.my_devices_reset_dialog_message_google_fit),
                activity.getResources().getString(R.string.my_devices_reset_dialog_no),
                activity.getResources().getString(R.string.my_devices_reset_dialog_yes)
        };
        // Colors line up by index with dialog_strings: the second entry, the message, gets the
        // secondary label color, and the other three get the main one.
        final int[] dialog_colors = {
                activity.getResources().getColor(R.color.app_label_color),
                activity.getResources().getColor(R.color.app_label_color_secondary),
                activity.getResources().getColor(R.color.app_label_color),
                activity.getResources().getColor(R.color.app_label_color)
        };
        ConfirmDialog confirmDialog = new ConfirmDialog(activity, dialog_strings, dialog_colors, new GoogleFitResetDialogListener(activity));

        // Clears the default window background so only the dialog's own content is drawn.
        confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // A dialog cannot be attached to a destroyed activity's window, so it is shown only while
        // the activity still exists.
        if (!activity.isDestroyed()) {
            confirmDialog.show();
        }
    }
}
