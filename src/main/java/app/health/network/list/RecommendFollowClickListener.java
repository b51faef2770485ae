/*
 * Starts a follow or unfollow request for the recommender at the stored position and attaches a
 * RecommendFollowCallback holding that position and the row's follow button.
 */
package app.health.network.list;

import android.view.View;

import com.privonex.health.hppatient.customview.textview.MediumTextView;

import app.alreno.api.ApiRequest;

public class RecommendFollowClickListener implements View.OnClickListener
{
     public final RecommendersAdapter adapter;
     public final int position;
     public final RecommendersAdapter.RecommendersViewHolder holder;

    public RecommendFollowClickListener(RecommendersAdapter recommendersProfileAdapter, int position, RecommendersAdapter.RecommendersViewHolder holder)
    {
        this.adapter=recommendersProfileAdapter;
        this.position =position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view)
    {
        String nodeId = adapter.items.get(position).getNodeId();
        MediumTextView followText = holder.followButton;

        ApiRequest request = new ApiRequest(adapter.activity);
        request.callback = new RecommendFollowCallback(adapter, position, followText);

        // The flag picks the action: a record that is not followed sends "FOLLOW" and a followed
        // one sends "UN_FOLLOW". The flag is flipped only by the callback on success.
        request.follow(nodeId, !adapter.items.get(position).isFollowedByUser() ? "FOLLOW" : "UN_FOLLOW");
    }
}
