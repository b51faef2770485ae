package app.consultation.dialogs;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.midoctor24h.midoctor24h.R;

/**
 * Tells the user that this version may no longer be used: a confirmation with only its positive
 * button, which opens updateUrl while the dialog stays up; it cannot be cancelled. message may be
 * null for the default text.
 */
public class MandatoryUpdateDialog extends ConfirmDialog {

    public String message;
    public String updateUrl;

    public MandatoryUpdateDialog(Context context, String message, String updateUrl) {
        super(context, new CharSequence[]{
                context.getString(R.string.mandatory_update_dialog_title),
                message != null ? message : context.getString(R.string.mandatory_update_dialog_message),
                null,
                context.getString(R.string.mandatory_update_dialog_button)}, null, null);
        this.message = message;
        this.updateUrl = updateUrl;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUpdateUrl();
            }
        });
    }

    /** Opens updateUrl in the browser or store; the dialog stays. */
    public void openUpdateUrl() {
        if (updateUrl == null || updateUrl.length() == 0) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
