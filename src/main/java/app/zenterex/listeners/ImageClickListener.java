package app.zenterex.listeners;

import android.view.View;

import com.privonex.health.hppatient.modules.zenterex.ui.AddAccountActivity;

/**
 * A tap on the picture of the new family member offers camera or gallery.
 */
public class ImageClickListener implements View.OnClickListener {
    public final AddAccountActivity activity;

    public ImageClickListener(AddAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AddAccountActivity.showProgressDialog(activity);
    }
}
