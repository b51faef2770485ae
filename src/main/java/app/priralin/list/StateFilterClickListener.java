/*
 * Opens a state filter dialog and, when a state is picked, rebuilds the adapter's filteredList
 * from its full manageAppointmentList, then tells the adapter the data changed.
 */
package app.priralin.list;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import app.obrilio.adapter.AppointmentListAdapter;

import app.priralin.dialogs.StateFilterDialog;

import com.privonex.health.hppatient.modules.obrilio.model.ListModel;

public class StateFilterClickListener implements View.OnClickListener {
    public final ObriLioListFragment fragment;

    public StateFilterClickListener(ObriLioListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Dialog stateFilterDialog = new StateFilterDialog(ObriLioListFragment.activity, new StateFilterDialog.StateFilterListener() {
            @Override
            public void onStateFilterSelected(String state) {
                AppointmentListAdapter adapter = StateFilterClickListener.this.fragment.adapter;
                // Clearing first makes each selection start from scratch instead of adding to the
                // previous result.
                adapter.filteredList.clear();
                for (ListModel listModel : adapter.manageAppointmentList) {
                    listModel.getStateId();
                    // "0" keeps every appointment
                    if (!state.equalsIgnoreCase("0")) {
                        // State "666" keeps past appointments and items with state id "222", and
                        // any other state keeps items whose id equals it or is "111" or "222". For
                        // state "5", the ids "5", "111" and "7" keep the first two.
                        if (state.equalsIgnoreCase("666")) {
                            if (!listModel.isPastAppointments() && !listModel.getStateId().equals("222")) {
                                continue;
                            }
                        } else {
                            if (!listModel.getStateId().equals(state) && !listModel.getStateId().equals("111")
                                    && !listModel.getStateId().equals("222")) {
                                continue;
                            }
                            listModel.getStateId().equals("111");
                            listModel.getStateId().equals("222");
                        }
                    }
                    adapter.filteredList.add(listModel);
                }
                // Needed so the recycler view redraws from the rebuilt filteredList.
                adapter.notifyDataSetChanged();
            }
        });
        // A ColorDrawable of 0 is fully transparent, so only the dialog's own layout shows.
        stateFilterDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        stateFilterDialog.show();
    }
}
