/*
 * Action-button listener that does nothing on tap; it is installed when the questions response
 * reports zero organizations.
 */
package app.monitoring.logs;

import com.privonex.health.hppatient.customview.listview.VerticalListView;

public class NoOpActionListener implements VerticalListView.OnActionButtonClickListener {
    public NoOpActionListener(MonitoringQuestionsFragment fragment) { }

    @Override public void onActionButtonClick() { }
}
