package com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.health.DeviceListener;
import app.health.HealthDeviceManager;
import app.health.monitor.measure.MonitorInfoFragment;
import app.healthmonitor.ui.BaseLocaleActivity;

import com.midoctor24h.midoctor24h.R;

/**
 * The Health Monitor's device screen, opened by the connection fragment once connecting starts:
 * the device information fragment, with the start and stop buttons and the measuring and result
 * panels that the monitor's fragments and runnables switch through the static fields. The
 * fragment is shown once the session is bound to the monitor's service.
 */
public class HealthMonitorActivity extends BaseLocaleActivity implements DeviceListener {

    public static HealthMonitorActivity instance;
    public static Activity activeInstance;

    public static View measureView;
    public static View resultView;
    public static View measureActionView;
    public static Button startButton;
    public static Button stopButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_monitor);
        instance = this;
        activeInstance = this;
        setToolbarTexts(getString(R.string.healthmonitor), "", true);

        measureView = findViewById(R.id.measureView);
        resultView = findViewById(R.id.resultView);
        measureActionView = findViewById(R.id.measureActionView);
        startButton = findViewById(R.id.startButton);
        stopButton = findViewById(R.id.stopButton);

        HealthDeviceManager manager = HealthDeviceManager.getInstance();
        if (manager.isConnected()) {
            onConnected();
        } else {
            manager.connect("HealthMonitor", getApplicationContext(), this);
        }
    }

    @Override
    public void onConnected() {
        if (!isFinishing() && getSupportFragmentManager().findFragmentById(R.id.monitorContainer) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.monitorContainer, new MonitorInfoFragment())
                    .commitAllowingStateLoss();
        }
    }
}
