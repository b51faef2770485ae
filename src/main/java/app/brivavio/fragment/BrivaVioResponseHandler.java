/*
 * Parses the active-trackers response into MyTrackerModel items in ActiveTrackersFragment's
 * trackers list, then refreshes its listView. Cached and live responses take the same path. Live
 * errors do nothing, so the current list stays shown.
 */
package app.brivavio.fragment;

import com.privonex.health.hppatient.modules.brivavio.models.MyTrackerModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.request.ApiRequester;
import app.util3.AppUtils;

public class BrivaVioResponseHandler implements ApiRequester.ResponseListener {

    private final ActiveTrackersFragment fragment;

    public BrivaVioResponseHandler(ActiveTrackersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void responseFromCache(String response) {
        parseResponse(response);
    }

    @Override
    public void responseFromLive(String response) {
        parseResponse(response);
    }

    @Override
    public void responseFromLiveError(String response) {

    }

    /**
     * Acts only when status exists and is true. The list is cleared first and refilled in server
     * order. A JSONException is printed and leaves the list partly filled and not notified.
     */
    public final void parseResponse(String response) {
        try {
            JSONObject jsObj = new JSONObject(response);
            if (AppUtils.hasValidJsonValue(jsObj, "status")) {
                if (jsObj.optBoolean("status")) {
                    fragment.trackers.clear();
                    JSONArray tracker = jsObj.optJSONArray("trackers");
                    // optJSONArray gives null for a missing or non-array trackers value, so the
                    // null check makes that zero iterations instead of an exception.
                    for (int i = 0; tracker != null && i < tracker.length(); i++) {
                        JSONObject obj = tracker.getJSONObject(i);
                        MyTrackerModel item = new MyTrackerModel();
                        item.setId(obj.optString("id"));
                        item.setIsMonitored(obj.optBoolean("isMonitored"));
                        // trackerType is stored twice, as item type and as tracker type. The opt
                        // getters return defaults for missing keys instead of throwing.
                        item.setItemType(obj.optString("trackerType"));
                        item.setName(obj.optString("name"));
                        if (AppUtils.hasValidJsonValue(obj, "name")) {
                            item.setResorceId(app.util.AppUtils.getTrackableStringId(obj
                                    .optString("name")));
                        }
                        // false unless the key holds a valid value that reads as true.
                        item.setHasAttachment(AppUtils.hasValidJsonValue(obj,"hasAttachment")?obj.optBoolean("hasAttachment", false):false);


                        item.setTrackableId(obj.optString("trackableId"));
                        item.setTrackerType(obj.optString("trackerType"));
                        fragment.trackers.add(item);
                    }
                    fragment.listView.notifyDataChanged();
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
