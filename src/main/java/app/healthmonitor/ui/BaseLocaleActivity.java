/*
 * Base activity that wraps each context it receives in the language saved in the default shared
 * preferences and routes the action bar's up arrow to the back action. Subclasses call
 * setToolbarTexts once a support action bar exists, to set its titles and toggle the up arrow.
 */
package app.healthmonitor.ui;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.MenuItem;

import app.util3.AppUtils;

import java.util.Locale;

public abstract class BaseLocaleActivity extends androidx.appcompat.app.AppCompatActivity {

    public void setToolbarTexts(String title, String subtitle, boolean showBack) {
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        // With no support action bar the call does nothing; a null or empty title or subtitle
        // keeps whatever text the bar already shows.
        if (actionBar == null) return;
        actionBar.setDisplayHomeAsUpEnabled(showBack);
        if (!TextUtils.isEmpty(title)) actionBar.setTitle(title);
        if (!TextUtils.isEmpty(subtitle)) actionBar.setSubtitle(subtitle);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow turned on by setToolbarTexts arrives here and is handled as a back
            // press, so subclass overrides of onBackPressed also run for it.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void attachBaseContext(Context base) {
        String defaultLanguage = Locale.getDefault().getLanguage();
        // Apply the language saved in the preferences, falling back to the system language
        super.attachBaseContext(AppUtils.applyLocale(base, PreferenceManager.getDefaultSharedPreferences(base)
                .getString("Locale.Helper.Selected.Language", defaultLanguage)));
    }

}
