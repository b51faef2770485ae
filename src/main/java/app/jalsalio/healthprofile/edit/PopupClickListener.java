/*
 * Shows a RescheduleDialog when the attached view is clicked, with a RescheduleDialogListener for
 * this page receiving its result.
 */
package app.jalsalio.healthprofile.edit;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import app.consultation.dialogs.RescheduleDialog;

import com.privonex.health.hppatient.modules.jalsalio.activitys.health_profile.MyHealthProfileDetailEditPage;

public class PopupClickListener implements View.OnClickListener {
    private final MyHealthProfileDetailEditPage page;

    public PopupClickListener(MyHealthProfileDetailEditPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        Dialog mReschedule = new RescheduleDialog(page, false,new RescheduleDialogListener(page));
        // Masking with zero gives color 0, a transparent window background, so the dialog's own
        // layout defines what is visible.
        mReschedule.getWindow().setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF&0));
        mReschedule.show();
    }
}
