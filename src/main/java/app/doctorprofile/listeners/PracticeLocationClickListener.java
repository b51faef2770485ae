/*
 * Opens the full-list detail screen for a doctor's practice locations after recording an event
 * entry. The Intent carries practiceLocationItems under "ARRAY" and the localized
 * practice-location title under "TITLE", the same extra keys the other profile listeners use.
 */
package app.doctorprofile.listeners;

import android.content.Intent;
import android.view.View;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.doctorsprofile.ui.DoctorProfileDetailFullListView;
import com.privonex.health.hppatient.modules.doctorsprofile.ui.DoctorsProfile;

public class PracticeLocationClickListener implements View.OnClickListener {

    public final DoctorsProfile activity;

    public PracticeLocationClickListener(DoctorsProfile activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The entry is recorded before startActivity is called. The type text is read from string
        // resources on each click, so it follows the current locale.
        activity.setMixPanelEntry(new String[][]{new String[]{"type", activity.getResources()
                .getString(R.string.Clicked_view_all_post_form_HP_profile)},
                new String[]{"HP Name", activity.organizationType}});
        final Intent i = new Intent(activity, DoctorProfileDetailFullListView.class);
        i.putExtra("ARRAY", activity.practiceLocationItems);
        i.putExtra("TITLE", activity.getResources().getString(R.string.ConsultationsPracticeLocation));
        activity.startActivity(i);
    }
}
