/*
 * Finds the two RipplesButton action buttons in a given view by id and keeps them in public
 * fields.
 */
package app.ui.viewholder;

import android.view.View;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.button.RipplesButton;

public class ActionButtonsHolder {
    public RipplesButton buttonOne, buttonTwo;

    public ActionButtonsHolder(View view) {
        buttonOne = (RipplesButton) view.findViewById(R.id.actionButtonOne);
        buttonTwo = (RipplesButton) view.findViewById(R.id.actionButtonTwo);
    }
}
