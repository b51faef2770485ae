package app.mydevices.listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.privonex.health.hppatient.modules.mydevices.ui.MyDeviceFAQActivity;

/**
 * Shows the title bar's progress while a help page loads and hides it when the page is done.
 */
public class FaqWebViewClient extends WebViewClient {
    public final MyDeviceFAQActivity activity;

    public FaqWebViewClient(final MyDeviceFAQActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.getProgressViewLayout().setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.getProgressViewLayout().setVisibility(View.GONE);
    }
}
