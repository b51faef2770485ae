/*
 * Save-button listener for the creatine entry screen. Each click hands the wrapped entry to the
 * screen's static validate-and-submit.
 */
package app.brivavio.entry;

import android.view.View;

import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddCreatineTrackerEntry;

public class CreatineSaveClickListener implements RipplesButton.OnRippleClickListener {
  public final AddCreatineTrackerEntry entry;

  public CreatineSaveClickListener(final AddCreatineTrackerEntry entry) {
    this.entry = entry;
  }

  @Override public void onClick(View v) {
    AddCreatineTrackerEntry.validateAndSubmit(entry);
  }
}
