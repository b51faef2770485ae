package app.core.shared.main.modules.journal.listener;

import android.view.View;

import com.privonex.health.hppatient.modules.selrelor.ui.MySelreLor;

/** The journal's attach icon: picks a file for the upload view. */
public class AttachClickListener implements View.OnClickListener {

    public final MySelreLor activity;

    public AttachClickListener(MySelreLor activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.fileUploadView.pickFile();
    }
}
