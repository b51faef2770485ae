package app.consultation.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.midoctor24h.midoctor24h.R;

/**
 * The invite-doctor confirmation: a ConfirmDialog with its own title, message and buttons.
 */
public class ConfirmDialog2 extends ConfirmDialog {

    /** Set once the server took the invite. */
    public boolean confirmed;

    public ConfirmDialog2(Context context, ConfirmDialogListener listener) {
        super(context, new CharSequence[]{
                context.getString(R.string.invite_doctor_dialog_title),
                context.getString(R.string.invite_doctor_dialog_message),
                context.getString(R.string.invite_doctor_dialog_negative),
                context.getString(R.string.invite_doctor_dialog_positive)}, null, listener);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * The two buttons of the dialog.
     */
    public interface ConfirmDialogListener extends DialogClickListener {
    }
}
