package shared.app.main.core.ui.toolbar;

import android.app.Activity;
import android.view.View;

import app.toolbar.ToolbarHelper;

/**
 * The app's title bar (ToolbarHelper) under the names one screen uses: containerToolbar is the
 * progress layout, setBackNavigationCallback sets the back callback, and emptyCallback is the
 * dialog callback.
 */
public class AppToolbar extends ToolbarHelper {

    public View containerToolbar;
    public CreditsDialogListener emptyCallback;

    public AppToolbar(Activity activity) {
        super(activity);
        this.containerToolbar = progressLayout;
    }

    public void setBackNavigationCallback(ActivityCallback callback) {
        setOnBackClickListener(callback);
    }
}
