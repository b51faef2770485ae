package app.hplist.ui;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.hplist.ui.HpDetailsActivity;

/**
 * The toolbar's profile callbacks on the provider details; the screen reacts to none of them.
 */
public class ToolbarProfileListener implements ToolbarHelper.CreditsDialogListener {
    public final HpDetailsActivity activity;

    public ToolbarProfileListener(HpDetailsActivity activity) {
        this.activity = activity;
    }
}
