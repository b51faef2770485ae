/*
 * Screen for entering or editing one medication: the user picks a form from a horizontal list,
 * sets name, strength and unit, builds a list of dosage rows (quantity, unit, frequency, timing),
 * and fills in dates and extra details. onCreate wires the views and dropdowns. It then either
 * restores a MedicationMainListModel passed under the "MODEL" extra or, when there are no extras,
 * selects form "1". loadFormOfMedication calls loadDosageUnits, which swaps the unit choices for
 * the chosen form. Dosage rows live in dosageModels, which the list adapter, addDosageEntry,
 * updateDosageAt and buildDosageJson share, and updateListHeight must follow any change in their
 * count. buildMedicationFromIntent writes the form back into the model and serializes the rows
 * through buildDosageJson into the same "medicineDosage" JSON that onCreate parses.
 */
package com.privonex.health.hppatient.modules.jalsalio.activitys.medication;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import app.core.base.shared.modules.phr.activities.medication.AddDosageButtonListener;
import app.core.base.shared.modules.phr.activities.medication.AddDosageTextClickListener;
import app.core.base.shared.modules.phr.activities.medication.CancelEditClickListener;
import app.core.base.shared.modules.phr.activities.medication.DelayedInitRunnable;
import app.core.base.shared.modules.phr.activities.medication.FormItemClickListener;
import app.core.base.shared.modules.phr.activities.medication.FrequencySpinnerListener;
import app.core.base.shared.modules.phr.activities.medication.FromDateClickListener;
import app.core.base.shared.modules.phr.activities.medication.SmsCheckClickListener;
import app.core.base.shared.modules.phr.activities.medication.TakenSpinnerListener;
import app.core.base.shared.modules.phr.activities.medication.TitleBarBackListener;
import app.core.base.shared.modules.phr.activities.medication.TitleBarClickListener;
import app.core.base.shared.modules.phr.activities.medication.ToDateClickListener;
import app.core.base.shared.modules.phr.activities.medication.WhenSpinnerListener;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.customview.checkbox.CompoundCheckBox;
import com.privonex.health.hppatient.customview.dropdown.DropDownView;
import com.privonex.health.hppatient.customview.edittext.FloatingEditText;
import com.privonex.health.hppatient.customview.edittext.NumericEditText;
import com.privonex.health.hppatient.customview.edittext.SquareEditTextExt;
import com.privonex.health.hppatient.customview.listview.HorizontalListView;
import com.privonex.health.hppatient.customview.textview.MediumTextView;
import com.privonex.health.hppatient.models.DropDownModel;
import com.privonex.health.hppatient.modules.jalsalio.models.medication.FormOfMedicationModel;
import com.privonex.health.hppatient.modules.jalsalio.models.medication.MedicationDosageModel;
import com.privonex.health.hppatient.modules.jalsalio.models.medication.MedicationMainListModel;

import app.consultation.dialogs.RescheduleDialog;
import app.util3.AppUtils;
import app.toolbar.ToolbarHelper;
import app.core.base.shared.utils.helpers.PhrDataHelper;
import app.core.base.shared.modules.phr.adapters.medication.DosageListAdapter;
import app.core.base.shared.modules.phr.adapters.medication.form.FormOfMedicationAdapter;
import app.support.text.util.EditTextUtils;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity to add a single medication
 */
public class AddMedicationSingleNew extends BaseActivity {
	/**
	 * Id of the selected form, matched against the second comma field of each dosage_for_type
	 * entry; "1" is the fallback when no other form is known.
	 */
	public String dosageFormCode = "1";
	public FormOfMedicationAdapter formAdapter;
	public ArrayList<FormOfMedicationModel> formModels;
	public HorizontalListView formListView;
	public ToolbarHelper titleBar;
	public View titleBarView;
	public ScrollView scrollView;
	public PhrDataHelper dosageHelper;
	public MediumTextView nameLabel;
	public MediumTextView formLabel;
	public MediumTextView dosageLabel;
	public MediumTextView durationLabel;
	public MediumTextView additionalDetailLabel;
	public FloatingEditText nameInput;
	public NumericEditText strengthInput;
	public DropDownView strengthDropDown;
	public DropDownView intakeMethodDropDown;
	public MediumTextView addDosageText;
	public MediumTextView cancelEditText;
	public RipplesButton addDosageButton;
	public SquareEditTextExt notesInput;
	public RelativeLayout dosageListLayout;
	public ListView dosageListView;
	/**
	 * Unit id for the strength value. loadDosageUnits sets it to the first unit of the current
	 * form, the dropdown listener updates it, and restoring an edited model overwrites it with the
	 * stored id.
	 */
	public String strengthUnitId = "";
	public NumericEditText quantityInput;
	public DropDownView quantityUnitDropDown;
	/**
	 * Id of the chosen quantity unit, copied onto new rows by addDosageEntry; loadDosageUnits sets
	 * it to "0" when the current form has no quantity units.
	 */
	public String quantityUnitId = "";
	public DropDownView frequencyDropDown;
	public DropDownView whenDropDown;
	/**
	 * Set from the restored model's long-term flag; when it is true, the end date field shows the
	 * long-term label instead of a date.
	 */
	public boolean isLongTerm = false;

	public int dosageIndex = 0;
	/**
	 * Cleared by addDosageEntry whenever a new row is appended.
	 */
	public boolean isEditingDosage = false;

	public DosageListAdapter dosageAdapter;
	/**
	 * Backing list for dosageAdapter. Its size drives updateListHeight, and its order is the order
	 * of the "medicineDosage" array written by buildDosageJson.
	 */
	public ArrayList<MedicationDosageModel> dosageModels;
	/**
	 * Stays "0" for a new medication; replaced by the id of the model passed in for editing.
	 */
	public String medicationId = "0";

	public RelativeLayout fromDateLayout;
	public RelativeLayout toDateLayout;
	public FloatingEditText endDateInput;
	public FloatingEditText startDateInput;
	public CompoundCheckBox smsCheckBox;
	public FloatingEditText medicineTakenForInput;
	public FloatingEditText prescribedByInput;
	public FloatingEditText sideEffectsInput;

