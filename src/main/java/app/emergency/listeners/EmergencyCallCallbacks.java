/*
 * Toolbar callbacks for the emergency call screen. The close action finishes that activity, while
 * the start, error and retry callbacks do nothing.
 */
package app.emergency.listeners;

import com.privonex.health.hppatient.modules.emergencycall.ui.EmergencyCallActivity;
import app.toolbar.ToolbarHelper;

public class EmergencyCallCallbacks implements ToolbarHelper.ActivityCallback {

    public final EmergencyCallActivity activity;

    public EmergencyCallCallbacks(EmergencyCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void onClose() {
        // The toolbar's close button is the path that ends this screen from these callbacks.
        activity.finish();
    }

    @Override
    public void onRetry() {
    }
}
