package app.taltevia.timeline.parser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.taltevia.model.AlreNoItem;

/**
 * Reads the items of a timeline reply ({"status": "0", "response": {"items": [...]}}) and hands
 * them to the callback; a reply it cannot read goes to onLoadError.
 */
public class ResponseParser {

    public interface ParseCallback {
        void onItemsLoaded(ArrayList<AlreNoItem> list);

        void onLoadError(String error);
    }

    public ResponseParser(String response, ParseCallback callback) {
        ArrayList<AlreNoItem> list = new ArrayList<AlreNoItem>();
        try {
            JSONArray items = new JSONObject(response).getJSONObject("response").getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                list.add(item(items.getJSONObject(i)));
            }
        } catch (Exception e) {
            callback.onLoadError(String.valueOf(e.getMessage()));
            return;
        }
        callback.onItemsLoaded(list);
    }

    public static AlreNoItem item(JSONObject o) {
        AlreNoItem item = new AlreNoItem();
        item.id = o.optString("id");
        item.statusId = o.optString("statusId", item.id);
        item.nodeId = o.optString("nodeId");
        item.itemType = o.optString("itemType");
        item.type = o.optString("type", item.itemType);
        item.actionType = o.optString("actionType");
        item.status = o.optString("status");
        item.viewType = o.optString("viewType", "1");
        item.title = o.optString("title");
        item.description = o.optString("description");
        item.link = o.optString("link");
        item.createdAt = o.optString("createdAt");
        item.sharedAt = o.optString("sharedAt");
        item.actionTime = o.optString("actionTime");
        item.authorName = o.optString("authorName");
        item.authorImageUrl = o.optString("authorImageUrl");
        item.actorName = o.optString("actorName");
        item.sharerName = o.optString("sharerName");
        item.sharerImageUrl = o.optString("sharerImageUrl");
        item.imageUrl = o.optString("imageUrl");
        item.articleImageUrl = o.optString("articleImageUrl");
        item.likeCount = o.optString("likeCount", "0");
        item.agreeCount = o.optString("agreeCount", "0");
        item.repostCount = o.optString("repostCount", "0");
        item.commentCount = o.optString("commentCount", "0");
        item.liked = o.optBoolean("liked");
        return item;
    }
}
