package app.brivavio.entry;

import android.view.View;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.BleDevice;
import com.google.android.gms.fitness.request.SensorRequest;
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
        activity.claimBleDevice(activity.bleDevice);
        break;
      }
      // Start swaps the start button for stop, resets the pulse sum and creates a fresh countdown
      // before registering for sensor data.
      case R.id.btnStart: {
        AddSensorTrackerActivity activity = this.activity;
        activity.getProgressViewLayout().setVisibility(View.VISIBLE);
        activity.startLayout.setVisibility(View.GONE);
        activity.actionImage.setImageResource(R.drawable.start_stop_button_inactive);
        activity.stopLayout.setVisibility(View.VISIBLE);
        activity.pulseSum = 0;
        activity.countdown = activity.new CountdownTask();
        activity.setState(1005);
        GoogleFitManager fitManager = activity.fitnessHelper;
        BleDevice bleDevice = activity.bleDevice;
        SensorRegistrationCallback callback = new SensorRegistrationCallback(activity);
        GoogleApiClient apiClient = fitManager.client;
        // If the API client is missing or not connected, the started UI stays but no sensor
        // request is sent.
        if (apiClient == null || !apiClient.isConnected() || !fitManager.client.isConnected()) {
          break;
        }
        // Sensor request for the first data type of the device
        SensorRequest.Builder requestBuilder = new SensorRequest.Builder();
        requestBuilder.setDataType(bleDevice.getDataTypes().get(0));
        TimeUnit unit = TimeUnit.NANOSECONDS;
        // One nanosecond converts to 0 microseconds, so the sampling rate is 0.
        requestBuilder.setSamplingRate(1L, unit);
        requestBuilder.setAccuracyMode(SensorRequest.ACCURACY_MODE_HIGH);
        SensorRequest sensorRequest = requestBuilder.build();
        GoogleApiClient client = fitManager.client;
        // Registers the activity as data point listener; the registration result is delivered
        // to SensorRegistrationCallback.
        Fitness.SensorsApi.add(client, sensorRequest, activity).setResultCallback(callback);
        break;
      }
      case R.id.btnStop: {
        AddSensorTrackerActivity activity = this.activity;
        // Stop zeroes the countdown's remaining value rather than replacing the countdown.
        activity.setState(1008);
        activity.countdown.secondsLeft = 0;
        break;
      }
      default:
        break;
    }
  }
}
