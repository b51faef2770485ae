/*
 * Builds AlertDialogs that always use the AppDialogStyle theme, so every caller gets the same
 * dialog look.
 */
package app.tracker.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.midoctor24h.midoctor24h.R;

public final class AppDialog extends AlertDialog.Builder
{
    public AppDialog(Context context) {
        super(context, R.style.AppDialogStyle);
    }
}
