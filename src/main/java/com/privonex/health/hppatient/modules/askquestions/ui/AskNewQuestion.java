/*
 * Form for asking a doctor a new question. onCreate takes the organization, package, source and
 * doctor id from the intent extras and restores any cached question text from SharedPreferences.
 * It then sets the form defaults (self, male, age 0) and hands this activity to each listener,
 * which is why the form state lives in public fields. Last, it starts two requests: the doctor's
 * details go to DoctorListFetchCallback and the text-consultation data goes to
 * EmployeeFetchCallback. onDestroy writes the question text back under the same preference key, so
 * an unsent question survives into the next launch.
 */
package com.privonex.health.hppatient.modules.askquestions.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.main.base.core.modules.askquestions.listener.ClickableLayoutListener;
import app.main.base.core.modules.askquestions.listener.DoctorListFetchCallback;
import app.main.base.core.modules.askquestions.listener.EmployeeFetchCallback;
import app.main.base.core.modules.askquestions.listener.FaqClickListener;
import app.main.base.core.modules.askquestions.listener.FemaleCheckedChangeListener;
import app.main.base.core.modules.askquestions.listener.ImageModelListener;
import app.main.base.core.modules.askquestions.listener.IntersexCheckedChangeListener;
import app.main.base.core.modules.askquestions.listener.MaleCheckedChangeListener;
import app.main.base.core.modules.askquestions.listener.SelfCheckedChangeListener;
import app.main.base.core.modules.askquestions.listener.SomeoneCheckedChangeListener;
import app.main.base.core.modules.askquestions.listener.SubmitClickListener;
import app.main.base.core.modules.askquestions.listener.ToolbarBackListener;
import app.api.ApiUrls;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.text.StringUtils2;
import app.toolbar.ToolbarHelper;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.AppController;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.customview.edittext.FloatingEditText;
import com.privonex.health.hppatient.customview.edittext.SquareEditTextExt;
import com.privonex.health.hppatient.customview.fileuploadview.FileUploadView;
import com.privonex.health.hppatient.customview.imageview.CachedBoxImageView;
import com.privonex.health.hppatient.customview.radiobutton.RadioButtonCustom;
import com.privonex.health.hppatient.customview.textview.LinkTypeText;
import com.privonex.health.hppatient.customview.textview.MediumTextViewSecondary;
import com.privonex.health.hppatient.customview.textview.TextViewBase;
import com.privonex.health.hppatient.modules.askquestions.model.AskQuestionModel;

import org.json.JSONException;
import org.json.JSONObject;

public class AskNewQuestion extends BaseActivity{

    public static final int REQUEST_CODE = 0;

    public CachedBoxImageView profileImage;
    public FloatingEditText ageEditText;
    public SquareEditTextExt reasonEditText;
    public RipplesButton submitButton;

    public FileUploadView fileUploadView;
    public RadioButtonCustom selfRadio , someoneRadio, maleRadio,femaleRadio, intersexRadio;

    /**
     * These start out matching the radio buttons checked in onCreate; the checked-change listeners
     * get this activity and can overwrite them.
     */
    public String selectedRelation = "self";
    public String selectedGender = "1";

    public Activity activity;

    public TextViewBase doctorNameText,departmentText,academicsText;
    public LinkTypeText faqText;
    public MediumTextViewSecondary priceText;

    public int maxLength = 50;

    public String organizationId = "" , packageId ="";

    public String fromSource;
    public LinearLayout linearLayout;

    public RelativeLayout hiddenLayout, clickableLayout, noteLayout;
    public MediumTextViewSecondary noteText;

    public View progressView;

    /**
     * Set only from the DOCTOR_ID extra and used in both request URLs built at the end of
     * onCreate.
     */
    public String doctorId = null;

