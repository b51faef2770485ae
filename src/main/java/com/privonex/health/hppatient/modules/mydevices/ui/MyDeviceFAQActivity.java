/*
 * Shows a device help page in a WebView. It reads an integer "context" extra, falling back to 157
 * when the intent, its extras or the key is missing. The same number picks both the toolbar title
 * and the URL. The WebView gets JavaScript, DOM storage, an app cache and a fixed user agent
 * before the page loads.
 */
package com.privonex.health.hppatient.modules.mydevices.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.mydevices.listeners.FaqActivityCallback;
import app.mydevices.listeners.FaqNoOpCallback;
import app.mydevices.listeners.FaqWebViewClient;
import app.api.ApiUrls;
import app.toolbar.ToolbarHelper;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;

public class MyDeviceFAQActivity extends BaseActivity {

    /**
     * This fixed string is sent as the WebView's user agent by setUserAgentString below, replacing
     * the device's default.
     */
    public String userAgent="Mozilla/5.0 (Linux; Android 4.4; Nexus 4 Build/KRT16H) AppleWebKit/537.36\t(KHTML, like Gecko) Version/4.0 Chrome/30.0.0.0 Mobile Safari/537.36";
    public View titleBarView;
    public WebView webView;
    public WebSettings webSettings;
    /**
     * Holds the page selector read from the intent; both switches in onCreate branch on it.
     */
    public int context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 157: general device FAQ, 158: Omron, 159: Dnurse
        if (getIntent() != null && getIntent().getExtras() != null) {
            // getInt returns 157 when the extras exist but lack the "context" key, so every path
            // yields a value.
            context = getIntent().getExtras().getInt("context", 157);
        } else {
            context = 157;
        }

        ToolbarHelper toolbarHelper = new ToolbarHelper(this);
        toolbarHelper.setNavigationIcon(R.drawable.logo_back, 0, 0, 0);
        // This default title covers 157 and any number the switch below does not list.
        int titleBarTextResource = R.string.my_devices_faq_title_bar_text;
        switch (context) {
            case 158:
                titleBarTextResource = R.string.my_devices_faq_context_omron_title_bar_text;
                break;
            case 159:
                titleBarTextResource = R.string.my_devices_faq_context_dnurse_title_bar_text;
                break;
        }
        toolbarHelper.setTitle(titleBarTextResource);
        titleBarView = toolbarHelper.progressView;
        setProgressViewLayout(titleBarView);
        toolbarHelper.setRightButtonListener(new FaqActivityCallback(this));
        toolbarHelper.callback = new FaqNoOpCallback(this);

        webView = (WebView) findViewById(R.id.webMyDeviceFAQ);

        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);

        // 1024 * 1024 * 8 = 8,388,608 bytes, the cap on the application cache.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = "/data/data/" + getPackageName() + "/cache";
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setUserAgentString(userAgent);
        webView.setWebViewClient(new FaqWebViewClient(this));

        webView.getSettings().setJavaScriptEnabled(true);

        String url;
        // Any value other than 158 or 159, for example 160, takes the default and loads the URL
        // stored in the MY_DEVICES_FAQ string resource.
        switch (context) {
            case 158:
                url = ApiUrls.omronHelpPageUrl;
                break;
            case 159:
                url = ApiUrls.dnurseHelpPageUrl;
                break;
            default:
                url = getString(R.string.MY_DEVICES_FAQ);
                break;
        }
        webView.loadUrl(url);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_my_devices_faq;
    }

    @Override
    public String getActivityId() {
        return "MyDeviceActivityFAQ";
    }

}
