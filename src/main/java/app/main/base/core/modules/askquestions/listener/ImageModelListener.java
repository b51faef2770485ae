package app.main.base.core.modules.askquestions.listener;

import android.view.View;

import com.privonex.health.hppatient.customview.fileuploadview.FileUploadView;
import com.privonex.health.hppatient.models.AttachImageModel;
import com.privonex.health.hppatient.modules.askquestions.ui.AskNewQuestion;

import java.util.ArrayList;

/**
 * Each uploaded attachment keeps the form's list of attachments in view.
 */
public class ImageModelListener implements FileUploadView.OnImageModelListener {
    public final AskNewQuestion activity;

    public ImageModelListener(AskNewQuestion activity) {
        this.activity = activity;
    }

    @Override
    public void onImageModelChanged(ArrayList<AttachImageModel> images) {
        activity.fileUploadView.setVisibility(View.VISIBLE);
    }
}
