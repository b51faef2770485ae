/*
 * Shows a title-less, cancelable dialog offering camera, gallery or cancel. onCreate inflates the
 * layout, finds the three buttons and gives each one a listener object that holds this dialog.
 * Those objects read the public listener field, call one of its three methods and then dismiss the
 * dialog. The listener comes in through the constructor.
 */
package app.consultation.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.customview.textview.DialogOkCancelTextView;

public class ChooseMediaDialog extends Dialog
{
    public RipplesButton cameraButton;
    public RipplesButton galleryButton;
    public DialogOkCancelTextView cancelButton;
    public ChooseMediaDialogListener listener;

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // requestWindowFeature has to come before setContentView, because Android rejects window
        // feature requests once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_choose_camera_gallery_dialog);
        // Back or an outside tap closes the dialog without calling any listener method.
        setCancelable(true);

        cameraButton = (RipplesButton) findViewById(R.id.rippleCam);
        galleryButton = (RipplesButton) findViewById(R.id.rippleGal);
        cancelButton = (DialogOkCancelTextView) findViewById(R.id.buttonCancel);

        cameraButton.setOnClickListener(new CameraClickListener(this));
        galleryButton.setOnClickListener(new GalleryClickListener(this));
        cancelButton.setOnClickListener(new ChooseMediaCancelClickListener(this));
    }

    public ChooseMediaDialog(Activity activity, ChooseMediaDialogListener listener)
    {
        super(activity);
        this.listener = listener;
    }

    public interface ChooseMediaDialogListener
    {
        void onCamera();
        void onGallery();
        void negativeClicked();
    }
}
