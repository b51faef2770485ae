package app.brivavio.entry;

import android.os.Looper;
import android.view.View;

import com.google.android.gms.fitness.data.BleDevice;
import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddSensorTrackerActivity;

import java.util.concurrent.TimeUnit;

import app.fit.auth.GoogleFitManager;

/**
 * Handles the retry, start and stop buttons of a sensor reading.
 */
public class SensorTrackerClickListener implements View.OnClickListener {
  public final AddSensorTrackerActivity activity;

  public SensorTrackerClickListener(final AddSensorTrackerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btnRetry: {
        AddSensorTrackerActivity activity = this.activity;
        // Retry shows progress and reconnects to the same device.
        activity.getProgressViewLayout().setVisibility(View.VISIBLE);
        activity.connectToDevice(activity.bleDevice);
        break;
      }
      // Start swaps the start button for stop, resets the tick count and creates a fresh countdown
      // before registering for sensor data.
      case R.id.btnStart: {
        AddSensorTrackerActivity activity = this.activity;
        activity.getProgressViewLayout().setVisibility(View.VISIBLE);
        activity.startButton.setVisibility(View.GONE);
        activity.startStopImage.setImageResource(R.drawable.start_stop_button_inactive);
        activity.stopButton.setVisibility(View.VISIBLE);
        activity.tickCount = 0;
        activity.countdown = activity.new Countdown();
        activity.setState(1005);
        GoogleFitManager fitManager = activity.fitManager;
        BleDevice bleDevice = activity.bleDevice;
        SensorRegistrationCallback callback = new SensorRegistrationCallback(activity);
        c.f.a.b.e.l.d_2 apiClient = fitManager.apiClient;
        // If the API client is missing or its j() check fails, the started UI stays but no sensor
        // request is sent.
        if (apiClient == null || !apiClient.j() || !fitManager.apiClient.j()) {
          break;
        }
        // Sensor request for the first data type of the device
        c.f.a.b.h.d.c_2.a_2 requestBuilder = new c.f.a.b.h.d.c_2.a_2();
        requestBuilder.a = bleDevice.d.get(0);
        TimeUnit unit = TimeUnit.NANOSECONDS;
        c.f.a.b.c.a_2.e(true, "Cannot use a negative sampling interval");
        // One nanosecond converts to 0 microseconds, so b is 0 and c is 0 / 2 = 0.
        requestBuilder.c = (requestBuilder.b = unit.toMicros(1L)) / 2L;
        requestBuilder.d = 3;
        c.f.a.b.c.a_2.o(requestBuilder.a != null, "Must call setDataSource() or setDataType()");
        c.f.a.b.c.a_2.o(true, "Specified data type is incompatible with specified data source");
        c.f.a.b.h.d.c_2 sensorRequest = new c.f.a.b.h.d.c_2(requestBuilder, null);
        c.f.a.b.e.l.d_2 client = fitManager.apiClient;
        // Registers the activity as data point listener, reusing an already registered wrapper
        c.f.a.b.h.d.k_2 listenerRegistry = c.f.a.b.h.d.k_2.b;
        Looper looper = client.i();
        c.f.a.b.e.l.k.j_2 listenerHolder = c.f.a.b.h.d.k_2.a(activity, looper);
        c.f.a.b.h.d.j_2 listenerWrapper;
        // The lookup and insert share the registry lock, so concurrent starts cannot put two
        // wrappers under one key.
        synchronized (listenerRegistry.a) {
          c.f.a.b.e.l.k.j_2.a_2 listenerKey = listenerHolder.c_4;
          c.f.a.b.c.a_2.m(listenerKey, "Key must not be null");
          listenerWrapper = listenerRegistry.a.get(listenerKey);
          if (listenerWrapper == null) {
            listenerWrapper = new c.f.a.b.h.d.j_2(listenerHolder, null);
            listenerRegistry.a.put(listenerKey, listenerWrapper);
          }
        }
        // The registration result is delivered to SensorRegistrationCallback.
        client.g(new c.f.a.b.i.f.o0(client, sensorRequest, listenerWrapper, null)).b(callback);
        break;
      }
      case R.id.btnStop: {
        AddSensorTrackerActivity activity = this.activity;
        // Stop zeroes the countdown's remaining value rather than replacing the countdown.
        activity.setState(1008);
        activity.countdown.remaining = 0;
        break;
      }
      default:
        break;
    }
  }
}
