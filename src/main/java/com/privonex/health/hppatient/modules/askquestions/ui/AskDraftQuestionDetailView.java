/*
 * Screen that shows the user's saved draft question. onCreate looks up the views, loads the user's
 * profile picture into the circular image and labels the status as DRAFT. It then hands this
 * activity to every button listener, the toolbar back listener and the fetch callback, which is
 * why the views sit in public fields. Last, it requests the draft from the server, and
 * DraftFetchCallback handles the response.
 */
package com.privonex.health.hppatient.modules.askquestions.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.main.base.core.modules.askquestions.listener.DraftBackClickListener;
import app.main.base.core.modules.askquestions.listener.DraftFetchCallback;
import app.main.base.core.modules.askquestions.listener.DraftPrimaryClickListener;
import app.main.base.core.modules.askquestions.listener.DraftSecondaryClickListener;
import app.api.ApiUrls;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.toolbar.ToolbarHelper;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.customview.imageview.CachedCircularImageView;
import com.privonex.health.hppatient.customview.listview.HorizontalListView;
import com.privonex.health.hppatient.customview.textview.MediumTextView;
import com.privonex.health.hppatient.customview.textview.MediumTextViewSecondary;
import com.privonex.health.hppatient.models.AttachImageModel;

import java.util.ArrayList;

public class AskDraftQuestionDetailView extends BaseActivity {

    public MediumTextViewSecondary statusText;
    public CachedCircularImageView profileImage;
    public MediumTextViewSecondary postSnippetText;
    public MediumTextView drNameAndDetailText;

    public RipplesButton primaryButton;
    public RipplesButton secondaryButton;
    public HorizontalListView imageListView;
    public ArrayList<AttachImageModel> attachedImages;
    /**
     * Set from the toolbar's progress layout and passed to the draft request, so that request
     * shows its loading state in the toolbar.
     */
    public View progressView;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_draft_ask_question_detail_view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusText = (MediumTextViewSecondary)findViewById(R.id.textViewStatusPatientDisplay);
        profileImage = (CachedCircularImageView) findViewById(R.id.imageViewProfImage);
        postSnippetText = (MediumTextViewSecondary)findViewById(R.id.textViewPostSnippet);
        imageListView = (HorizontalListView) findViewById(R.id.horizontalImageListView);
        drNameAndDetailText = (MediumTextView)findViewById(R.id.textViewDrNameAndDetl);
        primaryButton = (RipplesButton) findViewById(R.id.actionButtonOne);
        secondaryButton = (RipplesButton) findViewById(R.id.actionButtonTwo);

        profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        CachedCircularImageView imageView = profileImage;
        // The error and loading drawables are set before loadImage runs, so they apply to this
        // load of the stored profile image URL.
        imageView.errorImageResId = R.drawable.default_doctor_icon_on_error_2;
        imageView.loadingImageResId = R.drawable.loading;
        imageView.loadImage(PreferenceStore.getUserProfileImage(this),2);

        // A fixed literal rather than a string resource, so it shows the same on every locale.
        statusText.setText("DRAFT");
        primaryButton.setOnClickListener(new DraftPrimaryClickListener(AskDraftQuestionDetailView.this));
        secondaryButton.setOnClickListener(new DraftSecondaryClickListener(AskDraftQuestionDetailView.this));

        ToolbarHelper toolbarHelper = new ToolbarHelper(this);
        toolbarHelper.setLeftIcon(R.drawable.logo_back,0,0,0);
        toolbarHelper.setTitle(R.string.ask_question_send_reminder_title);
        // Must be assigned before the ApiRequester is built below, because the requester receives
        // this view.
        progressView = toolbarHelper.progressViewLayout;

        toolbarHelper.setBackListener(new DraftBackClickListener(this));

        // Two query parameters are appended with "&", so draftQuestionUrl must already end in a
        // query string; for an offset of -300 minutes the URL ends "&timezoneOffset=-300&token="
        // followed by the stored auth token.
        ApiRequester requester = new ApiRequester(this, ApiUrls.draftQuestionUrl+"&timezoneOffset="+AppUtils.getTimezoneOffsetMinutes()+"&token="+PreferenceStore.getUserAuthToken(this),false,progressView);

        String draftUrl = ApiUrls.draftQuestionUrl;
        PreferenceStore.getUserAuthToken(this);

        // DraftFetchCallback receives this activity, so whatever it does with the response can
        // reach the public views above.
        requester.fetch(false, new DraftFetchCallback(AskDraftQuestionDetailView.this));
    }

    @Override
    public String getActivityId() {
        // Returns a fixed id string instead of this class's simple name, so this screen reports
        // itself under that id.
        return "AskQuestionDetailView";
    }

}
