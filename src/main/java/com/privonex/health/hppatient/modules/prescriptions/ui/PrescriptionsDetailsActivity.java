/*
 * Shows one prescription handed over by the list screen as a serialized extra. onCreate builds the
 * toolbar and then copies the prescription's items into a list backing a PrescriptionItemsAdapter.
 * It grows the ListView to the measured height of all its rows, fills the doctor and date labels,
 * and loads the doctor's signature image. When the prescription has a PDF link, the toolbar's
 * fourth icon slot shows a download icon.
 */
package com.privonex.health.hppatient.modules.prescriptions.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import app.toolbar.ToolbarHelper;
import app.health.patient.core.modules.prescriptions.adapter.PrescriptionItemsAdapter;
import app.health.patient.core.modules.prescriptions.listener.PrescriptionDetailsHeaderActionListener;
import app.health.patient.core.modules.prescriptions.listener.PrescriptionDetailsHeaderClickListener;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.imageview.CachedImageView;
import com.privonex.health.hppatient.customview.textview.SmallTextView;
import com.privonex.health.hppatient.modules.prescriptions.model.PrescriptionItemsModel;
import com.privonex.health.hppatient.modules.prescriptions.model.PrescriptionMainListModel;

import java.util.ArrayList;

public class PrescriptionsDetailsActivity extends BaseActivity {

	public PrescriptionMainListModel prescriptionModel;
	public ListView listView;
	public SmallTextView doctorText,dateText;
	public CachedImageView signatureImage;
	public PrescriptionItemsAdapter adapter;
	/**
	 * Local copy of the model's items, filled before the adapter is built so the adapter sees
	 * every row at creation.
	 */
	public ArrayList<PrescriptionItemsModel> prescriptionItems;
	public ToolbarHelper headerBar;
	public View progressView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		headerBar = new ToolbarHelper(this);
		headerBar.setIcons(R.drawable.logo_back, 0, 0, 0);
		headerBar.setTitle(R.string.log_consultation_detail_label_prescriptions);
		// The toolbar owns the progress layout; handing it to BaseActivity lets the base class
		// show or hide it for this screen.
		progressView = headerBar.progressLayout;
		setProgressViewLayout(progressView);
		headerBar.setOnHeaderClickListener(new PrescriptionDetailsHeaderClickListener(this));
		headerBar.headerActionListener = new PrescriptionDetailsHeaderActionListener(this);

		Intent i_Intent = getIntent();
		prescriptionItems=new ArrayList<PrescriptionItemsModel>();
		// getExtras() is checked first because getSerializable would otherwise be called on a null
		// bundle when the screen starts without extras.
		if(i_Intent.getExtras()!=null && i_Intent.getExtras().getSerializable(PrescriptionsMainListActivity.MODEL)!=null) {
			prescriptionModel = (PrescriptionMainListModel) i_Intent.getExtras().getSerializable(PrescriptionsMainListActivity.MODEL);
			// Items are copied one by one into prescriptionItems rather than the model's own list
			// being handed to the adapter.
			for (int i = 0; i < prescriptionModel.getPrescriptionItemsModel().size(); i++) {
				prescriptionItems.add(prescriptionModel.getPrescriptionItemsModel().get(i));
				String medName=prescriptionItems.get(i).getMedicineName();
			}
		}

		doctorText = (SmallTextView)findViewById(R.id.txtDoctor);
		dateText = (SmallTextView)findViewById(R.id.txtDate);
		signatureImage=(CachedImageView)findViewById(R.id.imageViewSig);
		listView=(ListView)findViewById(R.id.listView);

		adapter=new PrescriptionItemsAdapter(this,prescriptionItems);
		listView.setAdapter(adapter);

		// Stretch the list to the summed height of all its rows
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null) {
			// UNSPECIFIED mode lets each row measure to its natural size rather than being clamped
			// by the list.
			int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
			View rowView = null;
			int totalHeight = 0;
			for (int row = 0; row < listAdapter.getCount(); row++) {
				// The previous row view is passed back as the convert view, so the adapter can
				// reuse one view for all measurements.
				rowView = listAdapter.getView(row, rowView, listView);
				if (row == 0) {
					rowView.setLayoutParams(new ViewGroup.LayoutParams(widthSpec, ViewGroup.LayoutParams.WRAP_CONTENT));
				}
				rowView.measure(widthSpec, View.MeasureSpec.UNSPECIFIED);
				// Each row adds 20 px on top of its measured height. Example: three rows of 100 px
				// give totalHeight 360.
				totalHeight += rowView.getMeasuredHeight() + 20;
			}
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			int dividerHeight = listView.getDividerHeight();
			// Dividers sit only between rows, hence count minus one. Continuing the example with a
			// 2 px divider: 2 × 2 + 360 = 364 px.
			params.height = (listAdapter.getCount() - 1) * dividerHeight + totalHeight;
			listView.setLayoutParams(params);
		}

		doctorText.setText(getResources().getString(R.string.Prescribed_by)+" : "+prescriptionModel.getDoctorName());
		dateText.setText(getResources().getString(R.string.pr_prescribedon)+" : "+prescriptionModel.getPrescriptionDate()+" "+prescriptionModel.getPrescriptionTime());

		try  {
			// Error and loading drawables are set before loadImage so they apply to this load.
			signatureImage.errorImageResId = R.drawable.default_doctor_icon_on_error_2;
			signatureImage.loadingImageResId = R.drawable.loading;
			// A URL is used only when it is non-null, non-empty and not the literal text "null" in
			// any case; otherwise an empty URL is passed.
			if (prescriptionModel.getDigitalSignature() != null && prescriptionModel.getDigitalSignature().length()!=0 && !prescriptionModel.getDigitalSignature().equalsIgnoreCase("null")) {
				signatureImage.setImageUrl(prescriptionModel.getDigitalSignature(), 2);
			} else {
				signatureImage.setImageUrl("", 2);
			}
			// FIT_XY stretches the signature to the view's bounds, ignoring its aspect ratio.
			signatureImage.setScaleType(ImageView.ScaleType.FIT_XY);
			signatureImage.loadImage();
		}catch (Exception e){

		}

		if(AppUtils.isNotEmpty(prescriptionModel.getPdflink())){

			// This replaces the earlier icon set, adding the download icon in the fourth slot
			// while keeping the back icon.
			headerBar.setIcons(R.drawable.logo_back, 0, 0, R.drawable.payment_download_pdf_icon);
		}

	}

	@Override
	public String getActivityId() {
		return "PrescriptionsDetailsActivity";
	}

	@Override
	public int getLayoutResourceId() {
		return R.layout.activity_prescription_detail;
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
