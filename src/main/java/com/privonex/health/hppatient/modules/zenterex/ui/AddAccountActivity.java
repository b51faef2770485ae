/*
 * Form for adding a family account. onCreate binds the views and fills the gender and relation
 * dropdowns from "label,code" string arrays. It hands each click to a listener class that receives
 * this activity and so can reach its public fields. Chosen images come back through
 * onActivityResult: request 1983 (tagged "GALLERY") resolves the picked Uri to a path, and request
 * 1984 (tagged "CAMERA") uses imageFile. Either result rejects files over 5000 KB, shows a loading
 * image and calls uploadImage. uploadImage sends the file to the avatar upload URL and reports to
 * ImageUploadCallback.
 */
package com.privonex.health.hppatient.modules.zenterex.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.api.ApiUrls;
import app.consultation.dialogs.ChooseMediaDialog;
import app.zenterex.listeners.ChooseMediaListener;
import app.zenterex.listeners.DobClickListener;
import app.zenterex.listeners.GenderSelectListener;
import app.zenterex.listeners.ImageClickListener;
import app.zenterex.listeners.ImageUploadCallback;
import app.zenterex.listeners.LayoutClickListener;
import app.zenterex.listeners.PrivacyPolicyClickListener;
import app.zenterex.listeners.ReadLinkClickListener;
import app.zenterex.listeners.RelationSelectListener;
import app.zenterex.listeners.ShowPasswordClickListener;
import app.zenterex.listeners.ToolbarActionListener;
import app.net.request.ImageUploader;
import app.util3.AppUtils;

