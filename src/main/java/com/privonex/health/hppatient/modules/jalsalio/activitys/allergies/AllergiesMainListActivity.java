/*
 * Lists the patient's allergies and opens the add and detail screens from it. onCreate builds the
 * toolbar, the list view with its empty-state image and text, and the adapter over the allergies
 * list. onResume calls loadAllergies, so the list is fetched again each time this screen comes
 * back. loadAllergies requests the allergy endpoint with the auth token and parses each reply,
 * cached or live, into AllergiesMainListModel objects in that same list before refreshing the
 * view. onActivityResult uses the two request codes either to put a returned model at editPosition
 * or to reload from the server.
 */
package com.privonex.health.hppatient.modules.jalsalio.activitys.allergies;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.api.ApiUrls;
import app.patient.health.base.modules.phr.activities.allergies.AllergiesAddListener;
import app.patient.health.base.modules.phr.activities.allergies.AllergiesBackListener;
import app.patient.health.base.modules.phr.activities.allergies.AllergiesRightListener;
import app.patient.health.base.modules.phr.adapters.allergies.AllergyListAdapter;
import app.toolbar.ToolbarHelper;
import app.util3.AppUtils;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;
import app.shared.helpers.list.ListViewUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.floatingcircular.FloatingCircleButton;
import com.privonex.health.hppatient.customview.listview.VerticalListView;
import com.privonex.health.hppatient.modules.jalsalio.models.allergies.AllergiesMainListModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllergiesMainListActivity extends BaseActivity
{
    public ToolbarHelper titleBar;
    public View progressLayout;
    public VerticalListView allergyListView;
    public ArrayList<AllergiesMainListModel> allergies;
    public FloatingCircleButton addButton;
    public AllergyListAdapter allergyAdapter;
    /**
     * Request codes matched in onActivityResult; editPosition is the list index replaced when a
     * result with the add code returns a model.
     */
    public int addRequestCode=1991, editRequestCode=1992, editPosition=0;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_allergies_main_list;
    }

    @Override
    public String getActivityId() {
        return "AllergiesMainListActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        titleBar=new ToolbarHelper(this);
        titleBar.setIcons(R.drawable.logo_back, 0, 0, 0);
        titleBar.setTitle(R.string.my_allergies_title_bar_text);
        progressLayout=titleBar.toolbarView;
        this.setProgressViewLayout(progressLayout);
        titleBar.setLeftClickListener(new AllergiesBackListener(AllergiesMainListActivity.this));
        titleBar.rightClickListener=new AllergiesRightListener(AllergiesMainListActivity.this);

        addButton=(FloatingCircleButton) findViewById(R.id.addNew);
        allergyListView=(VerticalListView) findViewById(R.id.listView);
        allergyListView.setEmptyCaseImage(R.drawable.empty_case_phr_avatar);
        allergyListView.setInfoText(new int[]{R.string.tracker_text_allergies_1, R.string.tracker__text_allergies_2, R.string.tracker_allergies_buton_text});
        // handleResponse and onActivityResult change this list in place and never assign a new
        // one.
        allergies = ListViewUtils.setListVisibility(allergyListView, View.GONE);
        allergyAdapter = new AllergyListAdapter(AllergiesMainListActivity.this, allergies, allergyListView.getListViewCustom());
        allergyListView.setAdapter(allergyAdapter);

        addButton.setOnClickListener(new AllergiesAddListener(AllergiesMainListActivity.this));

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here refreshes the list on first display and again after returning from
        // another screen.
        loadAllergies();
    }

    public void loadAllergies()
    {
        String url= ApiUrls.allergyUrl+"&token="+PreferenceStore.getUserAuthToken(AllergiesMainListActivity.this);
        ApiRequester requester=new ApiRequester(this,url,false,this.getProgressViewLayout());
        // Cached and live replies both go through handleResponse. Because it clears the list
        // first, a live reply after a cached one replaces the entries instead of adding
        // duplicates. Error replies are ignored and the current list stays on screen.
        requester.fetch(true,new ApiRequester.ResponseListener() {
            @Override
            public void responseFromCache(String response) {
                handleResponse(response);
            }

            @Override
            public void responseFromLive(String response) {
                handleResponse(response);
            }

            @Override
            public void responseFromLiveError(String defaultMessage) {

            }

            public final void handleResponse(String response)
            {
                try {
                    JSONObject body=new JSONObject(response);
                    // A reply without a valid status leaves the list and view untouched. A status
                    // of false skips the rebuild but still refreshes the view with the existing
                    // entries.
                    if(AppUtils.hasValidJsonValue(body, "status")){
                        if(body.optBoolean("status"))
                        {
                            allergies.clear();
                            JSONArray array=body.optJSONArray("allergies");
                            for(int i=0; i<array.length(); i++)
                            {
                                JSONObject obj=array.getJSONObject(i);
                                AllergiesMainListModel allergy = new AllergiesMainListModel();
                                // Each field is copied only when present and valid, so keys that
                                // are missing leave the model's defaults.
                                if(AppUtils.hasValidJsonValue(obj,"name"))
                                    allergy.setText(obj.optString("name"));
                                if(AppUtils.hasValidJsonValue(obj,"allergyId"))
                                    allergy.setId(obj.optString("allergyId"));
                                if(AppUtils.hasValidJsonValue(obj,"canDelete"))
                                    allergy.setCanDelete(obj.optBoolean("canDelete"));
                                if(AppUtils.hasValidJsonValue(obj,"triggeredBy"))
                                    allergy.setTriggeredBy(obj.optString("triggeredBy"));
                                if(AppUtils.hasValidJsonValue(obj,"notes"))
                                    allergy.setNotes(obj.optString("notes"));
                                if(AppUtils.hasValidJsonValue(obj,"diagnosedDate"))
                                    allergy.setDiagnosedDate(obj.optString("diagnosedDate"));
                                if(AppUtils.hasValidJsonValue(obj,"diagnosedMonth"))
                                    allergy.setDiagnosedMonth(obj.optString("diagnosedMonth"));
                                if(AppUtils.hasValidJsonValue(obj,"diagnosedYear"))
                                    allergy.setDiagnosedYear(obj.optString("diagnosedYear"));
                                if(AppUtils.hasValidJsonValue(obj,"howOftenItOccur"))
                                    allergy.setHowOftenItOccur(obj.optString("howOftenItOccur"));
                                if(AppUtils.hasValidJsonValue(obj,"reaction"))
                                    allergy.setReaction(obj.optString("reaction"));
                                if(AppUtils.hasValidJsonValue(obj,"medications"))
                                {
                                    JSONArray medications=obj.optJSONArray("medications");
                                    // The first medication supplies the summary id and name. For
                                    // [{medicationId: 5, medicationName: "X"}, ...] that is 5 and
                                    // "X". The whole array is kept as a JSON string, the form
                                    // AddAllergyActivity and AllergyDetailViewActivity parse from
                                    // getMedication.
                                    if(medications.length()>0)
                                    {
                                        allergy.setMedicationId(medications.optJSONObject(0).optString("medicationId"));
                                        allergy.setMedicationName(medications.optJSONObject(0).optString("medicationName"));
                                    }

                                    allergy.setMedication(obj.optString("medications"));
                                }

                                // Every row gets the same icon.
                                allergy.setResorceId(R.drawable.appointment_reason_icon);
                                allergies.add(allergy);
                            }

                        }
                        allergyListView.refreshList();
                    }

                } catch (JSONException e) {
                    // A JSON error can end the loop after the list was cleared; refreshList is
                    // then skipped.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with the add code and RESULT_OK puts the returned MODEL in place of the entry
        // at editPosition. A result with the edit code and RESULT_OK fetches the whole list again.
        if(requestCode==addRequestCode)
        {
            if(resultCode==RESULT_OK)
            {
                AllergiesMainListModel allergy=(AllergiesMainListModel) data.getExtras().getSerializable("MODEL");
                allergies.remove(editPosition);
                allergies.add(editPosition,allergy);
                allergyListView.refreshList();
            }
        }
        else if(requestCode==editRequestCode)
        {
            if(resultCode==RESULT_OK)
            {
                loadAllergies();
            }
        }
    }


}
