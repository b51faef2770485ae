package app.taltevia.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;

import java.util.Vector;

/** The pages of the health network profile, in the order given; the one page is the timeline. */
public class ProfileTabsAdapter extends FragmentStatePagerAdapter {
    public final Vector<Fragment> fragments;
    public final BaseActivity activity;

    public ProfileTabsAdapter(FragmentManager fm, Vector<Fragment> fragments, BaseActivity activity) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.getString(R.string.health_networks_timeline);
    }
}
