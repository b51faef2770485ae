package com.privonex.health.hppatient.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.modules.askquestions.model.AskQuestionModel;
import com.privonex.health.hppatient.modules.askquestions.ui.AskNewQuestion;
import com.privonex.health.hppatient.modules.askquestions.ui.AskNewQuestionCenterPanel;
import com.privonex.health.hppatient.payment.AppPaymentGatewayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

/** Asking a doctor a question, from the My Doctors tab's ask button. */
@RunWith(RobolectricTestRunner.class)
public class AskQuestionTest extends ConsultTest {

    /** For someone else (age, sex): the server stores the question as a draft to pay, and the payment screen opens. */
    @Test
    public void askForSomeoneElseThenPay() {
        MelsaVelHome home = signIn(LAURA);
        AskNewQuestion form = askFromMyDoctors(home);
        assertEquals("Dr. Elena Castro", form.doctorNameText.getText().toString());
        assertEquals("15 EUR", form.priceText.getText().toString());
        assertEquals(View.VISIBLE, form.noteLayout.getVisibility());

        form.reasonEditText.setText("My son has had a fever for two days.");
        form.someoneRadio.performClick();
        form.ageEditText.setText("9");
        form.femaleRadio.performClick();
        form.maleRadio.performClick();
        form.submitButton.performClick();
        Intent pay = waitForStart(form, AppPaymentGatewayActivity.class);
        assertTrue(form.isFinishing());

        List<Map<String, Object>> mine = questionsOf("101");
        assertEquals(1, mine.size());
        Map<String, Object> question = mine.get(0);
        assertEquals("My son has had a fever for two days.", question.get("question"));
        assertEquals("other", question.get("relation"));
        assertEquals("9", question.get("age"));
        assertEquals("1", question.get("gender"));
        assertEquals("301", question.get("employeeId"));
        assertEquals("DRAFT", question.get("questionStatusPatientDisplay"));
        assertEquals(question.get("id"), ((AskQuestionModel) pay.getSerializableExtra("MODEL")).getId());
    }

    /** For myself the age and sex stay hidden and are not sent; someone else shows them and needs an age. */
    @Test
    public void selfAndOtherFields() {
        AskNewQuestion form = askFromMyDoctors(signIn(LAURA));
        assertEquals(View.GONE, form.hiddenLayout.getVisibility());
        form.someoneRadio.performClick();
        assertEquals(View.VISIBLE, form.hiddenLayout.getVisibility());
        assertFalse(form.selfRadio.isChecked());
        form.reasonEditText.setText("Is this rash serious?");
        form.submitButton.performClick();
        advance(1000);
        assertEquals(0, questionsOf("101").size());
        assertFalse(form.isFinishing());

        form.selfRadio.performClick();
        assertEquals(View.GONE, form.hiddenLayout.getVisibility());
        form.submitButton.performClick();
        waitUntil("the question sent", new Condition() {
            public boolean holds() {
                return questionsOf("101").size() == 1;
            }
        });
        assertEquals("self", questionsOf("101").get(0).get("relation"));
        assertEquals("", questionsOf("101").get(0).get("age"));
    }

    /** An empty question is refused on the form; nothing reaches the server. */
    @Test
    public void emptyQuestionRefused() {
        AskNewQuestion form = askFromMyDoctors(signIn(LAURA));
        form.reasonEditText.setText("   ");
        form.submitButton.performClick();
        advance(1000);
        assertFalse(form.isFinishing());
        assertEquals(0, questionsOf("101").size());
    }

    /** The unsent text is kept when the form closes and shows again next time; a sent question is no longer kept. */
    @Test
    public void draftKeptAcrossRestart() {
        MelsaVelHome home = signIn(LAURA);
        ActivityController<AskNewQuestion> form = askFormFromMyDoctors(home);
        form.get().reasonEditText.setText("Half written question");
        form.get().onBackPressed();
        assertTrue(form.get().isFinishing());
        form.pause().stop().destroy();

        ActivityController<AskNewQuestion> again = askFormFromMyDoctors(home);
        assertEquals("Half written question", again.get().reasonEditText.getText());
        again.get().submitButton.performClick();
        waitForStart(again.get(), AppPaymentGatewayActivity.class);
        again.pause().stop().destroy();
        assertEquals("", askFromMyDoctors(home).reasonEditText.getText());
    }

    /**
     * The central Q&A panel (which the care plan's questions open after the doctor choice's
     * central option): a question to all the organisation's doctors, shown as a community
     * question in my questions; an empty one is refused.
     */
    @Test
    public void centralPanelAsksAllDoctors() {
        MelsaVelHome home = signIn(LAURA);
        final AskNewQuestionCenterPanel panel = start(new Intent(home, AskNewQuestionCenterPanel.class));
        panel.submitButton.performClick();
        advance(1000);
        assertEquals(0, questionsOf("101").size());
        panel.questionText.setText("Which vaccines do adults need?");
        panel.submitButton.performClick();
        waitUntil("the question sent and the panel closed", new Condition() {
            public boolean holds() {
                return questionsOf("101").size() == 1 && panel.isFinishing();
            }
        });
        assertEquals(3, questionsOf("101").get(0).get("questionType"));
        View row = questionRow(questionList(home, 1), 0);
        assertEquals("Community question", text(row, com.midoctor24h.midoctor24h.R.id.textViewTitle2));
    }

    /** The FAQ link opens the FAQ page in the browser. */
    @Test
    public void faqLinkOpensTheBrowser() {
        AskNewQuestion form = askFromMyDoctors(signIn(LAURA));
        form.faqText.performClick();
        Intent browser = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getData().toString().endsWith("/faq"));
    }
}
