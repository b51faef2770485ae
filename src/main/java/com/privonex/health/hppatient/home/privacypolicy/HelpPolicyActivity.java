package com.privonex.health.hppatient.home.privacypolicy;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;

/**
 * Shows a help or policy page: the web page of the "url" extra.
 */
public class HelpPolicyActivity extends BaseActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = (WebView) findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_help_policy;
    }

    @Override
    public String getActivityId() {
        return "HelpPolicyActivity";
    }
}
