/*
 * Reads the stored sensor pulse payload, a JSON array of objects with "name" and "value", into
 * parallel key and value lists. It posts them to the bulk tracker entry URL through the activity.
 */
package app.brivavio.entry;

import android.view.View;

import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddSensorTrackerActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiUrls;
import app.prefs.PreferenceStore;

public class SensorTrackerUnitsClickListener implements RipplesButton.OnRippleClickListener {
  public final AddSensorTrackerActivity activity;

  public SensorTrackerUnitsClickListener(final AddSensorTrackerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    AddSensorTrackerActivity activity = this.activity;
    ArrayList<String> keys = new ArrayList();
    ArrayList<String> values = new ArrayList();
    // For example, [{"name":"a","value":"1"}] yields keys ["a"] and values ["1"]; missing keys
    // become empty strings.
    try {
      JSONArray arr = new JSONArray(
          PreferenceStore.getSensorPulseDataRequestPayload(activity.getApplicationContext()));
      for (int i = 0; i < arr.length(); i++) {
        JSONObject item = arr.getJSONObject(i);
        keys.add(item.optString("name"));
        values.add(item.optString("value"));
      }
    } catch (JSONException ignored) {
    } finally {
      // The post sits in finally, so it runs even after a JSONException. Pairs read before the
      // failure are sent, or empty arrays if the payload did not parse at all.
      activity.postToServer(ApiUrls.addBulkTrackerEntryUrl,
          keys.toArray(new String[0]),
          values.toArray(new String[0]));
    }
  }
}
