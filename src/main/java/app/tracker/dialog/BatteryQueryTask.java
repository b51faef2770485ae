/*
 * Timer task that asks the service's connected device to run a battery query each time a Timer
 * fires it.
 */
package app.tracker.dialog;

import com.zendatro.whealthService.OnBLEService;

import java.util.TimerTask;

public class BatteryQueryTask extends TimerTask
{
    public final OnBLEService service;

    public BatteryQueryTask(OnBLEService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.device.getBatteryTask().batteryQuery();
    }
}
