/*
 * Turns the all-trackers JSON into a flat two-level list on AllTrackersFragment. Each category
 * becomes a type-1 header model, followed by its trackers as type-2 models. Cached and live
 * responses run through the same parse, so whichever arrives later replaces the list. Live errors
 * are ignored and leave the list as it was. Parsing writes straight into the fragment's trackers
 * list and then calls notifyDataChanged on its listView, so both fields must be set before a
 * response arrives.
 */
package app.brivavio.fragment;

import com.privonex.health.hppatient.modules.brivavio.models.AllTrackersModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.request.ApiRequester;
import app.util3.AppUtils;

public class AllTrackersResponseHandler implements ApiRequester.ResponseListener {

    private final AllTrackersFragment fragment;

    public AllTrackersResponseHandler(AllTrackersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void responseFromLiveError(String response) {

    }

    @Override
    public void responseFromCache(String response) {
        parseResponse(response);
    }

    @Override
    public void responseFromLive(String response) {
        parseResponse(response);
    }

    /**
     * Does nothing unless status is present and true. Example: {status:true, trackables:[{name:A,
     * id:1, trackables:[{name:B},{name:C}]}]} yields [A as type 1, B as type 2, C as type 2]. A
     * JSONException, such as from a non-object array element, is printed and stops the parse
     * midway, leaving the list partly filled and the view not notified.
     */
    public final void parseResponse(String response) {
        try {
            JSONObject jsObj = new JSONObject(response);
            if (AppUtils.hasValidJsonValue(jsObj, "status")) {
                if (jsObj.optBoolean("status")) {

                    // Cleared before trackables is checked, so a true status without trackables
                    // leaves an empty list.
                    fragment.trackers.clear();
                    AllTrackersModel model;
                    if (AppUtils.hasValidJsonValue(jsObj, "trackables")) {
                        JSONArray trackables = jsObj
                                .optJSONArray("trackables");
                        for (int i = 0; i < trackables.length(); i++) {
                            JSONObject obj = trackables.getJSONObject(i);
                            model = new AllTrackersModel();
                            model.setType(1);
                            if (AppUtils.hasValidJsonValue(obj, "name")) {
                                model.setText(AppUtils.getDosageTakenLabel(fragment.getActivity(), obj
                                        .optString("name").trim()));
                            }
                            if (AppUtils.hasValidJsonValue(obj, "id")) {
                                model.setId(obj
                                        .optString("id"));
                            }

                            // A category is added only when it has a nested trackables value. A
                            // category without one is dropped, header included. An empty nested
                            // array still adds the header with no children.
                            if (AppUtils.hasValidJsonValue(obj, "trackables")) {
                                JSONArray trackers = obj
                                        .optJSONArray("trackables");

                                fragment.trackers.add(model);

                                for (int a = 0; a < trackers.length(); a++) {

                                    JSONObject obj1 = trackers.getJSONObject(a);
                                    AllTrackersModel model1 = new AllTrackersModel();
                                    model1.setType(2);
                                    if (AppUtils.hasValidJsonValue(obj1, "name")) {
                                        model1.setText(AppUtils.getDosageTakenLabel(fragment.getActivity(), obj1
                                                .optString("name").trim()));
                                        // The resource id is looked up from the untrimmed name,
                                        // while the display text uses the trimmed one.
                                        model1.setResorceId(app.util.AppUtils.getTrackableStringId(obj1
                                                .optString("name")));
                                    }
                                    if (AppUtils.hasValidJsonValue(obj1, "id")) {
                                        model1.setId(obj1
                                                .optString("id"));
                                    }

                                    // trackerType and hasAttachment keep the model's defaults when
                                    // their keys are absent.
                                    if (AppUtils.hasValidJsonValue(obj1, "trackerType")) {
                                        model1.setTrackerType(obj1
                                                .optInt("trackerType"));
                                    }

                                    if (AppUtils.hasValidJsonValue(obj1, "hasAttachment")){
                                        model1.setHasAttachment(obj1.optBoolean("hasAttachment",false));
                                    }
                                    fragment.trackers.add(model1);
                                }

                            }
                        }
                    }
                    // Reached for any true status, even when nothing was added.
                    fragment.listView.notifyDataChanged();

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
