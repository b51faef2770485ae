/*
 * Toolbar handler for the thyroid entry screen. Back goes through the screen's exit confirmation,
 * the action button calls its static validate-and-submit with the wrapped entry, and the remaining
 * actions are ignored.
 */
package app.brivavio.entry;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddThyroidTrackerAdd;

import app.toolbar.ToolbarHelper;

public class AddThyroidCallback implements ToolbarHelper.ActivityCallback  {
  public final AddThyroidTrackerAdd entry;

  public AddThyroidCallback(final AddThyroidTrackerAdd entry) {
    this.entry = entry;
  }

  @Override public void onBackClick() {
    this.entry.confirmExit();
  }

  @Override public void onTextAction(String value) {}

  @Override public void onSecondaryClick() {}

  @Override public void onActionClick() {
    AddThyroidTrackerAdd.validateAndSubmit(entry);
  }
}
