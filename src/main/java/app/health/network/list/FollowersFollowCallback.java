/*
 * Receives the reply to a follow or unfollow request started from a follower row and, on success,
 * updates that row's record, the button label and the list.
 */
package app.health.network.list;

import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;

import app.alreno.api.ApiRequest;

/**
 * On success it flips the row's follow flag and updates the button label. The row stays, as the
 * follower still follows the user.
 */
public class FollowersFollowCallback implements ApiRequest.FollowRequestCallback
{
     public final FollowersAdapter adapter;
     public final int position;
     public final TextView followText;
     private final Object item;

    public FollowersFollowCallback(FollowersAdapter adapter, int position, TextView followText)
    {
        this.adapter=adapter;
        this.position=position;
        this.followText=followText;
        // Keeps the record itself, not just the position, so onSuccess can find it again even if
        // the list has shifted by the time the reply arrives.
        this.item=adapter.items.get(position);
    }

    @Override
    public void onSuccess(String msg)
    {
        // indexOf uses the record's equals; -1 means the record has left the list, and nothing is
        // changed.
        int index=adapter.items.indexOf(item);
        if (index<0)
        {
            return;
        }
        adapter.items.get(index).setFollowedByUser(!adapter.items.get(index).isFollowedByUser());

        if (adapter.items.get(index).isFollowedByUser())
        {
            followText.setText(adapter.activity.getResources().getString(R.string.health_networks_un_follow));
        }

        else
        {
            followText.setText(adapter.activity.getResources().getString(R.string.health_networks_follow));
        }
        // Makes the list bind its rows again from items, so labels follow the records even if
        // followText now belongs to a row showing another position.
        adapter.notifyDataSetChanged();

    }

    /**
     * A failed request changes nothing, so the flag and label keep their old values.
     */
    @Override
    public void onFailure(String msg)
    {
    }
}
