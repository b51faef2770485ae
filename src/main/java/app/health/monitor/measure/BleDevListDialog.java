package app.health.monitor.measure;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertController;
import androidx.databinding.ViewDataBinding;

import b.b.c.h_2;
import b.k.f_2;
import b.m.a.a_2;
import b.m.a.c_2;
import b.m.a.k_2;

import com.midoctor24h.midoctor24h.R;

import java.util.Objects;

/**
 * Base for dialog fragments that show a data-bound layout inside an alert dialog with a single
 * close button.
 */
public abstract class BleDevListDialog extends c_2 {
    public ViewDataBinding binding;
    public h_2 dialog;
    public Button positiveButton;
    public Button negativeButton;
    public Button neutralButton;

    @Override
    public void L0() {
        C = true;

        // The buttons are read from the dialog built in k1. All-caps is turned off so the labels
        // show exactly as written.
        positiveButton = dialog.c(DialogInterface.BUTTON_POSITIVE);
        negativeButton = dialog.c(DialogInterface.BUTTON_NEGATIVE);
        neutralButton = dialog.c(DialogInterface.BUTTON_NEUTRAL);

        positiveButton.setAllCaps(false);
        negativeButton.setAllCaps(false);
        neutralButton.setAllCaps(false);
    }

    @Override
    public Dialog k1(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(Q());
        binding = f_2.c(inflater, R.layout.fragment_dialog_ble_dev_list, null, false);
        View contentView = binding.f;

        // The content view comes from the binding field, which subclasses use later to set their
        // own variables.
        h_2.a_2 builder = new h_2.a_2(Q());

        // content view plus a "close" button without a click listener
        AlertController.b_2 params = builder.a;
        params.r = contentView;
        params.g = params.a.getText(R.string.close);
        // The close button has no click listener, so pressing it only dismisses the dialog.
        builder.a.h = null;
        dialog = builder.a();

        return dialog;
    }

    @Override
    public void m1(b.m.a.j_2 manager, String tag) {
        k_2 manager2 = (k_2) manager;
        k_2 fragmentManagerCompat = Objects.requireNonNull(manager2);
        a_2 transaction = new a_2(fragmentManagerCompat);
        transaction.d(0, this, tag, 1);
        transaction.i();
    }
}
