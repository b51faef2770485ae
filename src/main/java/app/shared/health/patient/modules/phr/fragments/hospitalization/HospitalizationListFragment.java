package app.shared.health.patient.modules.phr.fragments.hospitalization;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import app.api.ApiUrls;
import app.hospitalization.fetch.HospitalizationListLoader;
import app.hospitalization.fetch.HospitalizationRequest;
import app.melsavel.adapter.HealthProfileAdapter;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.listview.VerticalListView;
import com.privonex.health.hppatient.modules.jalsalio.activitys.hospitalization.HospitalizationDetailActivity;
import com.privonex.health.hppatient.modules.jalsalio.models.health_profile.MyHealthProfileModel;
import com.privonex.health.hppatient.modules.jalsalio.models.hospitalization.GetPatientHospitalizationResponseModel;
import com.privonex.health.hppatient.modules.jalsalio.models.hospitalization.HospitalizationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The patient's hospital stays (doctorsClientApi/getPatientHospitalization), one row each (the
 * hospital, and the admission and discharge dates); a row opens the stay's detail. The list is
 * loaded again each time it shows.
 */
public class HospitalizationListFragment extends Fragment {
    public VerticalListView listView;
    public ArrayList<MyHealthProfileModel> rows = new ArrayList<MyHealthProfileModel>();
    public List<HospitalizationModel> hospitalizations = new ArrayList<HospitalizationModel>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hospitalization_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        listView = (VerticalListView) view.findViewById(R.id.listView);
        listView.setAdapter(new HealthProfileAdapter(getActivity(), rows, listView.getListViewCustom()));
        listView.getDoActionButtonVList().setVisibility(View.GONE);
        listView.getListViewCustom().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                Intent intent = new Intent(getActivity(), HospitalizationDetailActivity.class);
                intent.putExtra("HOSPITALIZATION_MODEL", hospitalizations.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        String url = ApiUrls.patientHospitalizationUrl + "token=" + PreferenceStore.getUserAuthToken(getActivity());
        new ApiRequester(getActivity(), url, false, null).fetch(false,
                new HospitalizationListLoader(new HospitalizationRequest(), new HospitalizationRequest.Callback<GetPatientHospitalizationResponseModel>() {
                    @Override
                    public void onSuccess(GetPatientHospitalizationResponseModel response) {
                        hospitalizations = response.getHospitalizations();
                        rows.clear();
                        for (HospitalizationModel stay : hospitalizations) {
                            MyHealthProfileModel row = new MyHealthProfileModel();
                            row.setResorceId(R.drawable.phr_hospitalization);
                            row.setText(stay.getHospitalName());
                            row.setSubTitle(stay.getFormattedStartDate() + " - " + stay.getFormattedEndDate());
                            rows.add(row);
                        }
                        listView.refreshList();
                    }

                    @Override
                    public void onFailure() {
                    }
                }));
    }
}
