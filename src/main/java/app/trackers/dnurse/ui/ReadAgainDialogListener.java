/*
 * Confirmation handler for Read Again. The positive button replaces the current fragment in the
 * host's fragmentContainer with a new connection fragment, animated with the left-in and right-out
 * animations. Nothing happens on the negative button, or when the host is missing, destroyed or
 * not the glucose activity.
 */
package app.trackers.dnurse.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import app.consultation.dialogs.ConfirmDialog;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.dnurseBP.activity.DnurseBGActivity;

public class ReadAgainDialogListener implements ConfirmDialog.DialogClickListener {
    public final DnurseReadingsFragment owner;

    public ReadAgainDialogListener(@NonNull DnurseReadingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void positiveClicked() {
        if (owner.getActivity() != null && !owner.getActivity().isDestroyed()
                && owner.getActivity() instanceof DnurseBGActivity) {
            DnurseBGActivity activity = (DnurseBGActivity) owner.getActivity();
            DnurseConnectionFragment fragment = new DnurseConnectionFragment();
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            // Custom animations apply only to operations added after this call, so they must be
            // set before replace.
            transaction.setCustomAnimations(R.anim.activity_left_in, R.anim.activiyt_right_out);
            transaction.replace(R.id.fragmentContainer, fragment);
            transaction.commit();
        }
    }

    @Override
    public void negativeClicked() {
        // do nothing
    }
}
