package app.tracker.dialog;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.utils.HcService;

import java.util.TimerTask;

/**
 * Each run sends one battery query through the service's BLE manager, on the Timer's background
 * thread.
 */
public class BatteryQueryTask extends TimerTask
{
    public final HcService service;

    public BatteryQueryTask(HcService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.bleManager.getBatteryTask().batteryQuery();
    }
}
