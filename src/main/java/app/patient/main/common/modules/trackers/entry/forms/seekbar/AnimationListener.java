package app.patient.main.common.modules.trackers.entry.forms.seekbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.addTrackerSeekBarWithSingleField.AddTrackerSeekBarWithSingleFieldActivity;

/** After the seek bar fades in or out, the part below it moves to match. */
public class AnimationListener extends AnimatorListenerAdapter {
    public final AddTrackerSeekBarWithSingleFieldActivity activity;
    public final boolean show;

    public AnimationListener(AddTrackerSeekBarWithSingleFieldActivity activity, boolean show) {
        this.activity = activity;
        this.show = show;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.belowValueLayout.animate().translationY(show ? 0 : activity.hiddenTranslationY).setDuration(300L).start();
    }
}
