/*
 * Shows an icon and an explanatory message chosen from a runtime permission string, with two
 * buttons that report the user's choice through PermissionDialogListener. onCreate picks the icon
 * and text by matching the permission against six Manifest constants. Back and outside taps do not
 * close the dialog. Each button calls the listener and then dismisses.
 */
package app.consultation.dialogs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.customview.textview.TextViewBase;

public class PermissionDialog extends Dialog
{
    public ImageView iconView;
    public TextView messageText;
    public TextViewBase okButton;
    public TextViewBase cancelButton;

    public String permission;
    public PermissionDialogListener listener;

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_user_permition_dialog);
        // With cancel disabled, a user can close the dialog only by tapping one of the two
        // buttons, and each of them notifies the listener first.
        setCancelable(false);

        iconView = (ImageView) findViewById(R.id.imageViewInfoPermission);
        messageText = (TextView) findViewById(R.id.viewTextSubjt);
        cancelButton = (TextViewBase) findViewById(R.id.buttonCancel);
        okButton = (TextViewBase) findViewById(R.id.buttonOk);

        // The cancel button gets the listener object that calls negativeClicked, and the OK button
        // gets the one that calls positiveClicked.
        cancelButton.setOnClickListener(new PermissionPositiveClickListener(this));
        okButton.setOnClickListener(new PermissionNegativeClickListener(this));

        // A switch on a String needs permission to be non-null, or it throws NullPointerException
        // here; cases match with equals, so android.permission.CAMERA selects the camera icon and
        // text.
        switch(permission)
        {
            case Manifest.permission.CAMERA:
                iconView.setImageResource(R.drawable.camera_permissions_icon);
                messageText.setText(getContext().getString(R.string.dialog_camera_permission));
                break;

            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                iconView.setImageResource(R.drawable.storage_permissions_icon);
                messageText.setText(getContext().getString(R.string.dialog_storage_permission));
                break;

            case Manifest.permission.READ_CONTACTS:
                iconView.setImageResource(R.drawable.contacts_permissions_icon);
                messageText.setText(getContext().getString(R.string.dialog_contact_permission));
                break;

            case Manifest.permission.RECORD_AUDIO:
                iconView.setImageResource(R.drawable.microphone_permissions_icon);
                messageText.setText(getContext().getString(R.string.dialog_microphone_permission));
                break;

            case Manifest.permission.ACCESS_COARSE_LOCATION:
                iconView.setImageResource(R.drawable.location_permissions_icon);
                messageText.setText(getContext().getString(R.string.dialog_location_permission));
                break;

            case Manifest.permission.READ_PHONE_STATE:
                iconView.setImageResource(R.drawable.phone_permissions_icon);
                messageText.setText(getContext().getString(R.string.dialog_phone_permission));
                break;

            // Any other permission string, such as ACCESS_FINE_LOCATION, keeps whatever icon and
            // text the layout defines.
            default:
                break;
        }
    }

    public PermissionDialog(Activity activity, String permission, PermissionDialogListener listener)
    {
        super(activity);
        this.listener = listener;
        this.permission = permission;
    }

    public interface PermissionDialogListener
    {
        void positiveClicked();
        void negativeClicked();
    }
}
