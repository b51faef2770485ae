/*
 * Handles the reply to a sync manager's request. A live reply is passed with the manager to
 * IHealthSyncManager.handleTokenResponse, and a cached reply is ignored. A live error goes to the
 * manager's listener, if one is set, before its auth dialog is dismissed.
 */
package ihealth.sync;

import app.net.request.ApiRequester;

public class ProgressTaskCallback implements ApiRequester.ResponseListener {
    public final IHealthSyncManager task;

    public ProgressTaskCallback(IHealthSyncManager task) {
        this.task = task;
    }

    @Override
    public void responseFromCache(String response) {

    }

    @Override
    public void responseFromLive(String response) {
        IHealthSyncManager.handleTokenResponse(this.task, response);
    }

    @Override
    public void responseFromLiveError(String response) {
        IHealthSyncManager task = this.task;
        if (task.listener != null) {
            task.listener.onFailure(response);
        }
        this.task.authDialog.dismiss();
    }
}
