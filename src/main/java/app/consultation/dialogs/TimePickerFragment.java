/*
 * Wraps an Android TimePickerDialog in an AndroidX DialogFragment, opening it at the current hour
 * and minute and reporting the chosen time to timeListener.
 */
package app.consultation.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;

import java.util.Calendar;

/**
 * Silences lint's warning about the constructor with arguments below.
 */
@SuppressLint("ValidFragment")
public class TimePickerFragment extends androidx.fragment.app.DialogFragment
{
    public TimePickerDialog.OnTimeSetListener timeListener;

    /**
     * The framework uses this constructor when it recreates the fragment, which leaves
     * timeListener null.
     */
    public TimePickerFragment()
    {
    }

    public TimePickerFragment(TimePickerDialog.OnTimeSetListener timeListener)
    {
        this.timeListener = timeListener;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState)
    {
        // Use the current time as the default values for the picker
        final Calendar c = Calendar.getInstance();
        final int hour = c.get(Calendar.HOUR_OF_DAY);
        final int minute = c.get(Calendar.MINUTE);

        // false selects 12-hour display with AM/PM, while the listener still receives hourOfDay
        // from 0 to 23.
        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), timeListener, hour, minute, false);
        return timePickerDialog;
    }
}
