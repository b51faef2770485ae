package app.zenterex.listeners;

import app.net.request.ImageUploader;

import com.privonex.health.hppatient.modules.zenterex.ui.AddAccountActivity;

import org.json.JSONObject;

/**
 * Result of uploading the new family member's picture (the uploader itself hides its progress
 * and shows the message of a refused upload). On success the uploaded picture is shown, and its
 * link stays as the picture view's imageUrl, which the save sends; otherwise the default picture
 * comes back.
 */
public class ImageUploadCallback implements ImageUploader.UploadCallback {
    public final AddAccountActivity activity;
    public final String source;
    public final String imagePath;

    public ImageUploadCallback(AddAccountActivity activity, String source, String imagePath) {
        this.activity = activity;
        this.source = source;
        this.imagePath = imagePath;
    }

    @Override
    public void responseSuccess(String data) {
        try {
            JSONObject response = new JSONObject(data);
            if (response.optBoolean("status")) {
                activity.imageChanged = true;
                activity.imageView.setImageUrl(response.optString("link"), 2);
                activity.imageView.loadImage();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.imageView.loadImage("", 2);
    }

    @Override
    public void onError(Exception e) {
        activity.imageView.loadImage("", 2);
    }
}
