package app.hplist.ui;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.hplist.ui.HpFilterActivity;

/**
 * The toolbar's right-action callbacks on the provider filter; the filter reacts to the view's
 * own click (RightActionClickListener) only.
 */
public class RightActionListener implements ToolbarHelper.CreditsDialogListener {
    public final HpFilterActivity activity;

    public RightActionListener(HpFilterActivity activity) {
        this.activity = activity;
    }
}
