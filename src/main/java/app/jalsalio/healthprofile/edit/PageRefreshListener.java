/*
 * Toolbar callbacks for the edit page. Only the back button does anything, handing control to the
 * page's exit confirmation; the action and icon callbacks are empty.
 */
package app.jalsalio.healthprofile.edit;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.jalsalio.activitys.health_profile.MyHealthProfileDetailEditPage;

public class PageRefreshListener implements ToolbarHelper.ActivityCallback {
    private final MyHealthProfileDetailEditPage page;

    public PageRefreshListener(MyHealthProfileDetailEditPage page) {
        this.page = page;
    }

    @Override
    public void onBackClicked() {

        page.confirmExit();
    }

    @Override
    public void onActionClicked(String from) {


    }


    @Override
    public void onPrimaryIconClicked() {
    }

    @Override
    public void onSecondaryIconClicked() {
    }
}
