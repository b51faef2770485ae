package com.privonex.health.hppatient.trackers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.privonex.health.hppatient.home.MelsaVelHome;
import com.privonex.health.hppatient.homescreen.HomeTest;
import com.privonex.health.hppatient.modules.brivavio.ui.activity_main.BrivaVioActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Steps the tracker tests share: the hub from the drawer, the rows a list shows, the server's entries. */
public abstract class TrackersTest extends HomeTest {

    /** Signs Laura in and opens the health trackers from drawer row 4, its tabs loaded. */
    public static BrivaVioActivity openHub() {
        MelsaVelHome home = signIn(LAURA);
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
        try {
            java.lang.reflect.Field storeField = standin.StandInServer.class.getDeclaredField("store");
            storeField.setAccessible(true);
            Object store = storeField.get(null);
            java.lang.reflect.Field parts = store.getClass().getDeclaredField("parts");
            parts.setAccessible(true);
            Map<String, Object> data = (Map<String, Object>) ((Map<String, Object>) parts.get(store)).get("trackers");
            return (List<Map<String, Object>>) data.get(name);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> unreadCounts(String userId) {
        try {
            java.lang.reflect.Field storeField = standin.StandInServer.class.getDeclaredField("store");
            storeField.setAccessible(true);
            Object store = storeField.get(null);
            java.lang.reflect.Field parts = store.getClass().getDeclaredField("parts");
            parts.setAccessible(true);
            Map<String, Object> data = (Map<String, Object>) ((Map<String, Object>) parts.get(store)).get("trackers");
            return (Map<String, Object>) ((Map<String, Object>) data.get("unreadCounts")).get(userId);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
