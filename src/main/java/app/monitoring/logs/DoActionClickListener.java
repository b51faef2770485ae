/*
 * Click listener for the log list's action button; a click runs no code and the fragment passed in
 * is not kept.
 */
package app.monitoring.logs;

import android.view.View;

import com.privonex.health.hppatient.customview.button.RipplesButton;

public class DoActionClickListener implements RipplesButton.OnRippleClickListener {

    @Override
    public void onClick(View view) {
    }

    public DoActionClickListener(TrackerLogFragment fragment) {
    }
}
