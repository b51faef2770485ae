package com.privonex.health.hppatient.modules.askquestions.ui;

import com.privonex.health.hppatient.controller.BaseActivity;

/**
 * The patient's own questions list screen, as QuestionListAdapter (next page when the last row
 * shows) and AskQuestionsInviteListener (invite tracked from it) see it. Nothing in the present
 * code starts such a screen (the list that runs is AskQuestionFragment's), so it stays abstract.
 */
public abstract class AskQuestionsListMain extends BaseActivity {
    /** The list size at which the next page was last asked for. */
    public int loadedItemCount = 0;
    public int pageOffset = 0;

    /** Asks for the questions from offset, max rows. */
    public abstract void fetchQuestions(int offset, int max, boolean showProgress, boolean fetchCache);
}
