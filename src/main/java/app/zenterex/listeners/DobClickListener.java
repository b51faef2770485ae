package app.zenterex.listeners;

import android.view.View;
import android.widget.DatePicker;

import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.modules.zenterex.ui.AddAccountActivity;

import java.util.Locale;

/**
 * A tap on the date of birth opens the date picker; the chosen date is written as dd-MM-yyyy.
 */
public class DobClickListener implements View.OnClickListener, BaseActivity.DateSetListiner {
    public final AddAccountActivity activity;

    public DobClickListener(AddAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDateDialog(this);
    }

    @Override
    public void onDateReceive(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        activity.dobEdit.setText(String.format(Locale.US, "%02d-%02d-%04d", dayOfMonth, monthOfYear, year));
    }
}
