package app.core.shared.main.modules.journal.listener;

import app.toolbar.ToolbarHelper;

import com.privonex.health.hppatient.modules.selrelor.ui.MySelreLorEdit;

/** The edit screen's back arrow: leaves as the back key does, asking first when uploads are pending. */
public class EditBackListener implements ToolbarHelper.ActivityCallback {

    public final MySelreLorEdit activity;

    public EditBackListener(MySelreLorEdit activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.confirmExit();
    }
}
