/*
 * Click handler on the single-field entry screen that opens the health monitor entry screen. It
 * stores a tracker id preference, then starts the screen for a result with fixed type, tracker id,
 * navigation source and attachment extras.
 */
package app.brivavio.entry;

import android.content.Intent;
import android.view.View;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddTrackerSingleField;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity.HealthMonitorTrackerEntry;

import app.prefs.PreferenceStore;

public class HealthMonitorOpenClickListener implements View.OnClickListener {
  public final AddTrackerSingleField field;

  public HealthMonitorOpenClickListener(final AddTrackerSingleField field) {
    this.field = field;
  }

  @Override
  public void onClick(View v) {
    // The preference is written before launch, and the value stored here differs from the
    // TRACKER_ID extra put on the intent.
    PreferenceStore.setStringByKey("43",
        this.field.activity, "TRACKER_ID");
    Intent intent = new Intent(this.field, HealthMonitorTrackerEntry.class);
    intent.putExtra("NAVIGATION_FROM", 1);
    intent.putExtra("TYPE", "Health Monitor");
    intent.putExtra("TRACKER_ID", "73");
    intent.putExtra("HAS_ATTACHMENT", true);
    // The result returns to the single-field screen under request code 403.
    this.field.startActivityForResult(intent, 403);
  }
}
