package app.patient.android.common.modules.profile.listener;

import android.content.Intent;
import android.view.View;

import com.privonex.health.hppatient.modules.jalsalio.activitys.MyHealthProfileMain;
import com.privonex.health.hppatient.modules.jalsalio.activitys.health_profile.MyHealthProfileDetailPage;

/**
 * The view-profile link of the older health record menu opens the health profile; the profile it
 * hands back is shown again.
 */
public class ViewProfileClickListener implements View.OnClickListener {
    public final MyHealthProfileMain activity;

    public ViewProfileClickListener(MyHealthProfileMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MyHealthProfileDetailPage.class);
        intent.putExtra("USER", activity.userId);
        activity.startActivityForResult(intent, activity.requestCode);
    }
}
