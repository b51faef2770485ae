/*
 * Shows a document inside a WebView, using the URL passed in the "FILE" intent extra. onCreate
 * first reads that extra into fileUrl, then builds the toolbar, whose actions go to
 * DocumentViewerCallbacks and whose progress layout is kept in progressView. It then registers a
 * DocumentDownloadListener for fileUrl and configures the WebView's settings, user agent and
 * DocumentWebViewClient.
 */
package com.privonex.health.hppatient.modules.docviewer;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.document.viewer.DocumentDownloadListener;
import app.document.viewer.DocumentViewerCallbacks;
import app.document.viewer.DocumentWebViewClient;

import app.toolbar.ToolbarHelper;

import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;

public class DocumentViewer extends BaseActivity {
    public WebSettings webSettings;
    public WebView webView;
    /**
     * Stays empty when the launching intent has no extras or no "FILE" string.
     */
    public String fileUrl = "";
    public String userAgent = "Mozilla/5.0 (Linux; Android 4.4; Nexus 4 Build/KRT16H) AppleWebKit/537.36\t(KHTML, like Gecko) Version/4.0 Chrome/30.0.0.0 Mobile Safari/537.36";
    public View progressView;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_document_viewer_ui;
    }

    @Override
    public String getActivityId() {
        return "DocumentViewer";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both checks are needed: getExtras() is null when the intent carries no extras at all,
        // and getString returns null when the key is absent.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getString("FILE") != null) {
                fileUrl = getIntent().getExtras().getString("FILE");
            }
        }
        ToolbarHelper toolbar = new ToolbarHelper(this);
        toolbar.setIcons(R.drawable.logo_back, 0, 0, 0);
        toolbar.setTitle(R.string.document_viewer_title_bar_text);
        progressView = toolbar.progressLayout;
        //Toolbar CallBack
        toolbar.setOnActionListener(new DocumentViewerCallbacks(this));

        webView = (WebView) findViewById(R.id.webViewDocView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Receives fileUrl, so the intent extra must already have been read above.
        setFileDownloadListiner(fileUrl, this, new DocumentDownloadListener(this));
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        // 8 * 1024 * 1024 = 8,388,608 bytes, i.e. an 8 MiB application cache.
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        // The cache directory sits under the app's own data folder, built from the package name.
        String appCachePath = "/data/data/" + getPackageName() + "/cache";
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Replaces the WebView's default user agent with the fixed string held in userAgent.
        webSettings.setUserAgentString(userAgent);
        webView.setWebViewClient(new DocumentWebViewClient(this));
        AppUtils.hideKeyboard(this);
    }
}
