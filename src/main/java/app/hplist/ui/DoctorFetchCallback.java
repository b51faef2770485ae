package app.hplist.ui;

import app.net.request.ApiRequester;

import com.privonex.health.hppatient.modules.hplist.ui.HpDetailsActivity;

/**
 * The provider's details reply, cached or live, fills the details screen.
 */
public class DoctorFetchCallback implements ApiRequester.ResponseListener {
    public final HpDetailsActivity activity;

    public DoctorFetchCallback(HpDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void responseFromCache(String response) {
        activity.parseDoctorResponse(response);
    }

    @Override
    public void responseFromLive(String response) {
        activity.parseDoctorResponse(response);
    }

    @Override
    public void responseFromLiveError(String error) {
    }
}
