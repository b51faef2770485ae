/*
 * Provides a form for creating or editing a medical report with attachments. onCreate sets up the
 * toolbar, binds the fields, fills the date with today, and wires the save and date listeners. A
 * "MODEL" extra switches it to edit mode: the fields and the FileUploadView are then prefilled
 * from that model. fillModel later copies the form and a server response back into the same model,
 * and only in edit mode. Back presses go through confirmExit, which asks before leaving when the
 * upload view holds files.
 */
package com.privonex.health.hppatient.modules.jalsalio.activitys.medical_reports;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.shared.health.patient.modules.phr.activities.reports.ReportAttachListener;
import app.shared.health.patient.modules.phr.activities.reports.ReportDateClickListener;
import app.shared.health.patient.modules.phr.activities.reports.ReportDateFocusListener;
import app.shared.health.patient.modules.phr.activities.reports.ReportNavListener;
import app.shared.health.patient.modules.phr.activities.reports.SaveReportClickListener;
import app.util3.AppUtils;
import app.toolbar.ToolbarHelper;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.customview.edittext.FloatingEditText;
import com.privonex.health.hppatient.customview.edittext.SquareEditTextExt;
import com.privonex.health.hppatient.customview.fileuploadview.FileUploadView;
import com.privonex.health.hppatient.models.AttachImageModel;
import com.privonex.health.hppatient.modules.jalsalio.models.medical_reports.MedicalReportsMainListModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddMedicalReportActivity extends BaseActivity {

    public View toolbarView;

    public ToolbarHelper toolbar;

    public static final int NO_FLAGS = 0;

    /**
     * Stays empty when adding, and takes the model's id when editing.
     */
    public String reportId = "";

    public MedicalReportsMainListModel model = null;
    public FileUploadView fileUploadView;
    public boolean enabled = true;

    public RipplesButton saveButton;
    public FloatingEditText nameEditText;
    public FloatingEditText dateEditText;
    public FloatingEditText resultsEditText;
    public SquareEditTextExt notesEditText;
    public FloatingEditText prescribedByEditText;
    public FloatingEditText testedAtEditText;
    public RelativeLayout dateLayout;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_add_medical_report;
    }

    @Override
    public String getActivityId() {
        return "AddMedicalReportActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbar = new ToolbarHelper(this);
        toolbar.setIcons(R.drawable.logo_back, 0, 0, 0);
        toolbar.setTitle(R.string.add_medical_report_title_bar_text);
        toolbarView = toolbar.toolbarView;
        setProgressViewLayout(toolbarView);
        toolbar.setIconClickListener(new ReportNavListener(this));
        // Toolbar actions are handled by ReportAttachListener, separately from the icon clicks
        // handled by ReportNavListener.
        toolbar.actionListener = new ReportAttachListener(this);

        fileUploadView = (FileUploadView) findViewById(R.id.fileUploadView);
        saveButton = (RipplesButton) findViewById(R.id.saveButton);
        nameEditText = (FloatingEditText) findViewById(R.id.editTextNameOfMedicalReport);
        dateEditText = (FloatingEditText) findViewById(R.id.editTextDateConductedOn);
        resultsEditText = (FloatingEditText) findViewById(R.id.editTextTestResults);
        prescribedByEditText = (FloatingEditText) findViewById(R.id.editTextPrescribedBy);
        testedAtEditText = (FloatingEditText) findViewById(R.id.editTextTestedAt);
        notesEditText = (SquareEditTextExt)findViewById(R.id.editTextAdditionalNOte);
        dateLayout = (RelativeLayout) findViewById(R.id.relDateFirstDiagnosedOn);
        ImageView imageViewAttach = (ImageView)findViewById(R.id.imageViewAttach);

        // The field shows dates as "dd MMM yyyy". The edit branch converts the stored date into
        // this form, and fillModel converts it back.
        String mText = AppUtils.formatDate(AppUtils.getCurrentTimeMillisString(), "dd MMM yyyy");
        dateEditText.setText(mText);

        saveButton.setOnClickListener(new SaveReportClickListener(this));
        dateLayout.setOnClickListener(new ReportDateClickListener(this));
        dateEditText.setOnFocusChangeListener(new ReportDateFocusListener(this));

        // Logs the opening of the form with two key-value pairs. In edit mode, a second entry
        // follows that adds the item name.
        setMixPanelEntry(new String[][]{
                {"type", getResources().getString(R.string.Clicked_on_a_PHR_item_to_add_new_item)},
                {"PHR Type", "MedicalReportActivity"},
        });

        findViewById(R.id.editTextNameOfMedicalReport).requestFocus();

        // A non-null "MODEL" extra is the only sign of edit mode. fillModel repeats the same test.
        if (getIntent().getExtras() != null && getIntent().getExtras().getSerializable("MODEL") != null) {//only for edit
            toolbar.setTitle(R.string.edit_medical_report_title_bar_text);
            model = (MedicalReportsMainListModel) getIntent().getExtras().getSerializable("MODEL");
            reportId = model.getId();
            nameEditText.setText(model.getText());
            // If the stored date is not a valid string, the field keeps today's date.
            if (AppUtils.isValidString(model.getTestTakenDate())) {
                dateEditText.setText(AppUtils.convertDateWithLocale(model.getTestTakenDate(), "dd MMM yyyy", "dd/MM/yyyy"));
            }
            resultsEditText.setText(model.getTestResults());
            prescribedByEditText.setText(model.getPrescribedBy());
            testedAtEditText.setText(model.getTestCentre());
            notesEditText.setText(model.getNotes());

            // If the attachments JSON fails to parse, the error is printed and setAttachments is
            // skipped. The text fields are already filled by then.
            try {
                JSONArray jsonArray = new JSONArray(model.getAttachments());
                ArrayList<AttachImageModel> attachmentArrayList = new ArrayList<>();
                // Each array entry's id, link and title become one AttachImageModel. Keys that are
                // missing give empty strings from optString.
                for (int time = 0; time < jsonArray.length(); time++) {
                    JSONObject attachmentsObject = jsonArray.optJSONObject(time);
                    String attachmentId = attachmentsObject.optString("id");
                    String attachmentUrl = attachmentsObject.optString("link");
                    String attachmentName = attachmentsObject.optString("title");
                    AttachImageModel imageModel = new AttachImageModel();
                    imageModel.setAttachmentId(attachmentId);
                    // The title is stored as the file path. These entries count as existing, not
                    // temporary, attachments, each with a close button and a fallback error icon.
                    imageModel.setImageFilePath(attachmentName);
                    imageModel.setTYPE("ON_ATTACHMENTS");
                    imageModel.setDownloadURL(attachmentUrl);
                    imageModel.setIsTempImage(false);
                    imageModel.setclosebutton(true);
                    imageModel.setDefaultErrorIcon(R.drawable.no_image_error);
                    attachmentArrayList.add(imageModel);
                }
                fileUploadView.setAttachments(attachmentArrayList);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // This entry is logged after prefilling, so "PHR Item" holds the stored report name.
            setMixPanelEntry(new String[][]{
                    {"type", getResources().getString(R.string.Clicked_on_a_PHR_item_to_add_new_item)},
                    {"PHR Type", "MedicalReportActivity"},
                    {"PHR Item", nameEditText.getText().toString()},
            });
        }
    }

    /**
     * Static, and it acts only in edit mode. It writes into the model object that onCreate read
     * from the intent, so onCreate's edit branch must have run first. In add mode it does nothing.
     */
    public static void fillModel(AddMedicalReportActivity activity, String response) {
        if(activity.getIntent().getExtras()!=null&& activity.getIntent().getExtras().getSerializable("MODEL")!=null) {
            activity.model.setText(activity.nameEditText.getText().toString());
            // Turns the displayed "dd MMM yyyy" text back into the stored "dd/MM/yyyy" form,
            // reversing the conversion done in onCreate.
            activity.model.setTestTakenDate(AppUtils.convertDateWithLocale(activity.dateEditText.getText().toString(), "dd/MM/yyyy", "dd MMM yyyy"));
            activity.model.setTestResults(activity.resultsEditText.getText().toString());
            activity.model.setPrescribedBy(activity.prescribedByEditText.getText().toString());
            activity.model.setTestCentre(activity.testedAtEditText.getText().toString());
            activity.model.setNotes(activity.notesEditText.getText());

            try {
                // The attachments are replaced only when the response holds a "medicalTest" object
                // with an "attachments" array. Otherwise the model keeps its previous attachments
                // string. Malformed JSON is printed and ignored, after the text fields have
                // already been copied.
                JSONObject jsonObject = new JSONObject(response);
                JSONObject medicalTestObject = jsonObject.optJSONObject("medicalTest");
                if (medicalTestObject != null) {
                    JSONArray jsonArray = medicalTestObject.optJSONArray("attachments");
                    if (jsonArray != null) {
                        activity.model.setAttachments(jsonArray.toString());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public final void confirmExit() {
        // With files in the upload view, leaving needs confirmation. Without files, the activity
        // finishes at once.
        if(fileUploadView.hasFiles()) {
            fileUploadView.showConfirmDialog(this, new FileUploadView.ConfirmDialogListener() {
                @Override
                public void positiveClicked() {
                    AddMedicalReportActivity.this.finish();
                }

                @Override
                public void negativeClicked() {

                }
            });
        }
        else {
                finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The base class sees the result first, and then the upload view receives picked files or
        // photos.
        fileUploadView.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back is routed through confirmExit so that picked files are not dropped without asking.
        confirmExit();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
