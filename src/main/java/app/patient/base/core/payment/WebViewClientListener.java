package app.patient.base.core.payment;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.privonex.health.hppatient.payment.AppPaymentGatewayActivity;

/** Keeps the payment page's links inside the web view and tells the screen when a page starts and finishes. */
public class WebViewClientListener extends WebViewClient {
    public final AppPaymentGatewayActivity activity;

    public WebViewClientListener(AppPaymentGatewayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.onPageStarted(url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.onPageFinished(url);
    }
}
