/*
 * Credits dialog listener for the tracker detail screen; confirm and cancel do nothing, and the
 * constructor argument is not stored.
 */
package app.brivavio.detail;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_tracker_detail_views.TrackerDetailViewWithHistory;

import app.toolbar.ToolbarHelper;

public class TrackerDetailNoOpCallback implements ToolbarHelper.CreditsDialogListener {
  public TrackerDetailNoOpCallback(final TrackerDetailViewWithHistory detailView) {
  }

  @Override public void onConfirm() {
  }

  @Override public void onCancel() {
  }
}
