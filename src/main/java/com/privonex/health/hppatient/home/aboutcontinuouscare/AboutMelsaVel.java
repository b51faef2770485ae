/*
 * Shows the continuous-care about screen. A JavaScript-enabled WebView renders an HTML string
 * built from a string resource, an optional powered-by text and the app version, and a text view
 * shows the last four characters of a token resource. The flag
 * core_settings.provider_patient_poweredby is read twice: once to add the powered-by text to the
 * HTML, and once to show or hide the powered-by view. The toolbar gets a back icon, a title and a
 * back listener, and its progress layout is passed to the base activity.
 */
package com.privonex.health.hppatient.home.aboutcontinuouscare;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.patient.common.base.screens.about.AboutWebViewClient;
import app.patient.common.base.screens.about.ToolbarBackListener;
import app.toolbar.ToolbarHelper;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.textview.TextViewBase;

public class AboutMelsaVel extends BaseActivity {

    public TextViewBase tokenText;
    public WebView webView;
    public WebSettings webSettings;
    public String userAgent = "Mozilla/5.0 (Linux; Android 4.4; Nexus 4 Build/KRT16H) AppleWebKit/537.36\t(KHTML, like Gecko) Version/4.0 Chrome/30.0.0.0 Mobile Safari/537.36";
    public TextViewBase poweredByView;
    public View progressLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tokenText = findViewById(R.id.randomCode);
        webView = (WebView) findViewById(R.id.webView);
        poweredByView = findViewById(R.id.Powered_by_MelsaVel);

        // Enable Javascript
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);

        // Load cache if exists
        webSettings.setLoadsImagesAutomatically(true); //Auto load images
        webSettings.setDomStorageEnabled(true); // Enable DOM Storage
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024); // 8MB Max Cache Limit
        String appCachePath = "/data/data/" + getPackageName() + "/cache";
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); // Load from cache if available, otherwise from network

        // Set user agent.
        webSettings.setUserAgentString(userAgent);


        // Set WebView client
        webView.setWebViewClient(new AboutWebViewClient(this));


        // Stays empty unless the flag is on, so with the flag off the HTML goes straight from the
        // about text to the version.
        String poweredText = "";

        if(AppUtils.isFeatureEnabled("core_settings.provider_patient_poweredby")) {
            poweredText = getResources().getString(R.string.about_feedback);
        }

        // The parts are joined with no separator other than the literal "v": about text A, an
        // empty powered text and version V give A + "v" + V.
        String html = getResources().getString(R.string.about_Continuous_Care)+ poweredText +"v"+ AppUtils.getAppVersion(AboutMelsaVel.this);

        // Shows only the last four characters of the mix_panel_token string, and substring throws
        // if that string is shorter than four characters.
        tokenText.setText(getString(R.string.mix_panel_token).substring(getString(R.string.mix_panel_token).length() -4));
        // The HTML comes from the string itself rather than from a URL, with no base URL and no
        // history URL.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8",null);

        if(AppUtils.isFeatureEnabled("core_settings.provider_patient_poweredby")) {
            poweredByView.setVisibility(View.VISIBLE);
        } else {
            poweredByView.setVisibility(View.GONE);
        }

        //toolbar code
        ToolbarHelper toolbarHelper = new ToolbarHelper(AboutMelsaVel.this);
        toolbarHelper.setTitleDrawables(R.drawable.logo_back, 0, 0, 0);
        toolbarHelper.setTitle(R.string.about_us_title_bar_text);
        progressLayout = toolbarHelper.progressLayout;
        setProgressViewLayout(progressLayout);
        toolbarHelper.setOnBackClickListener(new ToolbarBackListener(this));

    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_about_continuous_care;
    }

    @Override
    public String getActivityId() {
        return "AboutMelsaVel";
    }
}
