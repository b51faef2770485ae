/*
 * Handles taps on the action buttons of one question row. The adapter binds one listener per
 * button with the row's model and position, and the button's current text decides the action.
 * Recommend, thank and send-reminder go straight to an activity or an API call, and a reminder
 * result flows back through ReminderCallback into the adapter's list. Pay and respond depend on
 * the host: an AskQuestionFragment starts the target activity for a result itself, while the
 * monitoring dashboard hands the model to its current MonitoringQuestionsFragment.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.askquestions.api.AskQuestionApi;
import app.askquestions.listener.AskQuestionFragment;
import app.monitoring.logs.MonitoringQuestionsFragment;
import app.text.StringUtils2;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.askquestions.model.AskQuestionModel;
import com.privonex.health.hppatient.modules.askquestions.ui.AskQuestionDetailView;
import com.privonex.health.hppatient.modules.askquestions.ui.RecommendDoctor;
import com.privonex.health.hppatient.modules.remote_monitoring.ui.monitoring_on_dashboard.NewRemoteMonitoringOnDashboard;
import com.privonex.health.hppatient.payment.AppPaymentGatewayActivity;

public class ActionClickListener implements View.OnClickListener {
	/**
	 * Index into adapter.questions at bind time; ReminderCallback reads it later to update the
	 * same row.
	 */
	public final int position;
	public final AskQuestionModel model;
	public final AskQuestionAdapter adapter;

	public ActionClickListener(AskQuestionAdapter adapter, AskQuestionModel model, int position) {
		this.adapter = adapter;
		this.model = model;
		this.position = position;
	}

	// the action is chosen by the label currently shown on the button
	@Override
	public void onClick(View v) {
		// Each branch compares the text with a string resource, so a button acts only when its
		// label equals one the adapter assigned for the row's status.
		if (StringUtils2.equalsResourceString(adapter.activity, R.string.ask_empty_buton_text_RECOMMEND, ((TextView) v).getText().toString())) {
			Intent intent = new Intent(adapter.activity, RecommendDoctor.class);
			intent.putExtra("MODEL", model);
			adapter.activity.startActivity(intent);
		} else if (StringUtils2.equalsResourceString(adapter.activity, R.string.ask_empty_buton_text_SEND_REMINDER, ((TextView) v).getText().toString())) {
			AskQuestionApi api = new AskQuestionApi(adapter.activity);
			// The callback keeps this listener so that a sent reminder can clear the overdue flag
			// on this row.
			api.sendReminder(model, new ReminderCallback(this));
		} else if (StringUtils2.equalsResourceString(adapter.activity, R.string.ask_empty_buton_text_THANK, ((TextView) v).getText().toString())) {
			AskQuestionApi api = new AskQuestionApi(adapter.fragment,adapter.activity);
			api.thankDoctor(model);
		} else if (StringUtils2.equalsResourceString(adapter.activity, R.string.ask_empty_buton_text_PAY, ((TextView) v).getText().toString())) {

			model.getQuestionStatusPatientDisplay().equalsIgnoreCase("DRAFT");
			// The host decides how payment opens; if the adapter's fragment is not an
			// AskQuestionFragment and the activity is not the monitoring dashboard, nothing
			// happens.
			if (adapter.fragment instanceof AskQuestionFragment) {
				AskQuestionFragment askQuestionFragment = (AskQuestionFragment) adapter.fragment;
				Intent intent = new Intent(askQuestionFragment.context, AppPaymentGatewayActivity.class);
				intent.putExtra("MODEL", model);
				askQuestionFragment.startActivityForResult(intent, 1987);
			} else if (adapter.activity instanceof NewRemoteMonitoringOnDashboard) {
				try {
					// A failed cast or a null content fragment is caught and printed, so the tap
					// is dropped instead of crashing.
					MonitoringQuestionsFragment monitoringQuestionsFragment = (MonitoringQuestionsFragment) ((NewRemoteMonitoringOnDashboard) adapter.activity).getContentFragment().currentFragment;
					monitoringQuestionsFragment.openPayment(model);
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		} else if (StringUtils2.equalsResourceString(adapter.activity, R.string.ask_empty_buton_text_CANCEL, ((TextView) v).getText().toString())) {
			// Cancel is only acted on while the display status is DRAFT.
			if (model.getQuestionStatusPatientDisplay().equalsIgnoreCase("DRAFT")) {
				AskQuestionApi api = new AskQuestionApi(adapter.activity);
				api.cancelDraft();
			}
		} else if (StringUtils2.equalsResourceString(adapter.activity, R.string.ask_empty_buton_text_RESPOND, ((TextView) v).getText().toString())) {
			// Opens the question detail by id, with the same split between the two hosts as the
			// pay branch.
			if (adapter.fragment instanceof AskQuestionFragment) {
				AskQuestionFragment askQuestionFragment = (AskQuestionFragment) adapter.fragment;
				String id = model.getId();
				Intent intent = new Intent(askQuestionFragment.context, AskQuestionDetailView.class);
				intent.putExtra("QUESTIONID", id);
				askQuestionFragment.startActivityForResult(intent, 1986);
			} else if (adapter.activity instanceof NewRemoteMonitoringOnDashboard) {
				try {
					MonitoringQuestionsFragment monitoringQuestionsFragment = (MonitoringQuestionsFragment) ((NewRemoteMonitoringOnDashboard) adapter.activity).getContentFragment().currentFragment;
					monitoringQuestionsFragment.openQuestionDetail(model.getId());
				}catch (Exception e){
					e.printStackTrace();
				}
			}

		}


	}


}
