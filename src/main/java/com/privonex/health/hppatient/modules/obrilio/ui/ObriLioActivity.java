package com.privonex.health.hppatient.modules.obrilio.ui;

import android.os.Bundle;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;

import app.obrilio.ObriLioFragment;

/**
 * The video consultation screen: it hosts ObriLioFragment, which gets the intent's extras
 * ("model", the consultation) as its arguments. While it is on top, AppController skips the
 * server-settings fetch on return to the foreground.
 */
public class ObriLioActivity extends BaseActivity {

    public ObriLioFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            fragment = new ObriLioFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.baseLayout, fragment).commitNow();
        }
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_obrilio;
    }

    @Override
    public String getActivityId() {
        return "ObriLioActivity";
    }
}
