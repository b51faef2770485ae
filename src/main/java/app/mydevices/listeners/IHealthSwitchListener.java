/*
 * Reacts to the iHealth switch by installing a LoginCallback on the shared iHealthManager, then
 * either prompting to connect, re-checking an existing login, or disabling iHealth. Turning the
 * switch on without an access token forces it back off and shows a connect prompt, whose confirm
 * button (ConnectDialogListener) starts the auth check. With a token, the auth state is checked
 * and the iHealth buttons are shown. The callback sets the final state: success turns the switch
 * and buttons on and sets the static requestCode to 1, and failure turns them off with a message
 * chosen from the error code.
 */
package app.mydevices.listeners;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import app.consultation.dialogs.ConfirmDialog;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.switchview.Switch;
import com.privonex.health.hppatient.modules.mydevices.ui.MyDevicesActivity;

import ihealth.login.callback.LoginCallback;

public class IHealthSwitchListener implements Switch.OnCheckListener {

    public final MyDevicesActivity activity;

    public IHealthSwitchListener(final MyDevicesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheck(Switch view, boolean isOn) {
        // Set on every toggle, even when turning off, and replaces any callback that
        // SyncClickListener left on the same field.
        activity.iHealthManager.listener = new LoginCallback() {
            @Override
            public void onSuccess(String message) {
                try {
                    MyDevicesActivity.requestCode = 1;
                } catch (Exception e){}
                activity.showSyncDialog(R.string.my_devices_connect_dialog_title, R.string.my_devices_connect_dialog_success_ihealth, null);
                activity.iHealthSwitch.setChecked(true);
                activity.iHealthButtons.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(String error) {
                int iHealthMessage;
                // Codes are trimmed and compared ignoring case: "-2" and "-8" each pick their own
                // failure string, and anything else picks the generic one.
                if (error.trim().equalsIgnoreCase("-2")) {
                    iHealthMessage = R.string.my_devices_connect_dialog_failure_internet_connection;
                } else if (error.trim().equalsIgnoreCase("-8")) {
                    iHealthMessage = R.string.my_devices_connect_dialog_failure_internet_timeout_error;
                } else {
                    error.trim();
                    iHealthMessage = R.string.my_devices_connect_dialog_failure;
                }

                activity.showSyncDialog(R.string.my_devices_connect_dialog_title, iHealthMessage, null);
                activity.iHealthSwitch.setChecked(false);
                activity.iHealthButtons.setVisibility(View.GONE);
            }
        };
        if (isOn) {
            // The switch stays on only if a token already exists; otherwise it goes back off until
            // onSuccess turns it on.
            activity.iHealthSwitch.setChecked(activity.iHealthManager.hasAccessToken());
            if (!activity.iHealthManager.hasAccessToken()) {
                // requestCode is static on MyDevicesActivity, so every instance shares it; it is 0
                // while a connect is pending.
                MyDevicesActivity.requestCode = 0;
                final String[] dialog_strings = {activity.getResources().getString(R.string.my_devices_connect_dialog_title),
                        activity.getResources().getString(R.string.my_devices_connect_dialog_info_ihealth),
                        activity.getResources().getString(R.string.my_devices_sync_dialog_info_cancel),
                        activity.getResources().getString(R.string.my_devices_sync_dialog_info_connect)};
                final int[] dialog_colors = {activity.getResources().getColor(R.color.app_label_color),
                        activity.getResources().getColor(R.color.app_label_color_secondary),
                        activity.getResources().getColor(R.color.app_label_color),
                        activity.getResources().getColor(R.color.app_label_color)};
                ConfirmDialog confirmDialog = new ConfirmDialog(activity, dialog_strings, dialog_colors, new ConnectDialogListener(activity));
                confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                if (!activity.isDestroyed()) {
                    confirmDialog.show();
                }
            } else {
                // With a token already held, the buttons are shown at once instead of waiting for
                // the callback; a failure in the callback hides them again.
                activity.iHealthManager.checkAuthState();
                activity.iHealthButtons.setVisibility(View.VISIBLE);
            }
        } else {
            // Turning off does not call unbindAccount; that happens only in ResetDialogListener.
            activity.iHealthButtons.setVisibility(View.GONE);
            activity.iHealthManager.setEnabled(false);
        }
    }
}
