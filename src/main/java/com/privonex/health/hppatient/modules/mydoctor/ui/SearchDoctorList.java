/*
 * Shows a doctor search screen. onCreate sets up two filter radio buttons, with the second one
 * checked; a list with an empty-state area that starts hidden and an adapter over doctors; and a
 * toolbar whose progress view goes to the base activity. It then starts an employee search.
 * searchEmployees posts JSON built from parallel name and value arrays to the employee search URL
 * and passes the response to an EmployeeListCallback made with this activity. Filter changes,
 * navigation and title bar events go to listener objects that are also given this activity.
 */
package com.privonex.health.hppatient.modules.mydoctor.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import app.api.ApiUrls;
import app.doctor.search.EmployeeListCallback;
import app.doctor.search.FirstFilterListener;
import app.doctor.search.SearchCallback;
import app.doctor.search.SecondFilterListener;
import app.doctor.search.VisibilityCallback;
import app.selectdoctor.adapter.DoctorListAdapter;
import app.toolbar.ToolbarHelper;
import app.net.request.ApiClient;
import app.prefs.PreferenceStore;
import app.text.StringUtils2;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.listview.VerticalListView;
import com.privonex.health.hppatient.customview.radiobutton.RadioButtonCustom;
import com.privonex.health.hppatient.modules.appointments.model.DoctorModelUpdated;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;

public class SearchDoctorList extends BaseActivity {


    public String areaCode = "010";

    public int pageNumber = 1;
    public int pageSize = 20;

    public static final int DEFAULT_FLAG = 0;
    public RelativeLayout filtersLayout;
    public RadioButtonCustom nameRadioButton;
    public RadioButtonCustom specialisationRadioButton;
    public VerticalListView doctorList;

    public DoctorListAdapter doctorAdapter;
    /**
     * Given to DoctorListAdapter when it is built; it is public, so the callbacks that receive
     * this activity can reach it.
     */
    public ArrayList<DoctorModelUpdated> doctors;


    public View progressView;



    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_search_doctor_list;
    }

    @Override
    public String getActivityId() {
        return "SearchDoctorList";
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);




        this.filtersLayout = findViewById(R.id.filtersTypeLayout);
        this.nameRadioButton = (RadioButtonCustom) findViewById(R.id.radioButtonName);
       nameRadioButton.setChecked(false);
        this.specialisationRadioButton = (RadioButtonCustom) findViewById(R.id.radioButtonSomeSpecialisation);

        specialisationRadioButton.setChecked(true);

        this.doctors = new ArrayList<>();

        doctorList = (VerticalListView) findViewById(R.id.listViewDoctorList);

        // Three string resources for the empty state: two lines of text and a button label. The
        // info view and the action button are hidden right after this.
        doctorList.setInfoText(new int[] { R.string.search_doctor_empty_text_1, R.string.search_doctor_empty_text_2, R.string.search_doctor_empty_buton_text});

        doctorList.setMinCount(0);
        doctorList.infoView.setVisibility(View.GONE);
        doctorList.getDoActionButtonVList().setVisibility(View.GONE);


        doctorAdapter = new DoctorListAdapter(this, doctorList.getListViewCustom(), doctors, "TEST");
        doctorList.setAdapter(doctorAdapter);


        this.filtersLayout.setVisibility(View.VISIBLE);

        ToolbarHelper titleBar = new ToolbarHelper(this);
        titleBar.setIcons(R.drawable.logo_back, 0, 0, 0);
        titleBar.setTitle(R.string.search_doctor_title_bar_text);
        this.progressView = titleBar.progressLayout;
        // Registered with the base activity before searchEmployees runs, so the progress layout is
        // in place before the first request.
        setProgressViewLayout(progressView);

        titleBar.setNavigationListener(new SearchCallback(this));
titleBar.titleBarListener = new VisibilityCallback(this);


        this.nameRadioButton.setOnCheckedChangeListener(new FirstFilterListener(this));
        this.specialisationRadioButton.setOnCheckedChangeListener(new SecondFilterListener(this));

        // The first search runs at once with offset 0 and 50 rows, whichever radio button is
        // checked.
        searchEmployees();

    }




    private void searchEmployees(){


        // Employees
        String[] sortNames = {"branches", "departments", "offeringTypes", "services", "roles"};


        String[] roleNames = {"EMPLOYEE_PROVIDER"};


        // paramList and valueList pair up by index, so both must keep the same length and order.
        // Example: index 3 pairs organizationId with the stored organization id, and index 8 sends
        // that same id again as authOrganizationId.
        String[] paramList = {"offset", "fields", "status", "organizationId", "appRoles", "token",
                "numberOfRows", "sourceType", "authOrganizationId"};



        // fields and appRoles are sent as JSON arrays and the other values as strings. The token
        // is read with getApplication(), while the organization id uses getApplicationContext().
        Object[] valueList = {
                "0",
                new JSONArray(Arrays.asList(sortNames)),
                "-1",
                PreferenceStore.getOrganizationId(getApplicationContext()),
                new JSONArray(Arrays.asList(roleNames)),
                PreferenceStore.getUserAuthToken(getApplication()),
                "50",
                "6",
                PreferenceStore.getOrganizationId(getApplicationContext())
        };

        String urlStr = ApiUrls.employeeSearchUrl;

        // Builds the parameter strings without using them
        for(int i=0; i< valueList.length; i++){
            StringUtils2.newBuilder("name").append(paramList).toString();
            String value = "value" + valueList;
        }


        // The request uses the application context; results come back through the
        // EmployeeListCallback built with this activity.
        ApiClient http = new ApiClient(urlStr, true, null);
        http.postJson(getApplicationContext(),paramList, valueList, new EmployeeListCallback(this));


    }

}
