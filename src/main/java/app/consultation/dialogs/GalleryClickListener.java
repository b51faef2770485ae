/*
 * Sends a gallery-button tap to the ChooseMediaDialog listener's onGallery and then closes the
 * dialog; the callback runs first, so a null listener throws before dismiss.
 */
package app.consultation.dialogs;

import android.view.View;

import com.privonex.health.hppatient.customview.button.RipplesButton;

public class GalleryClickListener implements RipplesButton.OnRippleClickListener
{
    public final ChooseMediaDialog dialog;

    @Override
    public void onClick(View v)
    {
        dialog.listener.onGallery();
        dialog.dismiss();
    }

    public GalleryClickListener(ChooseMediaDialog dialog)
    {
        this.dialog = dialog;
    }
}
