package app.tracker.bloodpressure.entry;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.customview.edittext.FloatingEditText;
import com.privonex.health.hppatient.customview.fileuploadview.FileUploadView;
import com.privonex.health.hppatient.customview.textview.TextViewBase;
import com.privonex.health.hppatient.models.AttachImageModel;
import com.privonex.health.hppatient.modules.brivavio.models.IndividualTrackerLogModel;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.bloodPressureTracker.activity.AddBloodPressureTrackerEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.api.ApiUrls;
import app.ble.gatt.BleScanner;
import app.consultation.dialogs.ConfirmDialog;
import app.consultation.dialogs.DateTimePickerDialog;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;
import ble.peripheral.BleDevice;

/**
 * The blood pressure form of AddBloodPressureTrackerEntry: systolic and diastolic by hand or from
 * a cuff, the date, a note and attachments; save, edit (with a MODEL argument) and delete. The
 * "read from a device" row offers the Omron cuff or the Health Monitor.
 */
public class BloodPressureEntryFragment extends Fragment implements View.OnClickListener {

    /** A reading dialog remembers which code it shows, so its buttons know what to do. */
    public static class ReadingDialog extends ConfirmDialog {
        public Object tag;

        public ReadingDialog(Activity activity, CharSequence[] texts, int[] colors, DialogClickListener listener) {
            super(activity, texts, colors, listener);
        }
    }

    public static FloatingEditText systolicInput;
    public static FloatingEditText diastolicInput;
    public static View syncDataLayout;
    public static View connectDeviceView;

    public FloatingEditText dateInput;
    public FloatingEditText noteInput;
    public View dateView;
    public View noDateView;
    public TextViewBase readingDateText;
    public TextViewBase manualEntryTitle;
    public TextViewBase manualEntryHint;
    public View systolicInputLayout;
    public View diastolicInputLayout;
    public View manualSubmitLayout;
    public TextViewBase deviceReadingTitle;
    public View deviceReadingLayout;
    public TextViewBase systolicReadingText;
    public TextViewBase diastolicReadingText;
    public RipplesButton saveButton;
    public View deleteButton;
    public FileUploadView attachmentUploadView;

    public IndividualTrackerLogModel trackerLogModel;
    public String trackerId = "";
    public String monitoringPackageId = "";
    public String missedEntryId = "";
    public boolean hasAttachmentsAllowed;
    public boolean canSubmit = true;
    /** 5 once a cuff's reading fills the form. */
    public int entryMode;
    public int deviceStatus;
    public BleDevice discoveredDevice;
    public ReadingDialog readingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_blood_pressure_entry, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        systolicInput = view.findViewById(R.id.etSystolic);
        diastolicInput = view.findViewById(R.id.etDiastolic);
        syncDataLayout = view.findViewById(R.id.lytSyncData);
        connectDeviceView = view.findViewById(R.id.btnConnectDevice);
        dateInput = view.findViewById(R.id.etDate);
        noteInput = view.findViewById(R.id.etNote);
        dateView = view.findViewById(R.id.lytDate);
        noDateView = view.findViewById(R.id.txtNoDate);
        readingDateText = view.findViewById(R.id.txtReadingDate);
        manualEntryTitle = view.findViewById(R.id.txtManualEntryTitle);
        manualEntryHint = view.findViewById(R.id.txtManualEntryHint);
        systolicInputLayout = view.findViewById(R.id.lytSystolic);
        diastolicInputLayout = view.findViewById(R.id.lytDiastolic);
        manualSubmitLayout = view.findViewById(R.id.lytManualSubmit);
        deviceReadingTitle = view.findViewById(R.id.txtDeviceReadingTitle);
        deviceReadingLayout = view.findViewById(R.id.lytDeviceReading);
        systolicReadingText = view.findViewById(R.id.txtSystolicReading);
        diastolicReadingText = view.findViewById(R.id.txtDiastolicReading);
        saveButton = view.findViewById(R.id.btnSaveReading);
        deleteButton = view.findViewById(R.id.btnDeleteReading);
        attachmentUploadView = view.findViewById(R.id.fileUploadView);

