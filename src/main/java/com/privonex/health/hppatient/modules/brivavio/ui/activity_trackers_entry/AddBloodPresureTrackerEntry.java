/*
 * Runs the screen for entering or editing one blood-pressure reading. onCreate first hands
 * toolbar, date and save handling to listener objects that receive this activity, then fills the
 * form from the launching intent's extras. A serialized MODEL extra turns on edit mode and loads
 * the stored slash-separated value, date, note and attachments. An ADD_MISSED_ENTRY flag can
 * instead pin the date to a supplied time and turn off the date picker. The views and entry state
 * are public fields so the outside listeners can read and change them, and leaving the screen goes
 * through confirmExit.
 */
package com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import app.patient.core.base.modules.trackers.entry.listeners.BloodPressureBackListener;
import app.brivavio.entry.BloodPressureDateClickListener;
import app.patient.core.base.modules.trackers.entry.listeners.BloodPressureMenuListener;
import app.patient.core.base.modules.trackers.entry.listeners.BloodPressureSaveClickListener;
import app.toolbar.ToolbarHelper;
import app.util3.AppUtils;
import app.text.StringUtils2;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.customview.edittext.NumericEditText;
import com.privonex.health.hppatient.customview.edittext.SquareEditTextExt;
import com.privonex.health.hppatient.customview.fileuploadview.FileUploadView;
import com.privonex.health.hppatient.models.AttachImageModel;
import com.privonex.health.hppatient.modules.brivavio.models.Attachments;
import com.privonex.health.hppatient.modules.brivavio.models.IndividualTrackerLogModel;

import java.util.ArrayList;

public class AddBloodPresureTrackerEntry extends BaseActivity {
    public ToolbarHelper header;
    public static final int DEFAULT_FLAGS = 0;
    public NumericEditText systolicField, diastolicField, dateField;
    public RipplesButton saveButton;

    public RelativeLayout dateLayout;
    /**
     * Both start empty so later code gets a non-null string when the intent lacks the TYPE or
     * TRACKER_ID extra.
     */
    public String trackerType = "", trackerId = "";
    /**
     * Set to true only when a MODEL extra is present, that is, when an existing log is being
     * edited.
     */
    public boolean editMode = false;

    public boolean enabled = true;
    public IndividualTrackerLogModel trackerLog;
    public SquareEditTextExt noteField;
    public View progressView;
    public String monitoringPackageId = "";
    public FileUploadView attachmentView;
    /**
     * Both come from the ADD_MISSED_ENTRY extras; missedEntryId stays empty when no id extra is
     * sent.
     */
    public boolean addMissedEntry = false;
    public String missedEntryId = "";
    /**
     * Decides at the end of onCreate whether the upload view is shown; it stays false when the
     * intent has no extras.
     */
    public boolean hasAttachment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        header = new ToolbarHelper(this);
        header.setIcons(R.drawable.logo_back, DEFAULT_FLAGS, DEFAULT_FLAGS, DEFAULT_FLAGS);
        header.setTitle(R.string.add_tracker_activity_title);
        // The toolbar's progress view is registered with the base activity and also kept in
        // progressView for the listeners.
        setProgressViewLayout(progressView = header.progressView);
        header.setOnBackClickListener(new BloodPressureBackListener(this));
        header.menuClickListener = new BloodPressureMenuListener(this);

        attachmentView = (FileUploadView) findViewById(R.id.fileUploadView);
        dateField = (NumericEditText) findViewById(R.id.editTextDate);
        dateLayout = (RelativeLayout) findViewById(R.id.relDateTop);

        saveButton = (RipplesButton) findViewById(R.id.saveButton);
        systolicField = (NumericEditText) findViewById(R.id.editTextFieldSystolic);
        diastolicField = (NumericEditText) findViewById(R.id.editTextFieldDiastolic);
        noteField = (SquareEditTextExt) findViewById(R.id.editTextNote);

        // Defaults the date to now; the edit and missed-entry branches below may overwrite it, so
        // this must run before the extras are read.
        dateField.setText(AppUtils.formatDate(AppUtils.getCurrentTimeMillisString(), "dd/MMM/yyyy hh:mm a"));

        dateLayout.setOnClickListener(new BloodPressureDateClickListener(this));
        saveButton.setOnClickListener(new BloodPressureSaveClickListener(this));

        Intent i = getIntent();

