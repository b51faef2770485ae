/*
 * Fetches the signed-in patient's prescriptions from the server and shows them in a
 * swipe-refreshable list, then opens one in the details screen. onCreate sets up the toolbar and
 * the list's empty state, binds the adapter to prescriptionList, and requests the first page.
 * loadPrescriptions posts organization id, patient id, offset and max as parallel key and value
 * arrays. On success it turns each JSON entry into a PrescriptionMainListModel appended to the
 * shared list, then redraws the list and stops the refresh spinner. The failure path redraws and
 * stops the spinner too. openDetails passes the chosen model under the MODEL key, which the
 * details screen reads back.
 */
package com.privonex.health.hppatient.modules.prescriptions.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.volley.VolleyError;
import app.api.ApiUrls;
import app.toolbar.ToolbarHelper;
import app.health.patient.core.modules.prescriptions.adapter.PrescriptionMainListAdapter;
import app.health.patient.core.modules.prescriptions.listener.PrescriptionListHeaderActionListener;
import app.health.patient.core.modules.prescriptions.listener.PrescriptionListHeaderClickListener;
import app.health.patient.core.modules.prescriptions.listener.PrescriptionListRefreshListener;
import app.util3.AppUtils;
import app.net.request.ApiClient;
import app.prefs.PreferenceStore;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.floatingcircular.FloatingCircleButton;
import com.privonex.health.hppatient.customview.listview.VerticalListView;
import com.privonex.health.hppatient.modules.prescriptions.model.PrescriptionItemsModel;
import com.privonex.health.hppatient.modules.prescriptions.model.PrescriptionMainListModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PrescriptionsMainListActivity extends BaseActivity {

	public View progressView;
	public FloatingCircleButton addButton;
	public ToolbarHelper headerBar;
	public PrescriptionMainListAdapter adapter;
	public VerticalListView listView;
	/**
	 * Paging values; onCreate requests offset 0 with a page size of 10.
	 */
	public int offset=0,pageSize=10,currentPage=0;

	/**
	 * Shared with the adapter; responses append to it and listView.refreshList() makes new rows
	 * appear.
	 */
	public ArrayList<PrescriptionMainListModel> prescriptionList;
	/**
	 * Extra key that openDetails writes and PrescriptionsDetailsActivity reads.
	 */
	public static final String MODEL="MODEL";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		headerBar = new ToolbarHelper(this);
		headerBar.setIcons(R.drawable.logo_back, 0, 0, 0);
		headerBar.setTitle(R.string.log_consultation_detail_label_prescriptions);
		progressView = headerBar.progressLayout;
		setProgressViewLayout(progressView);
		headerBar.setOnHeaderClickListener(new PrescriptionListHeaderClickListener(this));
		headerBar.headerActionListener = new PrescriptionListHeaderActionListener(this);

		addButton=(FloatingCircleButton) findViewById(R.id.addNew);
		addButton.setVisibility(View.GONE);

		listView=(VerticalListView)findViewById(R.id.listView);

		listView.setEmptyCaseImage(R.drawable.empty_case_phr_avatar);
		listView.setInfoText(new int[]{R.string.phr_sub_heading_prescriptions,R.string.tracker_text_prescriptions_1,R.string.tracker_text_prescriptions_1});
		listView.setMinCount(0);

		prescriptionList=new ArrayList<PrescriptionMainListModel>();

		// The adapter is given this same list instance, so later appends need no new adapter.
		adapter=new PrescriptionMainListAdapter(PrescriptionsMainListActivity.this, prescriptionList);
		listView.setAdapter(adapter);

		listView.swipeRefreshLayout.setEnabled(true);
		listView.swipeRefreshLayout.setOnRefreshListener(new PrescriptionListRefreshListener(this));

		loadPrescriptions(offset,pageSize);
	}

	/*Loading prescriptions*/
	public void loadPrescriptions(int offset,int pageSize){

		// keys and values are paired by index, so both arrays must stay the same length and order.
		String keys[]={"organizationId","patientId","offset","max"};
		// Offset and page size are sent as strings, for example "0" and "10" for the first page.
		String values[]={PreferenceStore.getOrganizationUuid(this), PreferenceStore.getUserUuid(this),String.valueOf(offset)+"",String.valueOf(pageSize)+""};
		String url= ApiUrls.prescriptionListUrl;
		for(int i=0;i<values.length;i++)
		{
			new StringBuilder().append("name").append(keys).toString();
			String valueText="value"+values;
		}

		ApiClient client = new ApiClient(url, false, progressView);
		client.postJson(getApplicationContext(), keys, values, new ApiClient.ResponseCallback() {
			@Override
			public void responseSuccess(String responseString) {
				try {
					JSONObject jsonObject = new JSONObject(responseString);
					// Entries are parsed only when status is 1 and a prescriptions array is
					// present; otherwise nothing is appended, but the list is still redrawn below.
					if (AppUtils.hasValue(jsonObject, "status")) {
						if (jsonObject.optInt("status") == 1) {
							if (AppUtils.hasValue(jsonObject, "prescriptions")) {
								JSONArray prescriptionArray  = jsonObject.optJSONArray("prescriptions");
								// Each entry is appended after the existing ones and nothing is
								// cleared first, so every successful call adds rows.
								for (int i = 0; i < prescriptionArray.length(); i++) {
									JSONObject prescriptiobjObj = prescriptionArray.getJSONObject(i);
									PrescriptionMainListModel pMainListModel = new PrescriptionMainListModel();
									if(AppUtils.hasValue(prescriptiobjObj,"prescriptionDate")){
										pMainListModel.setPrescriptionDate(prescriptiobjObj.optString("prescriptionDate"));
									}
									if(AppUtils.hasValue(prescriptiobjObj,"prescriptionTime")){
										pMainListModel.setPrescriptionTime(prescriptiobjObj.optString("prescriptionTime"));
									}
									if(AppUtils.hasValue(prescriptiobjObj,"pdfLink")){
										pMainListModel.setPdflink(prescriptiobjObj.optString("pdfLink"));
									}
									// optJSONArray returns null when the key is absent; the loop
									// guard then runs zero times and the model gets no items or
									// combined name.
									JSONArray itemsArray = prescriptiobjObj.optJSONArray("prescriptionItems");
									String fullCombMeds="";
									ArrayList<PrescriptionItemsModel> aModels = new ArrayList<>();
									for (int j = 0; itemsArray != null && j < itemsArray.length(); j++) {
										PrescriptionItemsModel prItemsModel = new PrescriptionItemsModel();
										JSONObject medsObj = itemsArray.getJSONObject(j);
										if(AppUtils.hasValue(medsObj,"id")){
											prItemsModel.setId(medsObj.optString("id"));
										}
										if(AppUtils.hasValue(medsObj,"longTerm")){
											prItemsModel.setLongTerm(medsObj.optString("longTerm"));
										}
										// endDate falls back to an empty string, while other
										// missing fields are left unset on the item.
										if(AppUtils.hasValue(medsObj,"endDate")){
											prItemsModel.setEndDate(medsObj.optString("endDate"));
										}else{
											prItemsModel.setEndDate("");
										}
										if(AppUtils.hasValue(medsObj,"startDate")){
											prItemsModel.setStartDate(medsObj.optString("startDate"));
										}
										if(AppUtils.hasValue(medsObj,"medicineName")){
											prItemsModel.setMedicineName(medsObj.optString("medicineName"));
										}
										// Builds a comma-separated summary of medicine names.
										// Example: "A" then "B" gives "A, B". optString yields ""
										// for a missing name, so that slot stays blank.
										if(j!=0){
											fullCombMeds=fullCombMeds+ ", ";
										}
										fullCombMeds=fullCombMeds+medsObj.optString("medicineName");
										pMainListModel.setFullMedcine(fullCombMeds);
										if(AppUtils.hasValue(medsObj,"medicationId")){
											prItemsModel.setMedicationId(medsObj.optString("medicationId"));
										}
										if(AppUtils.hasValue(medsObj,"quantity")){
											prItemsModel.setQuantity(medsObj.optString("quantity"));
										}
										if(AppUtils.hasValue(medsObj,"dosage")){
											prItemsModel.setDosage(medsObj.optString("dosage"));
										}
										if(AppUtils.hasValue(medsObj,"howTaken")){
											prItemsModel.setHowTaken(medsObj.optString("howTaken"));
										}
										aModels.add(prItemsModel);
										// The same aModels list is set on every pass, so after the
										// loop the model holds all items.
										pMainListModel.setPrescriptionItemsModel(aModels);
									}
									// The doctor's name, profile image and signature come from a
									// nested object rather than the prescription itself.
									JSONObject doctorObj=prescriptiobjObj.optJSONObject("doctor");
									if(AppUtils.hasValue(doctorObj,"name")){
										pMainListModel.setDoctorName(doctorObj.optString("name"));
									}
									if(AppUtils.hasValue(doctorObj,"profileImg")){
										pMainListModel.setDoctorProfile(doctorObj.optString("profileImg"));
									}
									if(AppUtils.hasValue(doctorObj,"digitalSignature")){
										pMainListModel.setDigitalSignature(doctorObj.optString("digitalSignature"));
									}
									prescriptionList.add(pMainListModel);
									int count=prescriptionList.size();
								}
							}
						}
					}
					// The list is redrawn and the swipe spinner stopped once parsing finishes,
					// whatever the status value was.
					listView.refreshList();
					listView.swipeRefreshLayout.setRefreshing(false);
				} catch (Exception e) {

				}
			}

			@Override
			public void responseFailure(VolleyError error) {

				String goToEmployeListfailureResponse = "goToEmployeListfailureResponse" + error;
				// The failure path also stops the spinner, so a failed pull-to-refresh does not
				// keep spinning.
				listView.refreshList();
				listView.swipeRefreshLayout.setRefreshing(false);
			}
		});
	}


	/**
	 * The model is passed whole as a Serializable extra, and the details screen is started for a
	 * result with request code 1991.
	 */
	public void openDetails(PrescriptionMainListModel model){
		Intent intent=new Intent(PrescriptionsMainListActivity.this, PrescriptionsDetailsActivity.class);
		intent.putExtra(MODEL,model);
		startActivityForResult(intent, 1991);
	}

	@Override
	public String getActivityId() {
		return "PrescriptionsMainListActivity";
	}

	@Override
	public int getLayoutResourceId() {
		return R.layout.activity_health_condition_main_list;
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
