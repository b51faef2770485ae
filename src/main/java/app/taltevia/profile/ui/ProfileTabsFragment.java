/*
 * Builds a tabbed screen around a single TimelineFragment. After onCreateView inflates the layout,
 * onViewCreated finds the ViewPager, wraps the timeline in a ProfileTabsAdapter set on that pager,
 * and links the sliding tab strip to the pager. The views looked up there come from the inflated
 * layout, so onCreateView must run first.
 */
package app.taltevia.profile.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.taltevia.adapter.ProfileTabsAdapter;

import app.taltevia.timeline.ui.TimelineFragment;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.fragments.TalteVia.ui.healthnetworkprofile.sliding_tab.SlidingTabLayoutAlreNoProfile;

import java.util.Objects;
import java.util.Vector;

public class ProfileTabsFragment extends Fragment {

    /**
     * Public and null unless a caller sets it; onPageSelected only touches it when it is non-null.
     */
    public ProfileTabListener tabListener;
    public ViewPager viewPager;
    public SlidingTabLayoutAlreNoProfile tabs;

    /**
     * Declares no methods, so an implementation adds nothing a caller could invoke.
     */
    public interface ProfileTabListener {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_health_network_profile, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        viewPager = (ViewPager) view.findViewById(R.id.viewpager_nw);

        Vector<Fragment> fragments = new Vector<>();

        // Set as the timeline's arguments because TimelineFragment.onCreate calls getArguments(),
        // which would return null without it and throw.
        Bundle b = new Bundle();
        TimelineFragment dayOneFragment = new TimelineFragment();
        // An anonymous class with an empty body is enough here, since ItemsLoadedListener declares
        // no methods.
        dayOneFragment.loadListener = new TimelineFragment.ItemsLoadedListener() {
        };
        dayOneFragment.setArguments(b);

        fragments.add(dayOneFragment);
        // getActivity() must return a BaseActivity here, or the cast throws ClassCastException.
        ProfileTabsAdapter adapter = new ProfileTabsAdapter(getChildFragmentManager(), fragments, (BaseActivity) getActivity());

        viewPager.setAdapter(adapter);

        // Assiging the Sliding Tab Layout View
        tabs = (SlidingTabLayoutAlreNoProfile) view.findViewById(R.id.sliding_tabs_nw);

        // Setting the ViewPager For the SlidingTabsLayout
        tabs.setViewPager(viewPager);

        // The listener is set on the tab layout, which was given the pager on the line before.
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (tabListener != null) {
                    Objects.requireNonNull(tabListener);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
}
