/*
 * Switches the blood sugar entry form between two layouts when a tracker type is picked from the
 * drop-down. The chosen text goes into the drop-down either way. The basal insulin choice shows
 * the insulin layout and a units label, and hides the unit drop-down and the three option rows.
 * Any other choice hides the insulin layout and the units label and shows the option rows again.
 */
package app.brivavio.entry;

import android.view.View;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.dropdown.DropDownView;
import com.privonex.health.hppatient.models.DropDownModel;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddBloodSugerTrackerEntry;

import app.util3.AppUtils;

public class BloodSugarDropDownListener implements DropDownView.DropDownSelectionListener {
  public final AddBloodSugerTrackerEntry entry;

  public BloodSugarDropDownListener(AddBloodSugerTrackerEntry entry) {
    this.entry = entry;
  }

  @Override
  public void onModelSelected(DropDownModel model) {
    entry.trackerTypeDropDown.setText((String) model.getObject());
    // The model's object is cast to String and compared, ignoring case, with the label that
    // AppUtils.getDosageTakenLabel returns for "Basal Insulin", so the match follows that helper's
    // text rather than the literal.
    if (((String) model.getObject()).equalsIgnoreCase(AppUtils.getDosageTakenLabel(entry.activity,
        "Basal Insulin"))) {
      entry.basalInsulinLayout.setVisibility(View.VISIBLE);
      entry.bloodSugarUnitDropDown.setVisibility(View.GONE);
      entry.optionLayoutOne.setVisibility(View.GONE);
      entry.optionLayoutTwo.setVisibility(View.GONE);
      entry.optionLayoutThree.setVisibility(View.GONE);
      entry.unitsTextView.setVisibility(View.VISIBLE);
      entry.unitsTextView.setText(entry.getResources().getString(R.string.units));
    } else {
      entry.unitsTextView.setVisibility(View.GONE);
      entry.basalInsulinLayout.setVisibility(View.GONE);
      entry.optionLayoutOne.setVisibility(View.VISIBLE);
      entry.optionLayoutTwo.setVisibility(View.VISIBLE);
      entry.optionLayoutThree.setVisibility(View.VISIBLE);
    }
  }
}