        Bundle arguments = getArguments();
        if (arguments != null) {
            trackerId = arguments.getString("TRACKER_ID", "");
            monitoringPackageId = arguments.getString("MONITORING_PACKAGE_ID", "");
            hasAttachmentsAllowed = arguments.getBoolean("HAS_ATTACHMENT", false);
            if (arguments.getBoolean("ADD_MISSED_ENTRY", false)) {
                missedEntryId = arguments.getString("ADD_MISSED_ENTRY_ID", "");
            }
            trackerLogModel = (IndividualTrackerLogModel) arguments.getSerializable("MODEL");
            if (arguments.getInt("STATUS", 0) == 6) {
                discoveredDevice = arguments.getParcelable("DISCOVEREDS_DEVICE");
            }
        }
        dateInput.setText(new SimpleDateFormat("dd/MMM/yyyy hh:mm a", Locale.ENGLISH).format(new Date()));
        attachmentUploadView.setVisibility(hasAttachmentsAllowed ? View.VISIBLE : View.GONE);
        if (trackerLogModel != null) {
            // editing a stored reading: its values and date in the form, and delete offered
            dateInput.setText(AppUtils.convertDateWithLocale(trackerLogModel.getRecordedDateTimezone() + " " + trackerLogModel.getRecordedTimeTimezone(), "dd/MMM/yyyy hh:mm a", "dd MMM yyyy hh:mm a"));
            String[] values = trackerLogModel.getData().split("/");
            systolicInput.setText(values[0].trim());
            diastolicInput.setText(values.length > 1 ? values[1].trim() : "");
            noteInput.setText(trackerLogModel.getDataNoteCommentFromDr());
            syncDataLayout.setVisibility(View.GONE);
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            trackerLogModel = new IndividualTrackerLogModel();
            deleteButton.setVisibility(View.GONE);
        }

