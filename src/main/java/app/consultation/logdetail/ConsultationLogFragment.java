/*
 * Shows the user's consultation log as a flat list of date headers, each followed by the
 * encounters under that date. onViewCreated wires the views and creates the shared encounterItems
 * list, which is handed to the adapter. Each onResume clears allLoaded and calls loadEncounters,
 * which fetches the list through the singleton ConsultationLoader. The success callback rebuilds
 * encounterItems in place and tells the list view to redraw. onViewCreated must run before
 * loadEncounters, because the callback writes into encounterItems and listView.
 */
package app.consultation.logdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.AppController;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.listview.VerticalRecyclerView;
import com.privonex.health.hppatient.customview.textview.BlackTextView;
import com.privonex.health.hppatient.modules.consultation.model.Encounter;
import com.privonex.health.hppatient.modules.consultation.model.EncounterAdapterModel;
import com.privonex.health.hppatient.modules.consultation.model.Encounters;
import com.privonex.health.hppatient.modules.consultation.model.LogConsultationsList;

import app.api.ApiUrls;
import app.consultation.adapter.ConsultationAdapter;
import app.consultation.loader.ConsultationLoader;
import app.consultation.loader.ConsultationListCallback;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ConsultationLogFragment extends Fragment {
    /**
     * Rows shared with the adapter: view type 0 rows carry a date string, and view type 1 rows
     * carry an encounter.
     */
    public List<EncounterAdapterModel> encounterItems;
    public RelativeLayout filterButton;
    /**
     * True once a response returned fewer than pageSize items; while it is set, loadEncounters
     * returns without making a request.
     */
    public boolean allLoaded = false;

    public VerticalRecyclerView listView;

    public int pageOffset = 0;  // Default offset.
    /**
     * Sent as the max parameter, and also the threshold for allLoaded: a response count below 24
     * marks the data complete.
     */
    public int pageSize = 24;   // Size of each page fetch.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_consultation_log_list, container, false);
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Cleared so that every resume fetches fresh data, even if an earlier response was short.
        allLoaded = false;
        loadEncounters();
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        filterButton=view.findViewById(R.id.imageViewFilterButtonBase);
        BlackTextView filtertext=view.findViewById(R.id.txtSearchTextFIlter);
       listView = view.findViewById(R.id.lstLog);
        // The custom list wraps a RecyclerView, which needs a layout manager before the adapter
        // can lay out its rows.
        listView.getRecyclerViewCustom().setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setEmptyCaseImage(R.drawable.patient_log_consultation_empty_case_image);
        listView.setInfoText(R.string.all_Consultation_Logs_list_text_main_1, R.string.all_Consultation_Logs_list__text_main_2, R.string.all_Consultation_Logs_list_main_buton_text);
        listView.getDoActionButtonVList().setVisibility(View.GONE);
        // Created before the adapter, because the adapter and the load callback must both hold
        // this same list instance.
        encounterItems = new ArrayList<EncounterAdapterModel>();

        final ConsultationAdapter adapter = new ConsultationAdapter(this, encounterItems);
        listView.setAdapter(adapter);

        filterButton.setOnClickListener(new FilterButtonClickListener(this));
        listView.setActionButtonClickListener(new ActionButtonClickListener(this));
    }
    public final void loadEncounters() {
        // onResume resets allLoaded, so after a short page only calls made before the next resume
        // are skipped.
        if (allLoaded) {
            return; // Stop if all data is loaded.
        }
        // The offset is fixed at 0, so each load requests the first pageSize items and rebuilds
        // the whole list; the stored auth token is appended as a query parameter.
        String url = ApiUrls.logConsultationsListUrl + "&offset=0&max="+pageSize+"&token=" + PreferenceStore.getUserAuthToken(AppController.getAppContext());
        ConsultationLoader loader = ConsultationLoader.getInstance();
        // The host activity must be a BaseActivity, since its progress view layout is passed to
        // the requester.
        BaseActivity activity = (BaseActivity) getActivity();
        ConsultationLoader.LoadCallback callback = new ConsultationLoader.LoadCallback() {
            @Override
            public void onLoaded(Object parsedData) {
                LogConsultationsList response = (LogConsultationsList) parsedData;
                // Example: a count of 10 with pageSize 24 sets allLoaded, so later calls return
                // early until the next resume; a count of 24 leaves it false.
                allLoaded = response.getCount() < pageSize;  // Check if the returned count is less than requested size.
                // The list is cleared in place rather than replaced, so the adapter keeps seeing
                // the rebuilt rows.
                encounterItems.clear();  // Clear existing items to refresh the list.

                // Iterate through the encounters list
                for (Encounters encounters : response.getEncounters()) {
                    // Create a new EncounterAdapterModel for the date/header
                    EncounterAdapterModel dateHeader = new EncounterAdapterModel();
                    // Example: one date with three encounters yields four rows, a type 0 header
                    // followed by three type 1 rows.
                    dateHeader.setViewType(0);
                    dateHeader.setDateString(encounters.getDate());
                    encounterItems.add(dateHeader);

                    // Iterate through the values (Encounter objects) under this date
                    for (Encounter encounter : encounters.getValue()) {
                        // Create a new EncounterAdapterModel for each encounter
                        EncounterAdapterModel adapterModel = new EncounterAdapterModel();
                        adapterModel.setEncounter(encounter);
                        adapterModel.setViewType(1);
                        encounterItems.add(adapterModel);
                    }
                }

                // Called once, after the whole list is rebuilt, so the adapter redraws a complete
                // header and encounter sequence.
                listView.notifyDataSetChanged();
            }

            @Override
            public void onError() {
            }
        };
        Objects.requireNonNull(loader);
        // Each call assigns a new requester to the shared loader instance, replacing the one from
        // any earlier call.
        loader.requester = new ApiRequester(activity, url, false, activity.getProgressViewLayout());
        // The response goes to a ConsultationListCallback, which is given both the loader and the
        // callback defined above.
        loader.requester.fetch(true, new ConsultationListCallback(loader, callback));
    }
}
