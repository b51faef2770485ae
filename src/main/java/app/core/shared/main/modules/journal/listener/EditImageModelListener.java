package app.core.shared.main.modules.journal.listener;

import com.privonex.health.hppatient.customview.fileuploadview.FileUploadView;
import com.privonex.health.hppatient.models.AttachImageModel;
import com.privonex.health.hppatient.modules.selrelor.ui.MySelreLorEdit;

import java.util.ArrayList;

/** A file attached or removed on the edit screen: the strip of thumbnails is redrawn. */
public class EditImageModelListener implements FileUploadView.OnImageModelListener {

    public final MySelreLorEdit activity;

    public EditImageModelListener(MySelreLorEdit activity) {
        this.activity = activity;
    }

    @Override
    public void onImageModelChanged(ArrayList<AttachImageModel> uploadList) {
        activity.imageAdapter.imageAdapter.refresh();
    }
}
