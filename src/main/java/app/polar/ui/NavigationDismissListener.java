/*
 * Credits dialog listener for the tracker screen; the constructor and both callbacks do nothing,
 * and the activity passed in is not kept.
 */
package app.polar.ui;

import com.privonex.health.hppatient.modules.polarble.ui.PolarSensorTrackerActivity;

import app.toolbar.ToolbarHelper;

public class NavigationDismissListener implements ToolbarHelper.CreditsDialogListener {

    public NavigationDismissListener(PolarSensorTrackerActivity activity) {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure() {

    }
}
