/*
 * Animator listener that sets the owner fragment's stripImage rotation back to 0 when its
 * animation ends or is cancelled, so the next run starts upright. Start and repeat events are
 * ignored.
 */
package app.trackers.dnurse.ui;

import android.animation.Animator;

import androidx.annotation.NonNull;

public class ContinueRotateListener implements Animator.AnimatorListener {

    public final DnurseConnectionFragment owner;

    public ContinueRotateListener(@NonNull DnurseConnectionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // do nothing
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.stripImage.setRotation(0);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        owner.stripImage.setRotation(0);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // do nothing
    }
}
