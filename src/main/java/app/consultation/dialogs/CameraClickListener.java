/*
 * Sends a camera-button tap to the listener of the ChooseMediaDialog it holds, then closes that
 * dialog.
 */
package app.consultation.dialogs;

import android.view.View;

import com.privonex.health.hppatient.customview.button.RipplesButton;

public class CameraClickListener implements RipplesButton.OnRippleClickListener
{
    public final ChooseMediaDialog dialog;

    @Override
    public void onClick(final View v)
    {
        dialog.listener.onCamera();
        // Dismiss runs after the callback, so a null listener throws first and the dialog stays
        // open.
        dialog.dismiss();
    }

    public CameraClickListener(ChooseMediaDialog dialog)
    {
        this.dialog = dialog;
    }
}
