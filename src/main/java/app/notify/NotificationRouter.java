/*
 * Sends a notification-launched activity to the right screen, and offers an account switch first
 * when the notification is for another patient. handleNotification reads MODULE, ID and
 * patientUUID from the launch extras. An empty or matching patient id goes straight to
 * routeNotification. The primary account's id opens a switch dialog. Any other id is looked up in
 * the cached related-user JSON (FAU) or fetched from the server. routeNotification either starts a
 * detail activity directly or fills a RouteTarget with a tab id and hands it to the Navigator. The
 * static instance is passed into the related-account SetupDialog.
 */
package app.notify;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.WindowManager;

import app.analytics.AnalyticsEvents;
import app.api.ApiUrls;
import app.consultation.dialogs.SetupDialog;
import app.net.request.ApiRequester;
import app.prefs.PreferenceStore;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.fragments.TalteVia.ui.detailview.BlogPostDetailView;
import com.privonex.health.hppatient.fragments.TalteVia.ui.detailview.TalteViaDetailViewArticle;
import com.privonex.health.hppatient.fragments.TalteVia.ui.detailview.TalteViaDetailViewPost;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.models.GCMModel;
import com.privonex.health.hppatient.modules.askquestions.ui.AskQuestionDetailView;
import com.privonex.health.hppatient.modules.consultation.ui.ConsultationLogListActivity;
import com.privonex.health.hppatient.modules.creditspayment.ui.CreditsPaymentActivity;
import com.privonex.health.hppatient.modules.zenterex.model.ZalveTixModel;
import com.privonex.health.hppatient.modules.selrelor.ui.MySelreLor;
import com.privonex.health.hppatient.modules.jalsalio.activitys.medical_reports.MedicalReportDetailViewActivity;
import com.privonex.health.hppatient.modules.remote_monitoring.activity.MonitoringPlanDetailActivity;
import com.privonex.health.hppatient.modules.remote_monitoring.ui.monitoring_on_dashboard.NewRemoteMonitoringOnDashboard;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationRouter {

    /**
     * Carries the tab resource id that the Navigator is asked to select.
     */
    public class RouteTarget {

        public int tabId;
    }

    public String module;
    public String itemId;
    public BaseActivity activity;


    /**
     * Assigned by handleNotification. routeNotification and openMelsaVel call it, so it must be
     * set before either runs.
     */
    public Navigator callback;

    /**
     * Static reference to the last router that handled a notification.
     */
    public static NotificationRouter instance;

    public void handleNotification(Navigator callback) {
        try {
            // instance is set first so that a dialog opened later in this call receives this
            // router.
            instance = this;

            this.callback = callback;
            // Only intents with IS_NOTIFICATION true are routed. Any exception while handling is
            // caught and logged by the outer catch.
            if (activity.getIntent().getExtras() != null)
                if (activity.getIntent().getExtras().getBoolean("IS_NOTIFICATION", false)) {

                    // module and itemId are kept in fields because routeNotification takes no
                    // arguments.
                    module = activity.getIntent().getExtras().getString("MODULE");
                    itemId = activity.getIntent().getExtras().getString("ID");
                    // patientUUID must be present. A null id throws on equals, and the catch ends
                    // handling.
                    String ppid = activity.getIntent().getExtras().getString("patientUUID");
                    // An empty patientUUID, or one equal to the stored user UUID, routes
                    // immediately without any account dialog.
                    if (ppid.equals("") || PreferenceStore.getUserUuid(activity).equals(ppid)) {
                        routeNotification();
                    } else {
                        // A notification for the primary account opens a SetupDialog built from
                        // the primary's name, token and pid, with code 4 and the switch-primary
                        // alert text.
                        boolean isCurrentAccountPrimary = PreferenceStore.getPrimaryPid(activity).equals(ppid);
                        if (isCurrentAccountPrimary) {
                            zalveTix = new ZalveTixModel();
                            zalveTix.setPatientName(PreferenceStore.getPrimaryUserFullName(activity));
                            zalveTix.setToken(PreferenceStore.getPrimaryToken(activity));
                            zalveTix.setRelatedPatientId(PreferenceStore.getPrimaryPid(activity));

                            Dialog oldMobileDialog = new SetupDialog(activity, zalveTix, 4, activity.getResources().getString(R.string.fa_switchPrimary_alert));
                            oldMobileDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            oldMobileDialog.show();
                            // Width and height are set after show(). The transparent background
                            // replaces the default window background.
                            oldMobileDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

                        } else {
                            // A non-empty cached FAU is searched with showAnyway 1, which fetches
                            // the list when no entry matches. An empty cache fetches directly.
                            if (!PreferenceStore.getFau(activity).equals("")) {
                                showRelatedAccountDialog(PreferenceStore.getFau(activity), ppid, 1);
                            } else {
                                fetchRelatedUsers(ppid);
                            }
                        }
                    }


                }
        } catch (Exception e) {
            Log.e("NotificationRouter", "Could not handle notification", e);
        }
    }

    public void routeNotification() {
        // tabId stays 0 unless a branch sets it. Branches that return early never reach the final
        // navigate call.
        RouteTarget route = new RouteTarget();
        if (module.equalsIgnoreCase("VIDEO_CONSULTATION")) {
            // Flavor code "3" uses the tab layout. Every other flavor opens the consultation tab,
            // which needs activity to be a MelsaVelHome.
            if (!activity.getString(R.string.product_flavor_code).equalsIgnoreCase("3")) {
                openMelsaVel(route, "VIDEO_CONSULTATION");
                return;
            } else {
                route.tabId = R.id.tabAppointments;
            }
        } else if (module.equalsIgnoreCase("PHYSICAL_CONSULTATION")) {
            if (!activity.getString(R.string.product_flavor_code).equalsIgnoreCase("3")) {
                openMelsaVel(route, "PHYSICAL_CONSULTATION");
                return;
            } else {
                route.tabId = R.id.tabAppointments;
            }
        } else if (module.equalsIgnoreCase("HEALTH_QUESTIONS")) {

            if (!activity.getString(R.string.product_flavor_code).equalsIgnoreCase("3")) {
                openMelsaVel(route, "QUESTIONS");
                // The consultation tab opens even without a question id. Only a non-empty ID also
                // opens the question detail.
                if (itemId.equals("")) return;
                Intent intent = new Intent(activity, AskQuestionDetailView.class);
                intent.putExtra("QUESTIONID", itemId);
                activity.startActivity(intent);
                return;
            } else {
                // In flavor 3, health questions open the monitoring dashboard with the MODEL extra
                // as GCMMODEL, then fall through to select the PHR tab.
                route.tabId = R.id.tabPHR;
                GCMModel model = (GCMModel) activity.getIntent().getExtras().getSerializable("MODEL");
                Intent intent = new Intent(activity, NewRemoteMonitoringOnDashboard.class);
                intent.putExtra("GCMMODEL", model);
                activity.startActivity(intent);
            }
        } else if (module.equalsIgnoreCase("MY_APPOINTMENTS")) {
            if (!activity.getString(R.string.product_flavor_code).equalsIgnoreCase("3")) {
                openMelsaVel(route, "PHYSICAL_CONSULTATION");
                return;
            } else {
                route.tabId = R.id.tabAppointments;
            }
        } else if (module.equalsIgnoreCase("TRACKER")) {
            // Tracker and adherence-reminder notifications both open the monitoring dashboard,
            // then fall through to navigate to the PHR tab.
            route.tabId = R.id.tabPHR;
            GCMModel model = (GCMModel) activity.getIntent().getExtras().getSerializable("MODEL");
            model.getTrackerEntryId();
            Intent intent = new Intent(activity, NewRemoteMonitoringOnDashboard.class);
            intent.putExtra("GCMMODEL", model);
            activity.startActivity(intent);
        } else if (module.equalsIgnoreCase("ADHERENCEREMINDER")) {
            route.tabId = R.id.tabPHR;
            GCMModel model = (GCMModel) activity.getIntent().getExtras().getSerializable("MODEL");
            Intent intent = new Intent(activity, NewRemoteMonitoringOnDashboard.class);
            intent.putExtra("GCMMODEL", model);
            activity.startActivity(intent);
        } else if ("MEDICAL_REPORT".equalsIgnoreCase(module)) {
            Intent intent = new Intent(activity, MedicalReportDetailViewActivity.class);
            intent.putExtra("GCMMODEL", activity.getIntent().getExtras().getSerializable("MODEL"));
            activity.startActivity(intent);
            return;
        } else if ("REMOTE_MONITORING".equalsIgnoreCase(module)) {
            GCMModel model = (GCMModel) activity.getIntent().getExtras().getSerializable("MODEL");
            Intent intent = new Intent(activity, MonitoringPlanDetailActivity.class);
            intent.putExtra("2", model.getPackageId());
            activity.startActivity(intent);
            return;
        } else if (module.equalsIgnoreCase("HEALTH_NETWORK")) {
            route.tabId = R.id.tabBlog;
            Intent intent;
            GCMModel model = (GCMModel) activity.getIntent().getExtras().getSerializable("MODEL");
            // POST and HEALTH_TIP item types open the post view. Any other item type opens the
            // article view.
            if (model.getItemType().equalsIgnoreCase("POST") || model.getItemType().equalsIgnoreCase("HEALTH_TIP"))
                intent = new Intent(activity, TalteViaDetailViewPost.class);
            else
                intent = new Intent(activity, TalteViaDetailViewArticle.class);
            intent.putExtra("NODEID", model.getProfileId());
            intent.putExtra("ITEMID", itemId);
            intent.putExtra("TYPE", model.getItemType());
            intent.putExtra("FROM", "push");
            activity.startActivity(intent);
            activity.trackWithProperties(AnalyticsEvents.EVENT_PUSH_NOTIFICATION_CLICKED).properties.put("type", "health network");
            return;
        } else if (module.equalsIgnoreCase("MONITORING")) {
            Intent intent = new Intent(activity, NewRemoteMonitoringOnDashboard.class);
            activity.startActivity(intent);
            return;
        } else if (module.equalsIgnoreCase("CREDIT"))

        {
            Intent intent = new Intent(activity, CreditsPaymentActivity.class);
            activity.startActivity(intent);
            return;

        } else if (module.equalsIgnoreCase("blog") || module.equalsIgnoreCase("HealthPost") || module.equalsIgnoreCase("HealthTip")) {
            // Blog-type modules select the blog tab and store itemId as the blog id, then open
            // BlogPostDetailView with the module name exactly as received as its header.
            route.tabId = R.id.tabBlog;
            callback.navigate(route);
            PreferenceStore.setBlogId(activity, itemId);
            Intent intent = new Intent(activity, BlogPostDetailView.class);
            intent.putExtra("header", module);
            activity.startActivity(intent);
            return;
        } else if (module.equalsIgnoreCase("LOGCONSULTATION")) {
            route.tabId = R.id.tabPHR;
            callback.navigate(route);
            Intent intent = new Intent(activity, ConsultationLogListActivity.class);
            activity.startActivity(intent);
            return;
        } else if (module.equalsIgnoreCase("SELRELOR")) {
            route.tabId = R.id.tabPHR;
            callback.navigate(route);
            Intent intent = new Intent(activity, MySelreLor.class);
            activity.startActivity(intent);
            return;
        } else {
            // Unrecognised modules neither navigate nor open a screen.
            return;
        }

        // Only the flavor-3 consultation and appointment branches, flavor-3 health questions,
        // tracker and adherence reminder reach this line, and each of them has set tabId.
        callback.navigate(route);
    }

    public interface Navigator {

        void navigate(RouteTarget route);

    }

    /**
     * The cast on the next line is outside the try. Any activity that is not a MelsaVelHome
     * throws to the caller. The type is set before the tab is selected.
     */
    public void openMelsaVel(RouteTarget route, String type) {
        ((MelsaVelHome) activity).consultationType = type;
        // tabId is set before navigate so the Navigator receives the consultation tab. A failure
        // in updateStatusBar or navigate is swallowed, leaving consultationType already assigned.
        route.tabId = R.id.tabConsultation;
        try {
            ((MelsaVelHome) activity).updateStatusBar(R.id.tabConsultation, true);
            callback.navigate(route);
        } catch (Exception e) {
        }


    }

    /**
     * Account model for the switch dialogs, replaced on each primary or related match.
     */
    public ZalveTixModel zalveTix;

    /**
     * Only the activity is set here. callback stays null until handleNotification runs.
     */
    public NotificationRouter(BaseActivity activity) {
        this.activity = activity;

    }

    public void fetchRelatedUsers(String pid) {
        // The list URL is built from the organization UUID and the primary pid, not from the pid
        // being looked up.
        String url = ApiUrls.relatedUserUrl + PreferenceStore.getOrganizationUuid(activity) + "/" + PreferenceStore.getPrimaryPid(activity) + "/listAsDictionary?";
        ApiRequester apiRequester = new ApiRequester(activity, url, false, activity == null ? null : activity.getProgressViewLayout());
        // Only a live response is acted on. Cached and error responses are ignored, so a failed
        // fetch shows no dialog.
        apiRequester.fetch(true, new ApiRequester.ResponseListener() {

            @Override
            public void responseFromCache(String response) {

            }

            @Override
            public void responseFromLive(String response) {
                try {

                    SharedPreferences.Editor editors;
                    // The raw response is saved under FAU in the MELSAVEL preferences. It is then
                    // passed to the dialog with showAnyway 0, so an unmatched id is not fetched
                    // again and the retry stops after one fetch.
                    editors = activity.getSharedPreferences("MELSAVEL", Context.MODE_PRIVATE).edit();
                    editors.putString("FAU", response);
                    editors.apply();
                    showRelatedAccountDialog(PreferenceStore.getFau(activity), pid, 0);


                } catch (Exception e) {

                }

            }

            @Override
            public void responseFromLiveError(String response) {

            }


        });
    }

    /**
     * Looks for relatedPatientId in the relatedUsers array and, on the first match, opens a
     * SetupDialog with code 1 and an empty token for that person. An empty string or an empty
     * array does nothing. showAnyway 1 refetches the list when no entry matches. Parse errors and
     * missing fields are swallowed silently.
     */
    public void showRelatedAccountDialog(String relatedUserString, String relatedPatientId, int showAnyway) {
        try {
            if (!relatedUserString.equals("")) {
                JSONArray relateUserArray = new JSONObject(relatedUserString).getJSONArray("relatedUsers");
                if (relateUserArray.length() != 0) {
                    boolean relateUserProfileFound = false;
                    for (int i = 0; i < relateUserArray.length(); i++) {
                        JSONObject relatedUser = relateUserArray.getJSONObject(i);

                        if (relatedUser.getString("relatedPatientId").equals(relatedPatientId)) {
                            relateUserProfileFound = true;
                            zalveTix = new ZalveTixModel();

                            // For example, an entry {relatedPatientId:"p2", firstName:"First",
                            // lastName:"Last", id:"9"} looked up with "p2" gives the name "First
                            // Last", related id p2 and id 9.
                            zalveTix.setPatientName(relatedUser.getString("firstName") + " " + relatedUser.getString("lastName"));

                            zalveTix.setToken("");

                            zalveTix.setRelatedPatientId(relatedPatientId);
                            zalveTix.setId(relatedUser.getString("id"));

                            Dialog oldMobileDialog = new SetupDialog(activity, instance, zalveTix, 1);
                            oldMobileDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            oldMobileDialog.show();
                            oldMobileDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

                            // The loop stops at the first match, so duplicate entries for one id
                            // still show a single dialog.
                            break;
                        }

                    }
                    if (showAnyway == 1 && !relateUserProfileFound)
                        fetchRelatedUsers(relatedPatientId);
                }

            }
        } catch (Exception e) {

        }
    }
}
