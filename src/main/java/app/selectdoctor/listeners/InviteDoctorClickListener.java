/*
 * On an invite-doctor tap, records an analytics event tagged with the activity's fromSource, then
 * opens InviteDoctorDialog.
 */
package app.selectdoctor.listeners;

import android.view.View;

import app.analytics.Analytics;
import app.analytics.AnalyticsEvents;
import app.consultation.dialogs.InviteDoctorDialog;

import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.modules.selectdoctor.ui.SelectDoctorMainList;

public class InviteDoctorClickListener implements RipplesButton.OnRippleClickListener {
    public final SelectDoctorMainList activity;

    public InviteDoctorClickListener(SelectDoctorMainList selectDoctorMainList) {
        this.activity = selectDoctorMainList;
    }

    @Override
    public void onClick(View view) {
        Analytics.TrackedEvent event = this.activity.trackWithProperties(AnalyticsEvents.EVENT_INVITE_DOCTOR_CLICKED);
        String from = this.activity.fromSource;
        // The property is added to the event object that trackWithProperties returned.
        event.properties.put("from", from);
        int mode = Analytics.mode;
        // Both dialog callbacks are empty, so neither button changes the activity. Any closing is
        // left to InviteDoctorDialog.
        new InviteDoctorDialog(this.activity, new InviteDoctorDialog.ConfirmDialogListener() {
            @Override
            public void negativeClicked() {
            }

            @Override
            public void positiveClicked() {
            }
        }).show();
    }
}
