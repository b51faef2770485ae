/*
 * Subscriber for a thermometer bind request that reports the outcome to ThermometerActivity. A
 * success value is read as an integer status: 0 finishes the bind through onBindFinished(true),
 * while every other status and every failure only shows a fixed toast and does not call back into
 * the activity. Errors are only logged, and completion does nothing.
 */
package app.healthmonitor.ui;

import android.util.Log;

import app.core.SimpleSubscriber;
import app.util.AppUtils;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity.ThermometerActivity;

public class ThermometerBindCallback extends SimpleSubscriber<Object> {
    public final ThermometerActivity activity;

    public ThermometerBindCallback(final ThermometerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable error) {
        // String.valueOf lets a null error message be logged as the text "null".
        Log.e("getDevList - onError", String.valueOf(error.getMessage()));
    }

    @Override
    public void onFailure(int code) {
        // Code -1 gets its own message, and every other failure code shares one message.
        if (code == -1) {
            AppUtils.showToast(activity, "\u7f51\u7edc\u65ad\u5f00\u4e86\uff0c\u68c0\u67e5\u7f51\u7edc");
        } else {
            AppUtils.showToast(activity, "\u8bf7\u6c42\u5931\u8d25");
        }

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onSuccess(Object ot) {
        // The result is cast to int before the switch; statuses 1 to 6 each map to their own fixed
        // message.
        int state = (int) ot;
        Log.e(ThermometerBindCallback.class.getSimpleName() + " - startBind", "state :" + state);
        switch (state) {
            case 0:
                // success
                activity.onBindFinished(true);
                break;
            case 1:
                AppUtils.showToast(activity, "\u7b49\u5f85\u8bbe\u5907\u56de\u590d\uff08\u7ed1\u5b9a\u4e2d\uff09");
                break;
            case 2:
                AppUtils.showToast(activity, "\u5de5\u5382\uff08\u8bbe\u5907\uff09\u672a\u767b\u8bb0");
                break;
            case 3:
                AppUtils.showToast(activity, "\u8bbe\u5907\u5df2\u88ab\u5176\u4ed6\u4eba\u7ed1\u5b9a");
                break;
            case 4:
                AppUtils.showToast(activity, "\u4e8c\u7ef4\u7801\u9519\u8bef");
                break;
            case 5:
                AppUtils.showToast(activity, "apikey\u9519\u8bef");
                break;
            case 6:
                AppUtils.showToast(activity, "app\u548c\u8bbe\u5907\u4e0d\u5339\u914d");
                break;
            default:
                // Any other status, for example 9, shows the fixed text followed by that number.
                AppUtils.showToast(activity, "\u672a\u77e5\u9519\u8bef,\u9519\u8bef\u7801:" + state);
                break;
        }
    }
}
