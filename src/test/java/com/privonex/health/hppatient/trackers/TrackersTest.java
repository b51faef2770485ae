package com.privonex.health.hppatient.trackers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.homescreen.HomeTest;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_main.BrivaVioActivity;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_trackers_entry.IndividualTrackerLogWithGraph;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.brivavio.fragment.AllTrackersFragment;

/** Steps the tracker tests share: the hub from the drawer, the rows a list shows, the server's entries. */
public abstract class TrackersTest extends HomeTest {

    /** Signs Laura in and opens the health trackers from drawer row 4, its tabs loaded. */
    public static BrivaVioActivity openHub() {
        return openHub(signIn(LAURA));
    }

    /** Opens the health trackers from home's drawer row 4, its tabs loaded. */
    public static BrivaVioActivity openHub(MelsaVelHome home) {
        tapRow(home.drawerFragment.drawerListView, 4);
        final BrivaVioActivity hub = open(home, BrivaVioActivity.class);
        drawFrames(hub, 300);
        waitUntil("the active trackers from the server", new Condition() {
            public boolean holds() {
                return hub.trackerFragment.viewPager.getAdapter() != null
                        && ((app.brivavio.fragment.ActiveTrackersFragment) hub.trackerFragment.viewPager.getAdapter()
                        .instantiateItem(hub.trackerFragment.viewPager, 0)).trackers.size() > 0;
            }
        });
        return hub;
    }

    /** The hub's all trackers tab, once the trackable catalogue has come. */
    public static AllTrackersFragment allTrackers(BrivaVioActivity hub) {
        hub.trackerFragment.viewPager.setCurrentItem(2);
        drawFrames(hub, 300);
        final AllTrackersFragment all = (AllTrackersFragment) hub.trackerFragment.viewPager.getAdapter()
                .instantiateItem(hub.trackerFragment.viewPager, 2);
        waitUntil("the trackable catalogue", new Condition() {
            public boolean holds() {
                return all.trackers != null && all.trackers.size() > 0;
            }
        });
        return all;
    }

    /** From the all trackers tab, the log of the tracker with this name. */
    public static IndividualTrackerLogWithGraph openLog(BrivaVioActivity hub, String name) {
        tapName(allTrackers(hub).listView.getListViewCustom(), name);
        return open(hub, IndividualTrackerLogWithGraph.class);
    }

    /** Taps the tracker name in the row that shows it. */
    public static void tapName(ListView list, String name) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(R.id.textViewTrackerName);
            if (view != null && name.equals(((android.widget.TextView) view).getText().toString())) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + name);
    }

    /** The texts of the views with this id in the rows a list shows (laid out first). */
    public static List<String> texts(ListView list, int id) {
        layOut(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            collect(list.getChildAt(i), id, out);
        }
        return out;
    }

    static void collect(View view, int id, List<String> out) {
        if (view.getId() == id && view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    /** The parts' own records of the stand-in server (entries, trackers ...). */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> trackerRecords(String name) {
        return (List<Map<String, Object>>) serverPart("trackers").get(name);
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> unreadCounts(String userId) {
        return (Map<String, Object>) ((Map<String, Object>) serverPart("trackers").get("unreadCounts")).get(userId);
    }
}
