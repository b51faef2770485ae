/*
 * Handles the live response to an access-token request: it reads "accessToken" from the JSON,
 * stores it trimmed on the shared ZalveTixModel, then opens a SetupDialog on that model. Cached
 * responses and errors are ignored.
 */
package app.zenterex.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;

import app.consultation.dialogs.SetupDialog;
import app.net.request.ApiRequester;

import com.privonex.health.hppatient.modules.zenterex.model.ZalveTixModel;
import com.privonex.health.hppatient.modules.zenterex.ui.ZalveTixActivity;

import org.json.JSONObject;

public class AccessTokenResponseHandler implements ApiRequester.ResponseListener {

    public final ZalveTixActivity activity;
    public final ZalveTixModel model;

    public AccessTokenResponseHandler(ZalveTixActivity activity, ZalveTixModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void responseFromCache(String response) {
    }

    @Override
    public void responseFromLive(String response) {
        try {
            // An empty body does nothing. A body that fails to parse or lacks "accessToken" throws
            // into the catch below, so no dialog opens.
            if (!response.equals("")) {
                JSONObject jsonObject = new JSONObject(response);
                String accessToken = jsonObject.getString("accessToken");
                model.setToken(accessToken.trim());
                Dialog dialog = new SetupDialog(activity.activity, model, 0, "");
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                // The full-width, content-height layout is applied after show(), once the dialog
                // window is displayed.
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void responseFromLiveError(String error) {
    }

}
