package app.core.base.shared.modules.phr.activities.medication;

import android.view.View;
import android.widget.AdapterView;

import com.privonex.health.hppatient.modules.jalsalio.activitys.medication.AddMedicationSingleNew;

/**
 * A form of medication tapped on the strip becomes the chosen one, with its strength and quantity units.
 */
public class FormItemClickListener implements AdapterView.OnItemClickListener {
    public final AddMedicationSingleNew activity;

    public FormItemClickListener(AddMedicationSingleNew activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        for (int i = 0; i < activity.formModels.size(); i++) {
            activity.formModels.get(i).setIsSelected(i == position);
        }
        activity.formAdapter.selectedPosition = position;
        activity.dosageFormCode = activity.formModels.get(position).getId();
        activity.defaultDosageIcon = activity.formModels.get(position).getImageResIdAct();
        activity.loadDosageUnits(activity.dosageFormCode);
        activity.formAdapter.notifyDataSetChanged();
    }
}
