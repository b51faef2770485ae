/*
 * Handles the invite-doctor action button by recording an analytics event tagged with the video
 * consultation source, then showing the invite dialog.
 */
package app.priralin.list;

import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsState;
import app.consultation.dialogs.InviteDoctorDialog;

import com.privonex.health.hppatient.customview.recyclerview.CustomRecyclerView;
import com.privonex.health.hppatient.home.MelsaVelHome;

public final class InviteDoctorClickListener implements CustomRecyclerView.ActionButtonListener {
    public final ObriLioListFragment fragment;

    public InviteDoctorClickListener(ObriLioListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActionButtonClick() {
        ObriLioListFragment fragment = this.fragment;
        // The "from" property goes into the properties map of the event object that
        // trackWithProperties returns, so it is sent along with that event.
        MelsaVelHome.instance.trackWithProperties(AnalyticsEvents.EVENT_INVITE_DOCTOR_CLICKED).properties
                .put("from", "VIDEO_CONSULTATION");
        int stateValue = AnalyticsState.value;
        // The dialog is shown on the MelsaVelHome instance, and its callback gets this
        // fragment.
        new InviteDoctorDialog(MelsaVelHome.instance, new InviteDoctorDialogCallback(fragment)).show();
    }
}
