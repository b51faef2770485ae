package app.core.shared.main.modules.journal.listener;

import com.privonex.health.hppatient.customview.fileuploadview.FileUploadView;
import com.privonex.health.hppatient.models.AttachImageModel;
import com.privonex.health.hppatient.modules.selrelor.ui.MySelreLor;

import java.util.ArrayList;

/** A file attached or removed: the strip of thumbnails is redrawn and sending follows what is left. */
public class ImageModelListener implements FileUploadView.OnImageModelListener {

    public final MySelreLor activity;

    public ImageModelListener(MySelreLor activity) {
        this.activity = activity;
    }

    @Override
    public void onImageModelChanged(ArrayList<AttachImageModel> uploadList) {
        activity.imageAdapter.imageAdapter.refresh();
        activity.enabled = !uploadList.isEmpty() || activity.messageEditText.getText().toString().trim().length() > 0;
    }
}
