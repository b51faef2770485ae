package app.consultation.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a date and a time. OK hands the callback the old and the new value, both as
 * "dd-MM-yyyy HH:mm". With allowFuture false the date picker stops at today.
 */
public class DateTimePickerDialog extends Dialog {

    public interface DateChangeCallback {
        void onDateChanged(String oldDate, String newDate);
    }

    public static final String FORMAT = "dd-MM-yyyy HH:mm";

    public final DateChangeCallback callback;
    public final Calendar selected = Calendar.getInstance();
    public final String oldDate;
    public DatePicker datePicker;
    public TimePicker timePicker;
    public Button okButton;

    public DateTimePickerDialog(Activity activity, boolean allowFuture, DateChangeCallback callback) {
        super(activity);
        this.callback = callback;
        this.oldDate = new SimpleDateFormat(FORMAT, Locale.ENGLISH).format(selected.getTime());
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        datePicker = new DatePicker(activity);
        if (!allowFuture) {
            datePicker.setMaxDate(System.currentTimeMillis());
        }
        timePicker = new TimePicker(activity);
        okButton = new Button(activity);
        okButton.setText(android.R.string.ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                        timePicker.getCurrentHour(), timePicker.getCurrentMinute());
            }
        });
        root.addView(datePicker);
        root.addView(timePicker);
        root.addView(okButton);
        setContentView(root);
    }

    /** Takes this date and time and tells the callback. */
    public void pick(int year, int month, int day, int hour, int minute) {
        selected.set(year, month, day, hour, minute, 0);
        callback.onDateChanged(oldDate, new SimpleDateFormat(FORMAT, Locale.ENGLISH).format(selected.getTime()));
        dismiss();
    }
}
