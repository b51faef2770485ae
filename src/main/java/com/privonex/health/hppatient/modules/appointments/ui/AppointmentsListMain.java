/*
 * Hosts the appointments list screen: onCreate reads two optional intent extras, records an
 * analytics event for some entry points, hands a small argument bundle to a new
 * AppointmentsListFragment placed in the fragment container, and sets up the toolbar with a back
 * listener.
 */
package com.privonex.health.hppatient.modules.appointments.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.analytics.Analytics;
import app.analytics.AnalyticsEvents;
import app.appointments.booking.AppointmentsListFinishListener;
import app.appointments.list.AppointmentsListFragment;
import app.toolbar.ToolbarHelper;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;

public class AppointmentsListMain extends BaseActivity {

	public View toolbarView;
	public String askClickFrom =null;

	public boolean bookNewAppointment = false;

	@Override
	public int getLayoutResourceId() {
		return R.layout.activity_appointment_main_list;
	}

	@Override
	public String getActivityId() {
		return "AppointmentsListMain";
	}

	public AppointmentsListFragment listFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// pass value to fragment
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// The GO extra is compared without case, so "booknewappointment" also sets the flag
			// that is forwarded to the fragment below.
			if ( getIntent().getExtras().getString("GO")!=null){
				if( getIntent().getExtras().getString("GO").equalsIgnoreCase("BOOKNEWAPPOINTMENT")) {
					bookNewAppointment = true;
				}
			}

			if ( getIntent().getExtras().getString("ASK_CLICK_FROM")!=null){
				askClickFrom = getIntent().getExtras().getString("ASK_CLICK_FROM");
				if (askClickFrom!=null && !askClickFrom.trim().isEmpty()){
					// The booking-clicked event is tracked only for these two sources, matched
					// without case; the source is stored as given and the type is always video.
					if (askClickFrom.equalsIgnoreCase("doctor profile") || askClickFrom.equalsIgnoreCase("my doctors") ) {
						Analytics.Event event = trackWithProperties(AnalyticsEvents.EVENT_BOOK_APPOINTMENT_CLICKED);
						event.properties.put("from", askClickFrom);
						event.properties.put("type", "video");
						int level = Analytics.level;
					}
				}
			}
		}

		listFragment = new AppointmentsListFragment();

		Bundle listBundle = new Bundle();
		if (bookNewAppointment) {
			listBundle.putString("GO", "BOOKNEWAPPOINTMENT");
		}
		// isvalue is true for any non-blank ASK_CLICK_FROM, including sources that were not
		// tracked above, and false when the extra is absent or only whitespace.
		boolean isValueSent = false;
		if  (askClickFrom != null && !askClickFrom.trim().isEmpty()){
			isValueSent = true;
		}
		listBundle.putBoolean("isvalue",isValueSent );
		listFragment.setArguments(listBundle);

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.fragmentContainer, listFragment);
		// commitAllowingStateLoss lets the replace go through even if the activity state has
		// already been saved.
		ft.commitAllowingStateLoss();

		final ToolbarHelper toolbarHelper = new ToolbarHelper(this);
		toolbarHelper.setIcon(R.drawable.logo_back, 0, 0, 0);
		toolbarHelper.setTitle(R.string.appointment_title_bar_text);
		toolbarView = toolbarHelper.view;
		setProgressViewLayout(toolbarView);

		toolbarHelper.setBackListener(new AppointmentsListFinishListener(this));

	}




}
