/*
 * Shows one allergy read-only, with its medications and change history. onCreate finds the views,
 * then calls showAllergy with the launch intent before building the toolbar, because the toolbar's
 * delete icon depends on the loaded model. showAllergy fills the text fields and notes from the
 * serialized model under "MODEL", parses its medication JSON into a list sized to its row count,
 * and requests the item's history for AllergyDetailResponseListener. An edit result runs
 * showAllergy again with the returned intent, and the back key returns the current model to the
 * caller.
 */
package com.privonex.health.hppatient.modules.jalsalio.activitys.allergies;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.api.ApiUrls;
import app.patient.health.base.modules.phr.activities.allergies.AllergyDetailBackListener;
import app.patient.health.base.modules.phr.activities.allergies.AllergyDetailResponseListener;
import app.patient.health.base.modules.phr.activities.allergies.AllergyDetailRightListener;
import app.patient.health.base.modules.phr.adapters.allergies.AllergyDetailListAdapter;
import app.patient.health.base.modules.phr.views.HistoryController;
import app.patient.health.base.modules.phr.views.NoteController;
import app.toolbar.ToolbarHelper;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.textview.MediumTextViewSecondary;
import com.privonex.health.hppatient.modules.jalsalio.models.allergies.AllergiesMainListModel;
import com.privonex.health.hppatient.modules.jalsalio.models.medication.MedicationForHealthConditionModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AllergyDetailViewActivity extends BaseActivity
{
    public ToolbarHelper titleBar;
    public View progressLayout;
    public AllergiesMainListModel allergy;
    public String allergyId="";
    public MediumTextViewSecondary diagnosedText, howOftenText, reactionText, triggeredByText, nameText;
    public RelativeLayout historyLayout;
    public View historyView, noteView;
    public HistoryController historyController;
    public NoteController noteController;
    public ListView medicationListView;
    public List<MedicationForHealthConditionModel> medications;
    public AllergyDetailListAdapter medicationAdapter;
    /**
     * Fraction of screen height per medication row; showAllergy multiplies it by the row count to
     * size the list.
     */
    public double itemHeightRatio= 0.05;

    /**
     * Matched in onActivityResult, where an OK result with this code shows the returned model.
     */
    public int editRequestCode=1990;
    public Activity activity;
    public final String tag = getClass().getSimpleName();

    @Override
    public int getLayoutResourceId()
    {
        return R.layout.activity_allergy_detail_view;
    }

    @Override
    public String getActivityId() {
        return "AllergyDetailViewActivity";
    }

    /**
     * Does nothing unless the intent holds a non-null MODEL. The views must already be found, so
     * onCreate calls it only after its findViewById calls.
     */
    public final void showAllergy(Intent intent)
    {
        if(intent.getExtras()!=null && intent.getExtras().getSerializable("MODEL")!=null)
        {
            allergy=(AllergiesMainListModel) intent.getExtras().getSerializable("MODEL");
            allergyId=allergy.getId();
            nameText.setText(allergy.getText());
            triggeredByText.setText(allergy.getTriggeredBy());
            reactionText.setText(allergy.getReaction());
            howOftenText.setText(allergy.getHowOftenItOccur());
            // Day, month and year are joined with spaces, as in "07 Jun 2019", without the
            // validity check AddAllergyActivity applies before showing the date.
            diagnosedText.setText(allergy.getDiagnosedDate()+" "+allergy.getDiagnosedMonth()+" "+allergy.getDiagnosedYear());
            noteController.setNotes(allergy.getNotes());

            // A new list on each call, so showing an edited model does not keep the previous
            // medications.
            medications=new ArrayList<MedicationForHealthConditionModel>();
            try
            {
                JSONArray array=new JSONArray(allergy.getMedication());
                for(int i=0; i<array.length(); i++)
                {
                    medications.add(new MedicationForHealthConditionModel(array.optJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            medicationAdapter=new AllergyDetailListAdapter(this, medications, medicationListView, itemHeightRatio);

            ViewGroup.LayoutParams params=medicationListView.getLayoutParams();
            DisplayMetrics metrics=new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The list gets a fixed height of one row per medication: 1920 px × 0.05 × 3
            // medications = 288 px. With no medications the height is 0.
            int listViewHeight=(int) (metrics.heightPixels*itemHeightRatio*medications.size());
            params.height=listViewHeight;


            medicationListView.setAdapter(medicationAdapter);

            // History is hidden again before each history request; itemType=3 and the allergy id
            // are sent as query parameters.
            historyLayout.setVisibility(View.GONE);
            String url= ApiUrls.phrItemHistoryUrl+"itemType=3&token="+PreferenceStore.getUserAuthToken(AllergyDetailViewActivity.this)+"&itemId="+allergyId;
            ApiRequester requester=new ApiRequester(this,url,false,this.getProgressViewLayout());
            requester.fetch(true,new AllergyDetailResponseListener(AllergyDetailViewActivity.this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        activity = this;
        triggeredByText=(MediumTextViewSecondary) findViewById(R.id.textViewTriggeredBy);
        nameText=(MediumTextViewSecondary) findViewById(R.id.textViewNameOfAllergy);
        reactionText=(MediumTextViewSecondary) findViewById(R.id.textViewReaction);
        howOftenText=(MediumTextViewSecondary) findViewById(R.id.textViewHowOften);
        diagnosedText=(MediumTextViewSecondary) findViewById(R.id.textViewFirstDiagnosedOn);
        historyLayout=(RelativeLayout) findViewById(R.id.lytHistoryBase);
        historyView=findViewById(R.id.historyBase);
        noteView=findViewById(R.id.noteBase);
        historyController=new HistoryController(historyView);
        noteController=new NoteController(noteView);
        historyLayout.setVisibility(View.GONE);
        medicationListView=(ListView) findViewById(R.id.listViewMedicationList);

        showAllergy(this.getIntent());

        titleBar=new ToolbarHelper(this);
        // The right-hand icon is the disabled delete icon when the model is missing or canDelete
        // is true, and none when canDelete is false. The edit icon is set in every case.
        titleBar.setIcons(R.drawable.logo_back, 0,
                R.drawable.phr_my_profile_edit, (allergy!=null) ? ((allergy.isCanDelete()) ? R.drawable.journal_delete_icon_disabled_white : 0) : R.drawable.journal_delete_icon_disabled_white);
        titleBar.setTitle(R.string.my_allergies_title_bar_text);
        progressLayout=titleBar.toolbarView;
        this.setProgressViewLayout(progressLayout);
        titleBar.setLeftClickListener(new AllergyDetailBackListener(AllergyDetailViewActivity.this));
        titleBar.rightClickListener=new AllergyDetailRightListener(AllergyDetailViewActivity.this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==editRequestCode)
        {
            if(resultCode==RESULT_OK)
            {
                showAllergy(data);
            }
        }

    }

    @Override
    public void onBackPressed()
    {
        // Every back press returns the current model under MODEL with RESULT_OK, even when nothing
        // changed.
        Intent intent=new Intent();
        intent.putExtra("MODEL",allergy);
        setResult(RESULT_OK,intent);
        finish();
    }
}
