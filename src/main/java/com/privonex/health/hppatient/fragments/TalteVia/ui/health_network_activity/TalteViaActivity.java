package com.privonex.health.hppatient.fragments.TalteVia.ui.health_network_activity;

import com.privonex.health.hppatient.controller.BaseActivity;

/**
 * The health network screen that can host the doctor list: when the list shows its last row it
 * asks the screen for the next page. No code starts the screen yet, so only that is written.
 */
public abstract class TalteViaActivity extends BaseActivity {

    public abstract void onListEndReached();
}
