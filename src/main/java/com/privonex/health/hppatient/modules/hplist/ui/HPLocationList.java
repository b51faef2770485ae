/*
 * Lists the practice locations of a chosen doctor. The locations, service locations, doctor and a
 * response string all arrive as Intent extras and are handed unchanged to a
 * PracticeLocationAdapter. onCreate reads the extras, wires the adapter into the VerticalListView
 * and then sets up the toolbar, whose back button goes to LocationListBackListener.
 */
package com.privonex.health.hppatient.modules.hplist.ui;

import android.os.Bundle;
import android.view.View;

import app.core.shared.main.modules.providers.ui.LocationListBackListener;
import app.toolbar.ToolbarHelper;
import belmevex.adapters.PracticeLocationAdapter;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.listview.VerticalListView;
import com.privonex.health.hppatient.modules.appointments.model.DoctorModelUpdated;
import com.privonex.health.hppatient.modules.hplist.model.LocationModel;

import java.util.ArrayList;

public class HPLocationList extends BaseActivity {

    public ArrayList<LocationModel> locations;
    public ArrayList<LocationModel> serviceLocations;
    public VerticalListView locationListView;
    public PracticeLocationAdapter locationAdapter;
    public View progressView;
    public BaseActivity context;
    public DoctorModelUpdated selectedDoctor;
    public String response;


    @Override
    public String getActivityId() {
        return "HPLocationList";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = HPLocationList.this;
        // Without extras every field passed to the adapter below stays null.
        if(getIntent().getExtras()!=null){
            locations = new ArrayList<LocationModel>();
            serviceLocations = new ArrayList<>();
            // The unchecked casts rely on the caller storing ArrayLists of LocationModel under
            // "MODEL" and "serviceModel"; a missing key yields null.
            locations =  (ArrayList<LocationModel>) getIntent().getSerializableExtra("MODEL");
            serviceLocations = (ArrayList<LocationModel>) getIntent().getSerializableExtra("serviceModel");
            selectedDoctor = (DoctorModelUpdated) getIntent().getExtras().getSerializable("selectDoctorModel");
            response = getIntent().getStringExtra("response");
        }

        locationListView = (VerticalListView) findViewById(R.id.listLocation);

        locationListView.setInfoText(new int[]{R.string.my_doctor_text_1, R.string.my_doctor_text_2, R.string.my_doctor_buton_text});

        // A minimum count of zero, with the action button hidden, leaves the list showing only
        // what the adapter holds and no call to action.
        locationListView.setMinCount(0);
        locationListView.getDoActionButtonVList().setVisibility(View.GONE);

        locationAdapter = new PracticeLocationAdapter(context, locations, serviceLocations, selectedDoctor, response);
        locationListView.setAdapter(locationAdapter);
        // refresh() comes after setAdapter so the view is drawn from the adapter just attached.
        locationListView.refresh();

        ToolbarHelper toolbarHelper = new ToolbarHelper(this);
        toolbarHelper.setStartDrawable(R.drawable.logo_back, 0, 0, 0);
        toolbarHelper.setTitle(R.string.ConsultationsPracticeLocation);

        // The toolbar's own view is registered as the progress view, so BaseActivity's progress
        // display sits in the toolbar.
        progressView = toolbarHelper.view;
        setProgressViewLayout(progressView);
        toolbarHelper.setBackClickListener(new LocationListBackListener(this));
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_hp_location_list;
    }
}
