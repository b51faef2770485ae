package app.consultation.dialogs;

import android.widget.Toast;

import app.doctor.invite.InviteCallbackHolder;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;

import org.json.JSONArray;

/**
 * The invite dialog as the invite reply handler drives it: the dialog to confirm and close on
 * success, and what the user is told when the invite failed or the server found errors in it.
 */
public class InviteDialogCallback implements InviteCallbackHolder.InviteCallback {
    public final InviteDoctorDialog dialog;

    public InviteDialogCallback(InviteDoctorDialog dialog) {
        this.dialog = dialog;
    }

    public void showFailure() {
        AppUtils.showCustomToast(dialog.getContext(), dialog.getContext().getString(R.string.my_doctor_invite_failed), Toast.LENGTH_SHORT);
    }

    /** Shows the first error's message ("message" of each entry). */
    public void showErrors(JSONArray errors) {
        String message = errors != null && errors.length() > 0 && errors.optJSONObject(0) != null
                ? errors.optJSONObject(0).optString("message") : "";
        AppUtils.showCustomToast(dialog.getContext(), message.isEmpty() ? dialog.getContext().getString(R.string.my_doctor_invite_failed) : message, Toast.LENGTH_SHORT);
    }
}
