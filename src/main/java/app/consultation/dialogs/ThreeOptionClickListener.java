/*
 * Handles all three buttons of a ThreeOptionDialog for the sensor tracker screen. It dismisses the
 * dialog first, then branches on the id of the tapped view. The first two options act on the
 * AddSensorTrackerActivity and the request code held by the dialog's listener.
 */
package app.consultation.dialogs;

import android.app.Activity;
import android.view.View;

import app.brivavio.entry.SensorTrackerOptionListener;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddSensorTrackerActivity;

import java.util.Objects;

public class ThreeOptionClickListener implements View.OnClickListener
{
    public final ThreeOptionDialog dialog;

    @Override
    public void onClick(View v)
    {
        // Dismissal comes before any branch, so the dialog closes even when no action follows or
        // the listener is null.
        dialog.dismiss();
        switch(v.getId())
        {
            case R.id.btnOption1:
            {
                ThreeOptionDialog.ThreeOptionDialogListener listener = dialog.listener;
                if(listener != null)
                {
                    // The listener must be a SensorTrackerOptionListener; another implementation
                    // throws ClassCastException.
                    SensorTrackerOptionListener optionListener = (SensorTrackerOptionListener) listener;
                    int requestCode = optionListener.requestCode;
                    AddSensorTrackerActivity activity = optionListener.activity;
                    // For this request code (recording) the recording stops and its entries are
                    // uploaded. Any other code finishes it.
                    if(requestCode == 1007)
                    {
                        activity.stopRecording(false);
                        // This break leaves the switch, so finish() below is skipped for this
                        // request code.
                        break;
                    }
                    activity.finish();
                }
                break;
            }

            case R.id.btnOption2:
            {
                ThreeOptionDialog.ThreeOptionDialogListener listener = dialog.listener;
                if(listener != null)
                {
                    SensorTrackerOptionListener optionListener = (SensorTrackerOptionListener) listener;
                    // For any other request code, this option only closes the dialog.
                    if(optionListener.requestCode == 1007)
                    {
                        AddSensorTrackerActivity activity = optionListener.activity;
                        // The pulse entries are saved first, then RESULT_OK is reported to the
                        // caller and the activity closes.
                        activity.saveEntries(activity.sensorEntries.getComputedTrackerEntriesForPulse());
                        optionListener.activity.setResult(Activity.RESULT_OK);
                        optionListener.activity.finish();
                    }
                }
                break;
            }

            case R.id.btnOption3:
            {
                ThreeOptionDialog.ThreeOptionDialogListener listener = dialog.listener;
                if(listener != null)
                    Objects.requireNonNull((SensorTrackerOptionListener) listener);
                break;
            }

            default:
                break;
        }
    }

    public ThreeOptionClickListener(ThreeOptionDialog dialog)
    {
        this.dialog = dialog;
    }
}
