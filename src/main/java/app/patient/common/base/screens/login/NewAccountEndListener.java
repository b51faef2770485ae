package app.patient.common.base.screens.login;

import com.privonex.health.hppatient.customview.recyclerview.CustomRecyclerView;
import com.privonex.health.hppatient.home.login_flow.ChooseNewAccountActivity;

/**
 * Scrolling to the end of the organisation list loads the next page until a short page was seen.
 */
public class NewAccountEndListener implements CustomRecyclerView.OnLoadMoreListener {
    public final ChooseNewAccountActivity chooseNewAccountPage;

    public NewAccountEndListener(ChooseNewAccountActivity chooseNewAccountPage) {
        this.chooseNewAccountPage = chooseNewAccountPage;
    }

    @Override
    public void onLoadMore() {
        if (!chooseNewAccountPage.reachedEnd) {
            chooseNewAccountPage.loadOrganizations(true);
        }
    }
}
