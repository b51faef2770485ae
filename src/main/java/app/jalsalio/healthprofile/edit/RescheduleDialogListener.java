package app.jalsalio.healthprofile.edit;

import app.consultation.dialogs.RescheduleDialog;
import app.util3.AppUtils;

import com.privonex.health.hppatient.modules.jalsalio.activitys.health_profile.MyHealthProfileDetailEditPage;

/**
 * The date picked in the date dialog becomes the date of birth, written as the form writes it
 * (dd-MM-yyyy).
 */
public class RescheduleDialogListener implements RescheduleDialog.OnRescheduleListener {
    public final MyHealthProfileDetailEditPage page;

    public RescheduleDialogListener(MyHealthProfileDetailEditPage page) {
        this.page = page;
    }

    @Override
    public void onRescheduled(String notes, String dateTime) {
        page.userDob.setText(AppUtils.convertDateWithLocale(dateTime.split(" ")[0], "dd-MM-yyyy", "d-M-yyyy"));
    }
}
