/*
 * Handles an image upload reply. The progress view is hidden first. A JSON body with a false
 * status and a msg field shows that msg, or a fixed unsupported-image text when msg is the literal
 * null. The raw body then goes to the upload callback, even after a toast or a parse failure, and
 * a parse failure also shows a generic error toast.
 */
package app.net.request;

import android.view.View;
import android.widget.Toast;

import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageUploadListener implements com.android.volley.Response.Listener {
  public final ImageUploader owner;

  public ImageUploadListener(ImageUploader owner) {
    this.owner = owner;
  }

  @Override public void onResponse(Object response) {
    String data = (String) response;
    owner.progressView.setVisibility(View.GONE);

    try {
      JSONObject res = new JSONObject(data);
      if (res.has("status") && !res.optBoolean("status") && res.has("msg")) {
        if (res.optString("msg").equals("null")) {
          AppUtils.showCustomToast(owner.activity,
              owner.activity.getString(R.string.error_image_unsupported_image), Toast.LENGTH_SHORT);
        } else {
          AppUtils.showCustomToast(owner.activity, res.optString("msg"), Toast.LENGTH_SHORT);
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
      AppUtils.showCustomToast(owner.activity,
          owner.activity.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT);
    }
    owner.callback.responseSuccess(data);
    
  }
}
