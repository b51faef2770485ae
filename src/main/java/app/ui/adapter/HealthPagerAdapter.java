/*
 * Pager adapter that serves HealthMonitorFragment pages and their titles from a SparseArray
 * assigned from outside, and reports zero pages while that array is null.
 */
package app.ui.adapter;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import app.health.monitor.measure.HealthMonitorFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class HealthPagerAdapter
  extends FragmentPagerAdapter
{
  public SparseArray<HealthMonitorFragment> fragments;
  
  public HealthPagerAdapter(FragmentManager fragmentManager)
  {
    super(fragmentManager);
  }
  
  @Override
  public int getCount()
  {
    // Counts entries, but getItem looks pages up by key, so keys must run from 0 to size-1; with
    // keys 0, 1 and 3, the count is 3 and position 2 yields null.
    if (this.fragments != null) {
      return this.fragments.size();
    }
    return 0;
  }
  
  @Override
  public CharSequence getPageTitle(int position)
  {
    if (this.fragments == null) {
      return "";
    }
    if (this.fragments.get(position) == null) {
      return "";
    }
    return this.fragments.get(position).getTitle();
  }
  
  @Override
  public Fragment getItem(int position)
  {
    if (this.fragments != null) {
      return this.fragments.get(position);
    }
    return null;
  }
}
