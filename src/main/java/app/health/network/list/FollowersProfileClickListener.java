/*
 * Opens the profile screen for the follower at the stored position, passing its node id and an
 * organization type.
 */
package app.health.network.list;

import android.content.Intent;
import android.view.View;

import com.privonex.health.hppatient.modules.doctorsprofile.ui.DoctorsProfile;

public class FollowersProfileClickListener implements View.OnClickListener
{
     public final FollowersAdapter adapter;
     public final int position;

    public FollowersProfileClickListener(FollowersAdapter followersProfileAdapter, int position)
    {
        this.adapter=followersProfileAdapter;
        this.position=position;

    }

    @Override
    public void onClick(View view)
    {
        Intent detailIntent = new Intent(adapter.activity, DoctorsProfile.class);
        detailIntent.putExtra("NODEID", adapter.items.get(position).getNodeId());
        // The test ignores case, so "HP" or "hp" sends "1", and every other type, PATIENT
        // included, sends "0"; the extra is a string, not a number.
        if (adapter.items.get(position).getTYPE_HP_OR_OTHERS().equalsIgnoreCase("HP"))
        {
            detailIntent.putExtra("ORGANIZATIONTYPE", "1");
        }
        else
        {
            detailIntent.putExtra("ORGANIZATIONTYPE", "0");
        }
        adapter.activity.startActivity(detailIntent);
    }
}
