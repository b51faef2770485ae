/*
 * Handles the buttons of a confirm dialog shown by the blood pressure entry fragment. The positive
 * button does nothing, and the negative button acts according to the Integer tag stored on the
 * fragment's reading dialog.
 */
package app.tracker.bloodpressure.entry;

import app.consultation.dialogs.ConfirmDialog;

public class AlertDialogResultListener implements ConfirmDialog.DialogClickListener {

    public final BloodPressureEntryFragment fragment;

    public AlertDialogResultListener(BloodPressureEntryFragment item) {
        this.fragment = item;
    }

    @Override
    public void positiveClicked() {

    }

    @Override
    public void negativeClicked() {
        // A missing dialog or a null or non-Integer tag makes the click do nothing; tag 226 closes
        // a live activity, tag 228 retries the device connection, and any other value is ignored.
        if (fragment.readingDialog != null && fragment.readingDialog.tag != null && fragment.readingDialog.tag instanceof Integer) {

            switch ((int) fragment.readingDialog.tag) {
                case 226:
                    if (fragment.getActivity() != null && !fragment.getActivity().isDestroyed())
                        fragment.getActivity().finish();
                    break;
                case 228:
                    fragment.retryDeviceConnection();
                    break;
            }
        }
    }
}
