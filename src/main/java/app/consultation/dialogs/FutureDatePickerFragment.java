/*
 * Opens a date picker dialog preset to today, with earlier days blocked, and passes the picked
 * date to the listener given at construction.
 */
package app.consultation.dialogs;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import java.util.Calendar;

@SuppressLint("ValidFragment")
public class FutureDatePickerFragment extends androidx.fragment.app.DialogFragment {
    public DatePickerDialog.OnDateSetListener dateSetListener;

    public FutureDatePickerFragment(){
    }

    public FutureDatePickerFragment(DatePickerDialog.OnDateSetListener dateSetListener){
        this.dateSetListener = dateSetListener;
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), this.dateSetListener, year, month, day);
        // The minimum is the current moment in milliseconds, so no earlier day can be chosen; the
        // empty constructor leaves the listener null.
        dialog.getDatePicker().setMinDate(System.currentTimeMillis());
        return dialog;
    }
}
