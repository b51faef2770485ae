package app.health.patient.client.modules.monitoring.ui.dashboard.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.health.patient.client.modules.monitoring.ui.dashboard.DashboardFragmentListener;
import app.monitoring.logs.MonitoringQuestionsFragment;
import app.monitoring.logs.TrackerLogFragment;
import app.monitoring.plan.fragment.MonitoringPlanDetailFragment;

import com.midoctor24h.midoctor24h.R;

/**
 * The content of the remote monitoring dashboard, for the care plan in the arguments ("1" the
 * CCPackageModel, "2" its id): three pages, the tracker log (currentFragment), the plan's details
 * (planDetailFragment) and the plan's questions (monitoringFragment, page 2, made when the pager
 * first comes near it). Each page gets the same arguments; the questions page gets the dashboard's
 * current plan (its id and the plan its ask button reads) and loads its questions when it is shown.
 */
public class MonitoringDashboardFragment extends Fragment {
    public Fragment currentFragment;
    public Fragment monitoringFragment;
    public Fragment planDetailFragment;
    public DashboardFragmentListener listener;
    public ViewPager viewPager;
    public TabLayout tabs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_monitoring_dashboard, container, false);
        currentFragment = new TrackerLogFragment();
        monitoringFragment = new MonitoringQuestionsFragment();
        planDetailFragment = new MonitoringPlanDetailFragment();
        final Fragment[] pages = {currentFragment, planDetailFragment, monitoringFragment};
        final int[] titles = {R.string.monitoring_dashboard_tab_log, R.string.monitoring_dashboard_tab_plan, R.string.monitoring_dashboard_tab_questions};
        for (Fragment page : pages) {
            page.setArguments(getArguments() == null ? new Bundle() : new Bundle(getArguments()));
        }

        viewPager = (ViewPager) view.findViewById(R.id.monitoringPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                pages[position] = fragment;
                currentFragment = pages[0];
                planDetailFragment = pages[1];
                monitoringFragment = pages[2];
                return fragment;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (pages[position] == monitoringFragment && listener != null && listener.activity.currentPackage != null) {
                    ((MonitoringQuestionsFragment) monitoringFragment).packageId = listener.activity.currentPackage.getCcPackageId();
                    ((MonitoringQuestionsFragment) monitoringFragment).ccPackage = listener.activity.currentPackage;
                    ((MonitoringQuestionsFragment) monitoringFragment).refreshQuestions();
                }
            }
        });
        tabs = (TabLayout) view.findViewById(R.id.monitoringTabs);
        tabs.setupWithViewPager(viewPager);
        return view;
    }
}
