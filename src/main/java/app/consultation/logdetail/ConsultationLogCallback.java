/*
 * Toolbar callback for the consultation log list activity: close() finishes the held activity,
 * while the error, cancel and retry hooks take no action.
 */
package app.consultation.logdetail;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.consultation.ui.ConsultationLogListActivity;

public class ConsultationLogCallback implements ToolbarHelper.ActivityCallback {

    /**
     * Activity that close() finishes; it is set once in the constructor.
     */
    public final ConsultationLogListActivity activity;


    public ConsultationLogCallback(ConsultationLogListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void close() {
        this.activity.finish();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onRetry() {

    }
}
