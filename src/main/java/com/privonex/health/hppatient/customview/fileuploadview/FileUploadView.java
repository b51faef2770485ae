package com.privonex.health.hppatient.customview.fileuploadview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.api.ApiUrls;
import app.consultation.dialogs.ConfirmDialog;
import app.net.request.ImageUploader;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.models.AttachImageModel;

import org.json.JSONObject;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * An attachment picker as a plain vertical LinearLayout: an "attach" link that lets the user pick
 * an image, the upload of the picked image to uploadUrl, and one line per uploaded file. The host
 * activity forwards its onActivityResult to handleActivityResult.
 */
public class FileUploadView extends LinearLayout {

    public static final int PICK_FILE_REQUEST = 4101;

    public ArrayList<AttachImageModel> uploadList = new ArrayList<AttachImageModel>();
    /** Uploads started and not yet answered, in every form: a form is not submitted while one runs. */
    public static int uploadsRunning = 0;
    public String uploadUrl = ApiUrls.uploadIdentificationSignUpUrl;

    public TextView attachButton;
    public LinearLayout fileListLayout;
    public ProgressBar progressBar;

    /**
     * Answer of the discard question asked by showConfirmDialog.
     */
    public interface ConfirmDialogListener {
        void positiveClicked();

        void negativeClicked();
    }

    public FileUploadView(Context context) {
        super(context);
        init(context);
    }

    public FileUploadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);

        attachButton = new TextView(context);
        attachButton.setText(R.string.file_upload_attach);
        attachButton.setTextColor(context.getResources().getColor(R.color.link_type_textview));
        attachButton.setPadding(0, 16, 0, 16);
        attachButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pickFile();
            }
        });
        addView(attachButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        fileListLayout = new LinearLayout(context);
        fileListLayout.setOrientation(VERTICAL);
        addView(fileListLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void pickFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        ((Activity) getContext()).startActivityForResult(intent, PICK_FILE_REQUEST);
    }

    /**
     * Uploads the image the user picked; other results are ignored.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PICK_FILE_REQUEST && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            upload(data.getData());
        }
    }

    public void upload(Uri uri) {
        final File file = new File(getContext().getCacheDir(), "upload_" + System.currentTimeMillis() + ".png");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContext().getContentResolver().openInputStream(uri);
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
        uploadsRunning++;
        new ImageUploader((Activity) getContext(), file.getAbsolutePath(), uploadUrl, progressBar).upload(new ImageUploader.UploadCallback() {
            @Override
            public void responseSuccess(String data) {
                uploadsRunning--;
                try {
                    JSONObject reply = new JSONObject(data);
                    if (reply.optBoolean("status")) {
                        AttachImageModel model = new AttachImageModel();
                        model.setAttachmentId(reply.optString("attachmentId"));
                        model.setDownloadURL(reply.optString("link"));
                        model.setImageFilePath(file.getName());
                        model.setTYPE("ON_ATTACHMENTS");
                        model.setIsTempImage(true);
                        addAttachment(model);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {
                uploadsRunning--;
            }
        });
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** True while an upload is running. */
    public boolean hasPendingUploads() {
        return uploadsRunning > 0;
    }

    public boolean isUploadInProgress() {
        return hasPendingUploads();
    }

    /** False while an upload is running. */
    public static boolean getcanSubmit() {
        return uploadsRunning <= 0;
    }

    /** Shows these attachments in place of the ones the view had. */
    public void setAttachments(ArrayList<AttachImageModel> attachments) {
        uploadList.clear();
        fileListLayout.removeAllViews();
        for (AttachImageModel model : attachments) {
            addAttachment(model);
        }
    }

    public void addAttachment(AttachImageModel model) {
        uploadList.add(model);
        TextView row = new TextView(getContext());
        row.setText(model.getImageFilePath());
        fileListLayout.addView(row);
        if (imageModelListener != null) {
            imageModelListener.onImageModelChanged(uploadList);
        }
    }

    public boolean hasFiles() {
        return !uploadList.isEmpty();
    }

    public ArrayList<AttachImageModel> getAttachImages() {
        return uploadList;
    }

    /**
     * Asks whether the picked files may be discarded; the answer goes to listener.
     */
    public void showConfirmDialog(Activity activity, final ConfirmDialogListener listener) {
        String[] texts = new String[]{
                activity.getString(R.string.file_upload_discard_title),
                activity.getString(R.string.file_upload_discard_desc),
                activity.getString(R.string.file_upload_discard_negative),
                activity.getString(R.string.file_upload_discard_positive)};
        ConfirmDialog dialog = new ConfirmDialog(activity, texts, new int[]{0, 0, 0, 0}, new ConfirmDialog.DialogClickListener() {
            @Override
            public void positiveClicked() {
                listener.positiveClicked();
            }

            @Override
            public void negativeClicked() {
                listener.negativeClicked();
            }
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /** Told each time the list of attachments changes. */
    public interface OnImageModelListener {
        void onImageModelChanged(ArrayList<AttachImageModel> uploadList);
    }

    public OnImageModelListener imageModelListener;

    public void setOnImageModelListner(OnImageModelListener listener) {
        this.imageModelListener = listener;
    }

    /** Readies the view on a signed-in screen: picked files go to the patient's attachment upload. */
    public void initialize() {
        uploadUrl = ApiUrls.uploadAttachmentUrl;
    }

    public void onResult(int requestCode, int resultCode, Intent data) {
        handleActivityResult(requestCode, resultCode, data);
    }

    public void clear() {
        uploadList.clear();
        fileListLayout.removeAllViews();
        if (imageModelListener != null) {
            imageModelListener.onImageModelChanged(uploadList);
        }
    }
}
