/*
 * Shows a three-page ViewPager of tracker fragments with a TrackerSlidingTabLayout strip of tabs
 * above it. The adapter is built first, then bound to the tab layout, which makes one tab per
 * adapter page. A stored preference can open the screen on the second page instead of the first.
 * The ActiveTrackers and log fragments are given this fragment when they are created.
 */
package com.privonex.health.hppatient.modules.brivavio.slidingfragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.trackers.adapter.TrackerPagerAdapter;
import app.brivavio.fragment.ActiveTrackersFragment;
import app.brivavio.fragment.AllTrackersFragment;
import app.brivavio.fragment.TrackerLogFragment;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.modules.brivavio.tracker_sliding_tab.TrackerSlidingTabLayout;

import java.util.Vector;

public class TrackerSlidingTabFragment extends Fragment {
    public TrackerLogFragment dataFragment;
    public TrackerSlidingTabLayout tabLayout;

    public ViewPager viewPager;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_tracker, container, false);
    }

    @Override public void onViewCreated(final View view, Bundle savedInstanceState) {
        viewPager = (ViewPager) view.findViewById(R.id.viewpager_nw);
        FragmentManager manager = getChildFragmentManager();

        Vector<Fragment> fragments = new Vector<Fragment>();
        Bundle bundle = new Bundle();
        // The log fragment is kept in a public field so code holding this fragment can reach it.
        dataFragment = new TrackerLogFragment(this);
        ActiveTrackersFragment activeTrackers = new ActiveTrackersFragment(this);
        AllTrackersFragment allTrackers = new AllTrackersFragment();

        // The order of these adds fixes the page indices: 0 is active trackers, 1 is the log and 2
        // is all trackers. The preference check below relies on the log being at index 1.
        fragments.add(activeTrackers);
        fragments.add(dataFragment);
        fragments.add(allTrackers);
        TrackerPagerAdapter pagerAdapter = new TrackerPagerAdapter(manager, fragments, (BaseActivity) getActivity());
        viewPager.setAdapter(pagerAdapter);

        // getInt returns 0 when the key has never been stored, so a fresh install opens on page 0.
        int iHealthPage = Integer.valueOf(getActivity().getSharedPreferences(
                "MELSAVEL", Context.MODE_PRIVATE).getInt("IHEALTHPAGE", 0));

        // Only the value 1 changes the page. Any other stored value, such as 2, leaves the pager
        // on page 0.
        if(iHealthPage == 1)
            viewPager.setCurrentItem(1);

        // The tab layout must be bound after setAdapter, because setViewPager reads the adapter's
        // count and titles to build its tabs.
        tabLayout = (TrackerSlidingTabLayout) view.findViewById(R.id.sliding_tabs_nw);
        tabLayout.setViewPager(viewPager);
        // setViewPager installs the layout's own page listener on the pager. Events from the pager
        // reach this listener only through the layout, after the tab indicator has been updated.
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrollStateChanged(int arg0) {
            }

            @Override public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override public void onPageSelected(int position) {
            }
        });
    }

}
