/*
 * Collects a date, and optionally a note, for rescheduling. onCreate builds the non-cancelable
 * layout, shows or hides the note and timezone views and limits the date picker. It wires OK to
 * RescheduleOkClickListener, which formats the picker values into a string for onReschedule.
 * timezone is read in onCreate, so it must be set before the dialog is first shown.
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

public class RescheduleDialog2 extends Dialog
{
    public TextView noteLabel;
    public EditText noteInput;
    public DatePicker datePicker;
    public TimePicker timePicker;
    public TextViewBase timezoneLabel;
    public DialogOkCancelTextView okButton;
    public DialogOkCancelTextView cancelButton;

    /**
     * Set true in onCreate once the date picker has been found and limited.
     */
    public boolean datePickerReady;
    public boolean withNotes;
    public String timezone;

    /**
     * Multiplier applied to the time picker's minute when the date string is built: at 1 the
     * minute is used as is, and at 15 a picker minute of 2 becomes 30.
     */
    public int minuteStep = 1;

    public RescheduleDialogListener listener;

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_datereschedule_consultation_layout);
        setCancelable(false);

        noteLabel = (TextView) findViewById(R.id.textViewNoteLabel);
        ScrollView scroll = (ScrollView) findViewById(R.id.scrollView);

        datePicker = (DatePicker) findViewById(R.id.datePicker1);
        datePicker.setCalendarViewShown(false);

        timePicker = (TimePicker) findViewById(R.id.timePicker1);
        noteInput = (EditText) findViewById(R.id.editTextNotes);
        timezoneLabel = (TextViewBase) findViewById(R.id.lblOrganizationTimezone);

        cancelButton = (DialogOkCancelTextView) findViewById(R.id.buttonCancel);
        // The time picker is hidden, but RescheduleOkClickListener still reads its hour and
        // minute, so the string carries whatever time the picker holds without user input.
        timePicker.setVisibility(View.GONE);

        cancelButton.setOnClickListener(new CloseClickListener(this));

        okButton = (DialogOkCancelTextView) findViewById(R.id.buttonOk);
        okButton.setOnClickListener(new RescheduleOkClickListener(this));

        // The note views are only hidden; the OK listener reads noteInput either way.
        if(!withNotes)
        {
            noteInput.setVisibility(View.GONE);
            noteLabel.setVisibility(View.GONE);
        }
        else
        {
            noteInput.setVisibility(View.VISIBLE);
            noteLabel.setVisibility(View.VISIBLE);
        }

        // The constructor sets timezone to "", so the label stays hidden unless a caller sets a
        // non-blank value before showing the dialog.
        if(timezone == null || timezone.trim().isEmpty())
            timezoneLabel.setVisibility(View.GONE);
        else
        {
            timezoneLabel.setVisibility(View.VISIBLE);
            timezoneLabel.setText(timezone);
        }

        if(datePicker != null)
        {
            datePickerReady = true;
            // Only today and earlier dates can be picked, measured against the device clock at
            // creation time.
            datePicker.setMaxDate(System.currentTimeMillis());
        }
    }

    public RescheduleDialog2(Activity activity, boolean withNotes, RescheduleDialogListener listener)
    {
        super(activity);
        this.listener = listener;
        this.withNotes = withNotes;
        timezone = "";
    }

    public interface RescheduleDialogListener
    {
        void onReschedule(String note, String date);
    }
}
