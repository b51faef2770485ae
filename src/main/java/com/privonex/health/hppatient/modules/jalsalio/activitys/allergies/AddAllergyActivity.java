/*
 * Shows the form for adding or editing one allergy record. onCreate wires the toolbar, the form
 * fields, the note view and a medication list, then requests the medication endpoint with the
 * stored auth token and passes the reply to AddAllergyResponseListener. When the launch intent
 * carries a serialized AllergiesMainListModel under "MODEL", the form is prefilled from it and its
 * medication JSON is parsed into the medications list. Save, date and toolbar actions go to
 * listener classes that get this activity and read its public fields. After a server reply,
 * fillModelFromForm copies the edited form back into that same model.
 */
package com.privonex.health.hppatient.modules.jalsalio.activitys.allergies;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import app.api.ApiUrls;
import app.patient.health.base.modules.phr.activities.allergies.AddAllergyBackListener;
import app.patient.health.base.modules.phr.activities.allergies.AddAllergyDateListener;
import app.patient.health.base.modules.phr.activities.allergies.AddAllergyResponseListener;
import app.patient.health.base.modules.phr.activities.allergies.AddAllergyRightListener;
import app.patient.health.base.modules.phr.activities.allergies.AddAllergySaveListener;
import app.patient.health.base.modules.phr.adapters.MedicationSelectAdapter;
import app.patient.health.base.modules.phr.views.NoteController;
import app.toolbar.ToolbarHelper;
import app.util3.AppUtils;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.customview.dropdown.DropDownView;
import com.privonex.health.hppatient.customview.edittext.FloatingEditText;
import com.privonex.health.hppatient.customview.edittext.SquareEditTextExt;
import com.privonex.health.hppatient.models.DropDownModel;
import com.privonex.health.hppatient.modules.jalsalio.models.allergies.AllergiesMainListModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddAllergyActivity extends BaseActivity
{
    public ToolbarHelper titleBar;
    public View progressLayout;
    public ScrollView scrollView;
    public RipplesButton saveButton;
    public RelativeLayout dateLayout, bottomLayout;
    public FloatingEditText nameOfAllergy, triggeredBy, reaction, howOften, firstDiagnosedOn;
    public SquareEditTextExt additionalNote;
    public View noteBaseView;
    public NoteController noteController;
    /**
     * Stays empty unless an existing allergy was passed in, when it takes that model's id.
     */
    public String allergyId="";
    /**
     * Non-null only in edit mode; fillModelFromForm writes into this same object.
     */
    public AllergiesMainListModel allergy=null;

    public ListView medicationListView;
    public DropDownView medicationDropDown;
    public List<DropDownModel> medications;
    public MedicationSelectAdapter medicationAdapter;
    /**
     * Row height as a fraction of screen height, passed to the medication adapter; the detail
     * screen uses 0.05.
     */
    public double itemHeightRatio= 0.07;
    public boolean enabled=true;
    public String duplicationMessage;

    @Override
    public int getLayoutResourceId()
    {
      return R.layout.activity_add_allergie;
    }

    @Override
    public String getActivityId() {
        return "AddAllergyActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        titleBar=new ToolbarHelper(this);
        titleBar.setIcons(R.drawable.logo_back, 0, 0, 0);
        titleBar.setTitle(R.string.my_allergies_title_bar_text);
        progressLayout=titleBar.toolbarView;
        titleBar.setLeftClickListener(new AddAllergyBackListener(AddAllergyActivity.this));
        titleBar.rightClickListener=new AddAllergyRightListener(AddAllergyActivity.this);

        scrollView=(ScrollView) findViewById(R.id.scrolViewBase);
        nameOfAllergy=(FloatingEditText) findViewById(R.id.editTextNameOfAllergy);
        triggeredBy=(FloatingEditText) findViewById(R.id.editTextTriggeredBy);
        reaction=(FloatingEditText) findViewById(R.id.editTextReaction);
        howOften=(FloatingEditText) findViewById(R.id.editTextHOwOftenDoesItOccure);
        firstDiagnosedOn=(FloatingEditText) findViewById(R.id.editTextFirstDiagnosedOn);
        additionalNote=(SquareEditTextExt) findViewById(R.id.editTextAdditionalNOte);
        saveButton=(RipplesButton) findViewById(R.id.saveButton);
        medicationDropDown=(DropDownView) findViewById(R.id.medicationTaken);
        dateLayout=(RelativeLayout) findViewById(R.id.relDateTop);
        bottomLayout=(RelativeLayout) findViewById(R.id.relativeLayout2614);
        noteBaseView=findViewById(R.id.noteBase);
        noteController=new NoteController(noteBaseView);

        // Created before the adapter is built on it; in edit mode parsed medications are appended
        // afterwards and refresh is called.
        medications=new ArrayList<DropDownModel>();
        duplicationMessage=getString(R.string.info_medication_duplication);
        medicationListView=(ListView) findViewById(R.id.listViewMedicationSelect);
        medicationAdapter=new MedicationSelectAdapter(this, medications, medicationListView, itemHeightRatio);
        medicationListView.setAdapter(medicationAdapter);

        saveButton.setOnClickListener(new AddAllergySaveListener(AddAllergyActivity.this));
        dateLayout.setOnClickListener(new AddAllergyDateListener(AddAllergyActivity.this));

        // The auth token is appended as a query parameter, and AddAllergyResponseListener handles
        // the medication endpoint's reply.
        String url= ApiUrls.medicationUrl+"&token="+PreferenceStore.getUserAuthToken(AddAllergyActivity.this);
        ApiRequester requester=new ApiRequester(this,url,false,this.getProgressViewLayout());
        requester.fetch(true,new AddAllergyResponseListener(AddAllergyActivity.this));

        nameOfAllergy.requestFocus();

        // Edit mode applies only when the extras hold a non-null MODEL; otherwise the form stays
        // empty for a new entry.
        if(getIntent().getExtras()!=null && getIntent().getExtras().getSerializable("MODEL")!=null)
        {
            allergy=(AllergiesMainListModel)getIntent().getExtras().getSerializable("MODEL");
            allergyId=allergy.getId();
            nameOfAllergy.setText(allergy.getText());
            triggeredBy.setText(allergy.getTriggeredBy());
            reaction.setText(allergy.getReaction());
            howOften.setText(allergy.getHowOftenItOccur());
            // The date is shown only when day, month and year are all valid, joined with spaces:
            // 07, Jun and 2019 give "07 Jun 2019", the dd MMM yyyy form that fillModelFromForm
            // splits again.
            if(AppUtils.isValidString(allergy.getDiagnosedDate()) && AppUtils.isValidString(allergy.getDiagnosedMonth()) && AppUtils.isValidString(allergy.getDiagnosedYear()))
                firstDiagnosedOn.setText(allergy.getDiagnosedDate()+" "+allergy.getDiagnosedMonth()+" "+allergy.getDiagnosedYear());
            // The free-text box starts empty, and the existing notes are shown through the note
            // controller instead.
            additionalNote.setText("");
            noteController.setNotes(allergy.getNotes());

            // Records an analytics entry for opening a health record item for editing, with the
            // allergy name as the item.
            setMixPanelEntry(
                    new String[][]{
                            {"type",getResources().getString(R.string.Clicked_on_a_PHR_item_for_edit)},
                            {"PHR Type","Allergies"},
                            {"PHR Item",nameOfAllergy.getText().toString()}
                    }
            );

            if(medications==null)
                medications=new ArrayList<DropDownModel>();

            JSONArray array;
            try
            {
                // getMedication holds a JSON array string. Each object adds its id as the dropdown
                // object and its name as the text, and the null check skips entries that are not
                // objects.
                array=new JSONArray(allergy.getMedication());
                for(int i=0; i<array.length(); i++)
                {
                    JSONObject medication=array.optJSONObject(i);
                    if(medication!=null)
                    {
                        DropDownModel model=new DropDownModel();
                        model.setObject(medication.optString("id"));
                        model.setText(medication.optString("name"));
                        medications.add(model);
                    }
                }

            } catch (JSONException e) {
                // a malformed medication list is ignored
            }
            finally {
                // Runs in finally so the list shows whatever was added before a parse failure.
                medicationAdapter.refresh();
            }

        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Takes the server reply after a save and acts only in edit mode, where it updates the model
     * from the intent to match what was saved.
     */
    public static void fillModelFromForm(AddAllergyActivity activity, JSONObject reply)
        {
            if(activity.getIntent().getExtras()!=null && activity.getIntent().getExtras().getSerializable("MODEL")!=null)
            {
                // The dropdown placeholder "Select Medication", in any letter case, is stored as
                // an empty medication name.
                activity.allergy.setMedicationName((activity.medicationDropDown.getText().equalsIgnoreCase("Select Medication")) ? "" : activity.medicationDropDown.getText());
                activity.allergy.setText(activity.nameOfAllergy.getText().toString());
                activity.allergy.setTriggeredBy(activity.triggeredBy.getText().toString());
                activity.allergy.setReaction(activity.reaction.getText().toString());
                activity.allergy.setHowOftenItOccur(activity.howOften.getText().toString());
                // The shown dd MMM yyyy date is reformatted three times to split it into its
                // parts, so "07 Jun 2019" becomes "07", "Jun" and "2019".
                activity.allergy.setDiagnosedDate(AppUtils.convertDateWithLocale(activity.firstDiagnosedOn.getText().toString(),"dd","dd MMM yyyy"));
                activity.allergy.setDiagnosedMonth(AppUtils.convertDateWithLocale(activity.firstDiagnosedOn.getText().toString(),"MMM","dd MMM yyyy"));
                activity.allergy.setDiagnosedYear(AppUtils.convertDateWithLocale(activity.firstDiagnosedOn.getText().toString(),"yyyy","dd MMM yyyy"));

                // Notes and medications come from the reply's allergies object, not from the form;
                // if that object is absent, both are set to empty strings.
                JSONObject allergies=reply.optJSONObject("allergies");
                String notes = "", medications="";
                if(allergies!=null)
                {
                    notes=allergies.optString("notes");
                    medications=allergies.optString("medications");
                }
                activity.allergy.setNotes(notes);
                activity.allergy.setMedication(medications);
            }
        }

}
