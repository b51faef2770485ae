/*
 * Feeds a fragment-state pager from a caller-supplied list of fragments. The page count and the
 * page at each index come straight from that list.
 */
package app.consultation.adapter;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class ConsultationPagerAdapter extends FragmentStatePagerAdapter {
    public List<Fragment> fragments;


    public ConsultationPagerAdapter(FragmentManager fm, List<Fragment> fragments, Activity activity) {
        super(fm);
        this.fragments = fragments;

    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The pager calls this when it needs a page instance, and it receives the same stored
        // fragment object for that index each time.
        return fragments.get(position);
    }
}
