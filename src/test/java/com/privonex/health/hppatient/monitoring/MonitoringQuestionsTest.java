package com.privonex.health.hppatient.monitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.doctors.SelectDoctorTest;
import com.privonex.health.hppatient.modules.askquestions.ui.AskNewQuestion;
import com.privonex.health.hppatient.modules.askquestions.model.AskQuestionModel;
import com.privonex.health.hppatient.modules.askquestions.ui.AskQuestionDetailView;
import com.privonex.health.hppatient.modules.remote_monitoring.ui.monitoring_on_dashboard.NewRemoteMonitoringOnDashboard;
import com.privonex.health.hppatient.modules.selectdoctor.ui.SelectDoctorMainList;
import com.privonex.health.hppatient.payment.AppPaymentGatewayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.monitoring.logs.AskQuestionActionListener;
import app.monitoring.logs.MonitoringQuestionsFragment;

import java.util.Iterator;
import java.util.Map;

/**
 * The dashboard's questions page lists the care plan's questions from the server; a row opens
 * the question, its pay button the payment screen, and the ask button (with questions remaining)
 * starts asking the plan's care team.
 */
@RunWith(RobolectricTestRunner.class)
public class MonitoringQuestionsTest extends MonitoringTest {

    @Test
    public void theQuestionsPageListsThePlansQuestionsAndItsActionsStartTheirScreens() {
        final NewRemoteMonitoringOnDashboard dashboard = MonitoringDashboardTest.openDashboard();
        dashboard.monitoringDashboardFragment.tabs.getTabAt(2).select();
        final MonitoringQuestionsFragment page = (MonitoringQuestionsFragment) dashboard.monitoringDashboardFragment.monitoringFragment;
        waitUntil("the plan's questions", new Condition() {
            public boolean holds() {
                advance(100);
                return page.questions != null && page.questions.size() == 3;
            }
        });
        assertEquals("801", page.packageId);
        ListView list = layOut(page.listView.getListViewCustom());
        assertEquals("Is my morning reading too high?", rowText(list, 0, R.id.textViewTitle));
        assertEquals("Should I change my evening dose?", rowText(list, 1, R.id.textViewTitle));
        assertEquals("Dr. Ana Torres", rowText(list, 0, R.id.textViewTitle2));

        // The unpaid question's pay button opens the payment screen for it.
        list.getChildAt(1).findViewById(R.id.textViewTwo).performClick();
        Intent pay = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(AppPaymentGatewayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("902", ((AskQuestionModel) pay.getSerializableExtra("MODEL")).getId());

        // A row opens the question's conversation.
        list.getChildAt(0).findViewById(R.id.paperButtonAskQuestionRowBAse).performClick();
        Intent detail = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(AskQuestionDetailView.class.getName(), detail.getComponent().getClassName());
        assertEquals("901", detail.getStringExtra("QUESTIONID"));

        // Three questions remain in this plan, so ask starts (on this flavour, by picking a doctor).
        assertEquals(3, dashboard.remainingQuestions);
        dashboard.askQuestionButton.performClick();
        Intent ask = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("QUESTIONS", ask.getStringExtra("FROM"));
    }

    /** The plan's questions page with no question asked in the plan yet, once its empty list offers to ask. */
    static MonitoringQuestionsFragment emptyQuestionsPage() {
        Iterator<Map<String, Object>> questions = monitoringList("questions").iterator();
        while (questions.hasNext()) {
            if ("801".equals(String.valueOf(questions.next().get("packageId")))) {
                questions.remove();
            }
        }
        final NewRemoteMonitoringOnDashboard dashboard = MonitoringDashboardTest.openDashboard();
        dashboard.monitoringDashboardFragment.tabs.getTabAt(2).select();
        final MonitoringQuestionsFragment page = (MonitoringQuestionsFragment) dashboard.monitoringDashboardFragment.monitoringFragment;
        waitUntil("the empty list's ask button", new Condition() {
            public boolean holds() {
                advance(100);
                return page.listView.actionButtonClickListener instanceof AskQuestionActionListener && !page.isLoading;
            }
        });
        assertEquals(0, page.questions.size());
        return page;
    }

    /**
     * With no questions asked in the plan yet, the empty list's ask opens the doctor choice; the
     * pick (not the first doctor) gives back the organisation, and the form for the plan names no
     * doctor: the question goes with the plan to its care team, and shows on the plan's page.
     */
    @Test
    public void askFromTheEmptyListGoesWithThePlanToItsCareTeam() {
        final MonitoringQuestionsFragment page = emptyQuestionsPage();
        NewRemoteMonitoringOnDashboard dashboard = (NewRemoteMonitoringOnDashboard) page.getActivity();
        page.listView.getDoActionButtonVList().performClick();
        Intent choice = waitForStart(dashboard, SelectDoctorMainList.class);
        assertEquals("QUESTIONS", choice.getStringExtra("FROM"));
        SelectDoctorMainList doctors = SelectDoctorTest.listsDoctors(start(choice));
        layOut(doctors.doctorList.getListViewCustom()).getChildAt(1).findViewById(R.id.paperButtonAskQuestionRowBAse).performClick();
        assertTrue(doctors.isFinishing());
        shadowOf(dashboard).receiveResult(choice, shadowOf(doctors).getResultCode(), shadowOf(doctors).getResultIntent());
        Intent ask = waitForStart(dashboard, AskNewQuestion.class);
        assertEquals("801", ask.getStringExtra("packageId"));
        final AskNewQuestion form = start(ask);
        assertEquals("", form.doctorNameText.getText().toString());
        form.reasonEditText.setText("May I skip a reading while I travel?");
        form.submitButton.performClick();
        waitUntil("the question sent", new Condition() {
            public boolean holds() {
                return form.isFinishing();
            }
        });
        Map<String, Object> asked = monitoringList("questions").get(monitoringList("questions").size() - 1);
        assertEquals("801", asked.get("packageId"));
        assertEquals("Cardiology team", ((Map<?, ?>) asked.get("patientMonitorTeam")).get("name"));

        shadowOf(dashboard).receiveResult(ask, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        waitUntil("the question on the plan's page", new Condition() {
            public boolean holds() {
                advance(100);
                return page.questions.size() == 2 && !page.isLoading;
            }
        });
        assertEquals("May I skip a reading while I travel?", rowText(layOut(page.listView.getListViewCustom()), 0, R.id.textViewTitle));
        assertEquals(2, dashboard.remainingQuestions);
    }
}
