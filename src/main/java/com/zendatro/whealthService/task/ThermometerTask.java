/*
 * Turns parsed Bluetooth thermometer packets into on-screen temperatures for one device at a time.
 * connect sets the device and screen that onDataReceived filters against. Each matching packet
 * goes through onTemperature, which converts and smooths the value, restarts a no-data timeout and
 * posts updateDisplay, where the reading may also be stored. If no packet arrives in time,
 * noTempTimeout tells the user and reset clears the device, the screen and the smoothing state.
 * bindCallback and notifyAddress work with a separate callback object that shows the address and
 * subscribes to DeviceListLoader.
 */
package com.zendatro.whealthService.task;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.util.Log;

import app.util.AppUtils;
import app.data.ThermometerReading;
import app.bind.BindDeviceCallback;
import app.bind.DeviceListLoader;
import app.health.listener.BaseTrackerFragment;
import app.health.listener.DataMarker;
import app.healthmonitor.ui.ThermometerBindCallback;

import com.zendatro.whealthService.OnBLEService;
import com.zendatro.whealthService.util.ParseByte;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity.ThermometerActivity;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity.ThermometerActivityCallback;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import rx.Observable;

/**
 * Thermometer handler
 */

public final class ThermometerTask {

    public static final byte[] START_COMMAND = {0x10};

    /**
     * 若在指定时间内未收到温度数据，则停止扫描
     */
    private final Runnable noTempTimeout = new Runnable() {
        @Override
        public void run() {
            // The cast requires that connect was given a ThermometerActivity. With no screen set,
            // only reset runs.
            if (activity != null) {
                ThermometerActivity ac = (ThermometerActivity) activity;
                Log.e("OnNoTemp", "长时间没有扫描到温度，可能情况：\n"
                        + "（1）设备自动关机——设备连续大约3分钟扫描到的温度低于28.0℃，设备会认为没有在测量，故自动关机\n"
                        + "（2）设备电池没电\n"
                        + "（3）设备与手机距离过大，无法接收到扫描的温度。");
                AppUtils.showToast(ac, "长时间没有扫描到温度,已停止扫描");
            }
            reset();
        }
    };
    private final OnBLEService service;
    private final DecimalFormat format = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * Created with no Looper argument, so it binds to the thread that constructs the task, and
     * that thread must have a Looper. The timeout and the display updates all run on that thread.
     */
    private final Handler handler = new Handler();
    private BluetoothDevice device;
    private DataMarker activity;

    private BaseTrackerFragment callback;
    /**
     * 预览区体温补偿
     */
    private double tempOffset = 0;
    /**
     * 若在一段时间内未收到温度数据，则停止扫描
     */
    private long timeoutMillis = OnBLEService.SECOND * 30L;// 单位:ms


    public ThermometerTask(OnBLEService service) {
        this.service = service;
    }


    private void onTemperature(String address, byte batteryStatus, int rawTemp) {
        // Each reading cancels the pending timeout and, while a device is set, arms a fresh one,
        // so the timeout counts from the latest reading.
        handler.removeCallbacks(noTempTimeout);
        if (isConnected()) {
            handler.postDelayed(noTempTimeout, timeoutMillis);
        }
        /**
         * 温度公式：rawTemp / 100.0，保留一位小数显示
         */
        double temp = new BigDecimal(rawTemp / 100.0)
                .setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        /**
         * 让预览区数值从33.5缓慢过渡到36.9：体温补偿每次增加0.1，最多0.6，结果不超过36.9
         */
        if (temp > 33.5 && temp < 36.9) {
            // tempOffset persists across readings and only reset clears it; readings outside the
            // range neither use nor change it. Example: raw 3456 becomes 34.6, and on the first
            // in-range reading the offset of 0.1 gives 34.7. Once the offset has reached 0.6, a
            // reading of 36.5 becomes 37.1 and is capped to 36.9.
            if (tempOffset < 0.6) {
                tempOffset += 0.1;
                temp += tempOffset;
            } else {
                temp += 0.6;
            }
            if (temp >= 36.9) {
                temp = 36.9;
            }
        }

        // Formatting with "#.#" and parsing back strips floating-point noise left by the
        // additions. Locale.US keeps the separator a dot, so parseDouble accepts the text.
        final double finalTemp = Double.parseDouble(format.format(temp));
        if (activity != null) {
            handler.post(() -> updateDisplay(address, finalTemp, batteryStatus));
        }
    }

