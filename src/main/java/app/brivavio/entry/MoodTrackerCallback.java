/*
 * Toolbar handler for the mood entry screen. Back triggers the screen's exit confirmation and the
 * action button runs its static validate-and-submit on the wrapped entry. Other toolbar actions
 * are no-ops.
 */
package app.brivavio.entry;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddMoodTrackerEntry;

import app.toolbar.ToolbarHelper;

public class MoodTrackerCallback implements ToolbarHelper.ActivityCallback {
  public final AddMoodTrackerEntry entry;

  public MoodTrackerCallback(final AddMoodTrackerEntry entry) {
    this.entry = entry;
  }

  @Override public void onBackClick() {
    this.entry.confirmExit();
  }

  @Override public void onTextAction(String value) {}

  @Override public void onSecondaryClick() {}

  @Override public void onActionClick() {
    AddMoodTrackerEntry.validateAndSubmit(entry);
  }
}
