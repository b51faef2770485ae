/*
 * Opens the consultation detail screen for one report card. It is created per bind with the
 * adapter and the row's position. When clicked, it reads the model at that position from the
 * adapter's current list and starts the detail activity from the adapter's fragment.
 */
package app.consultation.adapter;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.privonex.health.hppatient.modules.consultation.model.EncounterAdapterModel;
import com.privonex.health.hppatient.modules.consultation.ui.LogConsultationDetal;

import app.consultation.logdetail.ConsultationLogFragment;

public class ConsultationClickListener implements View.OnClickListener {

    public final ConsultationAdapter adapter;
    /**
     * The position is fixed at bind time, but the list is read at click time, so the index points
     * into whatever the list holds when the click happens.
     */
    public final int position;

    public ConsultationClickListener(ConsultationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Only a ConsultationLogFragment host opens the detail screen. For any other host the
        // click does nothing.
        if (adapter.fragment instanceof ConsultationLogFragment) {
            Fragment fragment = adapter.fragment;
            EncounterAdapterModel model = adapter.encounters.get(position);
            Intent intent = new Intent(fragment.getActivity(), LogConsultationDetal.class);
            // The whole adapter model is passed as an extra under the key MODEL.
            intent.putExtra("MODEL", model);
            fragment.startActivity(intent);
        }
    }
}
