/*
 * Screen for adding or editing one hospitalization record: hospital, admission and discharge
 * dates, doctor, reason and attachments. On creation it binds the form views, builds the
 * presenter, and wires the two date rows to picker dialogs and the save button to
 * SaveHospitalizationListener. When the arguments carry a record under "HOSPITALIZATION", the
 * fields and attachments are prefilled from it. The public view fields are shared state: the date
 * and save listeners read and write them directly, and the presenter reaches back through the
 * AddHospitalizationView callbacks. A successful save hands the record back to the calling
 * activity as its result and closes it.
 */
package app.jalsalio.hospitalization.add;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.consultation.dialogs.RescheduleDialog2;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.customview.edittext.FloatingEditText;
import com.privonex.health.hppatient.customview.fileuploadview.FileUploadView;
import com.privonex.health.hppatient.customview.textview.TextViewBase;
import com.privonex.health.hppatient.models.AttachImageModel;
import com.privonex.health.hppatient.models.AttachmentModel;
import com.privonex.health.hppatient.modules.jalsalio.models.hospitalization.HospitalizationModel;

import java.util.ArrayList;

public class AddHospitalizationFragment extends Fragment implements AddHospitalizationView, View.OnClickListener {

    /**
     * Id of the record being edited, copied from the arguments; it stays null when no record was
     * passed, and the save listener then sends "0".
     */
    public String hospitalizationId;
    public FloatingEditText hospitalNameField;
    /**
     * Date fields hold display text that the date listeners and the save checks parse with the
     * pattern "dd MMM yyyy".
     */
    public FloatingEditText admissionDateField;
    public FloatingEditText dischargeDateField;
    public FloatingEditText doctorNameField;
    public FloatingEditText reasonField;
    public FileUploadView attachmentsUpload;
    /**
     * One shared message for the admission-after-discharge rule, hidden by clearErrors and by the
     * date listeners once the conflict is gone.
     */
    public TextViewBase dateErrorText;
    public RipplesButton saveButton;

    public View admissionDateLayout;
    public View dischargeDateLayout;

    /**
     * Created in onViewCreated; SaveHospitalizationListener casts it to
     * AddHospitalizationPresenter to read its in-progress flag, view and callback.
     */
    public AddHospitalizationPresenterContract presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_hospitalization, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {

        admissionDateLayout = view.findViewById(R.id.lytAdmissionDate);
        dischargeDateLayout = view.findViewById(R.id.lytDischargeDate);
        hospitalNameField = view.findViewById(R.id.txtName);
        admissionDateField = view.findViewById(R.id.txtAdmissionDate);
        dischargeDateField = view.findViewById(R.id.txtDischargeDate);
        doctorNameField = view.findViewById(R.id.txtDoctorName);
        reasonField = view.findViewById(R.id.txtReason);
        dateErrorText = view.findViewById(R.id.errDates);
        attachmentsUpload = view.findViewById(R.id.fileUploadView);
        saveButton = view.findViewById(R.id.btnSave);

        // The presenter casts getActivity() to BaseActivity, so the host must be one, and it has
        // to exist before the save button can be clicked.
        presenter = new AddHospitalizationPresenter(this);

        admissionDateLayout.setOnClickListener(this);
        dischargeDateLayout.setOnClickListener(this);

        // Save goes through a separate listener that validates and sends the request, while the
        // date rows use this fragment's onClick.
        saveButton.setOnClickListener(new SaveHospitalizationListener(this));

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are optional; without them or without a record, the form stays empty for a new
        // entry.
        Bundle bundle = getArguments();
        if(bundle != null) {
            HospitalizationModel hospitalizationModel = (HospitalizationModel) bundle.getSerializable("HOSPITALIZATION");
            if(hospitalizationModel != null) {

                hospitalizationId = hospitalizationModel.getHospitalizationId();

                // Each text field gets the trimmed model value, or empty text when the value is
                // null or only whitespace, so "  City Hospital " becomes "City Hospital".
                if (hospitalizationModel.getHospitalName() != null && !hospitalizationModel.getHospitalName().trim().isEmpty()) {
                    hospitalNameField.setText(hospitalizationModel.getHospitalName().trim());
                } else {
                    hospitalNameField.setText("");
                }

                if (hospitalizationModel.getFormattedStartDate() != null && !hospitalizationModel.getFormattedStartDate().trim().isEmpty()) {
                    admissionDateField.setText(hospitalizationModel.getFormattedStartDate().trim());
                } else {
                    admissionDateField.setText("");
                }

                if (hospitalizationModel.getFormattedEndDate() != null && !hospitalizationModel.getFormattedEndDate().trim().isEmpty()) {
                    dischargeDateField.setText(hospitalizationModel.getFormattedEndDate().trim());
                } else {
                    dischargeDateField.setText("");
                }

                if (hospitalizationModel.getDoctorName() != null && !hospitalizationModel.getDoctorName().trim().isEmpty()) {
                    doctorNameField.setText(hospitalizationModel.getDoctorName().trim());
                } else {
                    doctorNameField.setText("");
                }

                if (hospitalizationModel.getReason() != null && !hospitalizationModel.getReason().trim().isEmpty()) {
                    reasonField.setText(hospitalizationModel.getReason().trim());
                } else {
                    reasonField.setText("");
                }

                // Existing attachments become already uploaded entries: the title serves as the
                // file path, the record id as the question content id, the link as the download
                // URL, and they are marked as not temporary.
                ArrayList<AttachImageModel> attachImageModelList = new ArrayList<>();
                for(AttachmentModel attachmentModel : hospitalizationModel.getAttachments()) {
                    AttachImageModel attachImageModel = new AttachImageModel();
                    attachImageModel.setAttachmentId(attachmentModel.getId());
                    attachImageModel.setImageFilePath(attachmentModel.getTitle());
                    attachImageModel.setTYPE("ON_ATTACHMENTS");
                    attachImageModel.setQuestionContentId(hospitalizationModel.getHospitalizationId());
                    attachImageModel.setDownloadURL(attachmentModel.getLink());
                    attachImageModel.setIsTempImage(false);
                    attachImageModel.setDefaultErrorIcon(R.drawable.no_image_error);
                    attachImageModelList.add(attachImageModel);
                }

                attachmentsUpload.setAttachments(attachImageModelList);

            }
        }
    }

