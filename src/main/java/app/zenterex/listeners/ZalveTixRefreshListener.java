/*
 * Reloads the family account list on the ZalveTixActivity whenever the user pulls to refresh.
 */
package app.zenterex.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.privonex.health.hppatient.modules.zenterex.ui.ZalveTixActivity;

public class ZalveTixRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final ZalveTixActivity activity;

    public ZalveTixRefreshListener(ZalveTixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadFamilyAccounts();
    }

}
