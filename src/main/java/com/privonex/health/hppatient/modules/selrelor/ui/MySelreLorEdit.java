/*
 * Builds the edit form from the SelreLorModel: the message text goes into the comment box, and
 * each SelreLorAttachment becomes an AttachImageModel. Each model carries a download URL that
 * combines the user's auth token, the comment id and the attachment id, and the list is handed to
 * the FileUploadView. Text changes, submit, attach, image selection and toolbar back are delegated
 * to listeners that receive this activity. Device back goes through confirmExit, so pending
 * uploads need confirmation before leaving.
 */
package com.privonex.health.hppatient.modules.selrelor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.selrelor.presenter.JournalPresenter;
import app.core.shared.main.modules.journal.listener.EditAttachClickListener;
import app.core.shared.main.modules.journal.listener.EditBackListener;
import app.core.shared.main.modules.journal.listener.EditImageModelListener;
import app.core.shared.main.modules.journal.listener.EditTextWatcher;
import app.core.shared.main.modules.journal.listener.SubmitCommentClickListener;

import app.toolbar.ToolbarHelper;
import app.api.ApiUrls;
import app.prefs.PreferenceStore;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.customview.fileuploadview.FileUploadView;
import com.privonex.health.hppatient.models.AttachImageModel;
import com.privonex.health.hppatient.modules.selrelor.model.SelreLorAttachment;
import com.privonex.health.hppatient.modules.selrelor.model.SelreLorModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits an existing journal comment and its attachments. The launching Intent must carry a
 * SelreLorModel under "SelreLor"; it is read without a null check.
 */
public class MySelreLorEdit extends BaseActivity {

    public EditText commentEditText;
    public ImageView attachImageView;
    public FileUploadView fileUploadView;

    public View progressView;
    public JournalPresenter imageAdapter;
    public SelreLorModel journalModel;

    public static final int DEFAULT_VALUE = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        commentEditText = (EditText) findViewById(R.id.editTextPatientComment);

        attachImageView = (ImageView) findViewById(R.id.imageViewAttach);

        fileUploadView = (FileUploadView) findViewById(R.id.fileUploadView);

        // The presenter shares fileUploadView's uploadList, so the upload view must be looked up
        // first.
        imageAdapter = new JournalPresenter(this, fileUploadView.uploadList);

        ToolbarHelper toolbarHelper = new ToolbarHelper(this);
        toolbarHelper.setStartDrawable(R.drawable.logo_back, DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE);
        toolbarHelper.setTitle(R.string.my_health_journal_title_bar_text);

        progressView = toolbarHelper.view;
        setProgressViewLayout(progressView);

        toolbarHelper.setBackClickListener(new EditBackListener(this));

        fileUploadView.initialize();

        commentEditText.addTextChangedListener(new EditTextWatcher(this));

        RipplesButton submitEditComment = (RipplesButton) findViewById(R.id.submitEditComment);

        submitEditComment.setOnClickListener(new SubmitCommentClickListener(this));

        // The attach listener goes on the view found again by the same id as attachImageView, so
        // both refer to one widget.
        findViewById(R.id.imageViewAttach).setOnClickListener(new EditAttachClickListener(this));

        fileUploadView.setOnImageModelListner(new EditImageModelListener(this));

        journalModel = (SelreLorModel) getIntent().getSerializableExtra("SelreLor");

        // trim() drops leading and trailing whitespace from the stored message; a null message
        // text would throw here.
        commentEditText.setText(journalModel.getMessageText().trim());

        String token = PreferenceStore.getUserAuthToken(this);

        // Shared prefix for every attachment; for comment 42 and attachment 7 the loop yields
        // ApiUrls.razorResponseMobileUrl + "token=" + token + "&commentId=42&attachmentId=7".
        String partialDownloadURL = ApiUrls.razorResponseMobileUrl + "token=" + token
                + "&commentId=" + journalModel.getCommentID() + "&attachmentId=";

        // Iterated directly below, so a null attachment list would throw; an empty list leaves the
        // upload view with no attachments.
        List<SelreLorAttachment> attachments = journalModel.getAttachment();

        String imageDownloadURL = "";

        ArrayList<AttachImageModel> imageModels = new ArrayList<AttachImageModel>();
        for (SelreLorAttachment journalAttachment : attachments) {

            AttachImageModel model = new AttachImageModel();
            model.setAttachmentId("" + journalAttachment.getId());
            model.setImageFilePath(journalAttachment.getAttachmentName());
            // Each model is tagged "ON_ATTACHMENTS" and marked not temporary, and the thread id is
            // stored as its question content id in string form.
            model.setTYPE("ON_ATTACHMENTS");
            model.setIsTempImage(false);
            model.setQuestionContentId(journalModel.getThreadID() + "");

            imageDownloadURL = partialDownloadURL + journalAttachment.getId();
            model.setDownloadURL(imageDownloadURL);
            imageModels.add(model);
        }

        // Hands the whole list over in one call after the loop, so the view receives every
        // existing attachment at once.
        fileUploadView.setAttachments(imageModels);

        commentEditText.setSelection(commentEditText.getText().toString().length());

    }

    @Override
    public String getActivityId() {
        return "MySelreLorEdit";
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_my_health_journal_edit;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Unlike MySelreLor, every request and result code is forwarded to the upload view,
        // including cancellations.
        super.onActivityResult(requestCode, resultCode, data);
        fileUploadView.onResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {

        confirmExit();

    }

    /**
     * Same exit rule as the journal screen: it confirms only when uploads are pending, and
     * finishes only on a positive answer.
     */
    public final void confirmExit() {

        if (fileUploadView.hasPendingUploads()) {

            fileUploadView.showConfirmDialog(this, new FileUploadView.ConfirmDialogListener() {
                @Override
                public void positiveClicked() {
                    MySelreLorEdit.this.finish();
                }

                @Override
                public void negativeClicked() {

                }
            });
        } else {
            finish();
        }
    }

}
