/*
 * Opens the health monitor entry screen from the pulse entry screen. It stores a tracker id
 * preference first, then starts HealthMonitorTrackerEntry for a result with request code 403.
 */
package app.brivavio.entry;

import android.content.Intent;
import android.view.View;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddPulseTrackerEntry;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity.HealthMonitorTrackerEntry;

import app.prefs.PreferenceStore;

public class PulseHealthMonitorClickListener implements View.OnClickListener {
  public final AddPulseTrackerEntry entry;

  public PulseHealthMonitorClickListener(AddPulseTrackerEntry entry) {
    this.entry = entry;
  }

  @Override
  public void onClick(View v) {
    // The preference is written with entry.activity as the context and holds "8", while the
    // intent's TRACKER_ID extra is "73".
    PreferenceStore.setStringByKey("8", entry.activity,
        "TRACKER_ID");
    Intent intent = new Intent(entry.activity, HealthMonitorTrackerEntry.class);
    intent.putExtra("NAVIGATION_FROM", 1);
    intent.putExtra("TYPE", "Health Monitor");
    intent.putExtra("TRACKER_ID", "73");
    intent.putExtra("HAS_ATTACHMENT", true);
    // The request is started on the entry, so request code 403 comes back to the entry's own
    // result handler.
    entry.startActivityForResult(intent, 403);
  }
}
