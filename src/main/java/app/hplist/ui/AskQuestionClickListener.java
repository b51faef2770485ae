package app.hplist.ui;

import android.content.Intent;
import android.view.View;

import app.prefs.PreferenceStore;

import com.privonex.health.hppatient.modules.askquestions.ui.AskNewQuestion;
import com.privonex.health.hppatient.modules.hplist.ui.HpDetailsActivity;

/**
 * Asks the provider shown a question.
 */
public class AskQuestionClickListener implements View.OnClickListener {
    public final HpDetailsActivity activity;

    public AskQuestionClickListener(HpDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AskNewQuestion.class);
        intent.putExtra("ORGANIZATIONID", PreferenceStore.getOrganizationUuid(activity));
        intent.putExtra("DOCTOR_ID", activity.doctorUuid);
        intent.putExtra("FROM", "DoctorListRNClass");
        activity.startActivity(intent);
    }
}
