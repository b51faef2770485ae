/*
 * Forwards a click on the ripple button to the entry fragment's submitReading, which is also what
 * the toolbar refresh action calls.
 */
package app.tracker.bloodpressure.entry;

import android.view.View;

import com.privonex.health.hppatient.customview.button.RipplesButton;

public class ButtonClickListener implements RipplesButton.OnRippleClickListener {

    public final BloodPressureEntryFragment fragment;

    public ButtonClickListener(BloodPressureEntryFragment item) {
        this.fragment = item;
    }

    @Override
    public void onClick(View v) {
        fragment.submitReading();
    }
}
