/*
 * Runs when the save button is clicked. It first checks the presenter's in-progress flag, then
 * builds a HospitalizationModel from the form fields and validates it. If the data is valid and
 * every attachment has finished uploading, it sends the record as form fields to the save
 * endpoint, with the presenter's shared callback receiving the reply. While a request is running,
 * further clicks only show a toast.
 */
package app.jalsalio.hospitalization.add;

import android.view.View;
import android.widget.Toast;

import app.api.ApiUrls;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.text.StringUtils2;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.models.AttachImageModel;
import com.privonex.health.hppatient.modules.jalsalio.models.hospitalization.HospitalizationModel;

import java.util.List;

public class SaveHospitalizationListener implements RipplesButton.OnRippleClickListener {

    public final AddHospitalizationFragment fragment;

    public SaveHospitalizationListener(AddHospitalizationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {


        // The cast relies on onViewCreated having created an AddHospitalizationPresenter, because
        // the contract type exposes no members.
        AddHospitalizationPresenter presenter = (AddHospitalizationPresenter) fragment.presenter;

        if(!presenter.isRequestInProgress) {

            // Raw field text is captured without trimming; the trimming happens in the checks
            // below and for the dates when they are sent.
            HospitalizationModel hospitalizationModel = new HospitalizationModel()
                    .setHospitalizationId(fragment.hospitalizationId)
                    .setHospitalName(fragment.hospitalNameField.getText().toString())
                    .setStartDate(fragment.admissionDateField.getText().toString())
                    .setEndDate(fragment.dischargeDateField.getText().toString())
                    .setDoctorName(fragment.doctorNameField.getText().toString())
                    .setReason(fragment.reasonField.getText().toString())
                    .setUploadedAttachments(fragment.attachmentsUpload.getAttachImages());


            // Resets the errors from an earlier attempt so that only the problems found now are
            // shown.
            presenter.view.clearErrors();

            // The checks do not stop at the first failure, so a date-order error, a doctor name
            // error and a missing reason can all appear together.
            boolean errorOccurred = false;

            // The discharge date must not come before admission; the two dates compare equal when
            // they fall on the same day.
            if (AppUtils.parseDateToMillis(hospitalizationModel.getEndDate(), "dd MMM yyyy") < AppUtils.parseDateToMillis(hospitalizationModel.getStartDate(), "dd MMM yyyy")) {
                presenter.view.showDateOrderError();
                errorOccurred = true;
            }
            // A doctor name is optional, but if one is given it needs at least two characters
            // after trimming: "A" fails, while "" and "Al" pass.
            if (!hospitalizationModel.getDoctorName().trim().isEmpty() && hospitalizationModel.getDoctorName().trim().length() < 2) {
                presenter.view.showDoctorNameError();
                errorOccurred = true;
            }
            // The reason is mandatory; a reason made only of whitespace counts as missing.
            if (hospitalizationModel.getReason().trim().isEmpty()) {
                presenter.view.showReasonError();
                errorOccurred = true;
            }

            if (!errorOccurred) {
                // Validation errors take priority, and the upload check and its toast run only
                // when the form itself is valid.
                if (presenter.view.isUploadComplete()) {
                    // The flag is set before the request so that a quick second click is refused;
                    // HospitalizationResponseHandler clears it again.
                    presenter.isRequestInProgress = true;
                    ApiRequester.ResponseListener responseCallback = presenter.responseCallback;
                    ActivityContextImpl activityContext = (ActivityContextImpl) presenter.activityContext;

                    // Uploaded attachments joined with commas
                    List<AttachImageModel> uploadedAttachments = hospitalizationModel.getUploadedAttachments();
                    // The separator is empty while nothing has been collected and a comma after
                    // that, so three attachments give three entries joined by two commas.
                    String attachmentIds = "";
                    if (uploadedAttachments != null && !hospitalizationModel.getUploadedAttachments().isEmpty()) {
                        for (AttachImageModel attachImageModel : hospitalizationModel.getUploadedAttachments()) {
                            attachmentIds = StringUtils2.appendJoined(StringUtils2.builderOf(attachmentIds), attachmentIds.trim().isEmpty() ? "" : ",", attachImageModel);
                        }
                    }

                    BaseActivity activity = activityContext.activity;
                    // Keys and values are matched by position, ten of each. A null or blank id is
                    // sent as "0", an empty attachment list is sent as "0", and both dates are
                    // reformatted before sending as startDateMs and endDateMs, together with the
                    // stored auth token and the device time zone.
                    new ApiRequester(activity, ApiUrls.saveHospitalizationUrl, false, activity.getProgressViewLayout())
                            .uploadFiles(new String[]{"hospitalizationId", "doctorName", "hospitalName", "reason", "startDateMs",
                                            "endDateMs", "attachmentId", "token", "timezoneOffset", "tz"},
                                    new String[]{hospitalizationModel.getHospitalizationId() != null
                                            && !hospitalizationModel.getHospitalizationId().trim().isEmpty() ? hospitalizationModel.getHospitalizationId() : "0",
                                            hospitalizationModel.getDoctorName(), hospitalizationModel.getHospitalName(), hospitalizationModel.getReason(),
                                            AppUtils.convertDateWithLocale(hospitalizationModel.getStartDate().trim(), "dd-MM-yy", "dd MMM yyyy"),
                                            AppUtils.convertDateWithLocale(hospitalizationModel.getEndDate().trim(), "dd-MM-yy", "dd MMM yyyy"),
                                            attachmentIds.trim().isEmpty() ? "0" : attachmentIds, PreferenceStore.getUserAuthToken(activityContext.activity),
                                            AppUtils.getTimezoneOffset(), AppUtils.getTimezoneId()}, responseCallback);
                } else {
                    // Saving is refused until every attachment has finished uploading; the flag
                    // stays false, so the user can try again.
                    presenter.view.showUploadIncompleteError();
                }
            }

        } else {
            // A request is already running, so this click only shows a toast and sends nothing.
            AppUtils.showCustomToast(fragment.getActivity(), fragment.getString(R.string.info_server_call_in_progress), Toast.LENGTH_SHORT);
        }

    }

}
