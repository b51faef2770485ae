/*
 * Makes a ripple button tap submit the ECG entry through the same static
 * AddEcgTrackerActivity.submitEntry call that the toolbar submit uses.
 */
package app.tracker.ecg.add;

import android.view.View;

import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.addECGTracker.AddEcgTrackerActivity;

public class AddEcgTrackerClickListener implements RipplesButton.OnRippleClickListener {
  public final AddEcgTrackerActivity activity;

  public AddEcgTrackerClickListener(AddEcgTrackerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    AddEcgTrackerActivity.submitEntry(activity);
  }
}
