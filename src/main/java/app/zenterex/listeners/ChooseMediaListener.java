package app.zenterex.listeners;

import app.consultation.dialogs.ChooseMediaDialog;
import app.util3.AppUtils;

import com.privonex.health.hppatient.modules.zenterex.ui.AddAccountActivity;

/**
 * Picture source for a new family member: the camera writes into the activity's imageFile
 * (result 1984), the gallery picker returns a content URI (result 1983). Cancel does nothing.
 */
public class ChooseMediaListener implements ChooseMediaDialog.ChooseMediaDialogListener {
    public final AddAccountActivity activity;

    public ChooseMediaListener(AddAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCamera() {
        activity.imageFile = AppUtils.getCameraImageFile(activity);
        AppUtils.openCameraCapture(activity, activity.imageFile);
    }

    @Override
    public void onGallery() {
        AppUtils.openFilePicker(activity);
    }

    @Override
    public void negativeClicked() {
    }
}
