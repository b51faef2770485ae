/*
 * Turns the save reply into one of two outcomes: the page closes and returns the updated user
 * data, or it stays open for another try. Cached replies are ignored, so only a live reply can
 * finish the page. Success needs the status key present and true; any other reply, unparsable JSON
 * or a network error counts as a failed save.
 */
package app.jalsalio.healthprofile.edit;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.privonex.health.hppatient.modules.jalsalio.activitys.health_profile.MyHealthProfileDetailEditPage;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.request.ApiRequester;
import app.util3.AppUtils;

/**
 * Handles the reply to the profile save. Save is re-enabled through page.isDefaultImage whenever
 * the reply does not confirm success; on success the page closes.
 */
class SaveProfileResponse implements ApiRequester.ResponseListener {
    private final MyHealthProfileDetailEditPage page;

    SaveProfileResponse(MyHealthProfileDetailEditPage page) {
        this.page = page;
    }

    @Override
    public void responseFromCache(String responseString) {

    }

    @Override
    public void responseFromLive(String responseString) {

        try {

            JSONObject jsonObject = new JSONObject(responseString);

            if (AppUtils.hasValidJsonValue(jsonObject, "status")) {

                if (jsonObject.optBoolean("status")) {

                    // The reply is merged first because the result intent reads page.userJson
                    // straight after.
                    page.mergeProfileJson(responseString);

                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("USER", page.userJson);
                    // RESULT_OK with the USER extra carries the merged data back to the activity
                    // that started this page.
                    page.setResult(Activity.RESULT_OK, returnIntent);
                    page.finish();
                } else {

                    // A server message is shown only when the reply has an err key; without one
                    // the failure gives no message.
                    if (jsonObject.has("err")) {

                        AppUtils.showCustomToast(page, jsonObject.getString("err"), Toast.LENGTH_SHORT);
                    }

                    page.isDefaultImage = true;
                }
            } else {

                page.isDefaultImage = true;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            page.isDefaultImage = true;
        }
    }

    @Override
    public void responseFromLiveError(String responseString) {

        page.isDefaultImage = true;
    }
}
