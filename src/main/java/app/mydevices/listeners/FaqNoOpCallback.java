/*
 * Credits dialog listener for the FAQ screen that ignores both dismiss and accept; the constructor
 * discards its activity argument.
 */
package app.mydevices.listeners;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.mydevices.ui.MyDeviceFAQActivity;

public class FaqNoOpCallback implements ToolbarHelper.CreditsDialogListener {
    public FaqNoOpCallback(final MyDeviceFAQActivity activity) {
    }

    @Override
    public void onDismiss() {
        //blank implementation

    }

    @Override
    public void onAccept() {
        //blank implementation

    }
}
