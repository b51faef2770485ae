package app.alreno.timeline.adapter;

import android.content.Intent;
import android.view.View;

import com.privonex.health.hppatient.modules.doctorsprofile.ui.DoctorsProfile;

/** A tap on a row's name opens the profile of the item's node. */
public class ProfileClickListener implements View.OnClickListener {
    public final AlreNoAdapter adapter;
    public final int position;

    public ProfileClickListener(AlreNoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, DoctorsProfile.class);
        intent.putExtra("NODEID", adapter.items.get(position).nodeId);
        adapter.activity.startActivity(intent);
    }
}
