/*
 * Keeps the joint stiffness value label in step with the seek bar.
 */
package app.brivavio.entry;

import android.widget.SeekBar;

import com.privonex.health.hppatient.customview.seekbar.SeekBarWithLabel;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.AddJointStiffnessEntry;

public class JointStiffnessSeekBarListener implements SeekBarWithLabel.OnSeekListener {
  public final AddJointStiffnessEntry entry;

  public JointStiffnessSeekBarListener(AddJointStiffnessEntry entry) {
    this.entry = entry;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // The label is read from the entry's labels array at the seek bar's getSeekPosition, not at
    // the raw progress passed in, so that position must stay within the array.
    entry.valueText.setText(entry.labels[entry.seekBar.getSeekPosition()]);
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {

  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {

  }
}
