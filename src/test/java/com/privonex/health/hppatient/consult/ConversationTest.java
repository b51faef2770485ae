package com.privonex.health.hppatient.consult;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.modules.askquestions.ui.AskQuestionDetailView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import app.askquestions.listener.AskQuestionFragment;

/** A question's conversation, opened from my questions, with the doctor's answer and a follow-up question. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class ConversationTest extends ConsultTest {

    @Test
    public void answeredQuestionTakesAFollowUp() {
        freeQuestions();
        MelsaVelHome home = signIn(LAURA);
        final Map<String, Object> question = record("questions", ask(home, "How often should I measure my blood pressure?"));
        // The doctor answers (the care team's side, set on the server).
        question.put("questionStatus", "4");
        ((List<Map<String, Object>>) question.get("conversation")).add(Posts.post("2", "Twice a day for a week, then weekly.", "Dr. Elena Castro"));

        AskQuestionFragment questions = questionList(home, 1);
        questionRow(questions, 0).findViewById(R.id.paperButtonAskQuestionRowBAse).performClick();
        Intent open = waitForStart(home, AskQuestionDetailView.class);
        final AskQuestionDetailView conversation = start(open);
        waitUntil("the conversation", new Condition() {
            public boolean holds() {
                return conversation.adapter.getCount() == 3;
            }
        });
        ListView rows = layOut(conversation.listView);
        assertEquals("How often should I measure my blood pressure?", text(rows.getChildAt(0), R.id.textViewPostSnippet));
        assertEquals("Twice a day for a week, then weekly.", text(rows.getChildAt(1), R.id.textViewPostSnippet));
        assertEquals("Posted by Dr. Elena Castro on\n", text(rows.getChildAt(1), R.id.textViewDrNameAndDetl).substring(0, 30));
        assertEquals("Thank the doctor", ((com.privonex.health.hppatient.customview.button.RipplesButton)
                rows.getChildAt(2).findViewById(R.id.actionButtonTwo)).getText().toString());

        // Thanks from the conversation's action row.
        rows.getChildAt(2).findViewById(R.id.actionButtonTwo).performClick();
        waitUntil("the thanks stored", new Condition() {
            public boolean holds() {
                return Boolean.TRUE.equals(question.get("thankDoctor"));
            }
        });

        assertEquals(View.VISIBLE, conversation.followupLayout.getVisibility());
        conversation.followupText.setText("Morning or evening?");
        conversation.sendButton.performClick();
        waitUntil("the follow-up in the conversation", new Condition() {
            public boolean holds() {
                return conversation.adapter.getCount() == 4;
            }
        });
        assertEquals("3", question.get("questionStatus"));
        assertEquals(View.GONE, conversation.followupLayout.getVisibility());
        assertEquals("Morning or evening?", text(layOut(conversation.listView).getChildAt(2), R.id.textViewPostSnippet));
    }

    /** A post as the server keeps it in a conversation. */
    static class Posts {
        static Map<String, Object> post(String type, String text, String drName) {
            Map<String, Object> post = new java.util.LinkedHashMap<>();
            post.put("type", type);
            post.put("text", text);
            post.put("drName", drName);
            post.put("dateCreatedTimezone", "16 Dec 2026 06:00 PM");
            return post;
        }
    }
}
