package app.brivavio.entry;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.addTrackerChoiceWithSingleField.AddTrackerChoiceWithSingleFieldActivity;

/** After the value field fades in or out, the part below it moves to match. */
public class RadioAnimationListener extends AnimatorListenerAdapter {
    public final AddTrackerChoiceWithSingleFieldActivity activity;
    public final boolean show;

    public RadioAnimationListener(AddTrackerChoiceWithSingleFieldActivity activity, boolean show) {
        this.activity = activity;
        this.show = show;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.belowValueLayout.animate().translationY(show ? 0 : activity.translationOffset).setDuration(300L).start();
    }
}
