/*
 * Toolbar handler for the single-field tracker entry screen. Back defers to the screen's exit
 * confirmation and the action button submits through its static submitEntry. The title text and
 * secondary actions have no effect.
 */
package app.brivavio.entry;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddTrackerSingleField;

import app.toolbar.ToolbarHelper;

public class AddTrackerSingleFieldCallback implements
    ToolbarHelper.ActivityCallback {
  public final AddTrackerSingleField field;

  public AddTrackerSingleFieldCallback(final AddTrackerSingleField field) {
    this.field = field;
  }

  @Override public void onBackClick() {
    this.field.confirmExit();
  }

  @Override public void onTextAction(String toolbarTitle) {}

  @Override public void onSecondaryClick() {}

  @Override public void onActionClick() {
    AddTrackerSingleField.submitEntry(field);
  }
}
