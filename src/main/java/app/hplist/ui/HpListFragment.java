/*
 * Shows a paged, searchable list of healthcare providers. When the view is created, it takes the
 * host activity, toolbar helper and progress view from static instances, wires up the search bar
 * and swipe-to-refresh, and then calls loadDepartments. That method fetches the organization
 * metadata asynchronously, keeping its departments and saving it in shared preferences.
 * Separately, it posts an employee search built from searchKey, offset, pageSize and the saved
 * filter, and the reply goes to DoctorListResponseListener. loadNextPage moves offset forward one
 * page at a time, while onActivityResult resets paging to the first page and searches again.
 */
package app.hplist.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiUrls;
import app.net.request.ApiClient;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;
import belmevex.adapters.DoctorListAdapter;
import app.toolbar.ToolbarHelper;

import com.google.android.material.appbar.AppBarLayout;
import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.AppController;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.listview.VerticalListView;
import com.privonex.health.hppatient.customview.searchView.CustomSearchView;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.modules.appointments.model.DoctorModelUpdated;
import com.privonex.health.hppatient.modules.hplist.model.DepartmentModel;
import com.privonex.health.hppatient.modules.hplist.ui.HPListTypeList;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HpListFragment extends Fragment{

    /**
     * Filter lists rebuilt from the saved search filter on every load and sent as JSON arrays.
     */
    public ArrayList<String> branchIds;
    public ArrayList<String> departmentIds;
    public ArrayList<String> serviceOfferingIds;
    public ArrayList<String> offeringTypes;
    public ArrayList<DoctorModelUpdated> doctors;
    public DoctorListAdapter adapter;
    public VerticalListView listView;
    /**
     * offset and pageSize are sent with each search; requestCode is the only code onActivityResult
     * responds to.
     */
    public int offset=0,pageSize=10,requestCode=1991;
    public Activity activity;
    public Fragment ownerFragment;
    public String searchKey = "";
    public boolean pending = false;
    /**
     * Sent as displayEnabledProfilesOnly; set to true unless the list is hosted by HPListTypeList.
     */
    public Boolean displayEnabledOnly = false;
    public static boolean firstLoad = true;
    public ArrayList<DepartmentModel> departments;

    public static BaseActivity hostActivity;
    /**
     * Holds 1 between onResume and onPause and 0 otherwise; because it is static, every instance
     * shares it.
     */
    public static int resumeState =0;
    /**
     * Highest list position that has already triggered a page load.
     */
    public int lastPage = 0;
    public CustomSearchView searchBar;
    public View progressView = null;
    public AppBarLayout searchLayout;

    public ToolbarHelper listController;
    @Override
    public void onResume() {
        super.onResume();
        resumeState = 1;
    }
    @Override
    public void onPause() {
        super.onPause();
        resumeState = 0;
        // Relies on searchBar having been assigned in onViewCreated.
        searchBar.clearFocus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_hp_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        activity = getActivity();
        ownerFragment = this;

        // Pick the hosting screen; fall back to the home screen if it is unavailable
        try {
            // A null cachedString, a null host instance or any other exception in this block lands
            // in the catch, which falls back to the home screen's toolbar and progress view;
            // displayEnabledOnly keeps whatever value was set before the failure.
            if (AppUtils.cachedString.equals("HPListTypeList")) {
               displayEnabledOnly = false;
                hostActivity = HPListTypeList.instance;
                listController = HPListTypeList.titleBar;
            } else {
                displayEnabledOnly = true;
                hostActivity = MelsaVelHome.instance;
                listController = MelsaVelHome.instance.toolbarBuilder;
            }
            progressView = hostActivity.getProgressViewLayout();
        } catch (Exception ex) {
            hostActivity = MelsaVelHome.instance;
            listController = MelsaVelHome.instance.toolbarBuilder;
            progressView = MelsaVelHome.instance.getProgressViewLayout();
        }
        doctors = new ArrayList<>();
        departments = new ArrayList<>();
        listView = view.findViewById(R.id.listView);
        searchLayout = view.findViewById(R.id.relSearch);

        listView.setInfoText(new int[]{R.string.my_doctor_text_1, R.string.my_doctor_text_2, R.string.my_doctor_buton_text});

        listView.setMinCount(0);
        listView.getDoActionButtonVList().setVisibility(View.GONE);

        searchBar = view.findViewById(R.id.search_bar);
        searchBar.clearFocus();
        searchBar.onActionViewExpanded();
        String hint = getResources().getString(R.string.healthcare_hint);
        searchBar.setQueryHint(hint);
        searchBar.setOnQueryTextListener(new SearchQueryListener(this));
        // A failure while building the adapter is swallowed, and the list is left without one.
        try {
            adapter = new DoctorListAdapter(this.activity, doctors, ownerFragment);
            listView.setAdapter(adapter);
        }  catch (Exception ex) { }
        SwipeRefreshLayout swipeLayout = listView.swipeRefreshLayout;

        swipeLayout.setEnabled(true);
        searchBar.clearFocus();
        AppUtils.hideKeyboard(this.getActivity());
        // Swipe refresh uses the same listener type that SearchQueryListener runs after a
        // submitted query.
        swipeLayout.setOnRefreshListener(new HpListRefreshListener(this));

        loadDepartments(this.getActivity());
    }

    public void loadDepartments(final Activity activity1) {

        // Replaced on each call; parseDepartments appends to this new list when a metadata reply
        // arrives.
        departments = new ArrayList<>();

        // Metadata is only requested when the organization UUID is non-null and non-empty; the
        // provider search below runs either way.
        if (PreferenceStore.getOrganizationUuid(activity1) != null && !PreferenceStore.getOrganizationUuid(activity1).isEmpty()) {
            String metaDataUrl = ApiUrls.metaDataUrl + PreferenceStore.getOrganizationUuid(activity1) + "?fields=branches,departments,service-offerings,service-configs,question-config";
            new ApiRequester(activity1, metaDataUrl, false, null).fetch(false, new ApiRequester.ResponseListener() {
                @Override
                public void responseFromLive(String response) {
                    try {
                        // A live reply is parsed, its service configs are applied and the raw text
                        // is saved under METADATA_DETAIL; a cached reply is only parsed.
                        parseDepartments(activity1, response);
                        AppUtils.applyServiceConfigs(activity1, response);
                        SharedPreferences.Editor editor = activity1.getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE).edit();
                        editor.putString("METADATA_DETAIL", response);
                        editor.apply();
                    } catch (Exception ignored) {
                    }
                }

                @Override
                public void responseFromCache(String response) {
                    parseDepartments(activity1, response);
                }

                @Override
                public void responseFromLiveError(String error) {

                }
            });

        }

        try {
            branchIds = new ArrayList<>();
            departmentIds = new ArrayList<>();
            serviceOfferingIds = new ArrayList<>();
            offeringTypes = new ArrayList<>();
            String[] fields = new String[]{"academics", "departments"};

            // Saved filter is "branch,department,serviceOffering,offeringType"; "-1" means no selection
            if (!PreferenceStore.getSearchFilter(activity).equals("")) {
                String[] split = PreferenceStore.getSearchFilter(activity).split(",");
                if (!split[0].equals("-1")) {
                    branchIds.add(split[0]);
                }
                if (!split[1].equals("-1")) {
                    departmentIds.add(split[1]);
                }
                if (!split[2].equals("-1")) {
                    serviceOfferingIds.add(split[2]);
                }
                if (!split[3].equals("-1")) {
                    offeringTypes.add(split[3]);
                }
            }

            String[] appRoles = new String[]{"EMPLOYEE_PROVIDER"};
            String[] names = new String[]{"searchKey", "offset", "branchIds", "departmentIds", "serviceOfferingIds", "offeringTypes", "displayEnabledProfilesOnly", "appRoles", "includeCount", "numberOfRows", "adminApproved", "organizationId", "fields"};
            // names and values are parallel arrays: entry i of values is sent under entry i of
            // names, so both must keep the same order and length, currently 13.
            Object[] values = new Object[]{searchKey, offset, new JSONArray(branchIds), new JSONArray(departmentIds), new JSONArray(serviceOfferingIds), new JSONArray(offeringTypes), displayEnabledOnly, new JSONArray(Arrays.asList(appRoles)), true, pageSize, 1, PreferenceStore.getOrganizationUuid(AppController.getAppContext()), new JSONArray(Arrays.asList(fields))};

            String POST_URL = ApiUrls.employeeSearchUrl;
            for (int i = 0; i < names.length; i++) {
                String name = "name" + names;
                String value = "value" + values;
            }
            // The reply, handled by DoctorListResponseListener, does not depend on the metadata
            // request above, so either one may arrive first.
            new ApiClient(POST_URL, false, progressView).postJson(getContext(), names, values, new DoctorListResponseListener(this));

        } catch (Exception ignored) {
        }
    }

    /**
     * Saves the raw response under FILTER before parsing, so it is stored even when parsing fails;
     * a JSONException ends parsing and keeps only the departments added so far.
     */
    private void parseDepartments(Activity activity1, String response) {
        try {
            SharedPreferences sharedPref = activity1.getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("FILTER", response);
            editor.apply();

            JSONObject metaData = new JSONObject(response);
            AppUtils.applyServiceConfigs(activity1, response);

            JSONArray departmentNewArr = metaData.getJSONArray("departments");
            for (int j = 0; j < departmentNewArr.length(); j++) {
                DepartmentModel pojo = new DepartmentModel();
                JSONObject innerObj = departmentNewArr.getJSONObject(j);
                // uuid and name are set only when AppUtils.hasValidJsonValue accepts them, so a
                // department can be added with either one unset.
                if (AppUtils.hasValidJsonValue(innerObj, "uuid")) {
                    pojo.setUuid(innerObj.optString("uuid"));
                }
                if (AppUtils.hasValidJsonValue(innerObj, "name")) {
                    pojo.setName(innerObj.optString("name"));
                }
                departments.add(pojo);

            }
        } catch (JSONException e) {
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code is checked, so any result code triggers this. Paging returns to
        // the first page before the search runs again.
        if (requestCode == this.requestCode) {
            doctors.clear();
            lastPage = 0;
            offset = 0;
            pageSize = 10;
            loadDepartments(this.getActivity());
        }
    }

    public void loadNextPage(int lastDisplayed) {
        System.out.println("08112019");
        // Prevents repeat loads: with lastPage 0 and offset 0, a call with 9 moves offset to 10
        // and sets lastPage to 9, and a second call with 9 does nothing.
        if (lastPage < lastDisplayed) {
            // offset must change before the load, because the request reads it when it is built.
            offset = offset + pageSize;
            loadDepartments(this.getActivity());
            lastPage = lastDisplayed;
        }
    }
}
