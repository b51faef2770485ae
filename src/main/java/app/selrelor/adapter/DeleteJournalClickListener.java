/*
 * Shows a confirmation dialog when a row's delete control is tapped. On confirmation, it asks the
 * adapter's shared JournalPresenter to send a delete request for the thread id of the model this
 * listener was created with.
 */
package app.selrelor.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import app.api.ApiUrls;
import app.consultation.dialogs.DeleteDialog;
import app.selrelor.presenter.JournalPresenter;
import app.prefs.PreferenceStore;
import app.util3.AppUtils;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.selrelor.model.SelreLorModel;

import java.util.ArrayList;

public class DeleteJournalClickListener implements View.OnClickListener {

    public final SelreLorAdapter adapter;
    public final SelreLorModel model;

    public DeleteJournalClickListener(SelreLorAdapter adapter, SelreLorModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        // The dialog is built on the adapter's activity, so that activity must still be alive when
        // the click arrives.
        DeleteDialog dialog = new DeleteDialog(adapter.activity,
                adapter.activity.getResources().getString(R.string.are_you_sure_you_want_to_delete_the_journal),
                new DeleteDialog.DeleteDialogListener() {

                    @Override
                    public void onConfirm(String value) {
                        JournalPresenter presenter = adapter.presenter;
                        // A thread id of 0 sends nothing.
                        long threadID = model.getThreadID();
                        // Sends the delete request for the journal comment
                        if (threadID != 0L) {
                            // Keys and values are parallel lists: index i of one pairs with index
                            // i of the other. For thread id 42, the request carries token, then
                            // commentId "42", then tz.
                            ArrayList<String> keys = new ArrayList<>();
                            ArrayList<String> values = new ArrayList<>();
                            keys.add("token");
                            values.add(PreferenceStore.getUserAuthToken(presenter.context));
                            keys.add("commentId");
                            values.add("" + threadID);
                            keys.add("tz");
                            values.add(AppUtils.getTimeZoneId());
                            // Set before makeRequest so the presenter already holds type 3 when
                            // this request is issued.
                            presenter.requestType = 3;
                            presenter.makeRequest(ApiUrls.deleteDailyLogUrl,
                                    keys.toArray(new String[keys.size()]),
                                    values.toArray(new String[values.size()]));
                        }
                    }

                }
        );
        // A transparent window background leaves only the dialog's own layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

}
