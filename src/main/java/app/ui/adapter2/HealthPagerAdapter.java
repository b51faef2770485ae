package app.ui.adapter2;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import app.health.monitor.measure.HealthMonitorFragment;
import b.m.a.j_2;
import b.m.a.q;

public class HealthPagerAdapter
  extends q
{
  /**
   * Keys are treated as page positions, so the fragment for page n must be stored under key n. A
   * null map means zero pages.
   */
  public SparseArray<HealthMonitorFragment> fragments;
  
  public HealthPagerAdapter(j_2 fragmentManager)
  {
    super(fragmentManager);
  }
  
  @Override
  public int c()
  {
    if (this.fragments != null) {
      return this.fragments.size();
    }
    return 0;
  }
  
  @Override
  public CharSequence e(int position)
  {
    if (this.fragments == null) {
      return "";
    }
    // A missing key gives an empty title instead of failing.
    if (this.fragments.get(position) == null) {
      return "";
    }
    return this.fragments.get(position).getTitle();
  }
  
  @Override
  public Fragment m(int position)
  {
    if (this.fragments != null) {
      return this.fragments.get(position);
    }
    // No fragments are set, so no page can be supplied.
    return null;
  }
}
