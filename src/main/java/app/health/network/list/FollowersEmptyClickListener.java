/*
 * Click listener for the follower avatar; its onClick does nothing, and it does not keep the
 * adapter it receives.
 */
package app.health.network.list;

import android.view.View;

public class FollowersEmptyClickListener implements View.OnClickListener
{

    public FollowersEmptyClickListener(FollowersAdapter followersAdapter)
    {
    }

    @Override
    public void onClick(View view)
    {
    }
}
