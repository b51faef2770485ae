package app.core.shared.main.modules.journal.listener;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.selrelor.ui.MySelreLor;

/** The journal's back arrow: leaves as the back key does, asking first when uploads are pending. */
public class HeaderBackListener implements ToolbarHelper.ActivityCallback {

    public final MySelreLor activity;

    public HeaderBackListener(MySelreLor activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.confirmExit();
    }
}
