package com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.healthmonitor.activity;

import app.health.view.AccountView;
import app.healthmonitor.ui.BaseLocaleActivity;

/**
 * The vendor cloud's account screen that AccountRequestTask reports to: step 0 asks for a
 * verification code, step 1 registers the account or, with resetPassword, resets its password.
 */
public class SetAccountActivity extends BaseLocaleActivity implements AccountView {

    public int step;
    public boolean resetPassword;
}
