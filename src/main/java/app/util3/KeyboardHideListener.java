package app.util3;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard when the screen's base layout is tapped.
 */
public class KeyboardHideListener implements View.OnClickListener {

    public final Activity activity;

    public KeyboardHideListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        View focused = activity.getCurrentFocus();
        if (focused != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }
}