	/**
	 * Icon given to rows added through addDosageEntry; rows restored in onCreate use the drawable
	 * returned by loadFormOfMedication instead.
	 */
	public int defaultDosageIcon = R.drawable.tablet_medication_inactive;
	public boolean canSave = true;

	/**
	 * Loads the Dosage units
	 */
	public void loadDosageUnits(String formId) {
		// Looks formId up in the embedded table and rebuilds both unit dropdowns from it. The
		// table's "medicationForms" object maps each form id to a "strengthUnit" array and a
		// "quantityUnit" array of name/nameId pairs. formId must be one of the table's keys, and
		// every listed form has at least one strength unit, since the first one is selected
		// without a size check. Names become display labels through AppUtils.getDosageTypeLabel,
		// and the nameId string is kept as the model object. A JSONException is only printed.
		try {
			String jsonString = "{\"medicationForms\":{\"1\":{\"strengthUnit\":[{\"name\":\"mg\",\"nameId\":\"2\"},{\"name\":\"mcg\",\"nameId\":\"3\"},{\"name\":\"gm\",\"nameId\":\"1\"},{\"name\":\"%\",\"nameId\":\"4\"}],\"quantityUnit\":[]},\"2\":{\"strengthUnit\":[{\"name\":\"mg\",\"nameId\":\"2\"},{\"name\":\"mcg\",\"nameId\":\"3\"},{\"name\":\"gm\",\"nameId\":\"1\"},{\"name\":\"%\",\"nameId\":\"4\"}],\"quantityUnit\":[]},\"3\":{\"strengthUnit\":[{\"name\":\"units\",\"nameId\":\"6\"}],\"quantityUnit\":[]},\"4\":{\"strengthUnit\":[{\"name\":\"mg\",\"nameId\":\"2\"},{\"name\":\"ml\",\"nameId\":\"5\"}],\"quantityUnit\":[{\"name\":\"units\",\"nameId\":\"1\"},{\"name\":\"ml\",\"nameId\":\"2\"},{\"name\":\"mg\",\"nameId\":\"6\"},{\"name\":\"ounces\",\"nameId\":\"3\"},{\"name\":\"teaspoon\",\"nameId\":\"4\"},{\"name\":\"tablespoon\",\"nameId\":\"5\"}]},\"5\":{\"strengthUnit\":[{\"name\":\"mg\",\"nameId\":\"2\"},{\"name\":\"%\",\"nameId\":\"4\"},{\"name\":\"ml\",\"nameId\":\"5\"}],\"quantityUnit\":[]},\"6\":{\"strengthUnit\":[{\"name\":\"units\",\"nameId\":\"6\"}],\"quantityUnit\":[]},\"7\":{\"strengthUnit\":[{\"name\":\"mg\",\"nameId\":\"2\"},{\"name\":\"%\",\"nameId\":\"4\"},{\"name\":\"ml\",\"nameId\":\"5\"}],\"quantityUnit\":[]},\"8\":{\"strengthUnit\":[{\"name\":\"mg\",\"nameId\":\"2\"},{\"name\":\"units\",\"nameId\":\"6\"},{\"name\":\"ml\",\"nameId\":\"5\"},{\"name\":\"mcg\",\"nameId\":\"3\"}],\"quantityUnit\":[{\"name\":\"units\",\"nameId\":\"1\"},{\"name\":\"ml\",\"nameId\":\"2\"},{\"name\":\"mg\",\"nameId\":\"6\"},{\"name\":\"mcg\",\"nameId\":\"3\"}]},\"9\":{\"strengthUnit\":[{\"name\":\"mg\",\"nameId\":\"2\"},{\"name\":\"mcg\",\"nameId\":\"3\"},{\"name\":\"gm\",\"nameId\":\"1\"},{\"name\":\"%\",\"nameId\":\"4\"}],\"quantityUnit\":[{\"name\":\"units\",\"nameId\":\"1\"},{\"name\":\"ml\",\"nameId\":\"2\"},{\"name\":\"mg\",\"nameId\":\"6\"},{\"name\":\"ounces\",\"nameId\":\"3\"},{\"name\":\"teaspoon\",\"nameId\":\"4\"},{\"name\":\"tablespoon\",\"nameId\":\"5\"}]},\"10\":{\"strengthUnit\":[{\"name\":\"mg\",\"nameId\":\"2\"},{\"name\":\"mcg\",\"nameId\":\"3\"}],\"quantityUnit\":[{\"name\":\"units\",\"nameId\":\"1\"},{\"name\":\"ml\",\"nameId\":\"2\"},{\"name\":\"mg\",\"nameId\":\"6\"},{\"name\":\"ounces\",\"nameId\":\"3\"},{\"name\":\"teaspoon\",\"nameId\":\"4\"},{\"name\":\"tablespoon\",\"nameId\":\"5\"}]},\"11\":{\"strengthUnit\":[{\"name\":\"mg\",\"nameId\":\"2\"},{\"name\":\"mcg\",\"nameId\":\"3\"},{\"name\":\"gm\",\"nameId\":\"1\"},{\"name\":\"%\",\"nameId\":\"4\"}],\"quantityUnit\":[{\"name\":\"units\",\"nameId\":\"1\"},{\"name\":\"ml\",\"nameId\":\"2\"},{\"name\":\"mg\",\"nameId\":\"6\"},{\"name\":\"ounces\",\"nameId\":\"3\"},{\"name\":\"teaspoon\",\"nameId\":\"4\"},{\"name\":\"tablespoon\",\"nameId\":\"5\"}]},\"12\":{\"strengthUnit\":[{\"name\":\"mg\",\"nameId\":\"2\"},{\"name\":\"mcg\",\"nameId\":\"3\"},{\"name\":\"gm\",\"nameId\":\"1\"}],\"quantityUnit\":[{\"name\":\"units\",\"nameId\":\"1\"},{\"name\":\"ml\",\"nameId\":\"2\"},{\"name\":\"mg\",\"nameId\":\"6\"},{\"name\":\"ounces\",\"nameId\":\"3\"},{\"name\":\"teaspoon\",\"nameId\":\"4\"},{\"name\":\"tablespoon\",\"nameId\":\"5\"}]},\"13\":{\"strengthUnit\":[{\"name\":\"mg\",\"nameId\":\"2\"},{\"name\":\"mcg\",\"nameId\":\"3\"},{\"name\":\"gm\",\"nameId\":\"1\"},{\"name\":\"%\",\"nameId\":\"4\"}],\"quantityUnit\":[{\"name\":\"units\",\"nameId\":\"1\"},{\"name\":\"ml\",\"nameId\":\"2\"},{\"name\":\"mg\",\"nameId\":\"6\"},{\"name\":\"ounces\",\"nameId\":\"3\"},{\"name\":\"teaspoon\",\"nameId\":\"4\"},{\"name\":\"tablespoon\",\"nameId\":\"5\"}]},\"14\":{\"strengthUnit\":[{\"name\":\"mg\",\"nameId\":\"2\"},{\"name\":\"mcg\",\"nameId\":\"3\"},{\"name\":\"gm\",\"nameId\":\"1\"},{\"name\":\"%\",\"nameId\":\"4\"}],\"quantityUnit\":[{\"name\":\"units\",\"nameId\":\"1\"},{\"name\":\"ml\",\"nameId\":\"2\"},{\"name\":\"mg\",\"nameId\":\"6\"},{\"name\":\"ounces\",\"nameId\":\"3\"},{\"name\":\"teaspoon\",\"nameId\":\"4\"},{\"name\":\"tablespoon\",\"nameId\":\"5\"}]},\"15\":{\"strengthUnit\":[{\"name\":\"units\",\"nameId\":\"6\"}],\"quantityUnit\":[{\"name\":\"units\",\"nameId\":\"1\"},{\"name\":\"ml\",\"nameId\":\"2\"},{\"name\":\"mg\",\"nameId\":\"6\"},{\"name\":\"ounces\",\"nameId\":\"3\"},{\"name\":\"teaspoon\",\"nameId\":\"4\"},{\"name\":\"tablespoon\",\"nameId\":\"5\"}]},\"16\":{\"strengthUnit\":[{\"name\":\"units\",\"nameId\":\"6\"}],\"quantityUnit\":[{\"name\":\"units\",\"nameId\":\"1\"},{\"name\":\"ml\",\"nameId\":\"2\"},{\"name\":\"mg\",\"nameId\":\"6\"},{\"name\":\"ounces\",\"nameId\":\"3\"},{\"name\":\"teaspoon\",\"nameId\":\"4\"},{\"name\":\"tablespoon\",\"nameId\":\"5\"}]},\"17\":{\"strengthUnit\":[{\"name\":\"mg\",\"nameId\":\"2\"},{\"name\":\"gm\",\"nameId\":\"1\"},{\"name\":\"ml\",\"nameId\":\"5\"},{\"name\":\"%\",\"nameId\":\"4\"}],\"quantityUnit\":[{\"name\":\"units\",\"nameId\":\"1\"},{\"name\":\"ml\",\"nameId\":\"2\"},{\"name\":\"mg\",\"nameId\":\"6\"},{\"name\":\"ounces\",\"nameId\":\"3\"},{\"name\":\"teaspoon\",\"nameId\":\"4\"},{\"name\":\"tablespoon\",\"nameId\":\"5\"}]},\"18\":{\"strengthUnit\":[{\"name\":\"mg\",\"nameId\":\"2\"},{\"name\":\"gm\",\"nameId\":\"1\"},{\"name\":\"ml\",\"nameId\":\"5\"}],\"quantityUnit\":[{\"name\":\"units\",\"nameId\":\"1\"},{\"name\":\"ml\",\"nameId\":\"2\"},{\"name\":\"mg\",\"nameId\":\"6\"},{\"name\":\"ounces\",\"nameId\":\"3\"},{\"name\":\"teaspoon\",\"nameId\":\"4\"},{\"name\":\"tablespoon\",\"nameId\":\"5\"}]},\"19\":{\"strengthUnit\":[{\"name\":\"mg\",\"nameId\":\"2\"},{\"name\":\"gm\",\"nameId\":\"1\"},{\"name\":\"ml\",\"nameId\":\"5\"}],\"quantityUnit\":[{\"name\":\"units\",\"nameId\":\"1\"},{\"name\":\"ml\",\"nameId\":\"2\"},{\"name\":\"mg\",\"nameId\":\"6\"},{\"name\":\"ounces\",\"nameId\":\"3\"},{\"name\":\"teaspoon\",\"nameId\":\"4\"},{\"name\":\"tablespoon\",\"nameId\":\"5\"}]},\"20\":{\"strengthUnit\":[{\"name\":\"units\",\"nameId\":\"6\"}],\"quantityUnit\":[{\"name\":\"units\",\"nameId\":\"1\"},{\"name\":\"ml\",\"nameId\":\"2\"},{\"name\":\"mg\",\"nameId\":\"6\"},{\"name\":\"ounces\",\"nameId\":\"3\"},{\"name\":\"teaspoon\",\"nameId\":\"4\"},{\"name\":\"tablespoon\",\"nameId\":\"5\"}]},\"21\":{\"strengthUnit\":[{\"name\":\"units\",\"nameId\":\"6\"}],\"quantityUnit\":[{\"name\":\"units\",\"nameId\":\"1\"},{\"name\":\"ml\",\"nameId\":\"2\"},{\"name\":\"mg\",\"nameId\":\"6\"},{\"name\":\"ounces\",\"nameId\":\"3\"},{\"name\":\"teaspoon\",\"nameId\":\"4\"},{\"name\":\"tablespoon\",\"nameId\":\"5\"}]},\"22\":{\"strengthUnit\":[{\"name\":\"units\",\"nameId\":\"6\"}],\"quantityUnit\":[{\"name\":\"units\",\"nameId\":\"1\"},{\"name\":\"ml\",\"nameId\":\"2\"},{\"name\":\"mg\",\"nameId\":\"6\"},{\"name\":\"ounces\",\"nameId\":\"3\"},{\"name\":\"teaspoon\",\"nameId\":\"4\"},{\"name\":\"tablespoon\",\"nameId\":\"5\"}]},\"23\":{\"strengthUnit\":[{\"name\":\"mcg/hour\",\"nameId\":\"12\"},{\"name\":\"mg/hour\",\"nameId\":\"11\"}],\"quantityUnit\":[]},\"24\":{\"strengthUnit\":[{\"name\":\"gm\",\"nameId\":\"1\"}],\"quantityUnit\":[{\"name\":\"gm\",\"nameId\":\"8\"}]},\"25\":{\"strengthUnit\":[{\"name\":\"gm\",\"nameId\":\"1\"}],\"quantityUnit\":[{\"name\":\"gm\",\"nameId\":\"8\"}]},\"26\":{\"strengthUnit\":[{\"name\":\"gm\",\"nameId\":\"1\"}],\"quantityUnit\":[{\"name\":\"gm\",\"nameId\":\"8\"}]}}}";
			JSONObject jsonObj = new JSONObject(jsonString).optJSONObject("medicationForms");
			JSONObject medicineObj = jsonObj.optJSONObject(formId);

			// Load strength measure data source
			JSONArray strengthArray = medicineObj.optJSONArray("strengthUnit");

			// Load quantity measure data source
			JSONArray quantityArray = medicineObj.optJSONArray("quantityUnit");

			ArrayList<DropDownModel> strengthOptions = new ArrayList<>();
			JSONObject optJ;
			DropDownModel strengthModel;
			for (int i = 0; i < strengthArray.length(); i++) {
				optJ = strengthArray.optJSONObject(i);
				strengthModel = new DropDownModel();
				strengthModel.setObject(optJ.optString("nameId"));
				strengthModel.setText(AppUtils.getDosageTypeLabel(this, optJ.optString("name")));
				strengthOptions.add(strengthModel);
			}

			// Select the first dosage unit
			strengthDropDown.setText(strengthOptions.get(0).getText());
			strengthUnitId = (String) strengthOptions.get(0).getObject();

			// The listener keeps the shown label and strengthUnitId in step whenever the user
			// picks another unit.
			strengthDropDown.setDropDownItems(this, strengthOptions, new DropDownView.DropDownSelectionListener() {
				@Override
				public void onItemSelected(DropDownModel item) {
					strengthDropDown.setText(item.getText());
					strengthUnitId = (String) item.getObject();
				}
			});

			ArrayList<DropDownModel> quantityOptions = new ArrayList<>();
			for (int i = 0; i < quantityArray.length(); i++) {
				optJ = quantityArray.optJSONObject(i);
				DropDownModel quantityModel = new DropDownModel();
				quantityModel.setObject(optJ.optString("nameId"));
				quantityModel.setText(AppUtils.getDosageTypeLabel(this, optJ.optString("name")));
				quantityOptions.add(quantityModel);
			}

			// If the quantityUnit array has no first entry then hide the drop down view
			if (quantityArray.isNull(0)) {
				quantityUnitDropDown.setVisibility(View.GONE);
				quantityUnitDropDown.setText("");
				quantityUnitId = "0";

				quantityUnitDropDown.setDropDownItems(this, quantityOptions, null);

			} else {
				// Otherwise the dropdown is shown with its first unit preselected; for form "24"
				// that is the single "gm" entry with id "8".
				quantityUnitDropDown.setVisibility(View.VISIBLE);
				quantityUnitDropDown.setText(quantityOptions.get(0).getText());
				quantityUnitId = (String) quantityOptions.get(0).getObject();

				quantityUnitDropDown.setDropDownItems(this, quantityOptions, new DropDownView.DropDownSelectionListener() {
					@Override
					public void onItemSelected(DropDownModel item) {
						quantityUnitDropDown.setText(item.getText());
						quantityUnitId = (String) item.getObject();
					}
				});

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Updates the height of the dosage list
	 */
	public final void updateListHeight() {
		// Height grows linearly with the number of rows: itemHeightRatio * 0.1 per row, truncated
		// to int. For example, a ratio of 500 with 3 rows gives 150 pixels, and an empty list
		// gives 0. requestLayout makes the new height take effect.
		int height2 = (int) (dosageHelper.itemHeightRatio * 0.1 * dosageModels.size());

		dosageListLayout.getLayoutParams().height = height2;
		dosageListLayout.requestLayout();
	}

	/**
	 * Fills formModels from the dosage_for_type resource, whose entries are comma-separated as
	 * label, id, then two drawable names. The entry whose id equals formId (ignoring case) is
	 * marked selected, its position is stored in the adapter, and its units are loaded through
	 * loadDosageUnits. The method returns the drawable id named in that entry's fourth field, or 0
	 * when no entry matches. Each call appends every form to formModels without clearing the list
	 * first.
	 */
	public final int loadFormOfMedication(String formId) {
		String medicationType = formId;

		String[] formsArray = getResources().getStringArray(R.array.dosage_for_type);
		int result = 0;

		for (int i = 0; i < formsArray.length; i++) {
			String item[] = formsArray[i].split(",");
			FormOfMedicationModel formModel = new FormOfMedicationModel();
			if (medicationType.equalsIgnoreCase(item[1])) {
				formModel.setIsSelected(true);
				formAdapter.selectedPosition = i;

				loadDosageUnits(item[1]);
				result = AppUtils.getDrawableId(item[3], this);
			} else {
				formModel.setIsSelected(false);
			}
			formModel.setLabel(item[0]);
			formModel.setId(item[1]);

			int resource_inact = AppUtils.getDrawableId(item[2], this);
			formModel.setImageResIdAct(resource_inact);

			int resource_act = AppUtils.getDrawableId(item[3], this);
			formModel.setImageResIdInAct(resource_act);

			formModels.add(formModel);
		}

		formAdapter.notifyDataSetChanged();

		return result;
	}

	/**
	 * Wires the screen in a fixed order: look up views, load the first form's units so the
	 * strength dropdown has options, fill the frequency, timing and intake dropdowns, and attach
	 * listeners. Only after that is an incoming model applied, so its values overwrite those
	 * defaults. Each listener receives this activity and acts on its public fields.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		titleBar = new ToolbarHelper(this);

		titleBar.setIcons(R.drawable.logo_back,
						0, R.drawable.notifications_save_icon,0);
		titleBar.setTitle(R.string.my_medications_title_bar_text);

		titleBarView = titleBar.contentView;
		titleBar.setLeftClickListener(new TitleBarClickListener(this));

		titleBar.backListener = new TitleBarBackListener(this);

		scrollView = (ScrollView) findViewById(R.id.scrolViewBase);
		notesInput = findViewById(R.id.editTextNotes);
		// Notes are capped at 750 characters by replacing the inner EditText's filters with a
		// single length filter.
		int maxLength = 750;
		InputFilter[] fArray = new InputFilter[1];
		fArray[0] = new InputFilter.LengthFilter(maxLength);
		EditText notesEditText = notesInput.getEditTextCustomSquareExt();
		notesEditText.setFilters(fArray);

		//Form Of Medication
		formListView = findViewById(R.id.horizontalListView);
		formModels = new ArrayList<>();
		formAdapter = new FormOfMedicationAdapter(this, formListView, formModels);
		formListView.setAdapter(formAdapter);

		nameLabel = findViewById(R.id.nameOfMedicationLabel);
		formLabel = findViewById(R.id.formOfMedicationLabel);
		dosageLabel = findViewById(R.id.dosageLabel);
		durationLabel = findViewById(R.id.durationLabel);
		additionalDetailLabel = findViewById(R.id.aditionalDetailLabel);
		additionalDetailLabel.setTypeface(Typeface.DEFAULT_BOLD);
		durationLabel.setTypeface(Typeface.DEFAULT_BOLD);
		dosageLabel.setTypeface(Typeface.DEFAULT_BOLD);
		nameLabel.setTypeface(Typeface.DEFAULT_BOLD);
		formLabel.setTypeface(Typeface.DEFAULT_BOLD);

		// Strength inputs
		strengthInput = findViewById(R.id.editTextStrength);
		strengthDropDown = findViewById(R.id.dropDos);
		intakeMethodDropDown = findViewById(R.id.dropMethodOfIntake);
		nameInput = findViewById(R.id.editTextNameOfMedication);

		// Dosage entries
		dosageHelper = new PhrDataHelper(this);
		addDosageText = findViewById(R.id.textViewAddDossage);
		cancelEditText = findViewById(R.id.textViewEditCancel);
		cancelEditText.setVisibility(View.INVISIBLE);
		addDosageButton = findViewById(R.id.imageViewAddDosage);
		dosageListLayout = findViewById(R.id.relativeLayoutListBase);
		dosageListView = findViewById(R.id.listViewDosage);
		RelativeLayout dosageQuantityLayout = findViewById(R.id.relativeLayoutDosageQuantityDrop);
		quantityInput = findViewById(R.id.editTextQuantity);
		quantityUnitDropDown = findViewById(R.id.dosageQuantityDrop);
		frequencyDropDown = findViewById(R.id.dropFrequencyOfIntake);
		whenDropDown = findViewById(R.id.dropWhen);

		String[] medQuantityUnits = getResources().getStringArray(R.array.dosage_Quantity_2);

		// The id (second comma field) of the first dosage_for_type entry seeds the unit dropdowns
		// before any form is selected.
		loadDosageUnits(getResources().getStringArray(R.array.dosage_for_type)[0].split(",")[1]);

		// Load frequency options
		final DropDownView frequencyDropDownView = this.frequencyDropDown;
		ArrayList<DropDownModel> frequencyItems = new ArrayList<>();
		final String[] frequencyArray = getResources().getStringArray(R.array.dosage_Frequency);
		String defaultObjectString = "";
		DropDownModel frequencyModel;
		// Each dosage_Frequency entry is "label,id": the label is shown and the id is kept as the
		// model object. defaultObjectString is empty, so the dropdown text is preset only for an
		// entry whose label is empty.
		for (int i = 0; i < frequencyArray.length; i++) {
			frequencyModel = new DropDownModel();
			frequencyModel.setObject(frequencyArray[i].split(",")[1]);
			frequencyModel.setText(frequencyArray[i].split(",")[0]);

			if (defaultObjectString.equalsIgnoreCase(frequencyArray[i].split(",")[0])) {
				String tmpString = frequencyArray[i].split(",")[1];
				frequencyDropDownView.setText(frequencyArray[i].split(",")[0]);
			}
			frequencyItems.add(frequencyModel);
		}

		frequencyDropDownView.setDropDownItems(this, frequencyItems, new FrequencySpinnerListener(this, frequencyDropDownView));


		final DropDownView whenDropDownView = this.whenDropDown;
		ArrayList<DropDownModel> whenItems = new ArrayList<>();
		final String[] whenArray = getResources().getStringArray(R.array.medicine_when);
		// medicine_when entries use the same "label,id" layout and the same empty-label preset
		// rule as the frequency list.
		for (int i = 0; i < whenArray.length; i++) {
			DropDownModel wenModel = new DropDownModel();
			wenModel.setObject(whenArray[i].split(",")[1]);
			wenModel.setText(whenArray[i].split(",")[0]);

			if (defaultObjectString.equalsIgnoreCase(whenArray[i].split(",")[0])) {
				String taken_at_only = whenArray[i].split(",")[1];
				whenDropDownView.setText(whenArray[i].split(",")[0]);
			}
			whenItems.add(wenModel);
		}

		whenDropDownView.setDropDownItems(this, whenItems, new WhenSpinnerListener(this, whenDropDownView));

		// The adapter shares dosageModels, so later additions only need notifyDataSetChanged.
		dosageModels = new ArrayList<>();
		dosageAdapter = new DosageListAdapter(this, dosageModels, dosageListView, false);
		dosageListView.setAdapter(dosageAdapter);

		fromDateLayout = findViewById(R.id.relDateTopFROM);
		toDateLayout = findViewById(R.id.relDateTopTO);
		endDateInput = findViewById(R.id.editTextDateTO);
		startDateInput = findViewById(R.id.editTextDateFROM);
		smsCheckBox = findViewById(R.id.checkBoxSms);

		medicineTakenForInput = findViewById(R.id.editTextMedicineTakenFor);
		prescribedByInput = findViewById(R.id.editTextPrescribedBy);
		sideEffectsInput = findViewById(R.id.editTextKnownSideEffects);

		// Both dates start as today in dd-MM-yyyy form; an edited model replaces them below.
		startDateInput.setText(AppUtils.formatDate(AppUtils.getCurrentTimeMillisString(), "dd-MM-yyyy"));
		endDateInput.setText(AppUtils.formatDate(AppUtils.getCurrentTimeMillisString(), "dd-MM-yyyy"));


		formListView.setOnItemClickListener(new FormItemClickListener(this));
		cancelEditText.setOnClickListener(new CancelEditClickListener(this));
		addDosageButton.setOnClickListener(new AddDosageButtonListener(this));
		addDosageText.setOnClickListener(new AddDosageTextClickListener(this));
		smsCheckBox.setOnClickListener(new SmsCheckClickListener(this));
		fromDateLayout.setOnClickListener(new FromDateClickListener(this));
		toDateLayout.setOnClickListener(new ToDateClickListener(this));

		// Load dosage taken options
		final DropDownView takenDropDownView = this.intakeMethodDropDown;
		String defaultSpinnerText = getString(R.string.add_med_Select_one);
		ArrayList<DropDownModel> takenItems = new ArrayList<>();
		final String[] takenArray = getResources().getStringArray(R.array.dosage_Taken_Type);
		// The intake dropdown shows the "Select one" string as its initial text when
		// dosage_Taken_Type contains an entry with that label.
		for (int i = 0; i < takenArray.length; i++) {
			DropDownModel takenModel = new DropDownModel();
			takenModel.setObject(takenArray[i].split(",")[1]);
			takenModel.setText(takenArray[i].split(",")[0]);

			if (defaultSpinnerText.equalsIgnoreCase(takenArray[i].split(",")[0])) {
				takenDropDownView.setText(takenArray[i].split(",")[0]);
			}
			takenItems.add(takenModel);
		}

		takenDropDownView.setDropDownItems(this, takenItems, new TakenSpinnerListener(this, takenDropDownView));


		Intent intent = getIntent();
		// With a "MODEL" extra the screen is filled from that model; with no extras at all, form
		// "1" is selected.
		if (intent.getExtras() != null) {
			Bundle bundle = intent.getExtras();

			if (bundle.getSerializable("MODEL") != null) {
				MedicationMainListModel activeMedModel = (MedicationMainListModel) bundle.getSerializable("MODEL");

				// Populate the data
				medicationId = activeMedModel.getId();
				dosageFormCode = activeMedModel.getDosageForm();

				// An empty stored form code falls back to "1", so loadFormOfMedication still finds
				// a form to select.
				if (dosageFormCode.length() == 0)
					dosageFormCode = "1";

				// The returned drawable id becomes the icon of every restored dosage row.
				int imageId = loadFormOfMedication(dosageFormCode);

				// Process dosage template array
				try {
					// getDosageStrengthString holds the {"medicineDosage":[...]} JSON written by
					// buildDosageJson; rows with a blank dosageQuantityInput are skipped.
					JSONObject jObjectTemplate = new JSONObject(activeMedModel.getDosageStrengthString());

					JSONArray dosageEntries = jObjectTemplate.optJSONArray("medicineDosage");

					JSONObject optJ;
					for (int i = 0; i < dosageEntries.length(); i++) {
						optJ = dosageEntries.optJSONObject(i);

						if (optJ.optString("dosageQuantityInput") != null && !optJ.optString("dosageQuantityInput").trim().isEmpty()) {
							MedicationDosageModel item = new MedicationDosageModel();
							item.setDosageQuantityFrequency(optJ.optString("dosageQuantityFrequency"));
							item.setDosageQuantityTaken(optJ.optString("dosageQuantityTaken"));
							item.setDosageQuantityInput(optJ.optString("dosageQuantityInput"));

							// A blank unit id is stored as "0", the same value used for forms
							// without quantity units.
							String quantitySelect = optJ.optString("dosageQuantitySelect");
							if (quantitySelect.trim().isEmpty())
								quantitySelect = "0";

							item.setDosageQuantitySelect(quantitySelect);

							// The unit label is recovered by matching the raw id against the
							// second field of the dosage_Quantity entries. A blank id or no match
							// leaves the label empty.
							String selectedQuantity = optJ.optString("dosageQuantitySelect");
							String selectedQuantityText = "";

							if (selectedQuantity != null && selectedQuantity.length() != 0) {
								String quantityDropArray[] = getResources().getStringArray(R.array.dosage_Quantity);
								for (int j = 0; j < quantityDropArray.length; j++) {
									if (quantityDropArray[j].split(",")[1].equalsIgnoreCase(selectedQuantity)) {
										selectedQuantityText = quantityDropArray[j].split(",")[0];
										break;
									}
								}
							}

							item.setDosageQuantityDrop(selectedQuantityText);

							item.setImageResId(imageId);
							dosageModels.add(item);

							// Because the refresh and resize run inside the loop, each restored
							// row updates the list height in turn.
							dosageAdapter.notifyDataSetChanged();
							updateListHeight();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				nameInput.setText(activeMedModel.getName());
				notesInput.setText(activeMedModel.getHowTaken());

				//Set Strength
				if (activeMedModel.getDosageStrength() != null && activeMedModel.getDosageStrength().length() != 0) {
					String[] strengthDosage = activeMedModel.getDosageStrength().split(",");
					String[] strengthDrop = getResources().getStringArray(R.array.dosage_Strength);

					if (strengthDosage.length == 2) {
						strengthUnitId = strengthDosage[1];

						String selectedStrength = "";
						// The dosage_Strength label is found by unit id; with no break, the last
						// matching entry wins.
						for (int j = 0; j < strengthDrop.length; j++) {
							if (strengthDrop[j].split(",")[1]
									.equalsIgnoreCase(strengthDosage[1])) {
								selectedStrength = strengthDrop[j].split(",")[0];
							}
						}

						String strengthValue = strengthDosage[0];
						strengthInput.setText(AppUtils.formatNumberLocale(this, strengthDosage[0]));
						strengthDropDown.setText(selectedStrength);
					}
				}

				//Set method of intake
				if (activeMedModel.getDosageTaken() != null && activeMedModel.getDosageTaken().length() != 0) {
					// A stored intake equal to the "Select one" text is shown blank; other values
					// go through AppUtils.getDosageTakenLabel.
					String defaultSpinnerValue = getString(R.string.add_med_Select_one);
					if (activeMedModel.getDosageTaken().equalsIgnoreCase(defaultSpinnerValue)) {
						defaultSpinnerValue = "";
					} else {
						defaultSpinnerValue = AppUtils.getDosageTakenLabel(this, activeMedModel.getDosageTaken());
					}

					intakeMethodDropDown.setText(defaultSpinnerValue);
				}

				if (activeMedModel.isLongTerm()) {
					endDateInput.setText(getString(R.string.add_medication_long_term));
					isLongTerm = true;
				} else {
					isLongTerm = false;
				}

				// Stored dates use dd-MM-yyyy and are shown as dd/MM/yyyy. A long-term medication
				// shows the long-term text instead of its end date.
				if (activeMedModel.getEndDate() != null && activeMedModel.getEndDate().length() > 0) {
					String textValue = (activeMedModel.isLongTerm()) ? getString(R.string.add_medication_long_term) : AppUtils.convertDateWithLocale(activeMedModel.getEndDate(), "dd-MM-yyyy", "dd/MM/yyyy");
					endDateInput.setText(textValue);
				}

				if (activeMedModel.getStartDate() != null && activeMedModel.getStartDate().length() > 0) {
					startDateInput.setText(AppUtils.convertDateWithLocale(activeMedModel.getStartDate(), "dd-MM-yyyy", "dd/MM/yyyy"));
				}

				// The checkbox mirrors the long-term flag, and buildMedicationFromIntent writes
				// the checkbox state back as that flag.
				smsCheckBox.setChecked(activeMedModel.isLongTerm());

				medicineTakenForInput.setText(activeMedModel.getPrescribedFor());
				prescribedByInput.setText(activeMedModel.getPrescribedBy());
				sideEffectsInput.setText(activeMedModel.getExpectedSideEffects());

				// The edit path records an event that includes the medication name, and the
				// generic event at the end of onCreate is recorded as well.
				setMixPanelEntry(new String[][]{
								{"type", getResources().getString(R.string.Clicked_on_a_PHR_item_to_add_new_item)},
								{"PHR Type", "Medication"},
								{"PHR Item", nameInput.getText().toString()}
				});
			}
		} else {
			dosageFormCode = "1";

			// Set the default form
			loadFormOfMedication(dosageFormCode);
		}

		// DelayedInitRunnable runs half a second later on the thread that created the Handler.
		new Handler().postDelayed(new DelayedInitRunnable(this), 500);

		setMixPanelEntry(new String[][]{{
						"type", getResources().getString(R.string.Clicked_on_a_PHR_item_to_add_new_item)},
						{"PHR Type", "Medication"}});
	}

	/**
	 * Writes the dosage form values into the entry at the given index and resets the form
	 */
	public static void updateDosageAt(AddMedicationSingleNew instance, int index) {
		// Overwrites the row at index with the current frequency, timing and quantity inputs;
		// index must be within dosageModels. Unlike addDosageEntry, the unit id is looked up from
		// the dropdown label in dosage_Quantity (first field to second), defaulting to "0" when
		// the label is empty or unmatched. The row count is unchanged, so the list height is not
		// recalculated.
		instance.dosageModels.get(index).setDosageQuantityFrequency(instance.frequencyDropDown.getText());
		instance.dosageModels.get(index).setDosageQuantityTaken(instance.whenDropDown.getText());
		instance.dosageModels.get(index).setDosageQuantityInput(instance.quantityInput.getText().toString());

		String selectedQuantity = instance.quantityUnitDropDown.getText();
		String selectedQuantityValue = "0";
		if (selectedQuantity != null && selectedQuantity.length() != 0) {
			String quantityDropArray[] = instance.getResources().getStringArray(R.array.dosage_Quantity);
			for (int j = 0; j < quantityDropArray.length; j++) {
				if (quantityDropArray[j].split(",")[0].equalsIgnoreCase(selectedQuantity)) {
					selectedQuantityValue = quantityDropArray[j].split(",")[1];
					break;
				}
			}
		}

		instance.dosageModels.get(index).setDosageQuantitySelect(selectedQuantityValue);
		instance.dosageModels.get(index).setDosageQuantityDrop(instance.quantityUnitDropDown.getText());

		// Clearing the inputs and restoring the ADD text and icon returns the form from edit mode
		// to add mode.
		instance.quantityInput.setText("");
		instance.frequencyDropDown.setText("");
		instance.whenDropDown.setText("");
		instance.cancelEditText.setVisibility(View.INVISIBLE);
		instance.addDosageText.setText(instance.getString(R.string.add_medication_ADD));
		instance.addDosageButton.setRippleImage(R.drawable.add_dosage_entry);
		instance.dosageAdapter.notifyDataSetChanged();
	}

	/**
	 * Fills the model passed in the intent with the values of the form
	 */
	public static MedicationMainListModel buildMedicationFromIntent(AddMedicationSingleNew instance, Intent result) {
		// Returns null when the result intent carries no "MODEL" extra. Otherwise it overwrites
		// that model's fields with the current form and returns the same object. instance must not
		// be null, or requireNonNull throws a NullPointerException.
		Objects.requireNonNull(instance);
		Bundle bundle = result.getExtras();

		if (bundle == null || bundle.getSerializable("MODEL") == null)
			return null;

		MedicationMainListModel activeMedModel = (MedicationMainListModel) bundle.getSerializable("MODEL");

		// Build the JSON string
		activeMedModel.setDosageStrengthString(instance.buildDosageJson());
		activeMedModel.getDosageStrengthString();

		activeMedModel.setName(instance.nameInput.getText().toString());
		activeMedModel.setHowTaken(instance.notesInput.getText());

		// Written in the same "value,unitId" layout that onCreate splits when restoring, with the
		// value normalized by parseNumberLocale.
		String strengthDosage = AppUtils.parseNumberLocale(instance, instance.strengthInput.getText().toString()) + ","
						+ instance.strengthUnitId;

		activeMedModel.setDosageStrength(strengthDosage);

		// The "Select one" placeholder is stored as an empty intake value, matching how onCreate
		// shows it.
		String defaultSpinnerValue = instance.intakeMethodDropDown.getText();
		if (defaultSpinnerValue.equalsIgnoreCase(instance.getString(R.string.add_med_Select_one))) {
			defaultSpinnerValue = "";
		}
		activeMedModel.setDosageTaken(defaultSpinnerValue);

		// ADD dosage form type
		String dosageForm = instance.dosageFormCode;
		String dosageForms[] = instance.getResources().getStringArray(R.array.dosage_for_type);

		String selectedDosageForm = "";

		// The form's display name is the first field of the dosage_for_type entry whose id equals
		// dosageFormCode; no match leaves it empty.
		for (int j = 0; j < dosageForms.length; j++) {
			String tempArray[] = dosageForms[j].split(",");
			if (dosageForm.equalsIgnoreCase(tempArray[1])) {
				selectedDosageForm = tempArray[0];
				break;
			}
		}

		activeMedModel.setDosageFormName(selectedDosageForm);

		// ADD the selected form from the for of medication
		activeMedModel.setDosageForm(instance.dosageFormCode);

		// Dates are converted from dd/MM/yyyy back to the stored dd-MM-yyyy. When a field is
		// empty, the model keeps its earlier date.
		if (EditTextUtils.textLengthRaw(instance.endDateInput) > 0) {
			String convertedDate = AppUtils.convertDateWithLocale(instance.endDateInput.getText().toString(), "dd/MM/yyyy", "dd-MM-yyyy");
			activeMedModel.setEndDate(convertedDate);
		}

		if (EditTextUtils.textLengthRaw(instance.startDateInput) > 0) {
			String convertedDate = AppUtils.convertDateWithLocale(instance.startDateInput.getText().toString(), "dd/MM/yyyy", "dd-MM-yyyy");
			activeMedModel.setStartDate(convertedDate);
		}

		activeMedModel.setIsLongTerm(instance.smsCheckBox.isChecked());

		activeMedModel.setPrescribedFor(instance.medicineTakenForInput.getText().toString());
		activeMedModel.setPrescribedBy(instance.prescribedByInput.getText().toString());
		activeMedModel.setExpectedSideEffects(instance.sideEffectsInput.getText().toString());

		return activeMedModel;
	}

	/**
	 * Appends a row built from the current inputs, storing quantityUnitId as tracked by the unit
	 * dropdown, then refreshes and resizes the list. It does no validation itself;
	 * validateAndAddDosage checks the quantity before calling it.
	 */
	public void addDosageEntry() {
		isEditingDosage = false;

		//Get all the fields and add to the list
		MedicationDosageModel item = new MedicationDosageModel();
		item.setDosageQuantityFrequency(frequencyDropDown.getText());
		item.setDosageQuantityTaken(whenDropDown.getText());
		item.setDosageQuantityInput(quantityInput.getText().toString());
		item.setDosageQuantitySelect(quantityUnitId);

		item.setDosageQuantityDrop(quantityUnitDropDown.getText());

		item.setImageResId(defaultDosageIcon);
		dosageModels.add(item);

		dosageAdapter.notifyDataSetChanged();

		updateListHeight();
	}

	/**
	 * Build dosage json string
	 *
	 * @return - Json string
	 */
	public final String buildDosageJson() {
		// Build the JSON string
		try {
			// Serializes dosageModels into {"medicineDosage":[...]}, one object per row at the
			// same index. Each object holds the quantity (normalized by parseNumberLocale), unit
			// id, frequency and timing. The unit label is left out because onCreate rebuilds it
			// from dosage_Quantity. With no rows the result is {"medicineDosage":[]}; a
			// JSONException yields an empty string.
			String jsonString = "{\"medicineDosage\":[]}";
			JSONObject jObject = new JSONObject(jsonString);

			if (AppUtils.hasValidJsonValue(jObject, "medicineDosage")) {
				JSONArray array = jObject.optJSONArray("medicineDosage");

				for (int i = 0; i < dosageModels.size(); i++) {
					JSONObject object = new JSONObject();

					object.put("dosageQuantityInput", AppUtils.parseNumberLocale(this, dosageModels.get(i).getDosageQuantityInput()));
					object.put("dosageQuantitySelect", dosageModels.get(i).getDosageQuantitySelect());

					object.put("dosageQuantityFrequency", dosageModels.get(i).getDosageQuantityFrequency());
					object.put("dosageQuantityTaken", dosageModels.get(i).getDosageQuantityTaken());

					array.put(i, object);
				}
			}

			return jObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Shows the date picker dialog
	 *
	 * @param input - Date text view to update change on date picker change
	 */
	public void showDatePicker(final FloatingEditText input) {
		// Opens RescheduleDialog and writes only the picked date, in dd-MM-yyyy form, into the
		// given field; the time argument is ignored.
		Dialog dialog = new RescheduleDialog(this, false, new RescheduleDialog.OnRescheduleListener() {
			@Override
			public void onRescheduled(String time, String date) {
				String formattedDate = AppUtils.convertDateWithLocale(date, "dd-MM-yyyy", "dd-MM-yyyy");
				input.setText(formattedDate);
			}
		});
		// A transparent window background leaves only the dialog's own layout visible.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.show();
	}

	/**
	 * Fixed identifier this screen reports to BaseActivity.
	 */
	@Override
	public String getActivityId() {
		return "AddMedicationSingleNew";
	}

	@Override
	public int getLayoutResourceId() {
		return R.layout.activity_add_medication_single_new;
	}

	/**
	 * Back finishes with result code 0, which is Activity.RESULT_CANCELED, and an empty intent, so
	 * no form data is returned.
	 */
	@Override
	public void onBackPressed() {
		Intent rIntent = new Intent();

		setResult(0, rIntent);
		finish();
	}

	/**
	 * Validates the quantity and adds the dosage entry
	 *
	 */
	public void validateAndAddDosage() {
		// An empty quantity shows the mandatory-field error on the input and adds nothing.
		// Otherwise a row is added and quantity, frequency and timing are cleared, while the unit
		// selection stays for the next row.
		if (EditTextUtils.textLength(quantityInput) == 0) {
			String message = "";
			message = getResources().getString(R.string.error_text_mandatory_field);

			quantityInput.showError(false, message);

			return;
		}

		addDosageEntry();
		quantityInput.setText("");

		frequencyDropDown.setText("");
		whenDropDown.setText("");
	}
}
