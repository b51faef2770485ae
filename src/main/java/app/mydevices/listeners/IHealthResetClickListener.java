/*
 * Asks the user to confirm resetting the iHealth link by showing a ConfirmDialog. Its buttons are
 * handled by ResetDialogListener, which does the unbinding.
 */
package app.mydevices.listeners;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import app.consultation.dialogs.ConfirmDialog;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.mydevices.ui.MyDevicesActivity;

public class IHealthResetClickListener implements View.OnClickListener {
    public final MyDevicesActivity activity;

    public IHealthResetClickListener(final MyDevicesActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The yes and no labels are in the opposite order to the Google Fit reset dialog, and
        // ResetDialogListener unbinds in negativeClicked, so change the label order and that
        // listener together.
        final String[] dialog_strings = {
                activity.getResources().getString(R.string.my_devices_reset_dialog_title_ihealth),
                activity.getResources().getString(R.string.my_devices_reset_dialog_message_ihealth),
                activity.getResources().getString(R.string.my_devices_reset_dialog_yes),
                activity.getResources().getString(R.string.my_devices_reset_dialog_no)
        };
        // Colors match dialog_strings by index; only the message uses the secondary label color.
        final int[] dialog_colors = {
                activity.getResources().getColor(R.color.app_label_color),
                activity.getResources().getColor(R.color.app_label_color_secondary),
                activity.getResources().getColor(R.color.app_label_color),
                activity.getResources().getColor(R.color.app_label_color)
        };
        ConfirmDialog confirmDialog = new ConfirmDialog(activity, dialog_strings, dialog_colors, new ResetDialogListener(activity));

        confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The dialog is shown only if the activity still exists, because it cannot attach to a
        // destroyed activity's window.
        if (!activity.isDestroyed()) {
            confirmDialog.show();
        }
    }
}
