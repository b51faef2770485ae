/*
 * Declares a screen whose only behaviour is to inflate the activity_map_address_detail_view_ui
 * layout under the id "MapAndAddressDetailView"; onCreate adds nothing beyond BaseActivity's
 * setup.
 */
package com.privonex.health.hppatient.modules.googlemap;

import android.os.Bundle;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;

public class MapAndAddressDetailView extends BaseActivity {
    @Override
    public String getActivityId() {
        return "MapAndAddressDetailView";
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_map_address_detail_view_ui;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
