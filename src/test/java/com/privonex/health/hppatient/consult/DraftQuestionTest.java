package com.privonex.health.hppatient.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.modules.askquestions.model.AskQuestionModel;
import com.privonex.health.hppatient.modules.askquestions.ui.AskDraftQuestionDetailView;
import com.privonex.health.hppatient.payment.AppPaymentGatewayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.askquestions.listener.AskQuestionFragment;

/** The draft question (waiting for its payment), opened from my questions. */
@RunWith(RobolectricTestRunner.class)
public class DraftQuestionTest extends ConsultTest {

    static AskDraftQuestionDetailView openDraft(MelsaVelHome home) {
        AskQuestionFragment questions = questionList(home, 1);
        questionRow(questions, 0).findViewById(R.id.paperButtonAskQuestionRowBAse).performClick();
        final AskDraftQuestionDetailView draft = start(waitForStart(home, AskDraftQuestionDetailView.class));
        waitUntil("the draft", new Condition() {
            public boolean holds() {
                return draft.postSnippetText.getText().length() > 0;
            }
        });
        return draft;
    }

    /** The draft shows its text and doctor; Pay opens the payment screen with it. */
    @Test
    public void draftShowsAndPays() {
        MelsaVelHome home = signIn(LAURA);
        String id = ask(home, "Do I need a flu shot this year?");
        AskDraftQuestionDetailView draft = openDraft(home);
        assertEquals("DRAFT", draft.statusText.getText().toString());
        assertEquals("Do I need a flu shot this year?", draft.postSnippetText.getText().toString());
        assertEquals("Dr. Elena Castro, General Practitioner", draft.drNameAndDetailText.getText().toString());
        draft.primaryButton.performClick();
        Intent pay = waitForStart(draft, AppPaymentGatewayActivity.class);
        assertEquals(id, ((AskQuestionModel) pay.getSerializableExtra("MODEL")).getId());
        assertTrue(draft.isFinishing());
    }

    /** Discard drops the draft on the server and closes; the back arrow only closes. */
    @Test
    public void discardAndBack() {
        MelsaVelHome home = signIn(LAURA);
        ask(home, "Do I need a flu shot this year?");
        final AskDraftQuestionDetailView draft = openDraft(home);
        draft.secondaryButton.performClick();
        waitUntil("the draft dropped", new Condition() {
            public boolean holds() {
                return questionsOf("101").isEmpty() && draft.isFinishing();
            }
        });

        ask(home, "Second draft");
        AskDraftQuestionDetailView again = start(new Intent(home, AskDraftQuestionDetailView.class));
        again.findViewById(R.id.toolbarNavigation).performClick();
        assertTrue(again.isFinishing());
        assertEquals(1, questionsOf("101").size());
    }
}
