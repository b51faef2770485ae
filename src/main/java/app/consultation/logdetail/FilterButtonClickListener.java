/*
 * Click listener that the consultation log fragment builds with itself and attaches to its filter
 * button.
 */
package app.consultation.logdetail;

import android.view.View;

public class FilterButtonClickListener implements View.OnClickListener {
    public FilterButtonClickListener(ConsultationLogFragment consultationFragment) {
    }

    @Override
    public void onClick(View v) {
    }
}
