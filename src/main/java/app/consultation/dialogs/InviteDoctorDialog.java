package app.consultation.dialogs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.api.ApiUrls;
import app.doctor.invite.InviteCallbackHolder;
import app.doctor.invite.InviteResponseHandler;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;

/**
 * The invite-doctor dialog: a ConfirmDialog with its own title, message and buttons, and fields for
 * the doctor's name, e-mail and phone. Its invite button sends them to the server; the reply
 * (InviteResponseHandler) confirms and closes the dialog, or leaves it open and says what failed.
 */
public class InviteDoctorDialog extends ConfirmDialog {

    /** Set once the server took the invite. */
    public boolean confirmed;
    public final BaseActivity activity;
    public EditText nameField;
    public EditText emailField;
    public EditText phoneField;

    public InviteDoctorDialog(BaseActivity activity, ConfirmDialogListener listener) {
        super(activity, new CharSequence[]{
                activity.getString(R.string.invite_doctor_dialog_title),
                activity.getString(R.string.invite_doctor_dialog_message),
                activity.getString(R.string.invite_doctor_dialog_negative),
                activity.getString(R.string.invite_doctor_dialog_positive)}, null, listener);
        this.activity = activity;
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = (LinearLayout) messageText.getParent();
        nameField = addField(root, 2, R.string.invite_doctor_name_hint, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        emailField = addField(root, 3, R.string.invite_doctor_email_hint, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        phoneField = addField(root, 4, R.string.invite_doctor_phone_hint, InputType.TYPE_CLASS_PHONE);
        // The invite button sends the invite; only the server's acceptance closes the dialog.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendInvite();
            }
        });
    }

    private EditText addField(LinearLayout root, int index, int hintId, int inputType) {
        EditText field = new EditText(getContext());
        field.setHint(hintId);
        field.setInputType(inputType);
        root.addView(field, index);
        return field;
    }

    /** Sends the doctor's name, e-mail and phone; the reply goes to InviteResponseHandler. */
    public void sendInvite() {
        InviteCallbackHolder holder = new InviteCallbackHolder();
        holder.callback = new InviteDialogCallback(this);
        new ApiRequester(activity, ApiUrls.doctorsListAndInviteUrl, false, activity.getProgressViewLayout()).uploadFiles(
                new String[]{"token", "doctorName", "doctorEmail", "doctorPhone"},
                new String[]{PreferenceStore.getUserAuthToken(activity), nameField.getText().toString(),
                        emailField.getText().toString(), phoneField.getText().toString()},
                new InviteResponseHandler(holder, activity, "DIALOG"));
    }

    /**
     * The two buttons of the dialog.
     */
    public interface ConfirmDialogListener extends DialogClickListener {
    }
}
