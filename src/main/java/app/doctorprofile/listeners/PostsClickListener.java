/*
 * Handles the view-all-posts tap on a doctor profile. It first records an event entry through the
 * activity, then opens the full-list detail screen with the activity's postItems and a localized
 * posts title.
 */
package app.doctorprofile.listeners;

import android.content.Intent;
import android.view.View;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.doctorsprofile.ui.DoctorProfileDetailFullListView;
import com.privonex.health.hppatient.modules.doctorsprofile.ui.DoctorsProfile;

public class PostsClickListener implements View.OnClickListener {

    public final DoctorsProfile activity;

    public PostsClickListener(DoctorsProfile activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each inner array is one key/value pair. The "HP Name" value comes from the activity's
        // organizationType field.
        activity.setMixPanelEntry(new String[][]{new String[]{"type", activity.getResources().getString(R.string.Clicked_view_all_post_form_HP_profile)},
                new String[]{"HP Name", activity.organizationType}});
        final Intent i = new Intent(activity, DoctorProfileDetailFullListView.class);
        i.putExtra("ARRAY", activity.postItems);
        i.putExtra("TITLE", activity.getResources().getString(R.string.my_posts));
        activity.startActivity(i);
    }
}
