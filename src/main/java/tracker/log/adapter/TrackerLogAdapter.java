/*
 * Android list adapter that turns each IndividualTrackerLogModel in trackerLogs into a row whose
 * layout and view holder are chosen by the model's view type. getView inflates a layout and stores
 * a holder in the view's tag on first use, reads the holder back from a recycled view, and then
 * has that holder bind the model. Graph rows (type 0) also switch iHealth, Google Fit and unsaved
 * sensor data panels on or off. The runtime class of the host activity decides what a tap, a long
 * press, a confirmed delete or reaching the last row does: each is routed to BrivaVioActivity's
 * fragment, to IndividualTrackerLogWithGraph, or to the current fragment of
 * NewRemoteMonitoringOnDashboard. graphReady is computed from IndividualTrackerLogWithGraph's
 * loadState and pendingCount just before a graph row is bound.
 */
package tracker.log.adapter;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.consultation.dialogs.ConfirmDialog;
import app.fit.auth.GoogleFitManager;
import app.brivavio.fragment.TrackerLogFragment;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;
import ihealth.sync.IHealthSyncManager;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.modules.brivavio.adapter.individual_tracker_log.model.PatientProfileWrapper;
import com.privonex.health.hppatient.modules.brivavio.adapter.individual_tracker_log.model.WraperEight;
import com.privonex.health.hppatient.modules.brivavio.adapter.individual_tracker_log.model.WraperEighteen;
import com.privonex.health.hppatient.modules.brivavio.adapter.individual_tracker_log.model.WraperEleven;
import com.privonex.health.hppatient.modules.brivavio.adapter.individual_tracker_log.model.WraperFifteen;
import com.privonex.health.hppatient.modules.brivavio.adapter.individual_tracker_log.model.WraperFive;
import com.privonex.health.hppatient.modules.brivavio.adapter.individual_tracker_log.model.WraperForGraphEmptyCase;
import com.privonex.health.hppatient.modules.brivavio.adapter.individual_tracker_log.model.WraperFour;
import com.privonex.health.hppatient.modules.brivavio.adapter.individual_tracker_log.model.WraperFourteen;
import com.privonex.health.hppatient.modules.brivavio.adapter.individual_tracker_log.model.WraperNine;
import com.privonex.health.hppatient.modules.brivavio.adapter.individual_tracker_log.model.WraperOne;
import com.privonex.health.hppatient.modules.brivavio.adapter.individual_tracker_log.model.WraperSeven;
import com.privonex.health.hppatient.modules.brivavio.adapter.individual_tracker_log.model.WraperSeventeen;
import com.privonex.health.hppatient.modules.brivavio.adapter.individual_tracker_log.model.WraperSix;
import com.privonex.health.hppatient.modules.brivavio.adapter.individual_tracker_log.model.WraperSixteen;
import com.privonex.health.hppatient.modules.brivavio.adapter.individual_tracker_log.model.WraperTen;
import com.privonex.health.hppatient.modules.brivavio.adapter.individual_tracker_log.model.WraperThirteen;
import com.privonex.health.hppatient.modules.brivavio.adapter.individual_tracker_log.model.WraperThirty;
import com.privonex.health.hppatient.modules.brivavio.adapter.individual_tracker_log.model.WraperThirtyone;
import com.privonex.health.hppatient.modules.brivavio.adapter.individual_tracker_log.model.WraperThirtytwo;
import com.privonex.health.hppatient.modules.brivavio.adapter.individual_tracker_log.model.WraperThree;
import com.privonex.health.hppatient.modules.brivavio.adapter.individual_tracker_log.model.WraperTwelve;
import com.privonex.health.hppatient.modules.brivavio.adapter.individual_tracker_log.model.WraperTwo;
import com.privonex.health.hppatient.modules.brivavio.adapter.individual_tracker_log.model.WraperZero;
import com.privonex.health.hppatient.modules.brivavio.adapter.individual_tracker_log.model.WrapperBLEDeviceStatus;
import com.privonex.health.hppatient.modules.brivavio.adapter.individual_tracker_log.model.WrapperNinteen;
import com.privonex.health.hppatient.modules.brivavio.models.IndividualTrackerLogModel;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_main.BrivaVioActivity;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_tracker_detail_views.TrackerDetailViewWithHistory;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.IndividualTrackerLogWithGraph;
import com.privonex.health.hppatient.modules.remote_monitoring.ui.monitoring_on_dashboard.NewRemoteMonitoringOnDashboard;

import java.util.ArrayList;

/**
 * trackerLogs is kept as the very list the host passes in, not a copy, so the host can change that
 * list and call notifyDataSetChanged to refresh the rows.
 */
public class TrackerLogAdapter extends BaseAdapter {

