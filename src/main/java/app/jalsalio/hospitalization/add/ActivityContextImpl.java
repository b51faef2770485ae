/*
 * Wraps a BaseActivity so the save listener can reach the hosting activity through the presenter.
 */
package app.jalsalio.hospitalization.add;

import com.privonex.health.hppatient.controller.BaseActivity;

public class ActivityContextImpl implements ActivityContext {

    public BaseActivity activity;

    public ActivityContextImpl(BaseActivity activity) {
        this.activity = activity;
    }

}
