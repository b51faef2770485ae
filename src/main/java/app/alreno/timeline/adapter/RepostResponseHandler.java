package app.alreno.timeline.adapter;

import app.alreno.api.ApiRequest;

/** When the server took the repost, the row's repost count goes up by one. */
public class RepostResponseHandler implements ApiRequest.FollowRequestCallback {
    public final AlreNoAdapter adapter;
    public final String type;
    public final int position;

    public RepostResponseHandler(AlreNoAdapter adapter, String type, int position) {
        this.adapter = adapter;
        this.type = type;
        this.position = position;
    }

    @Override
    public void onSuccess(String msg) {
        try {
            adapter.items.get(position).repostCount = String.valueOf(Integer.parseInt(adapter.items.get(position).repostCount) + 1);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String msg) {
    }
}
