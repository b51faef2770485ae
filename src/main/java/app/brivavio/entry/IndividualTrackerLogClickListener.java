/*
 * Opens the sensors list when the button on a tracker log screen with a graph is pressed.
 */
package app.brivavio.entry;

import android.view.View;

import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.IndividualTrackerLogWithGraph;

public class IndividualTrackerLogClickListener implements RipplesButton.OnRippleClickListener {
  public final IndividualTrackerLogWithGraph graph;

  public IndividualTrackerLogClickListener(IndividualTrackerLogWithGraph graph) {
    this.graph = graph;
  }

  @Override
  public void onClick(View view) {
    // The call runs only if graph.activity is an IndividualTrackerLogWithGraph; for any other
    // activity the click does nothing.
    if (graph.activity instanceof IndividualTrackerLogWithGraph) {
      ((IndividualTrackerLogWithGraph) graph.activity).openSensorsList();
    }
  }
}
