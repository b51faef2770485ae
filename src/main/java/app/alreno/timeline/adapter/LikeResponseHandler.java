package app.alreno.timeline.adapter;

import app.alreno.api.ApiRequest;
import app.taltevia.model.AlreNoItem;

/**
 * When the server took the like (or its withdrawal), the row's item turns liked (or not) and its
 * like count goes up (or down) by one.
 */
public class LikeResponseHandler implements ApiRequest.FollowRequestCallback {
    public final AlreNoAdapter adapter;
    public final int position;
    public final String type;
    public final AlreNoItem model;

    public LikeResponseHandler(AlreNoAdapter adapter, int position, String type, AlreNoItem model) {
        this.adapter = adapter;
        this.position = position;
        this.type = type;
        this.model = model;
    }

    @Override
    public void onSuccess(String msg) {
        model.liked = !model.liked;
        try {
            model.likeCount = String.valueOf(Integer.parseInt(model.likeCount) + (model.liked ? 1 : -1));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String msg) {
    }
}
