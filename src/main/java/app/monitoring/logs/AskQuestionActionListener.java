/*
 * Decides what happens when the user taps the action button on the monitoring questions list. It
 * reads the fragment's package, loading flag and package id, plus the remaining-question count
 * held by the host activity. It then opens a screen to ask a question, builds a confirm dialog
 * when no questions remain, or shows a toast. The host activity must be a
 * NewRemoteMonitoringOnDashboard, and for the dialog branch also a BaseActivity, or the casts
 * throw. QuestionsResponseCallback clears isLoading, so taps made before the questions response is
 * handled only get the wait toast.
 */
package app.monitoring.logs;

import android.content.Intent;
import android.view.Window;
import android.widget.Toast;

import app.consultation.dialogs.ConfirmDialog;
import app.monitoring.dialog.ConfirmDialogCallback;
import app.prefs.PreferenceStore;
import app.text.StringUtils2;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.AppController;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.listview.VerticalListView;
import com.privonex.health.hppatient.modules.askquestions.ui.AskNewQuestion;
import com.privonex.health.hppatient.modules.remote_monitoring.ui.monitoring_on_dashboard.NewRemoteMonitoringOnDashboard;
import com.privonex.health.hppatient.modules.selectdoctor.ui.SelectDoctorMainList;

public class AskQuestionActionListener implements VerticalListView.OnActionButtonClickListener {
    /**
     * Fragment whose package, loading flag and package id decide every branch of the click
     * handler.
     */
    public final MonitoringQuestionsFragment fragment;

    public AskQuestionActionListener(MonitoringQuestionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onActionButtonClick() {
        // The checks run outermost first: a package flag other than 1 gives the not-enabled toast,
        // whatever the loading state or remaining count.
        if (fragment.ccPackage.getHasMonitoringQuestions() == 1) {
            // While a load is in progress the tap only shows the please-wait toast, so nothing
            // opens until the response has been handled.
            if (!fragment.isLoading) {
                int remainingQuestions =
                        ((NewRemoteMonitoringOnDashboard) fragment.getActivity()).remainingQuestions;
                int n = fragment.questions.size();

                // The count is read from the host activity, not the fragment; 1 or more opens a
                // new question flow, while 0 or a negative value falls through to the warning
                // dialog.
                if (((NewRemoteMonitoringOnDashboard) fragment.getActivity()).remainingQuestions
                        > 0) {
                    Intent i;
                    // A flavor code resource equal to "1", in any letter case, sends the user to
                    // doctor selection first, tagged with FROM=QUESTIONS; any other value opens
                    // the question form directly.
                    if (AppController.getAppContext().getString(R.string.product_flavor_code)
                            .equalsIgnoreCase("1")) {
                        i = new Intent(fragment.getActivity(), SelectDoctorMainList.class);
                        i.putExtra("FROM", "QUESTIONS");
                        // Started from the fragment, so the result returns to the fragment's
                        // onActivityResult; 1984 and 1983 keep the two destinations apart.
                        fragment.startActivityForResult(i, 1984);
                    } else {
                        i = new Intent(fragment.getActivity(), AskNewQuestion.class);
                        // The form receives the organization id from preferences and whatever
                        // packageId the fragment holds at this moment, null included.
                        i.putExtra(
                                "ORGANIZATIONID",
                                PreferenceStore.getOrganizationId(AppController.getAppContext()));
                        i.putExtra("packageId", fragment.packageId);
                        fragment.startActivityForResult(i, 1983);
                    }
                } else {
                    BaseActivity baseActivity = (BaseActivity) fragment.getActivity();
                    Window window;
                    // The four strings are the title, description, negative and positive button
                    // texts, and the colors array below has one entry for each string.
                    ConfirmDialog dialog =
                            new ConfirmDialog(
                                    baseActivity,
                                    new String[] {
                                        baseActivity.getString(
                                                R.string.question_count_warning_dialog_title),
                                        baseActivity.getString(
                                                R.string.question_count_warning_dialog_desc),
                                        baseActivity.getString(
                                                R.string.question_count_warning_dialog_button_negative),
                                        baseActivity.getString(
                                                R.string.question_count_warning_dialog_button_positive)
                                    },
                                    new int[] {
                                        AppUtils.getColorCompat(
                                                baseActivity, R.color.app_label_color),
                                        AppUtils.getColorCompat(
                                                baseActivity, R.color.app_label_color_secondary),
                                        AppUtils.getColorCompat(
                                                baseActivity, R.color.app_label_color),
                                        AppUtils.getColorCompat(
                                                baseActivity, R.color.app_label_color)
                                    },
                                    new ConfirmDialogCallback());
                    window = dialog.getWindow();

                    StringUtils2.setWindowBackgroundAlt(0, window, dialog);
                }
            } else {
                AppUtils.showCustomToast(
                        fragment.getActivity(),
                        fragment.getString(R.string.action_please_wait_loading),
                        Toast.LENGTH_SHORT);
            }
        } else {
            // Reached whenever the package flag is not 1, so this toast is the only feedback for a
            // package without questions.
            AppUtils.showCustomToast(
                    fragment.getActivity(),
                    fragment.getString(R.string.Questions_service_currently_not_enabled),
                    Toast.LENGTH_SHORT);
        }
    }
}
