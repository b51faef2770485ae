/*
 * Satisfies the toolbar's credits-dialog listener with no behaviour: the page argument is ignored
 * and both button callbacks do nothing.
 */
package app.jalsalio.healthprofile.edit;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.jalsalio.activitys.health_profile.MyHealthProfileDetailEditPage;

public class EmptyActionListener implements ToolbarHelper.CreditsDialogListener {

    public EmptyActionListener(MyHealthProfileDetailEditPage page) {
    }

    @Override
    public void onPositiveClicked() {

    }

    @Override
    public void onNegativeClicked() {

    }
}
