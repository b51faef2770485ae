/*
 * Handles the reply to a follow or unfollow request from a recommender row: on success it flips
 * the record's follow flag and sets the button label to match.
 */
package app.health.network.list;

import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;

import app.alreno.api.ApiRequest;

public class RecommendFollowCallback implements ApiRequest.FollowRequestCallback
{
    public final RecommendersAdapter adapter;
    public final int position;
    public final TextView followText;

    public RecommendFollowCallback(RecommendersAdapter adapter, int position, TextView followText)
    {
        this.adapter=adapter;
        this.position=position;
        this.followText=followText;
    }

    @Override
    public void onSuccess(String msg)
    {
        // The record is looked up by the position captured at click time, so the list must not
        // have been reordered or shortened since.
        adapter.items.get(position).setFollowedByUser(!adapter.items.get(position).isFollowedByUser());

        // Example: a record that was sent "FOLLOW" is now followed, so its button reads unfollow.
        // The list is not told to redraw, so only followText changes.
        if (adapter.items.get(position).isFollowedByUser())
        {
            followText.setText(adapter.activity.getResources().getString(R.string.health_networks_un_follow));
        }

        else
        {
            followText.setText(adapter.activity.getResources().getString(R.string.health_networks_follow));
        }

    }

    /**
     * A failure leaves the flag and the label as they were.
     */
    @Override
    public void onFailure(String msg)
    {
    }
}
