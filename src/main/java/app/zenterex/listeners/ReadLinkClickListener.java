package app.zenterex.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.api.ApiUrls;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;

import com.privonex.health.hppatient.home.privacypolicy.HelpPolicyActivity;
import com.privonex.health.hppatient.modules.zenterex.ui.AddAccountActivity;

/**
 * "Read more" beside the consent box opens the family account help page of the organisation's
 * admin portal, as the help icon of the family account list does.
 */
public class ReadLinkClickListener implements View.OnClickListener {
    public final AddAccountActivity activity;

    public ReadLinkClickListener(AddAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent policy = new Intent(activity, HelpPolicyActivity.class);
        String url = ApiUrls.httpsPrefix
                + activity.getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE).getString("ADMINPORTALURL", "")
                + ApiUrls.zalveTixHelpUrl + "?lang=" + AppUtils.toLocaleCode(PreferenceStore.getLanguage(activity));
        policy.putExtra("url", url);
        activity.startActivity(policy);
    }
}
