/*
 * Toolbar handler for the cholesterol entry screen. Back asks the screen to confirm leaving, the
 * action button runs the screen's static validate-and-submit on the wrapped entry, and the other
 * actions do nothing.
 */
package app.brivavio.entry;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddCholesterolTrackerEntry;

import app.toolbar.ToolbarHelper;

public class AddCholesterolCallback implements ToolbarHelper.ActivityCallback {
  public final AddCholesterolTrackerEntry entry;

  public AddCholesterolCallback(final AddCholesterolTrackerEntry entry) {
    this.entry = entry;
  }

  @Override public void onBackClick() {
    this.entry.confirmExit();
  }

  @Override public void onTextAction(String value) {}

  @Override public void onSecondaryClick() {}

  @Override public void onActionClick() {
    AddCholesterolTrackerEntry.validateAndSubmit(entry);
  }
}
