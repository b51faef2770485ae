/*
 * Bundles an activity with a PopupWindow built for it at construction and an anchor view, which
 * stays null until a caller assigns it.
 */
package app.popup;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

public class PopupHelper {
	public enum PopupPlacement {
		TOP_RIGHT,
		TOP_LEFT,
		BOTTOM_RIGHT,
		BOTTOM_LEFT
	}

	public View anchorView;
	public Activity activity;
	public PopupWindow popupWindow;

	public PopupHelper(Activity activity) {
		this.activity = activity;
		this.popupWindow = new PopupWindow(activity);
	}
}