import app.toolbar.ToolbarHelper;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.checkbox.CompoundCheckBox;
import com.privonex.health.hppatient.customview.dropdown.AppDropDownView;
import com.privonex.health.hppatient.customview.edittext.floating_edittext.FloatingLineEditText;
import com.privonex.health.hppatient.customview.imageview.CachedBoxImageView;
import com.privonex.health.hppatient.customview.textview.LinkTypeText;
import com.privonex.health.hppatient.customview.textview.TextViewBase;
import com.privonex.health.hppatient.models.DropDownModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class AddAccountActivity extends BaseActivity {
    public ImageView showPasswordImage;
    public FloatingLineEditText dobEdit, firstNameEdit, lastNameEdit, otherEdit, passwordEdit;
    public Activity activity;
    public AppDropDownView genderDropdown, relationDropdown;
    public ToolbarHelper toolbar;
    public RelativeLayout dobLayout, layout;
    /**
     * genderCode and relationCode start as "NA" and are reassigned in onCreate from the resource
     * arrays.
     */
    public String genderCode = "NA", relationCode = "NA", firstName = "", lastName = "";
    /**
     * Must point at the captured photo before a 1984 result arrives; when it is null the result is
     * ignored.
     */
    public File imageFile;
    public CachedBoxImageView imageView;
    /**
     * firstLaunch turns false as soon as a successful 1983 result is handled.
     */
    public boolean imageChanged = false, firstLaunch = true;
    public TextViewBase privacyPolicyText;
    public LinkTypeText readLink;
    public CompoundCheckBox termsCheckBox;

    /**
     * Despite its name, this opens a ChooseMediaDialog whose choices go to ChooseMediaListener.
     * The window background is made transparent so only the dialog's own layout shows.
     * requireNonNull throws NullPointerException at once for a null activity.
     */
    public static void showProgressDialog(AddAccountActivity activity) {
        Objects.requireNonNull(activity);
        Dialog dialog = new ChooseMediaDialog(activity, new ChooseMediaListener(activity));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1983) {
            if (resultCode == RESULT_OK) {
                firstLaunch = false;
                // A RESULT_OK for this request is expected to carry an intent with a data Uri.
                Uri selectedUri = data.getData();
                selectedUri.toString();
                String selectedImagePath = null;
                // The four resolvers are tried in order: content Uri, file path, copy to a file,
                // then real path. Each runs only while the path is still null. A thrown exception
                // is printed and counts as a failure, so the next resolver runs.
                try {
                    selectedImagePath = AppUtils.getPathFromContentUri(activity, selectedUri);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (selectedImagePath == null) {
                    try {
                        selectedImagePath = AppUtils.getFilePathFromUri(activity, selectedUri);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                if (selectedImagePath == null) {
                    try {
                        selectedImagePath = AppUtils.copyUriToFile(activity, selectedUri);
                        System.out.println(selectedImagePath + " 17092019");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                if (selectedImagePath == null) {
                    try {
                        selectedImagePath = AppUtils.getRealPathFromUri(activity, selectedUri);
                        System.out.println(selectedImagePath + " 17092019");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // When all four resolvers fail, a toast is shown and no upload starts.
                if (selectedImagePath == null) {
                    String error = getResources().getString(R.string.error_image_path_missing_);
                    AppUtils.showDelayedToast(this, error);
                    return;
                }

                // The limit is exclusive: 5000 KB passes, while 5001 KB shows the size error and
                // stops.
                Long size = AppUtils.getFileSizeKb(selectedImagePath);
                if (size > 5000) {
                    String error = getResources().getString(R.string.attachment_should_not_exceed_size);
                    AppUtils.showDelayedToast(activity, error);
                    return;
                }

                AppUtils.getCurrentTimeMillisString();


                // The avatar shows the loading drawable while the upload runs.
                imageView.image.setImageResource(R.drawable.loading);

                uploadImage(selectedImagePath, "GALLERY");
            }
        }
        else if (requestCode == 1984) {
            if (resultCode == RESULT_OK) {

                // Returning here, like the other early returns, also skips the
                // super.onActivityResult call at the end.
                if (imageFile == null) {
                    return;
                }

                // Concatenating with "" turns the File into its path string via File.toString().
                Long size = AppUtils.getFileSizeKb(imageFile + "");
                if (size > 5000) {
                    String error = getResources().getString(R.string.attachment_should_not_exceed_size);
                    // The camera branch uses a short custom toast, where the gallery branch uses a
                    // delayed toast.
                    AppUtils.showCustomToast(activity, error, Toast.LENGTH_SHORT);
                    return;
                }

                String selectedImagePath = imageFile + "";

                AppUtils.getCurrentTimeMillisString();


                imageView.image.setImageResource(R.drawable.loading);

                uploadImage(selectedImagePath, "CAMERA");
            }
        }

        // Reached for other request codes, for non-OK results and after an upload has been
        // started.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds an ImageUploader with the avatar attachment URL and the toolbar's progress layout.
     * The callback receives the activity, the source tag ("GALLERY" or "CAMERA") and the same
     * path.
     */
    public final void uploadImage(String imagePath, String source) {
        String imagePath1 = imagePath;
        new ImageUploader(this, imagePath1, ApiUrls.uploadAvatarAttachmentUrl, progressViewLayout).upload(new ImageUploadCallback(this,
                source,
                imagePath1));
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_my_family_account_add_page;
    }

    @Override
    public String getActivityId() {
        return "AddAccountActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored first, because onActivityResult passes this field to the AppUtils path and toast
        // helpers.
        activity = this;
        toolbar = new ToolbarHelper(this);
        toolbar.setIcons(R.drawable.logo_back, 0, 0, R.drawable.notifications_save_icon);
        toolbar.setOnActionListener(new ToolbarActionListener(this));
        toolbar.setTitle(R.string.fa_add_account);
        // This progress layout is what uploadImage later passes to ImageUploader.
        progressViewLayout = toolbar.progressLayout;
        setProgressViewLayout(progressViewLayout);

        genderDropdown = findViewById(R.id.dropdownGender);
        relationDropdown = findViewById(R.id.relationTypeDropdown);
        dobEdit = (FloatingLineEditText) findViewById(R.id.editTextUserDOB);
        firstNameEdit = (FloatingLineEditText) findViewById(R.id.editTextUserFirstName);
        lastNameEdit = (FloatingLineEditText) findViewById(R.id.editTextUserLastName);
        termsCheckBox = findViewById(R.id.terms_privacy_policy_checkbox);
        dobLayout = findViewById(R.id.relDOB);
        otherEdit = findViewById(R.id.editOther);
        passwordEdit = findViewById(R.id.editPassword);
        showPasswordImage = findViewById(R.id.showPasswordImageView);
        imageView = findViewById(R.id.imageViewMainImage);
        layout = findViewById(R.id.relativeLayout28);
        privacyPolicyText = findViewById(R.id.textViewPrivacyPolicy);
        readLink = findViewById(R.id.txtReadLink);
        imageView.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The placeholder drawables are assigned before the first loadImage call so that call can
        // use them.
        imageView.defaultImageRes = R.drawable.neutral_user_avatar_sq_icon;
        imageView.loadingImageRes = R.drawable.loading;
        imageView.loadImage("", 2);
        privacyPolicyText.setOnClickListener(new PrivacyPolicyClickListener(this));
        AppDropDownView operatingDetailView = genderDropdown;
        // Each array entry must have the form "label,code": index 0 becomes the visible text and
        // index 1 the stored object. An entry without a comma throws
        // ArrayIndexOutOfBoundsException.
        ArrayList<DropDownModel> arrayList = new ArrayList<>();
        String[] myResArray = getResources().getStringArray(R.array.gender_code_fua);
        for (int i = 0; i < myResArray.length; i++) {
            DropDownModel model = new DropDownModel();
            model.setObject(myResArray[i].split(",")[1]);
            model.setText(myResArray[i].split(",")[0]);
            // An entry labelled "NA" (any case) sets genderCode to its code; otherwise index 0
            // resets it to "NA". A later "NA" entry therefore wins, and with none the result stays
            // "NA".
            if ("NA".equalsIgnoreCase(myResArray[i].split(",")[0]))
                genderCode = myResArray[i].split(",")[1];
            else if (i == 0) genderCode = "NA";
            arrayList.add(model);
        }
        // The dropdown always starts on the first entry's label, whatever genderCode became.
        operatingDetailView.setText(myResArray[0].split(",")[0]);
        operatingDetailView.setItems(this, arrayList, new GenderSelectListener(this, operatingDetailView));

        AppDropDownView relationDropdowns = relationDropdown;
        ArrayList<DropDownModel> arrayList1 = new ArrayList<>();
        String[] myResArray1 = getResources().getStringArray(R.array.relation_type);
        // Same "label,code" parsing and "NA" rule as the gender loop, applied to relationCode.
        for (int i = 0; i < myResArray1.length; i++) {
            DropDownModel model = new DropDownModel();
            model.setObject(myResArray1[i].split(",")[1]);
            model.setText(myResArray1[i].split(",")[0]);
            if ("NA".equalsIgnoreCase(myResArray1[i].split(",")[0]))
                relationCode = myResArray1[i].split(",")[1];
            else if (i == 0) relationCode = "NA";
            arrayList1.add(model);
        }
        relationDropdowns.setText(myResArray1[0].split(",")[0]);
        relationDropdowns.setItems(this, arrayList1, new RelationSelectListener(this, relationDropdowns));

        dobLayout.setOnClickListener(new DobClickListener(this));
        // The password starts masked, matching the hide icon set just below.
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        showPasswordImage.setImageResource(R.drawable.create_user_accnt_hide_password);

        showPasswordImage.setOnClickListener(new ShowPasswordClickListener(this));

        // Every listener here receives this activity and can reach its public fields.
        imageView.setOnClickListener(new ImageClickListener(this));

        layout.setOnClickListener(new LayoutClickListener(this));

        readLink.setOnClickListener(new ReadLinkClickListener(this));

    }
}
