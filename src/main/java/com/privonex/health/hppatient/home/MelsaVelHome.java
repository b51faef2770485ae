/*
 * Main home activity. onCreate sends a user with no stored auth token to the login screen.
 * Otherwise it records primary-user preferences, sets up the toolbar and a navigation drawer 80%
 * as wide as the screen, and maps the bottom-bar tabs to their badges. Tab changes go through
 * scheduleTabSelect, which posts a TabSelectTask 200 ms later; that task swaps the fragment in the
 * container and stores selectedTab, which onResume selects again. The static instance exposes the
 * live activity. refreshBadges sets tab badge counts from stored notification JSON.
 */
package com.privonex.health.hppatient.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.toolbar.ToolbarHelper;
import app.patient.core.main.widgets.tabs.BadgeTab;
import app.health.patient.core.drawer.DrawerSyncRunnable;
import app.health.patient.core.drawer.NavigationDrawerToggle;
import app.signal.SignalManager;
import app.patient.core.main.support.socket.SocketMessage;
import app.api.ApiUrls;
import app.consultation.logdetail.ConsultationServiceFragment;
import app.melsavel.HealthDataDashboardFragment;
import app.hplist.ui.HpListFragment;
import app.listeners.HomeDrawerListener;
import app.listeners.HomeNavigationListener;
import app.listeners.HomeTabListener;
import app.listeners.HomeTrackerTemplateCallback;
import app.net.request.ApiRequester;
import app.notify.NotificationRouter;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.AppController;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.bottombar.BottomBar;
import com.privonex.health.hppatient.fragments.NavigationDrawerFragment;
import com.privonex.health.hppatient.home.login_flow.LoginPageWithSingleField;
import com.privonex.health.hppatient.modules.zenterex.model.ZalveTixModel;

import org.json.JSONObject;

public class MelsaVelHome extends BaseActivity implements NavigationDrawerFragment.NavigationDrawerCallbacks{


	/**
	 * Assigned only after the token check passes, so a launch redirected to login leaves it
	 * unchanged.
	 */
	public static MelsaVelHome instance;
	public NavigationDrawerFragment drawerFragment;

	public  ZalveTixModel zalveTix;

	/**
	 * Holds a tab resource id written by TabSelectTask. The starting 0 matches none of that task's
	 * cases, so it returns without replacing any fragment.
	 */
	public int selectedTab = 0;
	public HealthDataDashboardFragment phrFragment;

	public ConsultationServiceFragment consultationFragment;

	public HpListFragment belmeVexFragment;

	public BottomBar bottomBar;

	public CoordinatorLayout coordinatorLayout;

	/**
	 * Keyed by the bottom bar's tab resource ids; onCreate fills it with eight entries.
	 */
	public SparseArray<BadgeTab> badgeByTabId;

	public BadgeTab phrBadge, consultationBadge, belmeVexBadge;
	public BadgeTab remoteMonitoringBadge, blogBadge, contactsBadge;
	public BadgeTab appointmentsBadge, healthLineBadge;

	/**
	 * The fragment TabSelectTask last placed in the container; refreshBadges forwards count
	 * updates to it when it is a consultation fragment.
	 */
	public Fragment currentFragment = null;

	public DrawerLayout drawerLayout;
	public View progressLayout;
	public ToolbarHelper toolbarBuilder;

	/**
	 * Time in milliseconds of the last back press that reached the exit check; 0 until the first
	 * one.
	 */
	public long lastBackPressTime = 0;

	/**
	 * Passed to the consultation fragment as the "TYPE" argument; FragmentCommitTask resets it to
	 * empty after each commit.
	 */
	public String consultationType = "";


	public MelsaVelHome() {
	}

