/*
 * Acts on the media chooser's choice. Camera creates a target image file on the page and starts
 * capture into it, gallery opens the file picker, and cancel does nothing.
 */
package app.jalsalio.healthprofile.edit;

import app.consultation.dialogs.ChooseMediaDialog;
import app.util3.AppUtils;

import com.privonex.health.hppatient.modules.jalsalio.activitys.health_profile.MyHealthProfileDetailEditPage;

class OptionsDialogCallback implements ChooseMediaDialog.ChooseMediaDialogListener {
    private final MyHealthProfileDetailEditPage page;

    OptionsDialogCallback(MyHealthProfileDetailEditPage page) {
        this.page = page;
    }

    @Override
    public void negativeClicked() {

    }

    @Override
    public void onCamera() {

        // The file is kept on the page before capture starts, so the page holds a reference to the
        // file the camera writes into.
        page.cameraFile = AppUtils.getCameraImageFile(page);
        AppUtils.openCameraCapture(page, page.cameraFile);
    }

    @Override
    public void onGallery() {

        AppUtils.openFilePicker(page);
    }
}
