package app.jalsalio.healthprofile.edit;

import app.net.request.ImageUploader;

import com.privonex.health.hppatient.modules.jalsalio.activitys.health_profile.MyHealthProfileDetailEditPage;

import org.json.JSONObject;

/**
 * Result of uploading the profile picture: on success its link becomes the profile icon that the
 * save sends, and the picture shows; otherwise the former picture comes back. Either way the form
 * may be saved again.
 */
public class ImageUploadCallback implements ImageUploader.UploadCallback {
    public final MyHealthProfileDetailEditPage page;
    public final String source;
    public final String imagePath;

    public ImageUploadCallback(MyHealthProfileDetailEditPage page, String source, String imagePath) {
        this.page = page;
        this.source = source;
        this.imagePath = imagePath;
    }

    @Override
    public void responseSuccess(String data) {
        page.isDefaultImage = true;
        try {
            JSONObject response = new JSONObject(data);
            if (response.optBoolean("status")) {
                page.profileIcon = response.optString("link");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        page.profileImageView.loadImage(page.profileIcon, 2);
    }

    @Override
    public void onError(Exception e) {
        page.isDefaultImage = true;
        page.profileImageView.loadImage(page.profileIcon, 2);
    }
}
