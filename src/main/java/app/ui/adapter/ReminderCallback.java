/*
 * Receives the result of a send-reminder request started by ActionClickListener.
 */
package app.ui.adapter;

import app.askquestions.api.AskQuestionApi;

public class ReminderCallback implements AskQuestionApi.ActionCallback {
	public final ActionClickListener actionListener;

	public ReminderCallback(ActionClickListener actionListener) {
		this.actionListener = actionListener;
	}

	@Override
	public void onSkipped() {

	}

	@Override
	public void onReminderSent() {
		// Clearing the flag and refreshing makes the row rebind without its Send reminder button.
		actionListener.adapter.questions.get(actionListener.position).setIsOverDue(false);
		actionListener.adapter.notifyDataSetChanged();
	}
}