    /**
     * After this runs, isConnected is false and onDataReceived ignores every packet until connect
     * is called again. The smoothing also starts over from zero.
     */
    private void reset() {
        service.setActive(false);
        service.notifyState(101);
        device = null;
        activity = null;
        tempOffset = 0;
    }

    /**
     * A null device disconnects and cancels the pending timeout. A non-null device does not arm
     * the timeout; the first matching reading does.
     */
    public void connect(BluetoothDevice device, DataMarker activity) {
        this.device = device;
        this.activity = activity;
        if (!isConnected()) {
            handler.removeCallbacks(noTempTimeout);
        }
    }

    public void bindCallback(BaseTrackerFragment callback) {
        this.callback = callback;
        // A one-shot Timer runs the service's task once after 500 ms on the timer's own thread. It
        // cancels itself in finally, so the thread ends even if the task throws.
        final Timer timer = new Timer();
        final TimerTask task = service.createTimerTask();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    timer.cancel();
                }
            }
        }, 500);
    }

    public boolean isConnected() {
        return device != null;
    }

    public void onDataReceived(ParseByte pb, BluetoothDevice target) {
        // Packets are dropped until connect supplies a device, and whenever the sender's address
        // differs from it.
        if (device == null || target == null) {
            return;
        }
        int rawTemp = pb.getRawTemp();
        byte batteryStatus = pb.getBatteryStatus();
        String address = device.getAddress();
        if (!address.equals(target.getAddress())) {
            return;
        }
        onTemperature(address, batteryStatus, rawTemp);
    }

    private void updateDisplay(String address, double temp, byte batteryStatus) {
        ThermometerActivity activity = (ThermometerActivity) this.activity;

        activity.infoView.setText(new StringBuilder()
                .append("Address:").append(address).append("\n")
                .append("Temp:").append(temp).append("℃\n")
                .append("battery:").append(batteryStatus == 0 ? "有电" : "没电")
                .toString()
        );
        activity.switchView.setChecked(true);

        // Readings are stored only while settings.enabled and the device is bound, at most once
        // per 10 s and only above 33 degrees. For example, after a store at t=0, a reading at
        // 9,999 ms is shown but not stored. The newest reading goes to the front of the list
        // before the repository saves.
        if (activity.settings.enabled && activity.bindInfo.bound) {
            long now = System.currentTimeMillis();
            // 每10秒才上传一次，防止频繁上传的
            if (now - activity.lastUploadTime >= 10 * 1000 && temp > 33) {
                activity.lastUploadTime = now;

                ThermometerReading data = new ThermometerReading(now, temp);
                Log.e("collectUploadData", data.toString());

                activity.dataAdapter.items.add(0, data);
                activity.dataAdapter.repository.save();
            }
        }
    }

    /**
     * 设备地址通知
     */
    public void notifyAddress(String address) {
        // Does nothing until bindCallback has set a callback, and that callback must be a
        // ThermometerActivityCallback for the cast below.
        if (callback == null) {
            return;
        }
        ThermometerActivityCallback thermometerCallback = (ThermometerActivityCallback) callback;
        thermometerCallback.activity.addressText.setText(address);
        ThermometerActivity activity = thermometerCallback.activity;
        if (activity.settings.enabled) {
            String[] addresses = {address};
            Observable observable;
            // Observable creation is serialized on the DeviceListLoader class lock.
            synchronized (DeviceListLoader.class) {
                observable = DeviceListLoader.subscribe(new BindDeviceCallback(addresses));
            }
            observable.subscribe(new ThermometerBindCallback(activity));
        }
    }
}
