package core.health.patient.app.common.signal;

import android.os.Handler;
import android.os.Looper;

import com.privonex.health.hppatient.controller.AppController;
import com.privonex.health.hppatient.controller.BaseActivity;

/**
 * Receives what arrives on a signalling socket. By default each message goes, on the main thread,
 * to the screen in front (BaseActivity.onReceivingSocketMessage); a video call's handlers override
 * onSignal.
 */
public class SignalHandler {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void onSignal(final String type, final Object data) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BaseActivity activity = AppController.getInstance().getCurrentActivity();
                if (activity != null) {
                    activity.onReceivingSocketMessage(type, data);
                }
            }
        });
    }
}
