// Stand-in for the iHealth cloud SDK's sync progress dialog (ihealth.login; no published library): a small dialog with the percentage text that the app's progress thread updates.
package ihealth.login.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class SyncProgressDialog extends Dialog {
    public TextView progressText;

    public SyncProgressDialog(Context context) {
        super(context);
        progressText = new TextView(context);
        progressText.setGravity(Gravity.CENTER);
        progressText.setPadding(48, 48, 48, 48);
        progressText.setText("0 %");
        setContentView(progressText);
        setCancelable(false);
    }
}
