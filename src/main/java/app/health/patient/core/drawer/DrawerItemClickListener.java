/*
 * Turns a tap on a navigation drawer row into an action, using the MelsaVelHome instance as
 * context for every step. Rows 0, 1, 3 and 4 build an intent and fall through to one plain
 * startActivity at the end. Rows 9 to 12 start their screen through
 * AppUtils.startActivityDebounced and return. Rows 5 to 8 switch the home bottom bar tab instead
 * of opening a screen. Rows 2 and 13 show a confirmation dialog. Every tap except one on row 0
 * first closes the drawer.
 */
package app.health.patient.core.drawer;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;

import app.health.patient.core.account.logout.LogoutConfirmListener;
import app.health.patient.core.account.logout.LogoutHelper;
import app.analytics.Analytics;
import app.analytics.AnalyticsEvents;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;
import app.consultation.dialogs.ConfirmDialog;
import app.consultation.dialogs.SetupDialog;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.fragments.NavigationDrawerFragment;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.modules.creditspayment.ui.CreditsPaymentActivity;
import com.privonex.health.hppatient.modules.emergencycall.ui.EmergencyCallActivity;
import com.privonex.health.hppatient.modules.zenterex.model.ZalveTixModel;
import com.privonex.health.hppatient.modules.zenterex.ui.ZalveTixActivity;
import com.privonex.health.hppatient.modules.selrelor.ui.MySelreLor;
import com.privonex.health.hppatient.modules.mydevices.ui.MyDevicesActivity;
import com.privonex.health.hppatient.modules.jalsalio.activitys.health_profile.MyHealthProfileDetailPage;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_main.BrivaVioActivity;
import com.privonex.health.hppatient.modules.settings.ui.SettingsActivity;

/**
 * Maps fixed drawer row positions to actions, so reordering the rows needs these cases changed to
 * match. All work goes through MelsaVelHome.instance, which must be set when a row is
 * clicked.
 */
public class DrawerItemClickListener implements AdapterView.OnItemClickListener
{
    public DrawerItemClickListener(final NavigationDrawerFragment fragment) {
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final MelsaVelHome instance = MelsaVelHome.instance;
        // Row 0 is left out, so the drawer stays open when the profile row is tapped, even when
        // the tap does nothing because no user data is stored.
        if (instance.drawerFragment != null && position != 0) {
            instance.drawerFragment.closeDrawer();
        }
        Intent intent = null;

        switch (position) {
            case 0: {
                // A null or blank stored user string means there is no profile to show, so the tap
                // is ignored; otherwise that same string goes to the profile page as the USER
                // extra.
                if (PreferenceStore.getUserData(instance) != null && !PreferenceStore.getUserData(instance).trim().isEmpty()) {
                    intent = new Intent(instance, MyHealthProfileDetailPage.class).putExtra("USER", PreferenceStore.getUserData(instance));
                }
                else {
                    return;
                }
                break;
            }
            case 1: {
                intent = new Intent(instance, ZalveTixActivity.class);
                break;
            }
            case 2: {
                // Row 2 opens no screen. It builds a ZalveTixModel for the primary account
                // from stored preferences and asks for confirmation in a SetupDialog.
                instance.zalveTix = new ZalveTixModel();
                instance.zalveTix.setPatientName(PreferenceStore.getPrimaryUserFullName(MelsaVelHome.instance));
                instance.zalveTix.setToken(PreferenceStore.getPrimaryToken(MelsaVelHome.instance));
                instance.zalveTix.setPatientId(PreferenceStore.getPrimaryPid(MelsaVelHome.instance));

                final Dialog switchDialog = new SetupDialog(MelsaVelHome.instance, instance.zalveTix, 3, instance.getString(R.string.fa_switchPrimary_alert));
                // ColorDrawable(0) is fully transparent, so only the dialog's own layout is drawn
                // over the screen.
                switchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                switchDialog.show();
                // Sizes the window to full width (-1, MATCH_PARENT) and content height (-2,
                // WRAP_CONTENT), once show() has created the window.
                switchDialog.getWindow().setLayout(-1, -2);
                return;
            }
            case 3: {
                intent = new Intent(instance, MySelreLor.class);
                break;
            }
            case 4: {
                // Stores page 0 before BrivaVioActivity opens.
                PreferenceStore.setIHealthPage(0, instance);
                intent = new Intent(instance, BrivaVioActivity.class);
                break;
            }
            case 5: {
                // Rows 5 to 8 change the home screen's bottom bar tab instead of starting an
                // activity, so they return before the shared startActivity at the end.
                instance.bottomBar.selectTabWithId(R.id.tabRemoteMonitoring);
                return;
            }
            case 6: {
                instance.bottomBar.selectTabWithId(R.id.tabBelmeVex);
                return;
            }
            case 7: {
                instance.bottomBar.selectTabWithId(R.id.tabConsultation);
                return;
            }
            case 8: {
                // Records the health network opened event with a from=drawer property before
                // switching to the blog tab.
                instance.trackWithProperties(AnalyticsEvents.EVENT_HEALTH_NETWORK_OPENED).properties.put("from", "drawer");
                final int analyticsState = Analytics.state;
                instance.bottomBar.selectTabWithId(R.id.tabBlog);
                return;
            }
            case 9: {
                intent = new Intent(instance, SettingsActivity.class);
                // Rows 9 to 12 go through the debounced starter and return, so they never reach
                // the plain startActivity below.
                AppUtils.startActivityDebounced(instance, intent);
                return;
            }
            case 10: {
                intent = new Intent(instance, MyDevicesActivity.class);
                AppUtils.startActivityDebounced(instance, intent);
                return;
            }
            case 11: {
                intent = new Intent(instance, CreditsPaymentActivity.class);
                AppUtils.startActivityDebounced(instance, intent);
                return;
            }
            case 12: {
                intent = new Intent(instance, EmergencyCallActivity.class);
                AppUtils.startActivityDebounced(instance, intent);
                return;
            }
            case 13: {
                final LogoutHelper logoutHelper = new LogoutHelper(instance);
                // Title, subtitle, cancel and confirm texts, with colors in the same order; only
                // the subtitle uses the secondary label color. Confirming is handled by
                // LogoutConfirmListener with the same LogoutHelper.
                final String[] texts = {instance.getResources().getString(R.string.logout_dialog_title),
                        logoutHelper.context.getResources().getString(R.string.logout_dialog_sub),
                        logoutHelper.context.getResources().getString(R.string.logout_dialog_cancel),
                        logoutHelper.context.getResources().getString(R.string.logout_dialog_ok)};
                final int[] colors = {AppUtils.getColorCompat(logoutHelper.context, R.color.app_label_color),
                        AppUtils.getColorCompat(logoutHelper.context, R.color.app_label_color_secondary),
                        AppUtils.getColorCompat(logoutHelper.context, R.color.app_label_color),
                        AppUtils.getColorCompat(logoutHelper.context, R.color.app_label_color)};
                final ConfirmDialog confirmDialog = new ConfirmDialog(logoutHelper.context, texts, colors, new LogoutConfirmListener(logoutHelper));
                confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                confirmDialog.show();
                return;
            }
            // Positions outside 0 to 13 do nothing apart from the drawer closing above.
            default: {
                return;
            }
        }
        // Reached only by rows 0, 1, 3 and 4, and each of them has set intent, so it is never null
        // here.
        instance.startActivity(intent);
    }
}
