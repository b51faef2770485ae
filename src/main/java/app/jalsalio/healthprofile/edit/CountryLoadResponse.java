/*
 * Turns a country list reply into the options of the page's country drop-down and preselects the
 * country stored in preferences. Cached and live replies go through the same parser, so each reply
 * rebuilds the list from scratch. Live errors are ignored and the field keeps its current text.
 * Picking an item is handled by CountrySelectListener, which reaches the page through this class's
 * field.
 */
package app.jalsalio.healthprofile.edit;

import com.privonex.health.hppatient.models.DropDownModel;
import com.privonex.health.hppatient.modules.jalsalio.activitys.health_profile.MyHealthProfileDetailEditPage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.request.ApiRequester;
import app.util3.AppUtils;

public class CountryLoadResponse implements ApiRequester.ResponseListener {
    /**
     * Package-visible rather than private because CountrySelectListener reads the page's country
     * field through it.
     */
    final MyHealthProfileDetailEditPage page;

    public CountryLoadResponse(MyHealthProfileDetailEditPage page) {
        this.page = page;
    }

    @Override
    public void responseFromCache(String responseString) {


        loadCountries(responseString);
    }

    @Override
    public void responseFromLive(String responseString) {


        loadCountries(responseString);
    }

    @Override
    public void responseFromLiveError(String responseString) {

    }

    private void loadCountries(String resString) {

        try {
            JSONObject jsonObject = new JSONObject(resString);

            // A reply without a true status leaves the drop-down untouched.
            if (AppUtils.hasValidJsonValue(jsonObject, "status") && jsonObject.optBoolean("status")) {

                ArrayList<DropDownModel> dropDownModels = new ArrayList<>();

                JSONArray jsonArray = jsonObject.optJSONArray("countries");
                // A missing or non-array countries value counts as an empty list, which leads to
                // the placeholder branch below.
                if (jsonArray == null) {
                    jsonArray = new JSONArray();
                }

                for (int i = 0; i < jsonArray.length(); i++) {

                    // getJSONObject throws for a non-object entry; the catch is then reached and
                    // no items are installed at all.
                    JSONObject mObject = jsonArray.getJSONObject(i);

                    DropDownModel model = new DropDownModel();

                    model.setObject(mObject.optString("id"));

                    // The saved id is read with a fallback default. The matching entry's name
                    // becomes the field text, so if several entries share that id the last one
                    // wins.
                    if (mObject.optString("id").equalsIgnoreCase(page.getSharedPreferences("MELSAVEL",
                            0).getString("COUNTRYID", "107"))) {

                        page.country.setText(mObject.optString("name"));
                    }

                    model.setText(mObject.optString("name"));

                    dropDownModels.add(model);
                }

                if (dropDownModels.size() > 0) {

                    page.country.setDropDownItems(page, dropDownModels, new CountrySelectListener(this));

                } else {
                    // SaveButtonClickListener rejects this placeholder text as no country chosen.
                    page.country.setText("Country");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
