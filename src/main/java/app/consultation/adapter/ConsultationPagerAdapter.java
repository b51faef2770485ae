package app.consultation.adapter;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import b.m.a.j_2;
import b.m.a.q;

import java.util.List;

/**
 * Serves a fixed list of fragments as pages. The page count and the page at each position come
 * straight from that list, and the activity argument is not kept.
 */
public class ConsultationPagerAdapter extends q {
    public List<Fragment> fragments;


    public ConsultationPagerAdapter(j_2 fm, List<Fragment> fragments, Activity activity) {
        super(fm);
        this.fragments = fragments;

    }

    @Override
    public int c() {
        return fragments.size();
    }

    @Override
    public Fragment m(int position) {
        return fragments.get(position);
    }
}
