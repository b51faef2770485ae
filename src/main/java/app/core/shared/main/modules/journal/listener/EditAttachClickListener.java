package app.core.shared.main.modules.journal.listener;

import android.view.View;

import com.privonex.health.hppatient.modules.selrelor.ui.MySelreLorEdit;

/** The edit screen's attach icon: picks a file for the upload view. */
public class EditAttachClickListener implements View.OnClickListener {

    public final MySelreLorEdit activity;

    public EditAttachClickListener(MySelreLorEdit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.fileUploadView.pickFile();
    }
}
