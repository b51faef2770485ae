package com.privonex.health.hppatient.modules.obrilio.ui;

import android.os.Bundle;
import android.view.View;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;

import app.priralin.list.ObriLioListFragment;

/**
 * The video consultations list as a screen of its own: it hosts ObriLioListFragment; rootView is
 * where the list's dialogs and progress attach.
 */
public class ObriLioListActivity extends BaseActivity {

    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = findViewById(R.id.baseLayout);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.baseLayout, new ObriLioListFragment()).commitNow();
        }
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_obrilio;
    }

    @Override
    public String getActivityId() {
        return "ObriLioListActivity";
    }
}
