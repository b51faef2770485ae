package app.patient.base.core.payment;

import android.webkit.WebChromeClient;

import com.privonex.health.hppatient.payment.AppPaymentGatewayActivity;

/** The payment page's chrome client (the page may open windows; see configureWebView). */
public class WebChromeListener extends WebChromeClient {
    public final AppPaymentGatewayActivity activity;

    public WebChromeListener(AppPaymentGatewayActivity activity) {
        this.activity = activity;
    }
}
