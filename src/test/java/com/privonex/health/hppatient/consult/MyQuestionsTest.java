package com.privonex.health.hppatient.consult;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.modules.askquestions.model.AskQuestionModel;
import com.privonex.health.hppatient.modules.askquestions.ui.AskNewQuestion;
import com.privonex.health.hppatient.modules.askquestions.ui.AskQuestionDetailView;
import com.privonex.health.hppatient.modules.askquestions.ui.RecommendDoctor;
import com.privonex.health.hppatient.payment.AppPaymentGatewayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.askquestions.listener.AskQuestionFragment;

/** The Text sub-tab of the Consultation tab lists my questions, each with the actions its state allows. */
@RunWith(RobolectricTestRunner.class)
public class MyQuestionsTest extends ConsultTest {

    /** A question asked on the form shows in the list with the doctor and its state; a tap opens its conversation. */
    @Test
    public void askedQuestionShowsAndOpens() {
        freeQuestions();
        MelsaVelHome home = signIn(LAURA);
        AskNewQuestion form = askFromMyDoctors(home);
        form.reasonEditText.setText("Can I take ibuprofen with my blood pressure pills?");
        form.submitButton.performClick();
        waitUntil("the question sent", new Condition() {
            public boolean holds() {
                return questionsOf("101").size() == 1;
            }
        });
        AskQuestionFragment questions = questionList(home, 1);
        View row = questionRow(questions, 0);
        assertEquals("Dr. Elena Castro", text(row, R.id.textViewTitle2));
        assertEquals("Can I take ibuprofen with my blood pressure pills?", text(row, R.id.textViewTitle));
        assertEquals("SUBMITTED", text(row, R.id.textViewDrStatusString));
        row.findViewById(R.id.paperButtonAskQuestionRowBAse).performClick();
        Intent open = waitForStart(home, AskQuestionDetailView.class);
        assertEquals(questionsOf("101").get(0).get("id"), open.getStringExtra("QUESTIONID"));
    }

    /** The draft waiting for its payment offers Pay (the payment screen with the question) and Cancel (the server drops it). */
    @Test
    public void draftPayOrCancel() {
        MelsaVelHome home = signIn(LAURA);
        String id = ask(home, "Is my cholesterol too high?");
        AskQuestionFragment questions = questionList(home, 1);
        View row = questionRow(questions, 0);
        assertEquals("Pay", text(row, R.id.textViewTwo));
        assertEquals("Cancel", text(row, R.id.textViewThree));
        row.findViewById(R.id.textViewTwo).performClick();
        Intent pay = waitForStart(home, AppPaymentGatewayActivity.class);
        assertEquals(id, ((AskQuestionModel) pay.getSerializableExtra("MODEL")).getId());

        row.findViewById(R.id.textViewThree).performClick();
        waitUntil("the draft dropped and the list reloaded", new Condition() {
            public boolean holds() {
                return questionsOf("101").isEmpty() && questions.adapter.getCount() == 0;
            }
        });
    }

    /**
     * The care team's states: an overdue question takes a reminder; an answered one takes thanks
     * and a recommendation; one waiting for the patient's response opens its conversation.
     */
    @Test
    public void reminderThanksRecommendAndRespond() {
        freeQuestions();
        MelsaVelHome home = signIn(LAURA);
        Map<String, Object> overdue = record("questions", ask(home, "Overdue question"));
        overdue.put("isOverDue", true);
        final Map<String, Object> answered = record("questions", ask(home, "Answered question"));
        answered.put("questionStatus", "4");
        Map<String, Object> waiting = record("questions", ask(home, "Question waiting for me"));
        waiting.put("questionStatus", "6");

        final AskQuestionFragment questions = questionList(home, 3);
        View row = questionRow(questions, 0);
        assertEquals("Send reminder", text(row, R.id.textViewTwo));
        row.findViewById(R.id.textViewTwo).performClick();
        waitUntil("the reminder stored", new Condition() {
            public boolean holds() {
                return Integer.valueOf(1).equals(record("questions", String.valueOf(questions.questions.get(0).getId())).get("reminders"))
                        && !questions.questions.get(0).isOverDue();
            }
        });
        assertEquals(false, overdue.get("isOverDue"));
        assertEquals(View.GONE, questionRow(questions, 0).findViewById(R.id.textViewTwo).getVisibility());

        row = questionRow(questions, 1);
        assertEquals("Thank the doctor", text(row, R.id.textViewTwo));
        row.findViewById(R.id.textViewTwo).performClick();
        waitUntil("the thanks stored", new Condition() {
            public boolean holds() {
                return Boolean.TRUE.equals(answered.get("thankDoctor"));
            }
        });
        row = questionRow(questions, 1);
        assertEquals("Recommend", text(row, R.id.textViewOne));
        row.findViewById(R.id.textViewOne).performClick();
        final RecommendDoctor recommend = open(home, RecommendDoctor.class);
        recommend.testimonyText.setText("Clear and kind answer.");
        recommend.recommendButton.performClick();
        waitUntil("the recommendation stored and the screen closed", new Condition() {
            public boolean holds() {
                return "Clear and kind answer.".equals(answered.get("testimony")) && recommend.isFinishing();
            }
        });

        row = questionRow(questions, 2);
        assertEquals("Answered: your response is awaited", text(row, R.id.textViewDrStatusString));
        assertEquals("Respond", text(row, R.id.textViewTwo));
        row.findViewById(R.id.textViewTwo).performClick();
        assertEquals(waiting.get("id"), waitForStart(home, AskQuestionDetailView.class).getStringExtra("QUESTIONID"));
    }
}