        saveButton.setOnClickListener(new ButtonClickListener(this));
        deleteButton.setOnClickListener(this);
        dateInput.setOnClickListener(this);
        connectDeviceView.setOnClickListener(this);
        if (discoveredDevice != null) {
            handleDeviceStatus(6);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getView() != null && syncDataLayout == getView().findViewById(R.id.lytSyncData)) {
            systolicInput = null;
            diastolicInput = null;
            syncDataLayout = null;
            connectDeviceView = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.etDate:
                DateTimePickerDialog dialog = new DateTimePickerDialog(getActivity(), false, new DateChangeListener(this));
                dialog.show();
                break;
            case R.id.btnConnectDevice:
                // The Omron cuff or the Health Monitor
                CharSequence[] options = {getResources().getString(R.string.omron), getResources().getString(R.string.hm)};
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.bp_entry_choose_device)
                        .setItems(options, new DeviceChoiceClickListener(this, options))
                        .show();
                break;
            case R.id.btnDeleteReading:
                deleteReading();
                break;
            default:
                break;
        }
    }

    /** Checks the two values and the date, then adds the reading (or updates the one edited). */
    public void submitReading() {
        String systolic = systolicInput.getText().toString().trim();
        String diastolic = diastolicInput.getText().toString().trim();
        boolean valid = true;
        if (!isPressure(systolic)) {
            systolicInput.setValidationState(false, getString(R.string.bp_entry_error_systolic));
            valid = false;
        }
        if (!isPressure(diastolic)) {
            diastolicInput.setValidationState(false, getString(R.string.bp_entry_error_diastolic));
            valid = false;
        }
        String date = AppUtils.convertDateWithLocale(dateInput.getText().toString(), "dd-MM-yyyy HH:mm", "dd/MMM/yyyy hh:mm a");
        if (AppUtils.isDateInFuture(date, "dd-MM-yyyy HH:mm")) {
            dateInput.setValidationState(false, getString(R.string.error_text_future_date));
            valid = false;
        }
        if (!valid || !canSubmit) {
            return;
        }
        canSubmit = false;
        String data;
        try {
            JSONArray fields = new JSONArray()
                    .put(new JSONObject().put("name", "Systolic").put("value", systolic).put("unit", "mmHg"))
                    .put(new JSONObject().put("name", "Diastolic").put("value", diastolic).put("unit", "mmHg"));
            data = new JSONObject().put("version", 1).put("fields", fields).put("note", noteInput.getText().toString().trim()).toString();
        } catch (JSONException e) {
            canSubmit = true;
            return;
        }
        StringBuilder attachmentIds = new StringBuilder();
        for (AttachImageModel attachment : attachmentUploadView.getAttachImages()) {
            attachmentIds.append(attachmentIds.length() == 0 ? "" : ",").append(attachment.getAttachmentId());
        }
        String token = PreferenceStore.getUserAuthToken(getActivity());
        ApiRequester requester;
        if (trackerLogModel.getId() == null || trackerLogModel.getId().isEmpty()) {
            requester = new ApiRequester(getActivity(), ApiUrls.addTrackerEntryUrl, true, progressView());
            requester.uploadFiles(
                    new String[]{"trackerId", "trackableId", "data", "attachmentId", "date", "token", "timezoneOffset", "tz", "missedEntryId", "packageId"},
                    new String[]{"-1", trackerId, data, attachmentIds.toString(), date, token, AppUtils.getTimezoneOffsetMinutes(), AppUtils.getTimeZoneId(), missedEntryId, monitoringPackageId},
                    new LiveSaveResponseHandler(this));
        } else {
            requester = new ApiRequester(getActivity(), ApiUrls.updateTrackerEntryUrl, true, progressView());
            requester.uploadFiles(
                    new String[]{"trackerEntryId", "trackableId", "data", "updateAttachmentid", "date", "token", "timezoneOffset", "tz"},
                    new String[]{trackerLogModel.getId(), trackerId, data, attachmentIds.toString(), date, token, AppUtils.getTimezoneOffsetMinutes(), AppUtils.getTimeZoneId()},
                    new LiveSaveResponseHandler(this));
        }
    }

    static boolean isPressure(String value) {
        try {
            int v = Integer.parseInt(value);
            return v > 0 && v < 400;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Deletes the reading being edited after the user confirms. */
    public void deleteReading() {
        String[] texts = {getString(R.string.bp_entry_delete_title), getString(R.string.bp_entry_delete_message),
                getString(R.string.bp_entry_delete_no), getString(R.string.bp_entry_delete_yes)};
        ConfirmDialog confirm = new ConfirmDialog(getActivity(), texts, new int[]{0, 0, 0, 0}, new ConfirmDialog.DialogClickListener() {
            @Override
            public void positiveClicked() {
                if (!canSubmit) {
                    return;
                }
                canSubmit = false;
                String url = ApiUrls.deleteTrackerEntryUrl + "&trackerEntryId=" + trackerLogModel.getId()
                        + "&token=" + PreferenceStore.getUserAuthToken(getActivity())
                        + "&timezoneOffset=" + AppUtils.getTimezoneOffsetMinutes();
                new ApiRequester(getActivity(), url, true, progressView()).fetch(false, new LiveDeleteResponseHandler(BloodPressureEntryFragment.this));
            }

            @Override
            public void negativeClicked() {
            }
        });
        confirm.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        confirm.show();
    }

    View progressView() {
        return ((AddBloodPressureTrackerEntry) getActivity()).getProgressViewLayout();
    }

    /** The saved or deleted reading is handed back (the result is set); the opener shows the graph. */
    public void openTrackerGraph() {
        if (getActivity() != null && !getActivity().isDestroyed()) {
            getActivity().finish();
        }
    }

    /** Starts the cuff flow of the host: Bluetooth, location, then the scan. */
    public void startOmronConnection() {
        if (getActivity() instanceof AddBloodPressureTrackerEntry) {
            ((AddBloodPressureTrackerEntry) getActivity()).checkBluetoothAndLocation();
        }
    }

    public void retryDeviceConnection() {
        startOmronConnection();
    }

    public BleScanner getScanManager() {
        if (getActivity() instanceof AddBloodPressureTrackerEntry) {
            AddBloodPressureTrackerEntry activity = (AddBloodPressureTrackerEntry) getActivity();
            if (activity.deviceManager == null) {
                activity.deviceManager = new BleScanner(activity, "1");
            }
            return activity.deviceManager;
        }
        return null;
    }

    /**
     * A device status from the host: 4 scans for the cuff (ScanStateListener hears the result),
     * 6 connects to the device found, 7 means the scan stopped.
     */
    public void handleDeviceStatus(int state) {
        deviceStatus = state;
        switch (state) {
            case 4:
                showDialogForCode(221);
                getScanManager().addStateListener(new ScanStateListener(this));
                break;
            case 6:
                showDialogForCode(229);
                getScanManager().collectData(discoveredDevice, new SensorScanCallback(this));
                break;
            case 7:
                if (readingDialog != null) {
                    readingDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /** Shows the reading dialog for one code (its message is bp_entry_dialog_<code>). */
    public void showDialogForCode(int code) {
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        if (readingDialog != null && readingDialog.isShowing()) {
            readingDialog.dismiss();
        }
        int messageId = getResources().getIdentifier("bp_entry_dialog_" + code, "string", getActivity().getPackageName());
        String message = messageId == 0 ? getString(R.string.bp_entry_dialog_other) : getString(messageId);
        String retry = code == 228 ? getString(R.string.bp_entry_dialog_retry) : code == 226 ? getString(R.string.bp_entry_dialog_close) : "";
        String[] texts = {getString(R.string.omron), message, retry, getString(R.string.my_devices_sync_dialog_ok)};
        readingDialog = new ReadingDialog(getActivity(), texts, new int[]{0, 0, 0, 0}, new AlertDialogResultListener(this));
        readingDialog.tag = code;
        readingDialog.setOnDismissListener(new DeviceDialogDismissListener(this));
        readingDialog.show();
    }

    public void onBackPressed() {
        if (getActivity() != null && !getActivity().isDestroyed()) {
            getActivity().finish();
        }
    }
}
