package app.doctorprofile.listeners;

import android.content.Intent;
import android.view.View;

import app.prefs.PreferenceStore;

import com.privonex.health.hppatient.modules.askquestions.ui.AskNewQuestion;
import com.privonex.health.hppatient.modules.doctorsprofile.ui.DoctorsProfile;

/**
 * Asks the doctor of the profile a question.
 */
public class AskQuestionClickListener implements View.OnClickListener {
    public final DoctorsProfile activity;

    public AskQuestionClickListener(DoctorsProfile activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AskNewQuestion.class);
        intent.putExtra("ORGANIZATIONID", PreferenceStore.getOrganizationUuid(activity));
        intent.putExtra("DOCTOR_ID", activity.doctorModel.getUuid());
        intent.putExtra("FROM", "DoctorListRNClass");
        activity.startActivity(intent);
    }
}
