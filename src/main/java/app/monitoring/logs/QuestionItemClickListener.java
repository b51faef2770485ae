/*
 * Opens a question's detail when its row is tapped, using the id of the question at that position.
 */
package app.monitoring.logs;

import android.view.View;

import app.ui.adapter.QuestionListAdapter;

public class QuestionItemClickListener implements QuestionListAdapter.OnItemActionListener {
    public final MonitoringQuestionsFragment fragment;

    public QuestionItemClickListener(MonitoringQuestionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemAction(View view, int position) {
        // Rows whose patient status reads DRAFT, in any letter case, do nothing when tapped.
        if (!fragment.questions.get(position).getQuestionStatusPatientDisplay().equalsIgnoreCase("DRAFT")){
            fragment.openQuestionDetail(fragment.questions.get(position).getId());
        }
    }
}
