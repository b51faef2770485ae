/*
 * Handles the invite-doctor tap in a vertical list on the questions screen. It first records an
 * analytics event tagged as coming from QUESTIONS, then builds an invite dialog owned by that same
 * screen and shows it.
 */
package app.askquestions.listener;

import com.privonex.health.hppatient.customview.listview.VerticalListView;
import com.privonex.health.hppatient.modules.askquestions.ui.AskQuestionsListMain;

import app.analytics.Analytics;
import app.analytics.AnalyticsEvents;
import app.consultation.dialogs.InviteDoctorDialog;

public class AskQuestionsInviteListener implements VerticalListView.InviteDoctorListener {

    /**
     * The screen that does the analytics tracking and owns the dialog. It is set once in the
     * constructor.
     */
    public final AskQuestionsListMain owner;

    public AskQuestionsInviteListener(AskQuestionsListMain owner) {
        this.owner = owner;
    }

    @Override
    public void onInviteDoctorClicked() {
        // trackWithProperties returns an object whose properties map is filled in place, so the
        // source tag goes onto the event this call created.
        owner.trackWithProperties(AnalyticsEvents.EVENT_INVITE_DOCTOR_CLICKED).properties.put("from","QUESTIONS");

        int state = Analytics.state;

        InviteDoctorDialog dialog = new InviteDoctorDialog(owner, new InviteDoctorDialog.ConfirmDialogListener() {
            @Override
            public void positiveClicked() {
            }

            @Override
            public void negativeClicked() {

            }
        });

        dialog.show();

    }
}
