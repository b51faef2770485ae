/*
 * Base for measurement screens built on HealthSelectFragment that share one button-driven flow.
 * onMeasureClick checks the shared HealthDeviceManager. It then either stops a running measurement
 * or asks the subclass to load data and approve a start, and sets the action button, skip button
 * and progress bar to match. showStartState and showResult post view resets to the activity's UI
 * thread. A failure there, or in NextStepRunnable, falls back to onUiError, which stops the
 * measurement. Subclasses supply canStart, stopMeasure and onStepClick, and the view fields must
 * be assigned before any of these methods run.
 */
package app.health.monitor.measure;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import app.health.DeviceException;
import app.health.HealthDeviceManager;

import com.midoctor24h.midoctor24h.R;

public abstract class MeasureFragmentBase extends HealthSelectFragment {
    public Button actionButton;
    public Button skipButton;
    public TextView titleText;
    public TextView infoText;
    public ProgressBar progressBar;
    public TextView progressText;
    public TextView resultText;
    public TextView stepText;
    public TextView hintText;
    public TextView errorText;
    public TextView timeText;
    public ImageView deviceImage1;
    public ImageView deviceImage2;
    public ImageView deviceImage3;
    public ImageView deviceImage4;
    public ImageView deviceImage5;
    public View contentView;
    public TextView batteryText;
    public TextView footerText;
    public AppCompatSpinner unitSpinner;

    public abstract void onStepClick(View view);

    /**
     * If the manager is not ready, only a disconnect toast is shown. If it is ready but the device
     * type is not exactly "HealthMonitor", DeviceException is thrown. A charging monitor blocks
     * the click with a toast before any view changes.
     */
    public void onMeasureClick(View button) {
        HealthDeviceManager manager = HealthDeviceManager.getInstance();
        if (manager.isReady()) {
            String deviceType = manager.deviceType;
            String monitorType = "HealthMonitor";
            if (monitorType.equals(deviceType)) {
                if (manager.device != null && manager.device.getBatteryTask().isCharging()) {
                    this.showToast(getString(R.string.hm_charging));
                    return;
                }

                // deviceType is read from the manager again, so a value that changed since the
                // first read still ends in DeviceException.
                deviceType = manager.deviceType;
                if (!monitorType.equals(deviceType)) {
                     throw new DeviceException("HealthMonitor");
                }

                // A click during a measurement acts as stop. The button returns to the start label
                // and the progress bar hides, while the skip button keeps its current visibility.
                if (manager.isMeasuring()) {
                    this.stopMeasure();
                    this.actionButton.setText(this.getString(R.string.add_sensor_button_text_start));
                    this.progressBar.setVisibility(View.GONE);
                } else {
                    // loadData runs before canStart. If the subclass refuses, the buttons are
                    // left untouched.
                    this.loadData();
                    if (!this.canStart()) {
                        return;
                    }

                    // Start state: the footer is cleared, the button shows the measuring label,
                    // skip is hidden and progress is shown.
                    this.footerText.setText("");
                    this.actionButton.setText(this.getString(R.string.hm_measuring));
                    this.skipButton.setVisibility(View.GONE);
                    this.progressBar.setVisibility(View.VISIBLE);
                }
                return;
            }
            throw new DeviceException("HealthMonitor");
        }
        this.showToast(this.getString(R.string.hm_disconnect));
    }

    public abstract boolean canStart();

    /**
     * Called on a stop click and by onUiError, so it can run inside the UI-thread Runnables below.
     */
    public abstract void stopMeasure();

    /**
     * Posts to the UI thread, so any thread may call it. If activity is null, the outer catch
     * sends the failure to onUiError.
     */
    public void showStartState() {
        try {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        MeasureFragmentBase.this.actionButton.setText(MeasureFragmentBase.this.getString(R.string.add_sensor_button_text_start));
                        MeasureFragmentBase.this.footerText.setText("");
                        MeasureFragmentBase.this.progressBar.setVisibility(View.GONE);
                    } catch (Exception ex) {
                        MeasureFragmentBase.this.onUiError();
                    }
                }
            });
        } catch (Exception ex) {
            onUiError();
        }
    }

    /**
     * Moves the screen into its result state. Both buttons become visible, the footer shows the
     * continue text and the action button shows the read label.
     */
    public void showResult() {
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        MeasureFragmentBase.this.skipButton.setVisibility(View.VISIBLE);
                        MeasureFragmentBase.this.actionButton.setVisibility(View.VISIBLE);

                        MeasureFragmentBase.this.footerText.setText(MeasureFragmentBase.this.getResources().getString(R.string.tab_continue));

                        MeasureFragmentBase.this.actionButton.setText(MeasureFragmentBase.this.getString(R.string.hm_read));
                        MeasureFragmentBase.this.progressBar.setVisibility(View.GONE);
                    } catch (Exception ex) {
                         MeasureFragmentBase.this.onUiError();
                    }

                }
            });
        } catch (Exception ex) {
            onUiError();
        }
    }




    /**
     * Shared fallback for failed view updates here and in NextStepRunnable. It only calls
     * stopMeasure.
     */
    public void onUiError() {
        this.stopMeasure();
    }
}
