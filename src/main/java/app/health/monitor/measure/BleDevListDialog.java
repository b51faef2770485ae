/*
 * Base dialog for a Bluetooth device list. onCreateDialog inflates the list layout through data
 * binding and wraps it in an AlertDialog with one close button, keeping both in public fields for
 * subclasses. onResume then reads the dialog's buttons to restyle them, so it depends on
 * onCreateDialog having run first, which the fragment lifecycle provides. show adds the fragment
 * through its own transaction.
 */
package app.health.monitor.measure;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.databinding.ViewDataBinding;


import com.midoctor24h.midoctor24h.R;

import java.util.Objects;

public abstract class BleDevListDialog extends DialogFragment {
    public ViewDataBinding binding;
    public AlertDialog dialog;
    public Button positiveButton;
    public Button negativeButton;
    public Button neutralButton;

    @Override
    public void onResume() {
        super.onResume();

        // The buttons are read from the dialog built in onCreateDialog. All-caps is turned off so the labels
        // show exactly as written.
        positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);

        positiveButton.setAllCaps(false);
        negativeButton.setAllCaps(false);
        neutralButton.setAllCaps(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Null parent and attachToParent false: the AlertDialog, not a container, becomes the
        // view's parent.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_ble_dev_list, null, false);
        View contentView = binding.getRoot();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // content view plus a "close" button without a click listener
        builder.setView(contentView);
        // With a null listener the button still dismisses the dialog, which AlertDialog does by
        // default on button clicks.
        builder.setNegativeButton(R.string.close, null);
        dialog = builder.create();

        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentManager fragmentManagerCompat = Objects.requireNonNull(manager);
        FragmentTransaction transaction = fragmentManagerCompat.beginTransaction();
        transaction.add(this, tag);
        // Commits even after the host has saved its state, so a late show does not throw, but the
        // dialog may then be lost on state restore.
        transaction.commitAllowingStateLoss();
    }
}
