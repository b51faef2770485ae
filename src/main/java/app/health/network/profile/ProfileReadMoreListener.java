package app.health.network.profile;

import app.health.network.list.ProfileListAdapter;

import com.privonex.health.hppatient.modules.doctorsprofile.ui.DoctorProfileDetailFullListView;

/**
 * The read-more tap of a profile list row: the adapter opens the row's detail from this
 * listener's screen, with the screen's entries and title.
 */
public class ProfileReadMoreListener implements ProfileListAdapter.ProfileListItemListener {
    public final DoctorProfileDetailFullListView activity;

    public ProfileReadMoreListener(DoctorProfileDetailFullListView activity) {
        this.activity = activity;
    }
}
