package com.privonex.health.hppatient.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Printer;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.fragments.TalteVia.ui.detailview.BlogPostDetailView;
import com.privonex.health.hppatient.fragments.TalteVia.ui.detailview.TalteViaDetailViewArticle;
import com.privonex.health.hppatient.fragments.TalteVia.ui.detailview.TalteViaDetailViewPost;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.home.login_flow.LoginPageWithSingleField;
import com.privonex.health.hppatient.models.GCMModel;
import com.privonex.health.hppatient.modules.askquestions.ui.AskQuestionDetailView;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_tracker_detail_views.TrackerDetailViewWithHistory;
import com.privonex.health.hppatient.modules.consultation.ui.ConsultationLogListActivity;
import com.privonex.health.hppatient.modules.creditspayment.ui.CreditsPaymentActivity;
import com.privonex.health.hppatient.modules.jalsalio.activitys.medical_reports.MedicalReportDetailViewActivity;
import com.privonex.health.hppatient.modules.remote_monitoring.ui.monitoring_on_dashboard.NewRemoteMonitoringOnDashboard;
import com.privonex.health.hppatient.modules.selrelor.ui.MySelreLor;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.consultation.dialogs.SetupDialog;
import app.consultation.logdetail.ConsultationServiceFragment;

/**
 * The tap on a push opens home, which routes it to its screen: each module the messaging
 * service emits, a push for a family member's profile, and a push that arrives signed out.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationRoutesTest extends NetworkTest {

    /** Signed in, a push arrives and the user taps it: home opens with its extras. */
    static MelsaVelHome tapPush(JSONObject link) {
        signIn(LAURA);
        push("Title", "Text", link);
        MelsaVelHome home = start(tapIntent());
        return home;
    }

    static Intent opened(MelsaVelHome home, Class<? extends android.app.Activity> screen) {
        return waitForStart(home, screen);
    }

    @Test
    public void appointmentsOpenTheConsultationTabOnTheirKind() {
        MelsaVelHome home = tapPush(link("module", "appointment", "action", "viewappointment", "appointmentId", "55", "appointmentType", "1"));
        advance(800);
        assertTrue(home.findViewById(R.id.tabConsultation).isSelected());
        assertTrue(home.currentFragment instanceof ConsultationServiceFragment && home.currentFragment.isAdded());
        assertEquals("PHYSICAL_CONSULTATION", home.currentFragment.getArguments().getString("TYPE"));
    }

    @Test
    public void aQuestionOpensItsConversationOverTheQuestionsTab() {
        MelsaVelHome home = tapPush(link("module", "question", "action", "viewquestion", "questionId", "81", "questionType", "1"));
        assertEquals("81", opened(home, AskQuestionDetailView.class).getStringExtra("QUESTIONID"));
        advance(800);
        assertTrue(home.findViewById(R.id.tabConsultation).isSelected());
        assertEquals("QUESTIONS", home.currentFragment.getArguments().getString("TYPE"));
    }

    @Test
    public void monitoringModulesOpenTheMonitoringDashboard() {
        MelsaVelHome home = tapPush(link("module", "tracker", "trackerEntryId", "901", "trackableId", "7"));
        GCMModel model = (GCMModel) opened(home, NewRemoteMonitoringOnDashboard.class).getSerializableExtra("GCMMODEL");
        assertEquals("901", model.getTrackerEntryId());
        push("Title", "Text", link("module", "carepackage", "packageId", "3"));
        opened(start(tapIntent()), NewRemoteMonitoringOnDashboard.class);
        push("Title", "Text", link("module", "remoteMonitoring"));
        opened(start(tapIntent()), NewRemoteMonitoringOnDashboard.class);
    }

    /** An entry push opens the entry and closes the dashboard, whose late plans reply leaves nothing polling. */
    @Test
    public void anEntryPushClosesTheDashboardWithNothingLeftPolling() {
        MelsaVelHome home = tapPush(link("module", "tracker", "action", "viewitem", "trackerEntryId", "901", "trackableId", "1"));
        final ActivityController<NewRemoteMonitoringOnDashboard> dashboard = Robolectric
                .buildActivity(NewRemoteMonitoringOnDashboard.class, opened(home, NewRemoteMonitoringOnDashboard.class)).setup();
        assertTrue(dashboard.get().isFinishing());
        assertEquals(TrackerDetailViewWithHistory.class.getName(), shadowOf(dashboard.get()).getNextStartedActivity().getComponent().getClassName());
        dashboard.pause().stop().destroy();
        waitUntil("the plans reply", new Condition() {
            public boolean holds() {
                return dashboard.get().currentPackage != null;
            }
        });
        advance(500);
        final StringBuilder queued = new StringBuilder();
        Looper.getMainLooper().dump(new Printer() {
            public void println(String line) {
                queued.append(line).append('\n');
            }
        }, "");
        assertFalse(queued.toString(), queued.toString().contains(NewRemoteMonitoringOnDashboard.class.getName()));
    }

    @Test
    public void aMedicalReportOpensTheReport() {
        MelsaVelHome home = tapPush(link("module", "medicalreport", "reportId", "44"));
        GCMModel model = (GCMModel) opened(home, MedicalReportDetailViewActivity.class).getSerializableExtra("GCMMODEL");
        assertEquals("44", model.getReportId());
    }

    @Test
    public void healthNetworkItemsOpenThePostOrTheArticle() {
        MelsaVelHome home = tapPush(link("module", "z", "action", "viewitem", "itemId", "701", "profileId", "601", "itemType", "POST"));
        Intent post = opened(home, TalteViaDetailViewPost.class);
        assertEquals("701", post.getStringExtra("ITEMID"));
        assertEquals("601", post.getStringExtra("NODEID"));
        assertEquals("push", post.getStringExtra("FROM"));
        push("Title", "Text", link("module", "z", "action", "viewitem", "itemId", "703", "profileId", "601", "itemType", "ARTICLE"));
        assertEquals("703", opened(start(tapIntent()), TalteViaDetailViewArticle.class).getStringExtra("ITEMID"));
    }

    @Test
    public void thePostOpenedByAPushShowsTheItemAndCountsAView() {
        MelsaVelHome home = tapPush(link("module", "z", "action", "viewitem", "itemId", "701", "profileId", "601", "itemType", "POST"));
        final TalteViaDetailViewPost post = start(opened(home, TalteViaDetailViewPost.class));
        waitUntil("the post", new Condition() {
            public boolean holds() {
                return post.titleText.getText().length() > 0;
            }
        });
        assertEquals("Walking after meals", post.titleText.getText().toString());
        assertEquals("Dr. Elena Castro", post.authorText.getText().toString());
        assertEquals("701", networkList("views").get(0).get("itemId"));
    }

    @Test
    public void creditsLogsAndJournalOpenTheirScreensTheLogsAndJournalOverTheHealthRecordTab() {
        opened(tapPush(link("module", "credit")), CreditsPaymentActivity.class);
        push("Title", "Text", link("module", "logconsultation"));
        MelsaVelHome home = start(tapIntent());
        opened(home, ConsultationLogListActivity.class);
        assertEquals(R.id.tabPHR, home.selectedTab);
        push("Title", "Text", link("module", "selrelor", "creatorId", "301"));
        home = start(tapIntent());
        opened(home, MySelreLor.class);
        assertEquals(R.id.tabPHR, home.selectedTab);
    }

    @Test
    public void blogPushesOpenThePostOverTheBlogTab() {
        MelsaVelHome home = tapPush(link("module", "HealthTip", "healthTipId", "702"));
        assertEquals("HealthTip", opened(home, BlogPostDetailView.class).getStringExtra("header"));
        assertEquals("702", home.getSharedPreferences("MELSAVEL", 0).getString("BLOGID", ""));
        assertEquals(R.id.tabBlog, home.selectedTab);
    }

    @Test
    public void aPushForAFamilyMemberOffersToSwitchToTheirProfile() {
        MelsaVelHome home = tapPush(link("module", "appointment", "action", "viewappointment", "appointmentId", "56", "appointmentType", "1", "dependentPatientId", LUCAS_UUID));
        waitUntil("the switch question", new Condition() {
            public boolean holds() {
                return ShadowDialog.getLatestDialog() instanceof SetupDialog;
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.textViewSwitchMessage)).getText().toString().contains("Lucas Martin"));
        assertEquals("", home.consultationType);
    }

    @Test
    public void aPushWhileSignedOutOpensSignInAndIsRoutedAfterIt() {
        push("Title", "Text", link("module", "appointment", "action", "viewappointment", "appointmentId", "57", "appointmentType", "2", "dependentPatientId", LAURA_UUID));
        assertEquals(LoginPageWithSingleField.class.getName(), tapIntent().getComponent().getClassName());
        MelsaVelHome home = signInToAnyTab((LoginPageWithSingleField) start(tapIntent()));
        assertTrue(home.findViewById(R.id.tabConsultation).isSelected());
        assertEquals("VIDEO_CONSULTATION", home.currentFragment.getArguments().getString("TYPE"));
    }
}
