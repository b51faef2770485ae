/*
 * Hosts the tracker tab fragment under a toolbar with a back icon and title. The toolbar's
 * progress view is handed to the base activity, and callbacks are attached to the toolbar. On
 * first creation the fragment is placed in the container; on every creation an analytics entry is
 * recorded and the unread count for "tracker" is cleared. Each resume blanks two stored preference
 * keys, and each socket message shows a short toast.
 */
package com.privonex.health.hppatient.modules.brivavio.ui.activity_main;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.brivavio.listeners.BrivaVioCallback;
import app.brivavio.listeners.BrivaVioNoOpCallback;
import app.toolbar.ToolbarHelper;
import app.util3.AppUtils;
import app.prefs.PreferenceStore;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.modules.brivavio.slidingfragment.TrackerSlidingTabFragment;

public class BrivaVioActivity extends BaseActivity {
    public TrackerSlidingTabFragment trackerFragment;
	public View progressViewLayout;
	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ToolbarHelper toolbarHelper = new ToolbarHelper(this);
		toolbarHelper.setDrawables(R.drawable.logo_back, 0, 0, 0);
		toolbarHelper.setTitle(R.string.Health_Trackers);

		progressViewLayout = toolbarHelper.progressLayout;
		this.setProgressViewLayout(progressViewLayout);

		toolbarHelper.setCallback(new BrivaVioCallback(this));
		toolbarHelper.secondaryCallback = new BrivaVioNoOpCallback(this);

		// On recreation the fragment manager restores the existing fragment, so adding it again
		// would stack a duplicate. In that case trackerFragment stays null.
		if (savedInstanceState == null) {
			// Any exception from the transaction is swallowed. The activity then continues without
			// a tab fragment.
			try {
				FragmentManager fm = getSupportFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				trackerFragment = new TrackerSlidingTabFragment();
				ft.replace(R.id.containerTracker_n, trackerFragment);
				ft.commit();
			} catch (Exception exp) {
			}
		}
		// This runs on every creation, including after rotation, so one visit can record more than
		// one entry.
		setMixPanelEntry(new String[][] { { "type", getResources().getString(R.string.Clicked_Log_Tab_from_Trackers) } });

		clearUserUnreadNotificationBubbleCount("tracker");
	}

	@Override public String getActivityId() {
		return "BrivaVioActivity";
	}

	@Override public int getLayoutResourceId() {
		return R.layout.activity_tracker_data_ui;
	}

	@Override public void onReceivingSocketMessage(String event, Object obj) {
		AppUtils.showCustomToast(BrivaVioActivity.this, null, Toast.LENGTH_SHORT);
	}

	@Override public void onResume() {
		super.onResume();

		// Both keys are reset each time the activity returns to the foreground, not only on first
		// start.
		PreferenceStore.setStringByKey("", this, "PAGE_ID");
		PreferenceStore.setStringByKey("", this, "TRACKER_VALUE");
	}
}
