package app.patient.common.base.screens.about;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.privonex.health.hppatient.home.aboutcontinuouscare.AboutMelsaVel;

/**
 * Keeps the About page's links inside its web view.
 */
public class AboutWebViewClient extends WebViewClient {
    public final AboutMelsaVel activity;

    public AboutWebViewClient(AboutMelsaVel activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