    /**
     * Serves as the Context for inflation, resources and preferences, and its runtime class
     * chooses the click, delete and paging routes below.
     */
    public BaseActivity     activity;
    public LayoutInflater   inflater;
    /**
     * The getViewType value of each entry selects the row layout and holder in getView, and its
     * index is the position handed to delete, detail and paging calls.
     */
    public ArrayList<IndividualTrackerLogModel> trackerLogs;
    /**
     * Null when the second constructor is used; otherwise it is cast to TrackerLogFragment
     * whenever the host is a BrivaVioActivity.
     */
    public Fragment         fragment;
    /**
     * Passed only into graph row binding (setTypeZeroView); it stays null when the first
     * constructor is used.
     */
    public String patientId;
    /**
     * Holds 0 or 1. updateGraphState recomputes it right before each graph row is bound, and it is
     * passed into setTypeZeroView.
     */
    public int              graphReady        = 0;

    /**
     * Gives the three cells bibase, bibase2 and bibase3 equal widths that together fill 95% of the
     * display width. The row must contain all three as RelativeLayouts inside a LinearLayout, or
     * the lookup or the cast throws. getView calls this only when it inflates a type 99 row, so
     * recycled rows keep the widths set at that point.
     */
    public final void adjustRowWidths(View row) {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The width comes from the whole default display, not from the ListView, so padding or a
        // narrower parent is not taken into account.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // The int cast truncates. Example: 1080 px gives 1080 * 0.95 / 3 = 342, and 720 px gives
        // 684 / 3 = 228.
        int newWidth = (int) (displayMetrics.widthPixels * 0.95 / 3);

        int[] cellIDs = new int[]{R.id.bibase, R.id.bibase2, R.id.bibase3};
        for (int cellID : cellIDs) {
            RelativeLayout base = (RelativeLayout) row.findViewById(cellID);
            // The cast holds only while the cell's parent is a LinearLayout. This method has no
            // catch, and getView calls it outside its try blocks.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) base.getLayoutParams();
            params.width = newWidth;
            // The params are set back on the view so that it requests a new layout with the
            // changed width.
            base.setLayoutParams(params);
        }
    }