	@Override
	public void onBackPressed(){
		// An open drawer consumes the press without touching lastBackPressTime.
		if(drawerFragment.isDrawerOpen()){
			drawerFragment.closeDrawer();
		}else{

			AppUtils.getCurrentTimeMillisString();
			long time = Long.parseLong(AppUtils.getCurrentTimeMillisString());

			// A second back press within two seconds exits
			if(time-lastBackPressTime<2000) {
				// e.g. presses at 10000 and 11500 ms give a gap of 1500 < 2000, so the second
				// exits. At 10000 and 12500 the gap is 2500, so the toast shows again.
				super.onBackPressed();
			}else{
				AppUtils.showCustomToast(this,getResources().getString(R.string.Please_again_to_exit),Toast.LENGTH_SHORT);
			}

			// Updated on every press, so each press that only shows the toast restarts the
			// two-second window.
			lastBackPressTime = Long.parseLong(AppUtils.getCurrentTimeMillisString());

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		PreferenceStore.setAppRemember(true,MelsaVelHome.this);

		/**
		 * Start Login flow based on available token
		 */
		String token = PreferenceStore.getUserAuthToken(MelsaVelHome.this);
		// With an empty token the cache is cleared, login is opened with CLEAR_TOP, and onCreate
		// returns before any view or field below is set.
		if(token.length()==0){
			clearCache();
			Intent intent =  new Intent(MelsaVelHome.this, LoginPageWithSingleField.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			MelsaVelHome.this.finish();
			return;
		}

		// The current user's uuid, token and full name are copied into the primary slots only when
		// no primary pid is stored. The catch does the same copy if the check throws, e.g. a null
		// pid fails on equals.
		try {
			if(PreferenceStore.getPrimaryPid(MelsaVelHome.this).equals("")){
				PreferenceStore.setPrimaryPid(MelsaVelHome.this,PreferenceStore.getUserUuid(MelsaVelHome.this));
				PreferenceStore.setPrimaryToken(MelsaVelHome.this,PreferenceStore.getUserAuthToken(MelsaVelHome.this));
				PreferenceStore.setPrimaryUserFullName(PreferenceStore.getUserFullName(MelsaVelHome.this),MelsaVelHome.this);
			}
		} catch (Exception e) {
			PreferenceStore.setPrimaryPid(MelsaVelHome.this,PreferenceStore.getUserUuid(MelsaVelHome.this));
			PreferenceStore.setPrimaryToken(MelsaVelHome.this,PreferenceStore.getUserAuthToken(MelsaVelHome.this));
			PreferenceStore.setPrimaryUserFullName(PreferenceStore.getUserFullName(MelsaVelHome.this),MelsaVelHome.this);
		}

		PreferenceStore.setPushNotification(MelsaVelHome.this,"");

		instance = this;

		// Created fresh on each onCreate, before the puts below fill it.
		this.badgeByTabId = new SparseArray<BadgeTab>();
		/**
		 * Initialise custom action bar using the toolbar
		 */
		this.toolbarBuilder = new ToolbarHelper(this);

		this.toolbarBuilder.setIcons(R.drawable.ic_drawer,0,0,0);
		this.toolbarBuilder.setTitle(R.string.home_title_bar_text_phr);

		this.toolbarBuilder.setNotificationCount("0",this);
		this.toolbarBuilder.refresh();
		this.progressLayout = toolbarBuilder.progressView;
		setProgressViewLayout(this.progressLayout);

		this.toolbarBuilder.setNavigationListener(new HomeDrawerListener(this));

		View navigationDrawerContainer = findViewById(R.id.navigation_drawer);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		// e.g. a 1080-pixel-wide display gives an 864-pixel drawer; the int cast drops any
		// fraction.
		int custom_width = (int) (width*0.8);
		navigationDrawerContainer.getLayoutParams().width = custom_width;

		// Looked up through the platform fragment manager, while TabSelectTask uses the support
		// fragment manager for tab content.
		this.drawerFragment = (NavigationDrawerFragment)getFragmentManager().findFragmentById(R.id.navigation_drawer);
		CharSequence drawerTitle = getTitle();
		this.drawerLayout = (DrawerLayout) findViewById(R.id.DrawerLayoutbaseLayout);

		// Attach the navigation drawer fragment to the drawer layout
		NavigationDrawerFragment fragment = this.drawerFragment;
		// The activity wires the drawer fragment's container view, layout and toggle directly into
		// its fields.
		fragment.fragmentContainerView = fragment.getActivity().findViewById(R.id.navigation_drawer);
		fragment.drawerLayout = this.drawerLayout;
		Context drawerContext = this.drawerLayout.getContext();
		drawerContext.getDrawable(R.drawable.drawer_shadow);
		Activity drawerActivity = fragment.getActivity();
		fragment.drawerToggle = new NavigationDrawerToggle(fragment, drawerActivity, fragment.drawerLayout, R.drawable.empty_1, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		// The drawer opens by itself only when the fragment was not restored from saved state and
		// userLearnedDrawer is false.
		if(!fragment.fromSavedInstanceState && !fragment.userLearnedDrawer){
			fragment.drawerLayout.openDrawer(fragment.fragmentContainerView);
		}
		// Posting defers DrawerSyncRunnable to a later turn of the UI thread's queue, after this
		// onCreate returns.
		fragment.drawerLayout.post(new DrawerSyncRunnable(fragment));
		fragment.drawerLayout.setDrawerListener(fragment.drawerToggle);

		this.bottomBar = (BottomBar) findViewById(R.id.bottomBar);

		this.bottomBar.setOnTabSelectListener(new HomeNavigationListener(this));
		this.coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
		this.coordinatorLayout.setVisibility(View.VISIBLE);
		this.remoteMonitoringBadge = this.bottomBar.getTabWithId(R.id.tabRemoteMonitoring);
		this.phrBadge = this.bottomBar.getTabWithId(R.id.tabPHR);
		this.healthLineBadge = this.bottomBar.getTabWithId(R.id.tabHealthLine);
		this.healthLineBadge = this.bottomBar.getTabWithId(R.id.tabHealthLine);
		this.belmeVexBadge = this.bottomBar.getTabWithId(R.id.tabBelmeVex);

		this.consultationBadge = this.bottomBar.getTabWithId(R.id.tabConsultation);
		this.contactsBadge = this.bottomBar.getTabWithId(R.id.tabContacts);
		this.appointmentsBadge = this.bottomBar.getTabWithId(R.id.tabAppointments);
		this.blogBadge = this.bottomBar.getTabWithId(R.id.tabBlog);
		this.badgeByTabId.put(R.id.tabPHR, this.phrBadge);
		this.badgeByTabId.put(R.id.tabHealthLine, this.healthLineBadge);
		this.badgeByTabId.put(R.id.tabRemoteMonitoring, this.remoteMonitoringBadge);

		this.badgeByTabId.put(R.id.tabBelmeVex, this.belmeVexBadge);
		this.badgeByTabId.put(R.id.tabConsultation, this.consultationBadge);
		this.badgeByTabId.put(R.id.tabBlog, this.blogBadge);
		this.badgeByTabId.put(R.id.tabContacts, this.contactsBadge);
		this.badgeByTabId.put(R.id.tabAppointments, this.appointmentsBadge);

		// Device registration runs only when checkManifestPermition returns true for
		// READ_PHONE_STATE.
		if(checkManifestPermition(Manifest.permission.READ_PHONE_STATE)) {
			AppController.getInstance().addDeviceForUserWithUUID();
		}



		NotificationRouter router = new NotificationRouter(MelsaVelHome.this);
		// A HomeTabListener bound to this activity receives whatever the router decides to route.
		router.handleNotification(new HomeTabListener(MelsaVelHome.this));

		// The parameter is appended with '&', so trackerTemplateUrl must already carry a query
		// string.
		ApiRequester apiRequester = new ApiRequester (MelsaVelHome.this,ApiUrls.trackerTemplateUrl+"&appCategory=android", false, progressLayout);
		apiRequester.fetch (false,new HomeTrackerTemplateCallback(MelsaVelHome.this));

		AppUtils.fetchServerSettings(this);

		// A default-constructed SocketMessage is sent through the SignalManager that BaseActivity
		// provides.
		SignalManager manager = getSocket();

		SocketMessage message = new SocketMessage();
		PreferenceStore.getSocketToken(this);
		manager.send(message);
	}

	@Override
	public String getActivityId() {
		return "MelsaVelHome";
	}

	@Override
	public int getLayoutResourceId() {
		return R.layout.activity_continuous_care_home;
	}


	public void resetState(){

	}

	/**
	 * Does nothing when the stored notification JSON is empty. Otherwise it sets the health line
	 * badge from missedTrackerEntryCount, remote monitoring from trackersUnreadCount and
	 * consultation from totalConsultationCount, each only if that badge exists, and sets the
	 * BelmeVex badge to 0. optInt yields 0 for missing or non-numeric keys, so
	 * {"totalConsultationCount":3} sets consultation to 3 and health line and remote monitoring to
	 * 0. Unparsable JSON lands in the outer catch and is only printed.
	 */
	public final void refreshBadges(){
		try{
			if(PreferenceStore.getNotificationJson(instance).length()>0){

				JSONObject jsonObj = new JSONObject(PreferenceStore.getNotificationJson(this));

				try {
					int phrCount = 0;

					if(this.phrBadge!=null){
						phrCount = jsonObj.optInt("totalPhrCount");
					}
					if(this.healthLineBadge!=null){
						this.healthLineBadge.setBadgeCount(jsonObj.optInt("missedTrackerEntryCount"));
					}
					int fittrackerCount = jsonObj.optInt("trackersUnreadCount");
					if(this.remoteMonitoringBadge!=null){
						this.remoteMonitoringBadge.setBadgeCount(jsonObj.optInt("trackersUnreadCount"));
					}
					int consultationCount = 0;



					if(this.consultationBadge!=null){
						consultationCount = jsonObj.optInt("totalConsultationCount");
						this.consultationBadge.setBadgeCount(jsonObj.optInt("totalConsultationCount"));
					}

					int totalResolutionCount = consultationCount + phrCount;

					int belmeVexCount = 0;
					if(this.belmeVexBadge!=null){
						this.belmeVexBadge.setBadgeCount(belmeVexCount);
					}

					if((this.currentFragment)!=null){

						// Only a consultation fragment on screen is asked to refresh its own
						// counts.
						if((this.currentFragment) instanceof ConsultationServiceFragment){
							((ConsultationServiceFragment)this.currentFragment).updateBadgeCounts();
						}
					}
				} catch (NumberFormatException ex) {
					ex.printStackTrace();
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home button toggles the drawer. Every item, including that one, still goes to the
		// superclass, whose result is returned.
		switch(item.getItemId()) {
			case android.R.id.home:
				if(this.drawerFragment.isDrawerOpen()) {
					this.drawerFragment.closeDrawer();
				} else {
					this.drawerFragment.drawerLayout.openDrawer(this.drawerFragment.fragmentContainerView);
				}
				break;

			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();

		try {
			// Reselects the stored tab on each resume. fromDrawer is true, so TabSelectTask closes
			// the drawer when it runs. A failure is printed, and the rest of onResume still runs.
			this.bottomBar.setDefaultTab(selectedTab);
			scheduleTabSelect(selectedTab,true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		refreshBadges();
		PreferenceStore.setStringByKey("",MelsaVelHome.this, "TRACKER_VALUE");
		PreferenceStore.setIHealthPage(0,MelsaVelHome.this);
		PreferenceStore.setIdentification(MelsaVelHome.this, 0);

		this.toolbarBuilder.refresh();

		BaseActivity.getunreadCount(MelsaVelHome.this);
		BaseActivity.appFeature(MelsaVelHome.this);


	}

	@Override

	public void onDestroy() {

		PreferenceStore.setAppRemember(true,MelsaVelHome.this);

		super.onDestroy();
	}

	/**
	 * Sets HpListFragment.resumeState to 1, then posts a TabSelectTask that runs about 200 ms
	 * later. new Handler() binds to the calling thread's Looper, so this must be called on a
	 * thread with one, such as the main thread. fromDrawer becomes the task's animate flag, which
	 * closes the drawer.
	 */
	public void scheduleTabSelect(int tabId, boolean fromDrawer){
		try{
			HpListFragment.resumeState = 1;
		}catch ( Exception e){
		}

		new Handler().postDelayed(new TabSelectTask(this,tabId,fromDrawer),200);

	}

	/** Selects the tab in the bottom bar, which shows it as a tap on it would. */
	public void updateStatusBar(int tabId, boolean animate){
		this.bottomBar.selectTabWithId(tabId, animate);
	}
}