    public String draftText = "", pendingText = "", extraText = "";

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_ask_new_question_new;
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * If files are attached, a confirm dialog decides: the positive choice finishes the activity
     * and the negative one does nothing. With no files the activity finishes straight away.
     */
    public final void handleBack() {

        if (fileUploadView.hasFiles()) {
            fileUploadView.showConfirmDialog(AskNewQuestion.this, new FileUploadView.ConfirmDialogListener() {
                @Override
                public void positiveClicked() {
                    finish();
                }

                // Declining leaves the activity open with its attachments and text untouched.
                @Override
                public void negativeClicked() {

                }
            });
        }
        else
            finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = AskNewQuestion.this;

        // Each extra is copied only when present and non-null, so missing ones keep the field
        // defaults.
        if(getIntent().getExtras() != null){
            if(getIntent().getExtras().getString("ORGANIZATIONID") != null){
                organizationId = getIntent().getExtras().getString("ORGANIZATIONID");
            }
            if(getIntent().getExtras().getString("packageId") != null){
                packageId = getIntent().getExtras().getString("packageId");
            }
            if (getIntent().getExtras().getString("FROM") != null) {
                fromSource = getIntent().getExtras().getString("FROM");
            }
            if (getIntent().getExtras().getString("DOCTOR_ID") != null) {
                doctorId = getIntent().getExtras().getString("DOCTOR_ID");
            }
        }


        organizationId = PreferenceStore.getOrganizationId(AskNewQuestion.this);

        linearLayout = (LinearLayout) findViewById(R.id.linearLayout2);

        fileUploadView = (FileUploadView) findViewById(R.id.fileUploadView);

        clickableLayout = (RelativeLayout) findViewById(R.id.relativeLayout14);
        ageEditText = (FloatingEditText)findViewById(R.id.editTextAskQuestionFormAge);
        reasonEditText = (SquareEditTextExt)findViewById(R.id.editTextResonAskQuestion);

        // Reads the same preference file and key that onDestroy writes, and falls back to an empty
        // string when nothing was saved yet.
        SharedPreferences prefs = getSharedPreferences("MELSAVEL", MODE_PRIVATE);
        String restoredText = prefs.getString("ASKQUESTIONTEXTCACHE", "");
        reasonEditText.setText(restoredText);

        submitButton = (RipplesButton)findViewById(R.id.submitAddQuestion);
        hiddenLayout = (RelativeLayout) findViewById(R.id.relativeLayout16);
        selfRadio = (RadioButtonCustom)findViewById(R.id.radioButtonSelf);
        someoneRadio = (RadioButtonCustom)findViewById(R.id.radioButtonSomeOne);
        maleRadio = (RadioButtonCustom)findViewById(R.id.radioButtonMale);
        femaleRadio = (RadioButtonCustom)findViewById(R.id.radioButtonFemale);
        intersexRadio = (RadioButtonCustom) findViewById(R.id.radioButtonIntersex);
        // Defaults: self and male checked, the extra details layout hidden, and the age field set
        // to "0".
        selfRadio.setChecked(true);
        maleRadio.setChecked(true);
        hiddenLayout.setVisibility(View.GONE);
        ageEditText.setText("0");
        ImageView imageViewAttach = (ImageView)findViewById(R.id.imageViewAttach);


        doctorNameText = (TextViewBase)findViewById(R.id.tvDrName);
        departmentText = (TextViewBase)findViewById(R.id.tvDepartment);
        academicsText  = (TextViewBase)findViewById(R.id.tvAcadamics);
        profileImage = (CachedBoxImageView)findViewById(R.id.ivProfile);

        priceText =(MediumTextViewSecondary)findViewById(R.id.textViewPrice);
        noteText = findViewById(R.id.note);
        noteLayout = findViewById(R.id.relativeLayoutNote);

        fileUploadView.setOnImageModelListner(new ImageModelListener(AskNewQuestion.this));
        faqText = (LinkTypeText)findViewById(R.id.textViewAskQuestionFAQ);

        if (AppController.getAppContext().getString(R.string.product_flavor_code).equalsIgnoreCase("3")) {
            linearLayout.setVisibility(View.GONE);
            faqText.setVisibility(View.GONE);
        }


        ToolbarHelper toolbarHelper = new ToolbarHelper(this);
        toolbarHelper.setLeftIcon(R.drawable.logo_back,0,0,0);
        toolbarHelper.setTitle(R.string.ask_question_add_title);

        // The toolbar's progress view is kept both in progressView and through
        // setProgressViewLayout; the consultation request later reads it back through
        // getProgressViewLayout.
        setProgressViewLayout(progressView = toolbarHelper.progressViewLayout);

        toolbarHelper.setBackListener(new ToolbarBackListener(AskNewQuestion.this));

        fileUploadView.clear();

        selfRadio.setOnCheckedChangeListener(new SelfCheckedChangeListener(this));
        someoneRadio.setOnCheckedChangeListener(new SomeoneCheckedChangeListener(AskNewQuestion.this));

        maleRadio.setOnCheckedChangeListener(new MaleCheckedChangeListener(AskNewQuestion.this));
        femaleRadio.setOnCheckedChangeListener(new FemaleCheckedChangeListener(AskNewQuestion.this));
        intersexRadio.setOnCheckedChangeListener(new IntersexCheckedChangeListener(AskNewQuestion.this));

        submitButton.setOnClickListener(new SubmitClickListener(AskNewQuestion.this));
        clickableLayout.setOnClickListener(new ClickableLayoutListener(this));

        faqText.setOnClickListener(new FaqClickListener(this));

        // Asks for the doctor's roles, branches, departments, academics, offering types, services,
        // timings and organization time in one call; DoctorListFetchCallback handles the response
        // with this activity.
        String url = StringUtils2.appendTwo(new StringBuilder().append(ApiUrls.employeeUrl), doctorId, "?fields=roles,branches,departments,academics,offeringTypes,services,timings,branch-details,organization-time");
        ApiRequester apiRequester = new ApiRequester(AskNewQuestion.this, url, false, progressView);
        apiRequester.fetch(false, new DoctorListFetchCallback(AskNewQuestion.this));

        PreferenceStore.clearOrganizationName(getApplicationContext());

        // The price text is blanked before the consultation request below is sent.
        priceText.setText("");

        // Built as textConsultationUrl, then the stored organization UUID, then "/employee/", then
        // doctorId, then "?".
        String individualUrl =StringUtils2.appendTwo(new StringBuilder().append(ApiUrls.textConsultationUrl).append(PreferenceStore.getOrganizationUuid(activity)).append("/employee/"), doctorId, "?");

        new ApiRequester(activity, individualUrl,false, activity == null ? null : getProgressViewLayout()).fetch(true,new EmployeeFetchCallback(this));


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        
        // The field's current content is written as is, so an empty field replaces any earlier
        // cached text.
        String restoredText = reasonEditText.getText();
        SharedPreferences.Editor editor = getSharedPreferences("MELSAVEL", MODE_PRIVATE).edit();
        editor.putString("ASKQUESTIONTEXTCACHE", restoredText);
        // commit writes to disk synchronously and returns only when the write is done.
        editor.commit();
    }