    /**
     * Used by hosts that own a fragment. The delete, open and paging paths for BrivaVioActivity
     * cast fragment to TrackerLogFragment, so this constructor is the one that supports that host.
     * patientId stays null.
     */
    public TrackerLogAdapter(BaseActivity context, Fragment fragment, ArrayList<IndividualTrackerLogModel> trackerLogs, ListView trackersList) {

        this.activity = context;
        this.trackerLogs = trackerLogs;
        this.fragment = fragment;
        // The inflater is built from the activity, so inflated rows use the activity's theme.
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Used by hosts without a fragment. fragment stays null, which skips paging for
     * BrivaVioActivity. patientId is handed to graph rows.
     */
    public TrackerLogAdapter(BaseActivity context, ArrayList<IndividualTrackerLogModel> trackerLogs, ListView trackersList, String patientId) {

        this.activity = context;
        this.trackerLogs = trackerLogs;
        this.inflater = LayoutInflater.from(context);
        this.patientId = patientId;
    }

    /**
     * graphReady becomes 1 only when the host is IndividualTrackerLogWithGraph and both its
     * loadState and its pendingCount are non-zero. Example: loadState 2 with pendingCount 1 gives
     * 1, and loadState 2 with pendingCount 0 gives 0.
     */
    public void updateGraphState() {

        try {

            // For any other host the cast throws ClassCastException, and the catch below turns
            // that into 0.
            if (((IndividualTrackerLogWithGraph) activity).loadState == 0 || ((IndividualTrackerLogWithGraph) activity).pendingCount == 0) {
                graphReady = 0;
            } else {
                graphReady = 1;
            }
        } catch (Exception e) {

            graphReady = 0;
        }
    }

    /**
     * getView calls this with 1 after binding a graph row. The next updateGraphState then sees
     * pendingCount as non-zero, so from then on readiness depends only on loadState. On a host
     * that is not IndividualTrackerLogWithGraph the cast fails and graphReady is reset to 0
     * instead.
     */
    public void setGraphSelection(int value){

        try{
            ((IndividualTrackerLogWithGraph) activity).pendingCount = value;
        } catch (Exception e) {
            graphReady = 0;
        }
    }

    /**
     * Shows a confirm dialog for the entry at position and routes a confirmed delete to the host.
     * position is the index captured when the row was bound, so the host's delete method receives
     * that index into trackerLogs. Cancelling does nothing, and any exception while building or
     * showing the dialog is swallowed.
     */
    public void showDeleteDialog(final int position){

        try {



            // There are four strings in title, description, cancel and ok order. The colours array
            // below also has four entries and uses the secondary label colour only in its second
            // slot.
            String message[] = new String[]{this.activity.getResources().getString(R.string.tracker_delete_dialog_title),
                    this.activity.getResources().getString(R.string.tracker_delete_dialog_desc),
                    this.activity.getResources().getString(R.string.tracker_delete_dialog_cancel_button),
                    this.activity.getResources().getString(R.string.tracker_delete_dialog_ok_button),

            };

            int colors[] = new int[]{this.activity.getResources().getColor(R.color.app_label_color),
                    this.activity.getResources().getColor(R.color.app_label_color_secondary),
                    this.activity.getResources().getColor(R.color.app_label_color),
                    this.activity.getResources().getColor(R.color.app_label_color)};

            ConfirmDialog exit = new ConfirmDialog(this.activity, message, colors, new ConfirmDialog.DialogClickListener() {
                @Override
                public void positiveClicked() {
                    try {

                        // The instanceof order decides the route. For BrivaVioActivity the
                        // fragment field is cast, so when the adapter came from the second
                        // constructor the call throws on the null fragment, and the catch below
                        // swallows it without deleting anything.
                        if (activity instanceof BrivaVioActivity) {
                            ((TrackerLogFragment) fragment).deleteEntry(position);
                        } else if (activity instanceof IndividualTrackerLogWithGraph) {
                            ((IndividualTrackerLogWithGraph) activity).deleteEntry(position);
                        } else if (activity instanceof NewRemoteMonitoringOnDashboard) {
                            ((app.monitoring.logs.TrackerLogFragment) ((NewRemoteMonitoringOnDashboard) activity).monitoringDashboardFragment.currentFragment).deleteLog(position);
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void negativeClicked() {
                }
            });

            // The transparent window background means the dialog window's default background is
            // not drawn behind the dialog's layout.
            exit.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            exit.show();
        } catch (Exception e) {
        }
    }

    /**
     * Attaches the long-press (delete) and tap (open detail) handlers to a row. Each set call
     * replaces any listener already on a recycled view, so rebinding a row also updates the
     * captured position. In getView only types 1, 4–10 and 16–19 call this.
     */
    public void setRowClickListeners(View row, final int position) {
        row.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                try {
                    // On the history detail screen a long press is consumed without doing
                    // anything. Returning true also keeps a click from firing after the long
                    // press.
                    if (activity instanceof TrackerDetailViewWithHistory) {
                        return true;
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                    return true;
                }

                try {


                    // An entry whose takenFrom is greater than 1 gets the different-source warning
                    // toast instead of a dialog. Example: 2 shows the toast, while 0 or 1 moves on
                    // to the owner check.
                    if (trackerLogs.get(position).getTakenFrom()>1){

                        AppUtils.showCustomToast(activity, activity.getResources().getString(R.string.my_trcker_delete_warning_message_from_diff_source), Toast.LENGTH_SHORT);

                    } else if (PreferenceStore.getUserId(activity).equalsIgnoreCase(trackerLogs.get(position).getUserId())) {

                        // This is reached only when the stored user id equals the entry's user id,
                        // ignoring case. A viewStatus of 1 shows the reviewed-item warning, and
                        // any other value opens the delete dialog.
                        if (trackerLogs.get(position).getViewStatus() != 1) {
                            showDeleteDialog(position);
                        } else {
                            AppUtils.showCustomToast(activity, activity.getResources().getString(R.string.my_trcker_delete_warning_message_for_reviewed_item), Toast.LENGTH_SHORT);
                        }

                    } else {
                        // Entries owned by a different user get the generic delete warning.
                        AppUtils.showCustomToast(activity, activity.getResources().getString(R.string.my_trcker_delete_warning_message), Toast.LENGTH_SHORT);
                    }

                } catch (Exception e) {
                }

                // Every path that reaches this point consumes the long press, including one where
                // an exception was swallowed.
                return true;
            }
        });

        // A tap opens the entry's detail through whichever host is present. If the host matches
        // none of the checked classes, the tap does nothing.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // Taps are ignored on the history detail screen, matching the long-press rule
                    // above.
                    if (activity instanceof TrackerDetailViewWithHistory){
                        return;
                    } else if (activity instanceof IndividualTrackerLogWithGraph) {
                        ((IndividualTrackerLogWithGraph) activity).openEntryDetail(position);
                    } else if (activity instanceof BrivaVioActivity){
                        ((BrivaVioActivity) activity).trackerFragment.dataFragment.openDetail(position);
                    } else if (activity instanceof NewRemoteMonitoringOnDashboard){

                        try {
                            ((app.monitoring.logs.TrackerLogFragment) ((NewRemoteMonitoringOnDashboard) activity).monitoringDashboardFragment.currentFragment).openTrackerDetail(position);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs in three stages: get a holder (inflate a new one or take it from the recycled view's
     * tag), bind the model through that holder, then check paging and the first-row baseline. At
     * most one holder local is set in a given call. Type 99 uses the row_type_14 layout with
     * WraperFourteen, while type 14 uses the dashboard profile layout with PatientProfileWrapper.
     * Exceptions in the last two stages are logged, and the view is returned as far as it got.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // All holders start as null, and the branch for the current view type fills in just one of
        // them.
        WraperOne one = null;
        WraperTwo two = null;
        WraperThree three = null;
        WraperFour four = null;
        WraperFive five = null;
        WraperSix six = null;
        WraperZero zero = null;
        WraperSeven seven = null;
        WraperEight eight = null;
        WraperNine nine = null;
        WraperTen ten = null;
        WraperEleven eleven = null;
        WraperTwelve twelve = null;
        WraperThirteen thirteen = null;
        WraperFourteen fourteen = null;
        WraperFifteen fifteen = null;
        WraperSixteen sixteen = null;
        WraperSeventeen seventeen = null;
        WraperEighteen eighteen = null;
        WrapperNinteen ninteen = null;
        WraperThirty wrapperThirty = null;
        WraperThirtyone wraperThirtyone = null;
        PatientProfileWrapper profileWrapper = null;
        WraperThirtytwo wraperThirtytwo = null;
        WrapperBLEDeviceStatus bleDeviceStatus= null;

        // A null convertView means ListView has no recycled row of this type, so a layout is
        // inflated and its holder is stored in the tag for later reuse.
        if (convertView == null) {
            // getItemViewType reads the model again on every call, so each else-if below performs
            // one more list lookup.
            if (getItemViewType(position) == 1) {
                convertView = inflater.inflate(R.layout.adapter_indicidual_tracker_log_row_type_1, null);
                one = new WraperOne(convertView);
                convertView.setTag(one);
            } else if (getItemViewType(position) == 2) {
                convertView = inflater.inflate(R.layout.adapter_indicidual_tracker_log_row_type_2, null);
                two = new WraperTwo(convertView);
                convertView.setTag(two);
            } else if (getItemViewType(position) == 3) {
                convertView = inflater.inflate(R.layout.adapter_indicidual_tracker_log_row_type_3, null);
                three = new WraperThree(convertView);
                convertView.setTag(three);
            } else if (getItemViewType(position) == 0) {
                // Type 0 is the graph row, and it is the only type that gets the sync-panel
                // handling in the bind stage.
                convertView = inflater.inflate(R.layout.adapter_indicidual_tracker_log_row_type_4_graph, null);
                zero = new WraperZero(convertView);
                convertView.setTag(zero);
            } else if (getItemViewType(position) == 4) {
                convertView = inflater.inflate(R.layout.adapter_indicidual_tracker_log_row_type_4, null);
                four = new WraperFour(convertView);
                convertView.setTag(four);
            } else if (getItemViewType(position) == 5) {
                convertView = inflater.inflate(R.layout.adapter_indicidual_tracker_log_row_type_5, null);
                five = new WraperFive(convertView);
                convertView.setTag(five);
            } else if (getItemViewType(position) == 6) {
                convertView = inflater.inflate(R.layout.adapter_indicidual_tracker_log_row_type_6, null);
                six = new WraperSix(convertView);
                convertView.setTag(six);
            } else if (getItemViewType(position) == 7) {
                convertView = inflater.inflate(R.layout.adapter_indicidual_tracker_log_row_type_7, null);
                seven = new WraperSeven(convertView);
                convertView.setTag(seven);
            } else if (getItemViewType(position) == 8) {
                convertView = inflater.inflate(R.layout.adapter_indicidual_tracker_log_row_type_8, null);
                eight = new WraperEight(convertView);
                convertView.setTag(eight);
            } else if (getItemViewType(position) == 9) {
                convertView = inflater.inflate(R.layout.adapter_indicidual_tracker_log_row_type_9, null);
                nine = new WraperNine(convertView);
                convertView.setTag(nine);
            } else if (getItemViewType(position) == 10) {
                convertView = inflater.inflate(R.layout.adapter_indicidual_tracker_log_row_type_10, null);
                ten = new WraperTen(convertView);
                convertView.setTag(ten);
            } else if (getItemViewType(position) == 11) {
                convertView = inflater.inflate(R.layout.adapter_indicidual_tracker_log_row_type_11, null);
                eleven = new WraperEleven(convertView);
                convertView.setTag(eleven);
            } else if (getItemViewType(position) == 12) {
                convertView = inflater.inflate(R.layout.adapter_indicidual_tracker_log_row_type_12, null);
                twelve = new WraperTwelve(convertView);
                convertView.setTag(twelve);
            } else if (getItemViewType(position) == 13) {
                convertView = inflater.inflate(R.layout.adapter_indicidual_tracker_log_row_type_13_health_journal, null);
                thirteen = new WraperThirteen(convertView);
                convertView.setTag(thirteen);
            } else if (getItemViewType(position) == 99) {
                convertView = inflater.inflate(R.layout.adapter_indicidual_tracker_log_row_type_14_health_profile_data, null);
                fourteen = new WraperFourteen(convertView);
                // Cell widths are fixed once, at inflation, because this call is not repeated when
                // the view is recycled.
                adjustRowWidths(convertView);
                convertView.setTag(fourteen);
            } else if (getItemViewType(position) == 15) {
                convertView = inflater.inflate(R.layout.adapter_indicidual_tracker_log_row_type_15_default, null);
                fifteen = new WraperFifteen(convertView);
                convertView.setTag(fifteen);
            } else if (getItemViewType(position) == 16) {
                convertView = inflater.inflate(R.layout.adapter_individual_tracker_log_row_type_16, null);
                sixteen = new WraperSixteen(convertView);
                convertView.setTag(sixteen);
            } else if (getItemViewType(position) == 17) {
                convertView = inflater.inflate(R.layout.adapter_individual_tracker_log_row_type_17, null);
                seventeen = new WraperSeventeen(convertView);
                convertView.setTag(seventeen);
            } else if (getItemViewType(position) == 18) {
                convertView = inflater.inflate(R.layout.adapter_individual_tracker_log_row_type_18, null);
                eighteen = new WraperEighteen(convertView);
                convertView.setTag(eighteen);
            } else if (getItemViewType(position) == 19) {
                convertView = inflater.inflate(R.layout.adapter_individual_tracker_log_row_type_19, null);
                ninteen = new WrapperNinteen(convertView);
                convertView.setTag(ninteen);
            }else if (getItemViewType(position) == 14) {
                convertView = inflater.inflate(R.layout.adapter_dashboard_profile, null);
                // The profile holder is the only one whose constructor receives the activity.
                profileWrapper = new PatientProfileWrapper(this.activity,convertView);
                convertView.setTag(profileWrapper);
            } else if (getItemViewType(position) == 30) {
                convertView = inflater.inflate(R.layout.adapter_indicidual_tracker_log_row_type_30, null);
                wrapperThirty = new WraperThirty(convertView);
                convertView.setTag(wrapperThirty);
            } else if (getItemViewType(position) == 31) {
                convertView = inflater.inflate(R.layout.adapter_indicidual_tracker_log_row_type_31, null);
                wraperThirtyone = new WraperThirtyone(convertView);
                convertView.setTag(wraperThirtyone);

            } else if (getItemViewType(position) == 32) {
                convertView = inflater.inflate(R.layout.adapter_indicidual_tracker_log_row_type_32, null);
                wraperThirtytwo = new WraperThirtytwo(convertView);
                convertView.setTag(wraperThirtytwo);
            } else if (getItemViewType(position) == 34) {
                convertView = inflater.inflate(R.layout.adapter_individual_tracker_log_ble_device_status, null);
                bleDeviceStatus = new WrapperBLEDeviceStatus(convertView);
                convertView.setTag(bleDeviceStatus);
            }else if (getItemViewType(position) == 33) {
                // Empty row: no holder is attached
                convertView = inflater.inflate(R.layout.adapter_individual_tracker_log_row_type_33, null);
            } else if (getItemViewType(position) == 35) {
                    convertView = inflater.inflate(R.layout.adapter_individual_tracker_graph_empty_case_view, null);
                    convertView.setTag(new WraperForGraphEmptyCase(convertView));
            }


        } else {
            // ListView passes back only a view that was created for the same view type, so the tag
            // cast matches the holder stored at inflation. If a cast still fails, the exception is
            // logged, the holder stays null, and the bind stage then throws into its own catch.
            try {
                if (getItemViewType(position) == 1) {
                    one = (WraperOne) convertView.getTag();
                } else if (getItemViewType(position) == 2) {
                    two = (WraperTwo) convertView.getTag();
                } else if (getItemViewType(position) == 3) {
                    three = (WraperThree) convertView.getTag();
                } else if (getItemViewType(position) == 0) {
                    zero = (WraperZero) convertView.getTag();
                } else if (getItemViewType(position) == 4) {
                    four = (WraperFour) convertView.getTag();
                } else if (getItemViewType(position) == 5) {
                    five = (WraperFive) convertView.getTag();
                } else if (getItemViewType(position) == 6) {
                    six = (WraperSix) convertView.getTag();
                } else if (getItemViewType(position) == 7) {
                    seven = (WraperSeven) convertView.getTag();
                } else if (getItemViewType(position) == 8) {
                    eight = (WraperEight) convertView.getTag();
                } else if (getItemViewType(position) == 9) {
                    nine = (WraperNine) convertView.getTag();
                } else if (getItemViewType(position) == 10) {
                    ten = (WraperTen) convertView.getTag();
                } else if (getItemViewType(position) == 11) {
                    eleven = (WraperEleven) convertView.getTag();
                } else if (getItemViewType(position) == 12) {
                    twelve = (WraperTwelve) convertView.getTag();
                } else if (getItemViewType(position) == 13) {
                    thirteen = (WraperThirteen) convertView.getTag();
                } else if (getItemViewType(position) == 99) {
                    fourteen = (WraperFourteen) convertView.getTag();
                } else if (getItemViewType(position) == 15) {
                    fifteen = (WraperFifteen) convertView.getTag();
                } else if (getItemViewType(position) == 16) {
                    sixteen = (WraperSixteen) convertView.getTag();
                } else if (getItemViewType(position) == 17) {
                    seventeen = (WraperSeventeen) convertView.getTag();
                } else if (getItemViewType(position) == 18) {
                    eighteen = (WraperEighteen) convertView.getTag();
                }else if (getItemViewType(position) == 19) {
                    ninteen = (WrapperNinteen) convertView.getTag();
                }else if (getItemViewType(position) == 14) {
                    profileWrapper = (PatientProfileWrapper) convertView.getTag();
                } else if (getItemViewType(position) == 30) {
                    wrapperThirty = (WraperThirty) convertView.getTag();
                } else if (getItemViewType(position) == 31) {
                    wraperThirtyone = (WraperThirtyone) convertView.getTag();
                } else if (getItemViewType(position) == 32) {
                    wraperThirtytwo = (WraperThirtytwo) convertView.getTag();
                } else if (getItemViewType(position) == 34) {
                    bleDeviceStatus = (WrapperBLEDeviceStatus) convertView.getTag();
                }else if (getItemViewType(position) == 35) {
                   WraperForGraphEmptyCase wraperForGraphEmptyCase = (WraperForGraphEmptyCase) convertView.getTag();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Binding is wrapped as a whole, so one row's failure is logged and does not stop the list
        // from being drawn.
        try {
            if (getItemViewType(position) == 1) {
                one.setTypeOneView(one, trackerLogs.get(position), activity);
                // Only some types call setRowClickListeners; rows of the other types get no tap or
                // long-press handling from this adapter.
                setRowClickListeners(convertView, position);
            } else if (getItemViewType(position) == 2) {
                two.setTypeTwoView(two, trackerLogs.get(position), activity, position);
            } else if (getItemViewType(position) == 3) {
                three.setTypeThreeView(three, trackerLogs.get(position), activity);
            } else if (getItemViewType(position) == 0) {
                // Order matters here: graphReady is read before this bind, and only afterwards
                // does setGraphSelection(1) mark a selection as pending for the next graph bind.
                updateGraphState();
                zero.setTypeZeroView(zero, trackerLogs.get(position), activity, patientId,false,graphReady);
                setGraphSelection(1);

                // Dashboard graphs hide the switch, the date selector and all three sync panels,
                // and make the title open the full graph screen.
                if(trackerLogs.get(position).isGraphDashboard()){
                    zero.getSwitchBase().setVisibility(View.GONE);
                    zero.getDateSelectBase().setVisibility(View.GONE);
                    zero.getiHealthInfo().setVisibility(View.GONE);
                    zero.getGoogleFitInfo().setVisibility(View.GONE);
                    zero.getUnSavedDataInfo().setVisibility(View.GONE);
                    // The listener reads trackerLogs at click time using the position captured at
                    // bind time, so if the list changes in between, it uses whatever entry is then
                    // at that index.
                    zero.getTextViewTitle().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The title passed as TYPE is the dosage-taken label derived from the
                            // graph title, not the raw title.
                            String entryTitle = AppUtils.getDosageTakenLabel(activity,trackerLogs.get(position).getGraphTitle());

                            Intent details = new Intent(activity, IndividualTrackerLogWithGraph.class);

                            // These extra keys must match the keys the opened screen reads from
                            // its intent.
                            details.putExtra("TYPE", entryTitle);
                            details.putExtra("ISMONITORED",trackerLogs.get(position).isMonitored());
                            details.putExtra("TRACKER_ID",trackerLogs.get(position).getId());
                            details.putExtra("HAS_ATTACHMENT",trackerLogs.get(position).getHasAttachment());

                            activity.startActivity(details);
                        }
                    });
                } else {

                    // The switch is first hidden and then shown only when the resource flag is
                    // true, so a recycled view never keeps an earlier visibility.
                    View graphSwitchBase = zero.getSwitchBase();
                    graphSwitchBase.setVisibility(View.GONE);
                    if (this.activity.getResources().getBoolean(R.bool.tracker_graph_show_dashboard_option_available)) {
                        graphSwitchBase.setVisibility(View.VISIBLE);
                    }
                    // Clears a title listener that a dashboard binding may have left on this
                    // recycled view.
                    zero.getTextViewTitle().setOnClickListener(null);
                    // INVISIBLE keeps the space the update text takes up while hiding it.
                    zero.getTrackerUpdateText().setVisibility(View.INVISIBLE);

                    // All sync panels and sensor texts are reset to GONE first, and the id checks
                    // below turn back on only the ones that apply, so no stale panel carries over
                    // on a recycled row.
                    zero.getiHealthInfo().setVisibility(View.GONE);
                    zero.getGoogleFitInfo().setVisibility(View.GONE);
                    zero.getUnSavedDataInfo().setVisibility(View.GONE);

                    zero.getTxtSensorLastSyncedText().setVisibility(View.GONE);
                    zero.getTxtSensorLastSynced().setVisibility(View.GONE);



                    // Tracker ids "1", "2", "3", "15" and "43" get the iHealth panel when the sync
                    // manager is enabled. Calling equalsIgnoreCase on the literal keeps a null id
                    // from throwing.
                    if("3".equalsIgnoreCase(trackerLogs.get(position).getId()) || "1".equalsIgnoreCase(trackerLogs.get(position).getId()) || "15".equalsIgnoreCase(trackerLogs.get(position).getId())|| "2".equalsIgnoreCase(trackerLogs.get(position).getId())|| "43".equalsIgnoreCase(trackerLogs.get(position).getId())){
                        IHealthSyncManager manager = new IHealthSyncManager(activity);
                        if(manager.isEnabled()) {
                            zero.getiHealthInfo().setVisibility(View.VISIBLE);
                            // The stored value is parsed as epoch milliseconds. A blank value
                            // hides the last-synced texts, while a non-numeric one throws
                            // NumberFormatException into the outer catch, which also skips the
                            // paging check below.
                            String storedString =  manager.loadStoredData();
                            if(!storedString.trim().isEmpty()){
                                // The pattern gives the day without a leading zero, the short
                                // month name, the year, and a 12-hour time with an AM/PM marker.
                                String formatedDate = AppUtils.formatDateObject(AppUtils.millisToDate(Long.parseLong(storedString)), "d MMM yyyy, h:mm a");
                                zero.getTxtiHealthLastSynced().setText(formatedDate);

                                zero.getTxtiHealthLastSyncedText().setVisibility(View.VISIBLE);
                                zero.getTxtiHealthLastSynced().setVisibility(View.VISIBLE);
                            } else {
                                zero.getTxtiHealthLastSyncedText().setVisibility(View.GONE);
                                zero.getTxtiHealthLastSynced().setVisibility(View.GONE);
                            }
                        }
                    }
                    else if("8".equalsIgnoreCase(trackerLogs.get(position).getId())) {
                        // For tracker id "8": with no pending sensor payload stored, the Google
                        // Fit panel shows only when Google Fit is ready. With a payload stored,
                        // the unsaved-data panel shows instead, along with its stored time text.
                        if(PreferenceStore.getSensorPulseDataRequestPayload(activity).trim().isEmpty()){
                            if(GoogleFitManager.isGoogleFitReady(activity)) {
                                zero.getGoogleFitInfo().setVisibility(View.VISIBLE);
                            }
                        } else {
                            zero.getUnSavedDataInfo().setVisibility(View.VISIBLE);
                            String date = PreferenceStore.getSensorPulseDataRequestPayloadDateTime(activity);
                            if(!date.trim().isEmpty()) {
                                zero.getTxtSensorLastSyncedText().setVisibility(View.VISIBLE);
                                zero.getTxtSensorLastSynced().setVisibility(View.VISIBLE);
                                // The stored date string is shown as is, without reformatting.
                                zero.getTxtSensorLastSynced().setText(date);
                            } else {
                                zero.getTxtSensorLastSyncedText().setVisibility(View.GONE);
                                zero.getTxtSensorLastSynced().setVisibility(View.GONE);
                            }
                        }

                    }
                }
            } else if (getItemViewType(position) == 4) {
                four.setTypeFourView(four, trackerLogs.get(position), activity);
                setRowClickListeners(convertView, position);
            } else if (getItemViewType(position) == 5) {
                five.setTypeFiveView(five, trackerLogs.get(position), activity);
                setRowClickListeners(convertView, position);
            } else if (getItemViewType(position) == 6) {
                six.setTypeSixView(six, trackerLogs.get(position), activity);
                setRowClickListeners(convertView, position);
            } else if (getItemViewType(position) == 7) {
                seven.setTypeSevenView(seven, trackerLogs.get(position), activity);
                setRowClickListeners(convertView, position);
            } else if (getItemViewType(position) == 8) {
                eight.setTypeEightView(eight, trackerLogs.get(position), activity);
                setRowClickListeners(convertView, position);
            } else if (getItemViewType(position) == 9) {
                nine.setTypeNineView(nine, trackerLogs.get(position), activity);
                setRowClickListeners(convertView, position);
            } else if (getItemViewType(position) == 10) {
                ten.setTypeTenView(ten, trackerLogs.get(position), activity);
                setRowClickListeners(convertView, position);
            } else if (getItemViewType(position) == 11) {
                // Types 11–15, 30–32 and 34 are bound without setRowClickListeners, so taps and
                // long presses on them do nothing through this adapter.
                eleven.setTypeElevenView(eleven, trackerLogs.get(position), activity);
            } else if (getItemViewType(position) == 12) {
                twelve.setTypeTwelveView(twelve, trackerLogs.get(position), activity);
            } else if (getItemViewType(position) == 13) {
                thirteen.setTypeTwelveView(thirteen, trackerLogs.get(position), activity);
            } else if (getItemViewType(position) == 99) {
                fourteen.setTypeTwelveView(fourteen, trackerLogs.get(position), activity);
            } else if (getItemViewType(position) == 15) {
                fifteen.setTypeFifteenView(fifteen, trackerLogs.get(position), activity);
            } else if (getItemViewType(position) == 16) {
                setRowClickListeners(convertView, position);
                sixteen.setTypeSixteenView(sixteen, trackerLogs.get(position), activity);
            } else if (getItemViewType(position) == 17) {
                setRowClickListeners(convertView, position);
                seventeen.setTypeSeventeenView(seventeen, trackerLogs.get(position), activity);
            } else if (getItemViewType(position) == 18) {
                setRowClickListeners(convertView, position);
                eighteen.setTypeEighteenView(eighteen, trackerLogs.get(position), activity);
            } else if (getItemViewType(position) == 19) {
                setRowClickListeners(convertView, position);
                ninteen.setTypeNinteenView(activity, trackerLogs.get(position));
            } else if (getItemViewType(position) == 30) {
                wrapperThirty.setTypeThirty(wrapperThirty, trackerLogs.get(position), activity);
            } else if (getItemViewType(position) == 31) {
                wraperThirtyone.setTypeThirtyone(wraperThirtyone, trackerLogs.get(position), activity);

            } else if (getItemViewType(position) == 14) {
                profileWrapper.bindWrapper(trackerLogs.get(position));
            } else if (getItemViewType(position) == 32) {
                wraperThirtytwo.setTypeThirtytwo(wraperThirtytwo, trackerLogs.get(position), activity);
            } else if (getItemViewType(position) == 34) {
                IndividualTrackerLogModel individualTrackerLogModel = trackerLogs.get(position);
                // The BLE status row takes both its status and its click listener from the model
                // rather than from this adapter.
                bleDeviceStatus.bindViewHolder(individualTrackerLogModel.getBleDeviceStatus(),individualTrackerLogModel.getOnClickListener());
            } else {
                getItemViewType(position);
            }

            // Reaching the last row asks the host screen to load the next page
            if (activity instanceof BrivaVioActivity) {
                // Paging fires whenever the last index is bound. Example: with 20 entries, binding
                // position 19 calls loadNextPage. Because ListView can bind the last row more than
                // once, the host may get repeated calls for the same page. For BrivaVioActivity a
                // null fragment skips this step.
                if (trackerLogs.size() == position + 1 && fragment != null) {
                    ((TrackerLogFragment) fragment).loadNextPage();
                }
            } else if (activity instanceof IndividualTrackerLogWithGraph) {
                if (trackerLogs.size() == position + 1 && activity != null) {
                    ((IndividualTrackerLogWithGraph) activity).loadNextPage();
                }
            } else if (activity instanceof NewRemoteMonitoringOnDashboard){
                // Paging reaches the current remote monitoring fragment through
                // getContentFragment(), and casts it to app.monitoring.logs.TrackerLogFragment.
                if (trackerLogs.size()==position+1 && activity!=null){
                    ((app.monitoring.logs.TrackerLogFragment)((NewRemoteMonitoringOnDashboard)activity).getContentFragment().currentFragment).loadNextPage();
                }
            }

            // On the history detail screen, whichever row is bound at position 0 has
            // hideBaseLineAndArrow applied to its view.
            if(activity instanceof TrackerDetailViewWithHistory) {
                if (position == 0) {
                    ((TrackerDetailViewWithHistory) activity).hideBaseLineAndArrow(convertView);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * ListView requires getItemViewType to return a value from 0 to count − 1. The highest type
     * used is 99, so 100 is the smallest count that covers it, and raising a type above 99 means
     * raising this count too.
     */
    @Override
    public int getViewTypeCount() {
        return 100;
    }

    /**
     * Returns the model's own view type. If the lookup throws, for example on an out-of-range
     * index, the result falls back to 33, the empty row with no holder.
     */
    @Override
    public int getItemViewType(int position) {
        try {
            return trackerLogs.get(position).getViewType();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 33;
    }

    /**
     * trackerLogs must not be null here; the count follows the shared list directly.
     */
    @Override
    public int getCount() {
        return trackerLogs.size();
    }

    @Override
    public Object getItem(int position) {
        return trackerLogs.get(position);
    }

    /**
     * Every item reports id 0. BaseAdapter's default hasStableIds() is false, so ListView does not
     * rely on these ids.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Delegates to BaseAdapter. Call it on the UI thread after changing trackerLogs so that
     * ListView reads the count again and rebinds the visible rows.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
