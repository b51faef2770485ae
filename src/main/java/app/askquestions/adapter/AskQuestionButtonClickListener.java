/*
 * Click handler for the action button on one question row of AskQuestionChatAdapter, choosing what
 * to do from the button's current label. A recommend label opens RecommendDoctor with the row's
 * model as the "MODEL" extra. A send-reminder label calls the reminder API and, on success, clears
 * that row's overdue flag and refreshes the list. A thank label sends thanks. Labels are compared
 * case-insensitively against localized strings from the adapter's activity.
 */
package app.askquestions.adapter;

import android.content.Intent;
import android.view.View;

import app.askquestions.api.AskQuestionApi;
import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.modules.askquestions.model.AskQuestionChatModel;
import com.privonex.health.hppatient.modules.askquestions.ui.RecommendDoctor;

public class AskQuestionButtonClickListener implements RipplesButton.OnRippleClickListener {
    public final AskQuestionChatAdapter adapter;
    public final RipplesButton button;
    public final AskQuestionChatModel model;
    /**
     * Row index used to find the question again when the reminder succeeds; it is captured when
     * the listener is built, so it must still point to the same item in adapter.questions.
     */
    public final int position;

    public AskQuestionButtonClickListener
            (AskQuestionChatAdapter adapter, RipplesButton button
                    , AskQuestionChatModel askQuestionChatModel, int i) {
        this.adapter = adapter;
        this.button = button;
        this.model = askQuestionChatModel;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        if (this.button.getTextView().getText().toString()
                .equalsIgnoreCase(this.adapter.activity.getResources().getString(R.string.ask_empty_buton_text_RECOMMEND))) {
            Intent intent = new Intent(this.adapter.activity, RecommendDoctor.class);
            intent.putExtra("MODEL", this.model);
            this.adapter.activity.startActivity(intent);
        } else if (this.button.getTextView().getText().toString()
                .equalsIgnoreCase(this.adapter.activity.getResources().getString(R.string.ask_empty_buton_text_SEND_REMINDER))) {
            new AskQuestionApi(this.adapter.activity).sendReminder(this.model, new AskQuestionApi.ActionCallback() {
                // A failed reminder leaves the row and its overdue flag unchanged.
                @Override
                public void onFailure() {
                }

                @Override
                public void onSuccess() {
                    AskQuestionButtonClickListener.this.adapter.questions.get(AskQuestionButtonClickListener.this.position).setIsOverDue(false);

                    // notifyDataSetChanged rebinds every row, so the cleared overdue flag is
                    // redrawn along with the rest of the list.
                    AskQuestionButtonClickListener.this.adapter.notifyDataSetChanged();
                }
            });
        } else if (this.button.getTextView().getText().toString()
                .equalsIgnoreCase(this.adapter.activity.getResources().getString(R.string.ask_empty_buton_text_THANK))) {
            new AskQuestionApi(this.adapter.activity).sendThanks(this.model);
        }
        else {this.button.getTextView().getText().toString()
                .equalsIgnoreCase(this.adapter.activity.getResources().getString(R.string.ask_empty_buton_text_PAY));
        }
    }
}
