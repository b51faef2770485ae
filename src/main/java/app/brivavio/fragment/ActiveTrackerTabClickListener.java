/*
 * Switches the parent sliding-tab fragment's pager to page index 2 when the active-trackers list's
 * action button is clicked. The fragment is held so its parentFragment is read at click time
 * rather than at construction.
 */
package app.brivavio.fragment;

import android.view.View;

import com.privonex.health.hppatient.customview.button.RipplesButton;
import com.privonex.health.hppatient.modules.brivavio.slidingfragment.TrackerSlidingTabFragment;

public class ActiveTrackerTabClickListener implements RipplesButton.OnRippleClickListener{

    private final ActiveTrackersFragment fragment;

    public ActiveTrackerTabClickListener(ActiveTrackersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A parentFragment that is null or not a TrackerSlidingTabFragment makes the cast or field
        // access throw; the exception is printed and the click has no effect.
        try {
            TrackerSlidingTabFragment tab = (TrackerSlidingTabFragment) fragment.parentFragment;
            tab.viewPager.setCurrentItem(2);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
