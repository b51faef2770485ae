/*
 * Credits-dialog listener that ignores both dismiss and done events; the activity passed to its
 * constructor is not kept.
 */
package app.hplist.ui;

import app.toolbar.ToolbarHelper;
import com.privonex.health.hppatient.modules.hplist.ui.HpTimingsActivity;

public class TimingsNoopListener implements ToolbarHelper.CreditsDialogListener {
    public TimingsNoopListener(HpTimingsActivity activity) { }

    @Override
    public void onDismiss() { }

    @Override
    public void onDone() { }
}
