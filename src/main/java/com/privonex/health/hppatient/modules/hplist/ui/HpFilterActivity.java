/*
 * Lets the user choose a provider search filter by service type, location, offering and
 * department, using drop-downs filled from a cached JSON document and restored from a previously
 * saved filter. onCreate reads the saved selections and the JSON, then fills offerings, then
 * departments, then service types. Choosing a service type rebuilds the location list, and
 * rebuilding locations always rebuilds the offered list. The four selected fields are shared
 * state: loaders read them to restore labels, reset them when a saved value is no longer listed,
 * and drop-down listeners overwrite them on user choice. Back, right-action, apply and location
 * choices are delegated to listener objects given this activity.
 */
package com.privonex.health.hppatient.modules.hplist.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import app.hplist.ui.ApplyClickListener;
import app.hplist.ui.HpListFragment;
import app.hplist.ui.LeftActionListener;
import app.hplist.ui.LocationSelectionListener;
import app.hplist.ui.RightActionClickListener;
import app.hplist.ui.RightActionListener;
import app.prefs.PreferenceStore;
import app.toolbar.ToolbarHelper;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.dropdown.DropDownView;
import com.privonex.health.hppatient.customview.textview.SmallTextView;
import com.privonex.health.hppatient.models.BranchModel;
import com.privonex.health.hppatient.models.DropDownModel;
import com.privonex.health.hppatient.modules.hplist.model.LocationModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HpFilterActivity extends BaseActivity {
    public BaseActivity activity;

    public View rightActionView;

    public DropDownView serviceDropDown;
    public DropDownView locationDropDown;
    public DropDownView offeredDropDown;
    public DropDownView departmentDropDown;
    public SmallTextView offeredText;
    public RelativeLayout applyButton;

    /**
     * Each selection holds an id or type code, where "-1" means no restriction ("all"); onCreate
     * resets all four before reading the saved filter.
     */
    public String selectedOfferingId = "-1";
    public String selectedDepartmentId = "-1";
    public String selectedLocationId = "-1";
    public String selectedServiceType = "-1";

    /**
     * One entry per offering and branch pair, built by loadOfferings and led by a "-1" catch-all
     * entry.
     */
    public ArrayList<LocationModel> offerings;
    /**
     * Rebuilt by loadBranches each time the service type changes, so it only ever reflects the
     * current type.
     */
    public ArrayList<BranchModel> branches;
    /**
     * Cached JSON expected to hold "departments", "branches" and "serviceOfferings" arrays; when a
     * key is absent or parsing fails, a loader keeps whatever it had added before the exception.
     */
    public String filterJson;
    public int requestCode = 1991;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public int getLayoutResourceId() {

        return R.layout.activity_hp_filter;

    }

    @Override
    public String getActivityId() {
        return "HpFilterActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as the Context passed to preference reads and drop-downs, including from the
        // anonymous listeners below.
        activity = this;

        ToolbarHelper toolbar = new ToolbarHelper(HpFilterActivity.this);
        toolbar.setIcons(R.drawable.logo_back, 0, 0, 0);


        toolbar.setTitle(R.string.filter);

        toolbar.rightActionView.setVisibility(View.VISIBLE);
        rightActionView = toolbar.rightActionView;

        progressViewLayout = toolbar.progressLayout;
        setProgressViewLayout(progressViewLayout);
        toolbar.setLeftActionListener(new LeftActionListener(HpFilterActivity.this));
        toolbar.rightActionListener = new RightActionListener(HpFilterActivity.this);
        rightActionView.setOnClickListener(new RightActionClickListener(HpFilterActivity.this));

        serviceDropDown = (DropDownView) findViewById(R.id.dropService);
        serviceDropDown.setEnabledUpdated(HpListFragment.firstLoad);
        locationDropDown = (DropDownView) findViewById(R.id.dropLocation);
        offeredDropDown = (DropDownView) findViewById(R.id.dropOfferd);
        departmentDropDown = (DropDownView) findViewById(R.id.dropDepartment);
        offeredText = findViewById(R.id.textOfferd);
        applyButton = findViewById(R.id.btnApply);

        PreferenceStore.getSearchFilter(activity);

        try {

            selectedOfferingId = "-1";
            selectedDepartmentId = "-1";
            selectedLocationId = "-1";
            selectedServiceType = "-1";

            // Saved filter: location,department,offering,service type
            if (!PreferenceStore.getSearchFilter(activity).equals("")) {
                // The saved string must split into at least four parts; a shorter one throws into
                // the catch below, and every loader after it is then skipped.
                String[] filter = PreferenceStore.getSearchFilter(activity).split(",");
                if (!filter[0].equals("-1"))
                    selectedLocationId = filter[0];
                if (!filter[1].equals("-1"))
                    selectedDepartmentId = filter[1];
                if (!filter[2].equals("-1"))
                    selectedOfferingId = filter[2];
                if (!filter[3].equals("-1"))
                    selectedServiceType = filter[3];
            }

            offerings = new ArrayList<>();
            branches = new ArrayList<>();


            // Read only after the selections are set, because each loader matches the saved ids
            // against this JSON while building its list.
            filterJson = activity.getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE).getString("FILTER", "");
            // Order matters: offerings must be filled before loadServiceTypes, whose call chain
            // through loadBranches ends in loadOfferedOptions reading that list.
            loadOfferings();
            loadDepartments();
            loadServiceTypes();
        } catch (Exception e) {
        }

        applyButton.setOnClickListener(new ApplyClickListener(HpFilterActivity.this));
    }




    /**
     * Builds the department list with a leading "-1" entry labelled as all departments, added only
     * when the array has at least one item, so an empty or unreadable array leaves the drop-down
     * with no entries. A saved department whose uuid appears has its name shown as the label;
     * otherwise the all-departments label stays. Selecting an item stores its uuid in
     * selectedDepartmentId.
     */
    public void loadDepartments() {
        ArrayList<DropDownModel> departments = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(filterJson);
            JSONArray jsonArray = jsonObject.getJSONArray("departments");
            for (int i = 0; i < jsonArray.length(); i++) {

                if (i == 0) {
                    DropDownModel ddm = new DropDownModel();
                    ddm.setObject("-1");
                    ddm.setText(getResources().getString(R.string.all_departmets));
                    departmentDropDown.setText(getResources().getString(R.string.all_departmets));
                    departments.add(ddm);
                }


                JSONObject offeringJason = jsonArray.getJSONObject(i);

                DropDownModel ddm = new DropDownModel();
                ddm.setObject(offeringJason.optString("uuid"));
                ddm.setText(offeringJason.optString("name"));
                if (selectedDepartmentId.equals(offeringJason.optString("uuid"))) {

                    selectedDepartmentId = "" + offeringJason.optString("uuid");
                    departmentDropDown.setText(offeringJason.optString("name"));
                }
                departments.add(ddm);


            }


        } catch (JSONException e) {

        }
        departmentDropDown.setItems(activity, departments, new DropDownView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(DropDownModel dropDownModel) {
                selectedDepartmentId = (String) dropDownModel.getObject();
                departmentDropDown.setText(dropDownModel.getText());

            }
        });
    }

    /**
     * Each resource item is split on its comma, so an item "A,B" gives text A and object B. "-1"
     * is always admitted, while each of the three named types is admitted only when its preference
     * flag is on. The saved type is restored if admitted, otherwise the first admitted entry is
     * used. Branches are loaded for the resulting type, and again whenever the user picks a type.
     */
    public void loadServiceTypes() {
        ArrayList<DropDownModel> services = new ArrayList<>();
        boolean serviceFound = false;
        String[] serviceTypes = getResources().getStringArray(R.array.dropDownServiceType);
        for (int i = 0; i < serviceTypes.length; i++) {

            DropDownModel ddm = new DropDownModel();
            ddm.setObject(serviceTypes[i].split(",")[1]);
            ddm.setText(serviceTypes[i].split(",")[0]);
            if(ddm.getObject().toString().equalsIgnoreCase("-1") )
                services.add(ddm);
            if(ddm.getObject().toString().equalsIgnoreCase("VIDEO_CONSULTATION") && PreferenceStore.isVideoStatus(activity))
                services.add(ddm);
            if(ddm.getObject().toString().equalsIgnoreCase("PHYSICAL_CONSULTATION") && PreferenceStore.isClinicStatus(activity))
                services.add(ddm);
            if(ddm.getObject().toString().equalsIgnoreCase("QUESTIONS") && PreferenceStore.isQuestionStatus(activity))
                services.add(ddm);

            // The contains check keeps a saved type that its preference flag excluded from being
            // shown as selected.
            if (services.contains(ddm) && selectedServiceType.equals("" + ddm.getObject())) {
                selectedServiceType = "" + ddm.getObject();
                serviceDropDown.setText(ddm.getText());
                serviceFound = true;
            }


        }
        // A saved type that is no longer listed falls back to the first entry, "-1" (all).
        if (!serviceFound && !services.isEmpty()) {
            selectedServiceType = "" + services.get(0).getObject();
            serviceDropDown.setText(services.get(0).getText());
        }

        serviceDropDown.setItems(activity, services, new DropDownView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(DropDownModel dropDownModel) {
                selectedServiceType = (String) dropDownModel.getObject();
                serviceDropDown.setText(dropDownModel.getText());
                loadBranches(selectedServiceType);

            }
        });

        loadBranches(selectedServiceType);

    }

    /**
     * Rebuilds branches for the given service type from the "branches" array, starting with a "-1"
     * all-locations entry when the array is non-empty. A branch without "availableOfferingTypes"
     * is never listed. The location drop-down is then rebuilt from branches and the offered list
     * is refreshed for the resulting location.
     */
    public void loadBranches(String type) {
        branches.clear();
        try {
            JSONObject jsonObject = new JSONObject(filterJson);
            JSONArray jsonArray = jsonObject.getJSONArray("branches");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject offeringJason = jsonArray.getJSONObject(i);
                if (i == 0) {
                    BranchModel ddm = new BranchModel();
                    ddm.setId("-1");
                    ddm.setName(getResources().getString(R.string.all_location));

                    branches.add(ddm);
                }

                if (offeringJason.has("availableOfferingTypes")) {
                    JSONArray array = offeringJason.getJSONArray("availableOfferingTypes");
                    String tempo = "";
                    for (int j = 0; j < array.length(); j++) {
                        // For a specific type, a branch is added once per matching entry in its
                        // type array. For "-1" or QUESTIONS, tempo holds the name just added, so a
                        // branch appears once however many types it lists: branch North with
                        // [VIDEO_CONSULTATION, PHYSICAL_CONSULTATION] and type "-1" is added at
                        // j=0 and skipped at j=1; with type VIDEO_CONSULTATION only j=0 adds it.
                        if (array.get(j).toString().equals(type)) {
                            BranchModel ddm = new BranchModel();
                            ddm.setId(offeringJason.optString("id"));
                            ddm.setName(offeringJason.optString("name"));
                            branches.add(ddm);
                        } else if (type.equals("-1") || type.equals("QUESTIONS")) {
                            if (!tempo.equals(offeringJason.optString("name"))) {
                                BranchModel ddm = new BranchModel();
                                ddm.setId(offeringJason.optString("id"));
                                ddm.setName(offeringJason.optString("name"));
                                branches.add(ddm);
                                tempo = offeringJason.optString("name");
                            }
                        }


                    }
                }


            }


        } catch (JSONException e) {

        }

        ArrayList<DropDownModel> dModels = new ArrayList<>();
        boolean locationFound = false;

        try {

            // Exactly one drop-down item is added per branch, so index i refers to the same branch
            // in both lists.
            for (int i = 0; i < branches.size(); i++) {

                DropDownModel ddm = new DropDownModel();
                ddm.setObject(branches.get(i).getId());
                ddm.setText(branches.get(i).getName());

                dModels.add(ddm);
                if (selectedLocationId.equals(branches.get(i).getId())) {
                    selectedLocationId = "" + dModels.get(i).getObject();
                    locationDropDown.setText(dModels.get(i).getText());
                    locationFound = true;
                }
            }
        } catch (Exception e) {
        }
        // A saved location not offered for the current type falls back to "-1" with the
        // all-locations label, so the offered list below is built for all locations.
        if (!locationFound && !selectedLocationId.equals("-1")) {
            selectedLocationId = "-1";
            locationDropDown.setText(getResources().getString(R.string.all_location));
        }
        locationDropDown.setItems(activity, dModels, new LocationSelectionListener(HpFilterActivity.this));

        // Passes the possibly reset location, so offerings always match what the location
        // drop-down now shows.
        loadOfferedOptions(selectedLocationId);

    }

    /**
     * Flattens offerings by branch: an offering "Checkup" with scheduledDurationInMins 30 and
     * branches b1 and b2 becomes two entries named "Checkup(30)", sharing the offering id, with
     * branchId b1 and b2. An offering without a "branches" array throws and ends the loop, keeping
     * the entries already added.
     */
    public void loadOfferings() {
        offerings.clear();
        try {
            JSONObject jsonObject = new JSONObject(filterJson);
            JSONArray jsonArray = jsonObject.getJSONArray("serviceOfferings");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject offeringJason = jsonArray.getJSONObject(i);
                if (i == 0) {
                    LocationModel ddm = new LocationModel();
                    ddm.setId("-1");
                    ddm.setBranchId("-1");
                    ddm.setOfferingsType("-1");
                    ddm.setVpname(getResources().getString(R.string.all_service));
                    offerings.add(ddm);
                }

                JSONArray tempo = offeringJason.getJSONArray("branches");

                for (int k = 0; k < tempo.length(); k++) {
                    JSONObject br = tempo.getJSONObject(k);
                    LocationModel ddm = new LocationModel();
                    ddm.setId(offeringJason.optString("id"));
                    ddm.setOfferingsType(offeringJason.optString("offeringsType"));
                    ddm.setVpname(offeringJason.optString("name") +"("+ offeringJason.optString("scheduledDurationInMins")+")");
                    ddm.setBranchId(br.optString("branchId"));
                    offerings.add(ddm);
                }


            }
        } catch (JSONException e) {

        }
    }

    /**
     * Adds the offering at index i to offeredList if it fits the selected service type; type is
     * that entry's offerings type. With QUESTIONS selected nothing is added and the offered
     * drop-down and its label are hidden instead. For any other specific type, only entries of
     * that type and the "-1" entry pass.
     */
    public void addOfferingOption(int i, ArrayList<DropDownModel> offeredList, String type) {

        // With "all" services, a video offering is added once when video is enabled. A physical
        // offering reaches the shared add below only when clinic is enabled. Every other type is
        // dropped, except the "-1" entry.
        if (selectedServiceType.equals("-1")) {
            // With both flags on, a video entry is added here and then returns at the check below,
            // while a physical entry skips this block and is added by the shared code at the end.
            if(type.equalsIgnoreCase("VIDEO_CONSULTATION") && PreferenceStore.isVideoStatus(activity)){
                DropDownModel model = new DropDownModel();
                model.setObject(offerings.get(i).getId());
                model.setText(offerings.get(i).getVpname());
                offeredList.add(model);
            }

            if((!type.equalsIgnoreCase("PHYSICAL_CONSULTATION") || !PreferenceStore.isClinicStatus(activity)) && !type.equals("-1"))
                return;

        }else if (selectedServiceType.equals("QUESTIONS")) {
            offeredDropDown.setVisibility(View.GONE);
            offeredText.setVisibility(View.GONE);
            return;
        }else if (!selectedServiceType.equals(offerings.get(i).getOfferingsType()) && !type.equals("-1"))
            return;
        DropDownModel model = new DropDownModel();
        model.setObject(offerings.get(i).getId());
        model.setText(offerings.get(i).getVpname());
        offeredList.add(model);

    }

    /**
     * Shows the offered drop-down and its label first, since addOfferingOption hides them again
     * for QUESTIONS. For all locations, an entry whose name equals the previous entry's is
     * skipped, collapsing the per-branch copies loadOfferings writes side by side, so Checkup(30)
     * at b1 then b2 is offered once; only neighbouring copies collapse. For one branch, the "-1"
     * entry always reaches addOfferingOption, and entries at that branch reach it when their type
     * matches or all types are selected.
     */
    public void loadOfferedOptions(String branchId) {
        offeredDropDown.setVisibility(View.VISIBLE);
        offeredText.setVisibility(View.VISIBLE);


        ArrayList<DropDownModel> offeredList = new ArrayList<>();
        String temp = "";
        try {


            for (int i = 0; i < offerings.size(); i++) {
                offerings.get(i).getOfferingsType();
                if (branchId.equals("-1")) {

                    if (!temp.equals(offerings.get(i).getVpname())) {
                        addOfferingOption(i, offeredList, offerings.get(i).getOfferingsType());
                        temp = offerings.get(i).getVpname();
                    }

                } else {
                    if (offerings.get(i).getBranchId().equals("-1")) {
                        addOfferingOption(i, offeredList, offerings.get(i).getOfferingsType());
                    } else {
                        if (branchId.equalsIgnoreCase(offerings.get(i).getBranchId())) {
                            if (offerings.get(i).getOfferingsType().equals(selectedServiceType) || selectedServiceType.equals("-1"))
                                addOfferingOption(i, offeredList, offerings.get(i).getOfferingsType());
                        }
                    }
                }

                // The saved offering's label is restored whenever its id is in offerings, even
                // when that entry was not added to this list.
                if (selectedOfferingId.equals(offerings.get(i).getId())) {
                    selectedOfferingId = "" + offerings.get(i).getId();
                    offeredDropDown.setText(offerings.get(i).getVpname());
                }
            }

        } catch (Exception e) {
        }
        // Choosing an offering stores its id as the selection; the type and location are left
        // unchanged.
        offeredDropDown.setItems(activity, offeredList, new DropDownView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(DropDownModel dropDownModel) {
                selectedOfferingId = (String) dropDownModel.getObject();
                offeredDropDown.setText(dropDownModel.getText());

            }
        });
    }
}
