/*
 * Action-button listener object that the consultation log fragment builds with itself and attaches
 * to its list view.
 */
package app.consultation.logdetail;

import com.privonex.health.hppatient.customview.listview.VerticalRecyclerView;

public class ActionButtonClickListener implements VerticalRecyclerView.ActionButtonListener {


    public ActionButtonClickListener(ConsultationLogFragment basketFragment) {
    }

}
