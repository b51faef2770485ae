package app.appointments.booking;

import com.privonex.health.hppatient.modules.appointments.ui.AppointmentsListMain;

import app.toolbar.ToolbarHelper;

/*
  This class is an implementation of {@link ToolbarHelper.ActivityCallback} interface
 *  providing callbacks to finish the activity (AppointmentsListMain).
 *
 *
 */
public class AppointmentsListFinishListener implements ToolbarHelper.ActivityCallback {
    /**
     * The instance instance of the {@link AppointmentsListMain} class.
     */
    public final AppointmentsListMain activity;

    /**
     * The constructor.
     *
     * @param activity The instance instance of the {@link AppointmentsListMain} class.
     */
    public AppointmentsListFinishListener(AppointmentsListMain activity) {
        this.activity = activity;
    }

    /**
     * The show, hide and message callbacks do nothing. Only onFinish reacts, by closing
     * AppointmentsListMain when the toolbar asks to finish.
     */
    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }

    @Override
    public void onFinish() {
        activity.finish();
    }

    @Override
    public void onMessage(String message) {

    }
}
