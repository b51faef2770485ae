/*
 * Toolbar handler for the main BrivaVio screen where back simply finishes the activity; text,
 * secondary and action clicks do nothing.
 */
package app.brivavio.listeners;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_main.BrivaVioActivity;

import app.toolbar.ToolbarHelper;

public class BrivaVioCallback implements ToolbarHelper.ActivityCallback {
  public final BrivaVioActivity activity;

  public BrivaVioCallback(final BrivaVioActivity activity) {
    this.activity = activity;
  }

  @Override public void onBackClick() {
    this.activity.finish();
  }

  @Override public void onTextAction(String value) {

  }

  @Override public void onSecondaryClick() {

  }

  @Override public void onActionClick() {

  }
}
