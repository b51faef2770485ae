/*
 * Saves the joint stiffness entry when the save button is pressed, by calling the entry's static
 * saveEntry.
 */
package app.brivavio.entry;

import android.view.View;

import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddJointStiffnessEntry;

public class JointStiffnessSaveClickListener implements RipplesButton.OnRippleClickListener {
  public final AddJointStiffnessEntry entry;

  public JointStiffnessSaveClickListener(AddJointStiffnessEntry entry) {
    this.entry = entry;
  }

  @Override
  public void onClick(View view) {
    AddJointStiffnessEntry.saveEntry(entry);
  }
}
