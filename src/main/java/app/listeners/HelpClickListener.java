package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import app.api.ApiUrls;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;

import com.privonex.health.hppatient.home.privacypolicy.HelpPolicyActivity;

/**
 * The help link on the subscription-expired screen: opens the organisation's help pages (the
 * admin portal host stored at sign-in, then the app's help path) in the help screen.
 */
public class HelpClickListener extends ClickableSpan {

    public final Activity activity;

    public HelpClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        Intent help = new Intent(activity, HelpPolicyActivity.class);
        help.putExtra("url", ApiUrls.httpsPrefix
                + activity.getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE).getString("ADMINPORTALURL", "")
                + ApiUrls.appHelpPath + "?lang=" + AppUtils.toLocaleCode(PreferenceStore.getLanguage(activity)));
        activity.startActivity(help);
    }
}
