/*
 * Starts or releases the test-paper reader held by AppController in answer to headset-plug
 * broadcasts, and passes reader events on to a DeviceDetectionListener as a boolean. On a plug
 * with a microphone it registers itself as the manager's listener and then starts or restarts the
 * reader. pluggedIn stops a repeated plug broadcast from starting the reader again until an unplug
 * clears it.
 */
package app.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.device.testpaper.TestPaperDevice;

import com.privonex.health.hppatient.controller.AppController;

import reader.sdk.core.PaperReader;

public class HeadsetReceiver extends BroadcastReceiver
    implements TestPaperDevice.StateListener {

  public DeviceDetectionListener listener;

  public boolean pluggedIn = false;

  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    if (TextUtils.isEmpty(action)) {
      return;
    }

    if (action.equals(Intent.ACTION_HEADSET_PLUG)) {

      int state = intent.getIntExtra("state", -1);
      int microphone = intent.getIntExtra("microphone", -1);

      // Both extras default to -1, so a broadcast without them never starts the reader. An unplug
      // (state 0) is handled whatever pluggedIn holds.
      if (!pluggedIn && state == 1 && microphone == 1) {
        // 耳机刚插入，没连接
        TestPaperDevice verificationManager =
            AppController.getInstance().getDnurseManager();
        verificationManager.listener = this;
        // State 9 goes through restartReader. Any other state starts the existing reader with the
        // manager as its callback.
        if (verificationManager.state == 9) {
          verificationManager.restartReader();
        } else {
          verificationManager.reader.start(verificationManager);
        }
        pluggedIn = true;
      } else if (state == 0) {

        // 耳机已拔掉
        PaperReader reader = AppController.getInstance()
            .getDnurseManager().reader;
        if (reader != null) {
          reader.release();
        }
        pluggedIn = false;
      }
    }
  }


  @Override public void onNotInserted(TestPaperDevice.DeviceState deviceState) {

  }

  @Override public void onRecognizing(TestPaperDevice.DeviceState deviceState) {

  }

  @Override
  public void onCommunicating(TestPaperDevice.DeviceState deviceState) {

  }

  @Override
  public void onRecognized(TestPaperDevice.DeviceState deviceState) {
    notifyDetection(true);
  }

  @Override
  public void onTestPaperRemoved(TestPaperDevice.DeviceState deviceState) {
    notifyDetection(true);
  }

  /**
   * Most reader events report true and onStateChanged reports false. The not-inserted, recognizing
   * and communicating callbacks report nothing. With no listener set, nothing happens.
   */
  public final void notifyDetection(boolean detection) {
    if (listener != null) {
      listener.onDeviceDetected(detection);
    }
  }

  @Override public void onOldTestPaperInserted(
      TestPaperDevice.DeviceState deviceState) {
    notifyDetection(true);
  }

  @Override public void onTestStart(TestPaperDevice.DeviceState deviceState) {
    notifyDetection(true);
  }

  @Override public void onTestFinish(
      TestPaperDevice.DeviceState deviceState, String s, float v) {
    notifyDetection(true);
  }

  @Override
  public void onTestPaperInserted(TestPaperDevice.DeviceState deviceState) {
    notifyDetection(true);
  }

  @Override public void onStateChanged(
      TestPaperDevice.DeviceState deviceState) {
    notifyDetection(false);
  }

  public interface DeviceDetectionListener {
    void onDeviceDetected(boolean detection);
  }
}
