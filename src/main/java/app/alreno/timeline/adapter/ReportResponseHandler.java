package app.alreno.timeline.adapter;

import app.alreno.api.ApiRequest;

/** The answer to an opened item's report: nothing on the row changes. */
public class ReportResponseHandler implements ApiRequest.FollowRequestCallback {
    public final AlreNoAdapter adapter;

    public ReportResponseHandler(AlreNoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(String msg) {
    }

    @Override
    public void onFailure(String msg) {
    }
}
