/*
 * Sends a follow or unfollow request for one follower row and hands the reply to a
 * FollowersFollowCallback bound to the same position and the row's follow button.
 */
package app.health.network.list;

import android.view.View;

import com.privonex.health.hppatient.customview.textview.MediumTextView;

import app.alreno.api.ApiRequest;

public class FollowersFollowClickListener implements View.OnClickListener
{
     public final FollowersAdapter adapter;
     public final int position;
     public final FollowersAdapter.FollowersViewHolder holder;

    public FollowersFollowClickListener(FollowersAdapter followersFollowersAdapter, int position, FollowersAdapter.FollowersViewHolder holder)
    {
        this.adapter=followersFollowersAdapter;
        this.position =position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view)
    {
        String nodeId = adapter.items.get(position).getNodeId();
        MediumTextView followText = holder.followButton;

        ApiRequest request = new ApiRequest(adapter.activity);
        request.callback = new FollowersFollowCallback(adapter, position, followText);

        // The action comes from the current flag: an unfollowed record sends "FOLLOW" and a
        // followed one sends "UN_FOLLOW". The flag itself changes only when the callback reports
        // success.
        request.follow(nodeId, !adapter.items.get(position).isFollowedByUser() ? "FOLLOW" : "UN_FOLLOW");
    }
}
