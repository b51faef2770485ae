package app.askquestions.listener;

import app.ui.adapter.AskQuestionAdapter;

/**
 * Ties the questions list's rows to the questions tab: a row's tap opens the question (or the
 * draft) from this fragment.
 */
public class AskQuestionCallback implements AskQuestionAdapter.AdapterCallback {
    public final AskQuestionFragment fragment;

    public AskQuestionCallback(AskQuestionFragment fragment) {
        this.fragment = fragment;
    }
}
