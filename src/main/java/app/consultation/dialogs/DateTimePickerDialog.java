package app.consultation.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Asks for a date and, unless dateOnly, a time; OK hands the callback the choice as shown
 * ("dd/MMM/yyyy hh:mm a") and in the app's server form ("dd-MM-yyyy HH:mm").
 */
public class DateTimePickerDialog extends Dialog {
    public final DatePicker datePicker;
    public final TimePicker timePicker;
    public final Button okButton;
    public final DateChangeCallback callback;

    public interface DateChangeCallback {
        void onDateChanged(String date, String backendFormatDate);
    }

    public DateTimePickerDialog(Context context, boolean dateOnly, final DateChangeCallback callback) {
        super(context);
        this.callback = callback;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        datePicker = new DatePicker(context);
        timePicker = new TimePicker(context);
        timePicker.setVisibility(dateOnly ? View.GONE : View.VISIBLE);
        okButton = new Button(context);
        okButton.setText(android.R.string.ok);
        layout.addView(datePicker);
        layout.addView(timePicker);
        layout.addView(okButton);
        setContentView(layout);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar chosen = Calendar.getInstance();
                chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                        timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
                callback.onDateChanged(new SimpleDateFormat("dd/MMM/yyyy hh:mm a", Locale.getDefault()).format(chosen.getTime()),
                        new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US).format(chosen.getTime()));
                dismiss();
            }
        });
    }

    /** Offers no day later than this many days from today. */
    public void setDayRange(int days) {
        Calendar last = Calendar.getInstance();
        last.add(Calendar.DAY_OF_MONTH, days);
        datePicker.setMaxDate(last.getTimeInMillis());
    }
}
