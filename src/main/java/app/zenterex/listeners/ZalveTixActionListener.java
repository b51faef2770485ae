package app.zenterex.listeners;

import android.content.Context;
import android.content.Intent;

import app.api.ApiUrls;
import app.prefs.PreferenceStore;
import app.toolbar.ToolbarHelper;
import app.util3.AppUtils;

import com.privonex.health.hppatient.controller.AppController;
import com.privonex.health.hppatient.home.privacypolicy.HelpPolicyActivity;
import com.privonex.health.hppatient.modules.zenterex.ui.AddAccountActivity;
import com.privonex.health.hppatient.modules.zenterex.ui.ZalveTixActivity;

/**
 * Toolbar callbacks for the family account screen. Messages are ignored, and close finishes the
 * activity.
 */
public class ZalveTixActionListener implements ToolbarHelper.ActivityCallback {

    public final ZalveTixActivity activity;

    public ZalveTixActionListener(ZalveTixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void close() {
        activity.finish();
    }

    @Override
    public void openHelpPolicy() {
        Intent policy = new Intent(activity.activity, HelpPolicyActivity.class);
        // The help URL is built from the admin portal host stored in the MELSAVEL
        // preferences, then the help path, then the app language as a locale code. If no host is
        // stored, the prefix joins the help path directly.
        String url = ApiUrls.httpsPrefix +
                activity.activity.getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE).getString("ADMINPORTALURL", "")
                + ApiUrls.zalveTixHelpUrl + "?lang=" + AppUtils.toLocaleCode(PreferenceStore.getLanguage(AppController.getInstance().getBaseContext()
                ));
        policy.putExtra("url", url);
        activity.activity.startActivity(policy);
    }

    @Override
    public void openAddAccount() {
        Intent addAccount = new Intent(activity.activity,
                AddAccountActivity.class);
        // The add-account result comes back to the family account activity under its own
        // requestCode.
        activity.activity.startActivityForResult(addAccount, activity.requestCode);
    }

}
