package com.privonex.health.hppatient.modules.obrilio.ui;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;

/**
 * The video consultation screen. While it is on top, AppController skips the server-settings
 * fetch on return to the foreground.
 */
public class ObriLioActivity extends BaseActivity {

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_obrilio;
    }

    @Override
    public String getActivityId() {
        return "ObriLioActivity";
    }
}
