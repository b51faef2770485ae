/*
 * Shows a title-less, cancelable confirmation dialog with a message supplied by the caller.
 * onCreate writes the message into the layout. It wires the OK button to
 * DeleteConfirmClickListener, which calls onConfirm and dismisses, and the cancel button to
 * DialogDismissListener.
 */
package app.consultation.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.textview.DialogOkCancelTextView;

public class DeleteDialog extends Dialog
{
    public DialogOkCancelTextView okButton;
    public DialogOkCancelTextView cancelButton;

    public String message;
    public DeleteDialogListener listener;

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_delete_layout);
        setCancelable(true);

        ((TextView) findViewById(R.id.textViewMessage)).setText(message);
        cancelButton = (DialogOkCancelTextView) findViewById(R.id.buttonCancel);
        cancelButton.setOnClickListener(new DialogDismissListener(this));

        okButton = (DialogOkCancelTextView) findViewById(R.id.buttonOk);
        okButton.setOnClickListener(new DeleteConfirmClickListener(this));
    }

    public DeleteDialog(Activity activity, String message, DeleteDialogListener listener)
    {
        super(activity);
        this.listener = listener;
        this.message = message;
    }

    public interface DeleteDialogListener
    {
        /**
         * DeleteConfirmClickListener always passes an empty string as the note.
         */
        void onConfirm(String note);
    }
}
