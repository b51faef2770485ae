/*
 * Dialog for picking a new consultation date, with an optional notes field and time zone label; it
 * reports the choice through OnRescheduleListener. The public fields timezone, maxDateSet and
 * minuteInterval are read in onCreate() or by the OK listener, so they must be set before the
 * dialog is first shown. onCreate() wires OK and Cancel to listeners that each close the dialog.
 * The OK listener first passes the notes and a date-time string to the callback.
 */
package app.consultation.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.textview.DialogOkCancelTextView;
import com.privonex.health.hppatient.customview.textview.TextViewBase;

public class RescheduleDialog extends Dialog {

    public interface OnRescheduleListener {
        public void onRescheduled(String notes, String dateTime);
    }

    public EditText notesEditText;
    public TextView notesLabel;
    public DatePicker datePicker;
    public TimePicker timePicker;
    public TextViewBase timezoneText;
    public DialogOkCancelTextView okButton;
    public DialogOkCancelTextView cancelButton;
    public OnRescheduleListener callback;
    public String timezone;
    public boolean showNotes;
    public boolean maxDateSet;
    /**
     * Multiplier applied to the time picker's minute in the result string; 1 passes the minute
     * unchanged.
     */
    public int minuteInterval = 1;

    public RescheduleDialog(Activity activity, boolean showNotes, OnRescheduleListener callback) {
        super(activity);
        this.callback = callback;
        this.showNotes = showNotes;
        // Starts empty, so the time zone label stays hidden unless a caller sets a value before
        // onCreate().
        timezone = "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_datereschedule_consultation_layout);
        // The back key and outside taps don't close the dialog; only OK or Cancel do.
        setCancelable(false);

        notesLabel = (TextView) findViewById(R.id.textViewNoteLabel);
        ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView);
        datePicker = (DatePicker) findViewById(R.id.datePicker1);
        datePicker.setCalendarViewShown(false);

        timePicker = (TimePicker) findViewById(R.id.timePicker1);
        notesEditText = (EditText) findViewById(R.id.editTextNotes);
        timezoneText = (TextViewBase) findViewById(R.id.lblOrganizationTimezone);
        cancelButton = (DialogOkCancelTextView) findViewById(R.id.buttonCancel);
        // The time picker is hidden, but OkClickListener still reads its hour and minute.
        timePicker.setVisibility(View.GONE);

        cancelButton.setOnClickListener(new CancelClickListener(this));
        okButton = (DialogOkCancelTextView) findViewById(R.id.buttonOk);
        okButton.setOnClickListener(new OkClickListener(this));

        // The notes field and its label show or hide together; the notes text is still read on OK
        // when they are hidden.
        if (!showNotes) {
            notesEditText.setVisibility(View.GONE);
            notesLabel.setVisibility(View.GONE);
        } else {
            notesEditText.setVisibility(View.VISIBLE);
            notesLabel.setVisibility(View.VISIBLE);
        }

        if (timezone == null || timezone.trim().isEmpty()) {
            timezoneText.setVisibility(View.GONE);
        } else {
            timezoneText.setVisibility(View.VISIBLE);
            timezoneText.setText(timezone);
        }

        // When set, the latest allowed date becomes the current moment, so future days can't be
        // chosen.
        if (maxDateSet == true && datePicker != null) {

            maxDateSet = true;
            datePicker.setMaxDate(System.currentTimeMillis());


        }
    }
}
