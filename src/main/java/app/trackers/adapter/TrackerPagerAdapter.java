/*
 * Supplies the tracker screen's tabs from a given fragment list. Titles come from string resources
 * for the first three positions. Each title lookup also records its position in a static field
 * shared by every instance.
 */
package app.trackers.adapter;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;

import java.util.List;

public class TrackerPagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;
    /**
     * Static, so the value outlives this adapter and is shared by all instances.
     */
    public static int lastSelectedPosition = 0;
    public BaseActivity activity;

    public TrackerPagerAdapter(FragmentManager fm, List<Fragment> fragments, BaseActivity activity) {
        super(fm);
        this.fragments = fragments;
        this.activity = activity;
    }


    @Override
    public Fragment getItem(int position) {

        return this.fragments.get(position);
    }

    @Override
    public int getCount() {

        return this.fragments.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        String title = "";
        // This records the last position whose title was asked for, which is not necessarily the
        // tab the user picked.
        lastSelectedPosition = position;
        switch (position) {
            case 0:
                title = activity.getResources().getString(R.string.tracker_Active);
                break;
            case 1:
                title = activity.getResources().getString(R.string.tracker_Log);

                break;
            case 2:
                title = activity.getResources().getString(R.string.tracker_All_Trackers);
                break;

        }
        return title;
    }


}
