/*
 * Health journal screen with a message box, a send-or-microphone button, an attach button and a
 * list of entries. A JournalPresenter built over the FileUploadView's upload list loads the
 * entries. Typing, sending, attaching and image selection are each delegated to a listener that
 * receives this activity. The unsent message text is restored from shared preferences on create
 * and saved back on destroy. Back, from the device or the toolbar's listener, goes through
 * confirmExit, which asks first when uploads are still pending.
 */
package com.privonex.health.hppatient.modules.selrelor.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.selrelor.presenter.JournalPresenter;
import app.core.shared.main.modules.journal.listener.AttachClickListener;
import app.core.shared.main.modules.journal.listener.HeaderBackListener;
import app.core.shared.main.modules.journal.listener.ImageModelListener;
import app.core.shared.main.modules.journal.listener.JournalTextWatcher;
import app.core.shared.main.modules.journal.listener.SendOrMicClickListener;

import app.toolbar.ToolbarHelper;
import app.prefs.PreferenceStore;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.fileuploadview.FileUploadView;
import com.privonex.health.hppatient.customview.listview.VerticalListView;

public class MySelreLor extends BaseActivity {

    public EditText messageEditText;
    public View sendOrMicButton;
    public ImageView attachImageView;
    public View progressView;
    public FileUploadView fileUploadView;
    public boolean enabled;
    public JournalPresenter imageAdapter;
    public VerticalListView journalListView;

    /**
     * Zero, passed both as the unused drawable slots of the toolbar and as the first argument of
     * loadEntries.
     */
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        messageEditText = (EditText) findViewById(R.id.chatText);
        sendOrMicButton = findViewById(R.id.imageViewSendOrMic);
        attachImageView = (ImageView) findViewById(R.id.imageViewAttach);
        fileUploadView = (FileUploadView) findViewById(R.id.fileUploadView);

        // fileUploadView must already be found here, because the presenter is built over its
        // uploadList.
        imageAdapter = new JournalPresenter(this, fileUploadView.uploadList);

        journalListView = (VerticalListView) findViewById(R.id.lstHealthJournals);

        journalListView.setInfoText(new int[]{R.string.health_journal_empty_text_1, R.string.health_journal_empty_text_2, R.string.health_journal_empty_button_text});
        journalListView.setEmptyCaseImage(R.drawable.empty_case_health_journal_avatar);
        journalListView.getDoActionButtonVList().setVisibility(View.GONE);

        ToolbarHelper toolbarHelper = new ToolbarHelper(this);
        toolbarHelper.setStartDrawable(R.drawable.logo_back, DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE);
        toolbarHelper.setTitle(R.string.my_health_journal_title_bar_text);

        progressView = toolbarHelper.view;
        setProgressViewLayout(progressView);

        toolbarHelper.setBackClickListener(new HeaderBackListener(this));

        fileUploadView.initialize();

        messageEditText.addTextChangedListener(new JournalTextWatcher(this));

        sendOrMicButton.setOnClickListener(new SendOrMicClickListener(this));

        attachImageView.setOnClickListener(new AttachClickListener(this));

        fileUploadView.setOnImageModelListner(new ImageModelListener(this));

        // Restores the draft from the "MELSAVEL" preferences under "HEALTHJOURNALTEXTCACHE",
        // falling back to an empty string; setSelection then puts the cursor after the last
        // character.
        SharedPreferences prefs = getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE);

        messageEditText.setText(prefs.getString("HEALTHJOURNALTEXTCACHE", ""));

        messageEditText.setSelection(messageEditText.getText().length());

        // Initial entry load; onActivityResult repeats the same call with (0, -1).
        imageAdapter.loadEntries(DEFAULT_VALUE, -1);

    }

    @Override
    public String getActivityId() {
        return "MySelreLor";
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_my_health_journal;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is acted on: request code 1985 reloads the entries, and any other code
        // goes to the upload view. Cancelled results are ignored apart from the super call.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 1985) {
                imageAdapter.loadEntries(0, -1);
            } else {

                fileUploadView.onResult(requestCode, resultCode, data);

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {

        confirmExit();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Runs on every destroy, including configuration changes, so the current draft is stored
        // each time the activity goes away.
        PreferenceStore.setSelreLorTextCache(messageEditText.getText().toString(), this);
    }

    /**
     * With pending uploads the user must confirm; a positive answer finishes the activity and a
     * negative answer leaves it open. Without pending uploads it finishes at once.
     */
    public final void confirmExit() {

        if (fileUploadView.hasPendingUploads()) {

            fileUploadView.showConfirmDialog(this, new FileUploadView.ConfirmDialogListener() {
                @Override
                public void positiveClicked() {
                    MySelreLor.this.finish();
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
