/*
 * Credits dialog listener for the main BrivaVio screen whose confirm and cancel are empty; the
 * activity argument is unused.
 */
package app.brivavio.listeners;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_main.BrivaVioActivity;

import app.toolbar.ToolbarHelper;

public class BrivaVioNoOpCallback implements ToolbarHelper.CreditsDialogListener {
  public BrivaVioNoOpCallback(final BrivaVioActivity activity) {
  }

  @Override public void onConfirm() {
  }

  @Override public void onCancel() {
  }
}
