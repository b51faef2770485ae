package com.privonex.health.hppatient.modules.jalsalio.activitys.health_profile;

import android.view.View;

/**
 * The save button of the new insurance form.
 */
public class SaveInsuranceClickListener implements View.OnClickListener {
    public final MyHealthProfileDetailPage page;

    public SaveInsuranceClickListener(MyHealthProfileDetailPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.saveInsurance();
    }
}