        if (i.getExtras() != null) {
            if (i.getExtras().getString("TYPE") != null) {
                trackerType = i.getExtras().getString("TYPE");
                header.titleView.setText(AppUtils.getDosageTakenLabel(this, trackerType));
            }
            trackerType = "Blood Pressure";

            if (i.getExtras().getString("ALL_TRACKERS") != null)
                i.getExtras().getString("ALL_TRACKERS");

            if (i.getExtras().getString("TRACKER_ID") != null) {
                trackerId = i.getExtras().getString("TRACKER_ID");
            }

            if (i.getExtras().getString("MONITORING_PACKAGE_ID") != null) {
                monitoringPackageId = i.getExtras().getString("MONITORING_PACKAGE_ID");
            }

            hasAttachment = i.getExtras().getBoolean("HAS_ATTACHMENT", false);

            if (i.getExtras().getSerializable("MODEL") != null) {
                trackerLog = (IndividualTrackerLogModel) i.getExtras().getSerializable("MODEL");
                editMode = true;
                // Stored data is expected as "systolic/diastolic", so "120/80" fills 120 and 80;
                // any other shape leaves both fields blank rather than half-filled.
                String[] values = trackerLog.getData().split("/");
                if (values.length == 2) {
                    systolicField.setText(values[0]);
                    diastolicField.setText(values[1]);
                }

                StringUtils2.appendSingleTimeLogData(trackerLog, "dd/MMM/yyyy", new StringBuilder(), " ", "hh:mm a", dateField);
                // The list returned here is the one the stored attachments are appended to, so its
                // entries come first in the upload view.
                ArrayList<AttachImageModel> attachImageModels = StringUtils2.showDoctorComment(trackerLog, noteField);
                ArrayList<Attachments> logAttachments = trackerLog.getAttachments();
                for (Attachments attachments : logAttachments) {
                    AttachImageModel graphicModel = new AttachImageModel();
                    StringUtils2.fillAttachImageModel(attachments, graphicModel, "ON_ATTACHMENTS", trackerLog, false);
                    graphicModel.setDefaultErrorIcon(R.drawable.no_image_error);
                    attachImageModels.add(graphicModel);
                }
                attachmentView.setAttachments(attachImageModels);

                // With a non-empty creation date, the recorded time and timezone are passed to
                // dateField, after the log-time date set above.
                if (!trackerLog.getDateCreated().equals("")) {
                    StringBuilder sb = new StringBuilder();
                    StringUtils2.appendRecordedDateTimezone(trackerLog, sb, " ");
                    StringUtils2.showRecordedTimeTimezone(trackerLog, sb, "dd/MMM/yyyy hh:mm a", "dd MMM yyyy hh:mm a", dateField);
                }
            }
            addMissedEntry = i.getExtras().getBoolean("ADD_MISSED_ENTRY", false);
            if (addMissedEntry) {

                if (i.getExtras().getString("ADD_MISSED_ENTRY_DATE_TIME") != null) {
                    String receivedDate = i.getExtras().getString("ADD_MISSED_ENTRY_DATE_TIME");

                    // A missed entry takes its date from the extra, converted between the two
                    // patterns, and removing the click listener stops the user from changing it.
                    dateField.setText(AppUtils.convertDateWithLocale(receivedDate, "dd/MMM/yyyy hh:mm a", "dd MMM yyyy hh:mm a"));
                    dateLayout.setOnClickListener(null);
                }

                if (i.getExtras().getString("ADD_MISSED_ENTRY_ID") != null)
                    missedEntryId = i.getExtras().getString("ADD_MISSED_ENTRY_ID");
            }
        }

        systolicField.requestFocus();
        // Hidden unless the HAS_ATTACHMENT extra was true.
        attachmentView.setVisibility(hasAttachment ? View.VISIBLE : View.GONE);
    }


    @Override
    public String getActivityId() {
        return "AddBloodPresureTrackerEntry";
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_blood_presure_tracker_entry_ui;
    }


    @Override
    public void onBackPressed() {
        // The system back key takes the same confirmation path as leaving through the toolbar's
        // exit.
        confirmExit();
    }

    @Override
    public void onActivityResult(int request, int resultCode, Intent data) {
        super.onActivityResult(request, resultCode, data);
        // Forwarding the result lets the upload view receive files picked in another activity.
        attachmentView.handleActivityResult(request, resultCode, data);
    }


    /**
     * Finishes at once when no files are attached; otherwise it finishes only on the dialog's
     * positive choice, and the negative choice leaves the screen open.
     */
    public final void confirmExit() {
        if (attachmentView.hasFiles()) {
            attachmentView.showConfirmDialog(this, new FileUploadView.ConfirmDialogListener() {
                @Override
                public void positiveClicked() {
                    finish();
                }

                @Override
                public void negativeClicked() {

                }
            });
        } else finish();
    }

}
