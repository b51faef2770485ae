package app.shared.health.patient.modules.phr.fragments.hospitalization;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.api.ApiUrls;
import app.hospitalization.fetch.HospitalizationDetailLoader;
import app.hospitalization.fetch.HospitalizationRequest;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.models.AttachmentModel;
import com.privonex.health.hppatient.modules.jalsalio.models.hospitalization.GetPatientHospitalizationDetailResponseModel;
import com.privonex.health.hppatient.modules.jalsalio.models.hospitalization.HospitalizationModel;

/**
 * One hospital stay, loaded by its id ("HOSPITALIZATION_ID") each time it shows: hospital,
 * doctor, reason, dates and the titles of its attachments.
 */
public class HospitalizationDetailFragment extends Fragment {
    public TextView nameText, doctorText, reasonText, datesText, attachmentsText;
    public HospitalizationModel hospitalization;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hospitalization_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        nameText = (TextView) view.findViewById(R.id.txtName);
        doctorText = (TextView) view.findViewById(R.id.txtDoctorName);
        reasonText = (TextView) view.findViewById(R.id.txtReason);
        datesText = (TextView) view.findViewById(R.id.txtAdmissionDate);
        attachmentsText = (TextView) view.findViewById(R.id.txtAttachments);
    }

    @Override
    public void onResume() {
        super.onResume();
        String url = ApiUrls.patientHospitalizationUrl + "token=" + PreferenceStore.getUserAuthToken(getActivity())
                + "&hospitalizationId=" + getArguments().getString("HOSPITALIZATION_ID");
        new ApiRequester(getActivity(), url, false, null).fetch(false,
                new HospitalizationDetailLoader(new HospitalizationRequest(), new HospitalizationRequest.Callback<GetPatientHospitalizationDetailResponseModel>() {
                    @Override
                    public void onSuccess(GetPatientHospitalizationDetailResponseModel response) {
                        show(response.getHospitalization());
                    }

                    @Override
                    public void onFailure() {
                    }
                }));
    }

    public void show(HospitalizationModel stay) {
        hospitalization = stay;
        nameText.setText(stay.getHospitalName());
        doctorText.setText(stay.getDoctorName());
        reasonText.setText(stay.getReason());
        datesText.setText(stay.getFormattedStartDate() + " - " + stay.getFormattedEndDate());
        String titles = "";
        for (AttachmentModel attachment : stay.getAttachments()) {
            titles += (titles.isEmpty() ? "" : "\n") + attachment.getTitle();
        }
        attachmentsText.setText(titles);
    }
}