    @Override
    public String getActivityId() {
        return AskNewQuestion.class.getSimpleName();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to fileUploadView without any filtering on requestCode.
        fileUploadView.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Static and given an instance so listener classes can call it; true hides hiddenLayout and
     * false shows it.
     */
    public static void setNoteLayoutVisibility(AskNewQuestion instance, boolean val) {
        instance.hiddenLayout.setVisibility(val ? View.GONE: View.VISIBLE);
        int heightOrig = instance.hiddenLayout.getLayoutParams().height;
    }

    /**
     * Returns null when the response has no "question" key. Otherwise each field is set only if
     * its key exists, and the rest stay null. For
     * {"question":{"id":"7","organization":{"name":"Clinic"}}} you get id "7", drName "Clinic",
     * and empty logoUrl and organizationId, because optString returns "" for missing keys.
     */
    public static AskQuestionModel parseQuestion(AskNewQuestion instance, JSONObject response) {
        JSONObject questionJson;
        AskQuestionModel questionModel = null;
        if (response.has("question")) {
            questionJson = response.optJSONObject("question");
            questionModel = new AskQuestionModel();
            if (questionJson.has("id")) {
                questionModel.setId(questionJson.optString("id"));
            }
            if (questionJson.has("title")) {
                questionModel.setTitle(questionJson.optString("title"));
            }
            if (questionJson.has("questionStatus")) {
                questionModel.setStatus(questionJson.optString("questionStatus"));
            }
            if (questionJson.has("questionStatusName")) {
                questionModel.setQuestionStatusName(questionJson.optString("questionStatusName"));
            }

            if (questionJson.has("questionStatusPatientDisplay")) {
                questionModel.setQuestionStatusPatientDisplay(questionJson.optString("questionStatusPatientDisplay"));
            }

            if (questionJson.has("organization")) {

                try {
                    // getJSONObject throws if "organization" is not an object; the catch below
                    // then leaves logoUrl, organizationId and drName unset.
                    JSONObject organizationJson = questionJson.getJSONObject("organization");
                    questionModel.setLogoUrl(organizationJson.optString("logo"));
                    questionModel.setOrganizationId(organizationJson.optString("id"));
                    // The organization's name goes into drName, not into a separate
                    // organization-name field.
                    questionModel.setDrName(organizationJson.optString("name"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
        return questionModel;
    }
}