    @Override
    public void clearErrors() {
        // Hides the keyboard and resets every field to valid before the save listener runs its
        // checks, so only errors from the current attempt are shown.
        AppUtils.hideKeyboard(getActivity());
        hospitalNameField.setValidationState(true, "");
        admissionDateField.setValidationState(true, "");
        dischargeDateField.setValidationState(true, "");
        doctorNameField.setValidationState(true, "");
        reasonField.setValidationState(true, "");
        dateErrorText.setVisibility(View.GONE);
    }

    @Override
    public void showDoctorNameError() {
        doctorNameField.setValidationState(false, getString(R.string.err_hospitalization_doctor_name));
    }

    @Override
    public void showDateOrderError() {
        // Both date fields are flagged with an empty message, so the shared text below them
        // carries the single explanation.
        dateErrorText.setVisibility(View.VISIBLE);
        admissionDateField.setValidationState(false, "");
        dischargeDateField.setValidationState(false, "");
        dateErrorText.setText(R.string.err_hospitalization_admission_date_after_discharge_date);
    }

    @Override
    public void showReasonError() {
        reasonField.setValidationState(false, getString(R.string.error_mandatory_field_missing));
    }

    @Override
    public boolean isUploadComplete() {
        // True once FileUploadView reports no uploads still pending.
        return !attachmentsUpload.hasPendingUploads();
    }

    @Override
    public void showUploadIncompleteError() {
        AppUtils.showCustomToast(getActivity(), getString(R.string.err_upload_incomplete), Toast.LENGTH_SHORT);
    }

    @Override
    public void onHospitalizationSaved(HospitalizationModel hospitalizationModel) {
        // The record is attached under "HOSPITALIZATION_MODEL" only when the response carried one;
        // RESULT_OK is set either way before the activity finishes.
        Intent returnIntent = new Intent();
        if(hospitalizationModel != null) {
            returnIntent.putExtra("HOSPITALIZATION_MODEL", hospitalizationModel);
        }
        ((Activity) getActivity()).setResult(Activity.RESULT_OK,returnIntent);
        ((Activity) getActivity()).finish();
    }

    @Override
    public void showServerError() {

    }

    @Override
    public void onClick(View v) {
        // Both date rows open the same picker dialog and differ only in which listener receives
        // the picked date; the destroyed check keeps a dialog from opening on an activity that is
        // gone.
        switch (v.getId()) {
            case R.id.lytAdmissionDate:
                if(getActivity() != null && !getActivity().isDestroyed()) {
                    Dialog dialog = new RescheduleDialog2(getActivity(), false, new AdmissionDateSelectedListener(this));
                    // A transparent window background leaves only the dialog's own layout visible.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    dialog.show();
                }
                break;
            case R.id.lytDischargeDate:
                if(getActivity() != null && !getActivity().isDestroyed()) {
                    Dialog dialog = new RescheduleDialog2(getActivity(), false, new DischargeDateSelectedListener(this));
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    dialog.show();
                }
                break;
        }
    }

    /**
     * Closes the screen, but while uploads are pending it first asks for confirmation; a negative
     * answer leaves the screen open.
     */
    public void handleCloseRequest() {
        if (attachmentsUpload.hasPendingUploads()) {
            attachmentsUpload.showConfirmDialog(getActivity(), new FileUploadView.ConfirmDialogListener() {
                @Override
                public void positiveClicked() {
                    if (getActivity() != null && !getActivity().isDestroyed()) {
                        getActivity().finish();
                    }
                }

                @Override
                public void negativeClicked() {

                }
            });
        } else {
            if (getActivity() != null && !getActivity().isDestroyed()) {
                getActivity().finish();
            }
        }
    }

}
