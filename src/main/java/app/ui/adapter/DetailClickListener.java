/*
 * Opens the detail screen for the tapped question in a list row. onClick reaches the fragment
 * through the adapter's listener, which it casts to AskQuestionCallback, and checks the question
 * at the stored position. Drafts open the draft detail view; other questions open the question
 * detail view with their id under "QUESTIONID". Both screens start for result with request code
 * 1986.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import app.askquestions.listener.AskQuestionCallback;
import app.askquestions.listener.AskQuestionFragment;

import com.privonex.health.hppatient.modules.askquestions.ui.AskDraftQuestionDetailView;
import com.privonex.health.hppatient.modules.askquestions.ui.AskQuestionDetailView;

public class DetailClickListener implements View.OnClickListener {

  public final AskQuestionAdapter owner;
  public final int position;

  public DetailClickListener(AskQuestionAdapter owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  @Override // android.view.View.OnClickListener
  public void onClick(View v) {
    // Null until set on the adapter, and taps are ignored until then; any other listener type
    // fails the cast below.
    AskQuestionAdapter.AdapterCallback listener = this.owner.listener;
    if (listener != null) {
      AskQuestionCallback callback = (AskQuestionCallback) listener;
      boolean isDraft = callback.fragment.questions.get(this.position).getQuestionStatusPatientDisplay().equalsIgnoreCase("DRAFT");
      AskQuestionFragment fragment = callback.fragment;
      if (!isDraft) {
        String id = fragment.questions.get(this.position).getId();
        Intent intent = new Intent(fragment.activity, AskQuestionDetailView.class);
        intent.putExtra("QUESTIONID", id);
        fragment.startActivityForResult(intent, 1986);
      } else {
        // Drafts open in the draft detail screen
        fragment.startActivityForResult(new Intent(fragment.activity, AskDraftQuestionDetailView.class), 1986);
      }
    }
  }
}
