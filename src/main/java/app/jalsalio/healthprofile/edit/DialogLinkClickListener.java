/*
 * Opens the camera-or-gallery chooser when the attachment link is tapped, and sends the user's
 * choice to OptionsDialogCallback.
 */
package app.jalsalio.healthprofile.edit;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import app.consultation.dialogs.ChooseMediaDialog;

import com.privonex.health.hppatient.customview.textview.LinkTypeText;
import com.privonex.health.hppatient.modules.jalsalio.activitys.health_profile.MyHealthProfileDetailEditPage;

public class DialogLinkClickListener implements LinkTypeText.OnLinkClickListener {
    private final MyHealthProfileDetailEditPage page;

    public DialogLinkClickListener(MyHealthProfileDetailEditPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {

        // The upload state is set before the dialog appears, so it is already 1 whichever option
        // the user then picks.
        page.uploadState = 1;
        Dialog mReschedule = new ChooseMediaDialog(page,new OptionsDialogCallback(page));
        // Masking with zero gives color 0, a fully transparent window background, so only the
        // dialog's own layout is visible.
        mReschedule.getWindow().setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF&0));
        mReschedule.show();

    }
}
