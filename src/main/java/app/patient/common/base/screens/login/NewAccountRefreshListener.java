package app.patient.common.base.screens.login;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.privonex.health.hppatient.home.login_flow.ChooseNewAccountActivity;

/**
 * Pull-to-refresh reloads the organisation list from its first page.
 */
public class NewAccountRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ChooseNewAccountActivity chooseNewAccountPage;

    public NewAccountRefreshListener(ChooseNewAccountActivity chooseNewAccountPage) {
        this.chooseNewAccountPage = chooseNewAccountPage;
    }

    @Override
    public void onRefresh() {
        chooseNewAccountPage.reachedEnd = false;
        chooseNewAccountPage.loadOrganizations(false);
    }
}
