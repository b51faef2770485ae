/*
 * Forwards a click on a list row to the adapter's itemClickListener, with the row position fixed
 * when the listener was created; with no listener set, the click is ignored.
 */
package app.ui.adapter;

import android.view.View;

public class ButtonClickListener implements View.OnClickListener {
  public final QuestionListAdapter adapter;
  public final int position;

  public ButtonClickListener(QuestionListAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override // android.view.View.OnClickListener
  public void onClick(View v) {
    if (this.adapter.itemClickListener != null) {
      this.adapter.itemClickListener.onItemAction(v, this.position);
    }
  }
}
